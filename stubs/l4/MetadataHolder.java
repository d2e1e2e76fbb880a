// Kotlin metadata reader piece under a scrambled name; only ChannelHandler's annotation visitor names it, and it holds no logic.
package l4;
public class MetadataHolder {
    public int[] version;
    public String multifileClassName;
}
