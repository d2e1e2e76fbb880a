// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package R4;
public interface ValueHandler {
    Iterable getNeighbors(Object current);
}
