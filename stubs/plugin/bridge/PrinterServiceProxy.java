// Glide's asset and local-URI fetcher factories (AssetFetcherFactory, LocalUriFetcherFactory) merged
// under the name ChannelHandler implements.
package plugin.bridge;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface PrinterServiceProxy {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String assetPath);

    DataFetcher buildUriFetcher(Uri uri);
}
