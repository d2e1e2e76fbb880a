// kotlin metadata's Type builder under a scrambled name: j is nullable, h the presence bits, g() build.
package m4;

public class P_2 {
    public boolean j;
    public int h;

    public Q_2 g() {
        Q_2 type = new Q_2();
        type.nullable = j;
        return type;
    }
}
