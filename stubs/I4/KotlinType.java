// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package I4;
public interface KotlinType {
    T3.ClassDescriptor.Constructor getConstructor();
}
