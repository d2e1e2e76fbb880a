// kotlin metadata's Type message under a scrambled name: r(type) is its builder, b() isInitialized.
package m4;

public class Q_2 {
    public boolean nullable;

    public static P_2 r(Q_2 type) {
        P_2 builder = new P_2();
        builder.j = type.nullable;
        return builder;
    }

    public boolean b() {
        return true;
    }
}
