// Glide's LruCache under the scrambled name: a is get, d is put.
package Q0;

import com.bumptech.glide.util.LruCache;

public class l_2 extends LruCache<Object, Object> {
    public l_2(long size) {
        super(size);
    }

    public final Object a(Object key) {
        return get(key);
    }

    public final Object d(Object key, Object value) {
        return put(key, value);
    }
}
