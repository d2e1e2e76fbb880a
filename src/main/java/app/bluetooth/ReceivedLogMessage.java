package app.bluetooth;

import app.device2.NetworkAddresses;

import java.util.List;

// Builds the log text for received bytes when the logger asks for it.
public final class ReceivedLogMessage extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public final int variant;

    public final byte[] data;

    /**
     * variant only selects a switch case, and both cases yield the same "Received - " text. The
     * array is kept as given and is formatted only when invoke() runs.
     */
    public ReceivedLogMessage(int variant, byte[] data) {
        super(0);
        this.variant = variant;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    List list = u3.g.w(data);
                    return "Received - " + NetworkAddresses.CODE_SIX.format(list);
                }
            default:
                {
                    List list = u3.g.w(data);
                    return "Received - " + NetworkAddresses.CODE_SIX.format(list);
                }
        }
    }
}
