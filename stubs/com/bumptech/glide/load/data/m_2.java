// Glide's local-URI fetchers (by kind) under a scrambled name; which data each kind reads is not known,
// so loading throws.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class m_2 extends LocalUriFetcher<Object> {
    public final int kind;

    public m_2(int kind, Uri uri, ContentResolver contentResolver) {
        super(contentResolver, uri);
        this.kind = kind;
    }

    /**
     * Glide's local-URI fetchers open the URI through the content resolver, but every kind here
     * throws.
     */
    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver) {
        throw new UnsupportedOperationException("URI fetcher kind not known");
    }

    @Override
    protected void close(Object data) {
        throw new UnsupportedOperationException("URI fetcher kind not known");
    }

    @Override
    public Class<Object> getDataClass() {
        throw new UnsupportedOperationException("URI fetcher kind not known");
    }
}
