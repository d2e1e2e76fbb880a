// Flutter's JSON method codec under a scrambled name; the stand-in channels carry Java objects, so it
// encodes nothing.
package i3;

public final class StringCodecHolder {
    public static final StringCodecHolder codec = new StringCodecHolder();

    private StringCodecHolder() {
    }
}
