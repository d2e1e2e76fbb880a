package app.bluetooth;

import app.device2.NetworkAddresses;

import java.util.List;

// Builds the log text for received bytes when the logger asks for it.
public final class ReceivedLogMessage extends F3.k_2 implements E3.a_2 {

    public final int variant;

    public final byte[] data;

    /**
     * variant only selects a switch case, and both cases yield the same "Received - " text. The
     * array is kept as given and is formatted only when a() runs.
     */
    public ReceivedLogMessage(int variant, byte[] data) {
        super(0);
        this.variant = variant;
        this.data = data;
    }

    @Override
    public final Object a() {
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
