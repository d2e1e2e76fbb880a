// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package D3;
public class UnsupportedPropertyException extends RuntimeException {
    public UnsupportedPropertyException(String message) {
        super(message);
    }
}
