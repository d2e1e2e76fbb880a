// Stand-in for Glide's ModelLoader under the scrambled name: a is handles, b is buildLoadData.
package A0;

import u0.h_2;

public interface z_2 {
    boolean a(Object model);

    y_2 b(Object model, int width, int height, h_2 options);
}
