// Glide's asset-URI loader (kind 0: assets, fetchers from the factory) and resource loader (resources
// through the Uri loader given) under one name; the loading itself is Glide's and not reached here.
package plugin.bridge;

import android.content.res.AssetManager;
import android.content.res.Resources;

public final class ResourceLoader implements Loader {
    public final int kind;
    public final Object source;
    public final Object delegate;

    public ResourceLoader(int kind, AssetManager assetManager, PrinterServiceProxy factory) {
        this.kind = kind;
        this.source = assetManager;
        this.delegate = factory;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.kind = 1;
        this.source = resources;
        this.delegate = uriLoader;
    }
}
