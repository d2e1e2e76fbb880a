// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package N3;
public class ConstantPropertyAccessor {
    public ConstantPropertyAccessor(DescriptorContainer container, W3.PropertyDescriptor descriptor) {
    }
}
