// Flutter's standard method codec under a scrambled name; the stand-in channels carry Java objects, so it
// encodes nothing.
package i3;

public final class MessageCodecHolder {
    public static final MessageCodecHolder codec = new MessageCodecHolder();

    private MessageCodecHolder() {
    }
}
