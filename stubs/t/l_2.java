// Glide's MediaStoreUtil under the scrambled name: m is isMediaStoreUri.
package t;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class l_2 {
    private l_2() {
    }

    public static boolean m(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
