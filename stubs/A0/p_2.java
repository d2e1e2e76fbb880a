// Glide's GlideUrl under the scrambled name.
package A0;

import com.bumptech.glide.load.model.GlideUrl;

public class p_2 extends GlideUrl {
    public p_2(String url) {
        super(url);
    }
}
