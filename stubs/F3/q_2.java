// Kotlin's Ref.IntRef under the scrambled name the files use: e is element.
package F3;

public final class q_2 {
    public int e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
