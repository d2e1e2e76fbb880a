// Stand-in for Glide's MediaStore URI fetcher (API 29+) under the scrambled name; o is a static it reads.
package B0;

import A0.z_2;

import android.content.Context;
import android.net.Uri;

import u0.h_2;

public final class d_2 {
    public static Object o;

    public final Context context;
    public final z_2 fileLoader;
    public final z_2 streamLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final h_2 options;
    public final Class dataClass;

    public d_2(Context context, z_2 fileLoader, z_2 streamLoader, Uri uri, int width, int height, h_2 options,
            Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }
}
