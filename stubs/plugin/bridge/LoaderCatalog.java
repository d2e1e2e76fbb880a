// Glide's MultiModelLoaderFactory under the name PortManager uses: lookup(model, data) is build(model, data).
package plugin.bridge;

public interface LoaderCatalog {
    Object lookup(Class<?> modelClass, Class<?> dataClass);
}
