// kotlinx.coroutines' Dispatchers.Default under the scrambled name the files use.
package V4;

import kotlinx.coroutines.Dispatchers;

public final class F_2 {
    public static final c5.e_2 a = new c5.e_2(Dispatchers.getDefault());

    private F_2() {
    }
}
