// Glide's Options under the scrambled name: c is get.
package u0;

import com.bumptech.glide.load.Options;

public final class h_2 {
    public final Options options = new Options();

    public Object c(g option) {
        return options.get(option.option);
    }
}
