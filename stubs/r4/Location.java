// Kotlin metadata reader piece under a scrambled name; only ChannelHandler's annotation visitor names it, and it holds no logic.
package r4;
public interface Location {
}
