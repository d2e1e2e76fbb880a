// A completable kotlinx.coroutines Job under the scrambled name ConnectCoroutine uses: L completes it.
package V4;

public interface h0 {
    boolean L(Object value);
}
