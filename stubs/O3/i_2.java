// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package O3;

import java.lang.reflect.Member;
import java.lang.reflect.Type;

public class i_2 implements v {
    public i_2(Member member, Class<?> declaringClass, Class<?> outerClass, Type[] parameterTypes, int kind) {
    }
}
