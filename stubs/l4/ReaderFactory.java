// Kotlin metadata reader piece under a scrambled name; only ChannelHandler's annotation visitor names it, and it holds no logic.
package l4;
public final class ReaderFactory implements k4.ArgumentReader {
    public final int kind;
    public final Object owner;
    public ReaderFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
