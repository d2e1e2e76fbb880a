// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package G4;
public interface Property {
}
