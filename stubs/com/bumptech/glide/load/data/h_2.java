// Stand-in for Glide's default and ParcelFileDescriptor rewinders under one scrambled name.
package com.bumptech.glide.load.data;

public final class h_2 implements g {
    public final Object data;

    public h_2(Object data) {
        this.data = data;
    }
}
