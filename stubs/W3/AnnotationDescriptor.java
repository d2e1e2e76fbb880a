// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package W3;
public interface AnnotationDescriptor {
}
