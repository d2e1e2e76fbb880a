// The file_selector plugin's message codec under a scrambled name; the stand-in channels carry Java
// objects, so it encodes nothing.
package T2;

public final class PigeonCodec {
    public static final PigeonCodec defaultCodec = new PigeonCodec();

    private PigeonCodec() {
    }
}
