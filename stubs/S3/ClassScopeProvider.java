// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package S3;
public interface ClassScopeProvider {
    g4.ClassScope getScope(T3.ClassDescriptor descriptor);
}
