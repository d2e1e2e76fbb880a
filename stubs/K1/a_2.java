// Tink's Conscrypt check under the scrambled name FragmentUtilsKt uses: a() tells whether Conscrypt is
// on the class path, a is Tink's logger.
package K1;

import java.util.logging.Logger;

public final class a_2 {
    public static final Logger a = Logger.getLogger(a_2.class.getName());

    private a_2() {
    }

    public static boolean a() {
        try {
            Class.forName("org.conscrypt.Conscrypt");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
