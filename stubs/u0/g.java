// Glide's Option under the scrambled name: a(default, key) is Option.memory(key, default).
package u0;

import com.bumptech.glide.load.Option;

public final class g {
    public final Option<Object> option;

    private g(Option<Object> option) {
        this.option = option;
    }

    public static g a(Object defaultValue, String key) {
        return new g(Option.memory(key, defaultValue));
    }
}
