// Glide's asset path fetchers (by kind) under a scrambled name; which data each kind reads is not known,
// so loading throws.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class j_2 extends AssetPathFetcher<Object> {
    public final int kind;

    public j_2(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    /**
     * Glide's asset fetchers open the asset as a stream or file descriptor, but every kind here
     * throws.
     */
    @Override
    protected Object loadResource(AssetManager assetManager, String path) {
        throw new UnsupportedOperationException("asset fetcher kind not known");
    }

    @Override
    protected void close(Object data) {
        throw new UnsupportedOperationException("asset fetcher kind not known");
    }

    @Override
    public Class<Object> getDataClass() {
        throw new UnsupportedOperationException("asset fetcher kind not known");
    }
}
