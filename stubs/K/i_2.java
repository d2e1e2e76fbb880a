// The ordinal of androidx.fragment's operation state (REMOVED, VISIBLE, GONE, INVISIBLE), whose values
// FragmentUtilsKt receives numbered from 1.
package K;

public final class i_2 {
    private i_2() {
    }

    public static int b(int state) {
        return state - 1;
    }
}
