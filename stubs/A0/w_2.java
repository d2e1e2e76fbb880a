// Stand-in for the LRU cache of Glide's ModelCache under the scrambled name.
package A0;

import Q0.l_2;

public final class w_2 extends l_2 {
    public w_2(long size) {
        super(size);
    }
}
