// Stand-in for Glide's DataRewinder.Factory under the scrambled name: a is getDataClass, b is build.
package com.bumptech.glide.load.data;

public interface f_2 {
    Class a();

    g b(Object data);
}
