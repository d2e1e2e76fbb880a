// Glide's ModelLoaderFactory under the name PortManager uses: buildLoader is build.
package plugin.bridge;

public interface LoaderFactory {
    Loader buildLoader(LoaderCatalog registry);
}
