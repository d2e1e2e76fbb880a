// Flutter's accessibility channel host under a scrambled name: bridge is its message handler.
package m1;

public final class AccessibilityHost {
    public Object bridge;
}
