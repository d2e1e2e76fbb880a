// androidx.core's Preconditions under the name ChannelHandler uses (checkArgumentFinite takes the name first).
package u3;

public final class Preconditions {
    private Preconditions() {
    }

    public static float checkArgumentFinite(String valueName, float value) {
        return androidx.core.util.Preconditions.checkArgumentFinite(value, valueName);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return androidx.core.util.Preconditions.checkNotNull(reference, message);
    }
}
