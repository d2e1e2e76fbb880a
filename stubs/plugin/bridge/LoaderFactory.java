// Glide's ModelLoaderFactory under the name PortManager and ChannelHandler use: buildLoader is build,
// onReset teardown (nothing to free by default).
package plugin.bridge;

public interface LoaderFactory {
    Loader buildLoader(LoaderCatalog registry);

    default void onReset() {
    }
}
