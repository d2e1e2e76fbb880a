// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package T3;
public interface TypeParameterDescriptor {
}
