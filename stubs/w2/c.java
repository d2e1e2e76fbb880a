// Stand-in for Glide's ModelCache under the scrambled name: f is its LRU cache.
package w2;

import A0.w_2;

public final class c {
    public final w_2 f;

    public c(long size) {
        this.f = new w_2(size);
    }
}
