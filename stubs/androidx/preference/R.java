// androidx.preference's resource ids that ProfileUtils names (an AAR's R class is not in its jar).
package androidx.preference;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int not_set = 0x7f0f0001;

        private string() {
        }
    }
}
