// kotlin-reflect internal (a member scope and the class descriptor that owns it) under the name
// TaskDispatcher's kind 8 uses; it holds no logic.
package app.flow;

public class MemberScopeInfo {
    public Object owner;
}
