package app.bluetooth;

import kotlin.jvm.internal.Ref;

import app.device2.NetworkAddresses;

import java.util.List;

// Builds the log text for a written chunk when the logger asks for it.
public final class WriteLogMessage extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public final int variant;

    public final byte[] data;

    /**
     * position and writeSize are mutable holders shared with the write loop. They are read when
     * invoke() runs, not copied at construction.
     */
    public final Ref.IntRef position;

    public final Ref.IntRef writeSize;

    public WriteLogMessage(byte[] data, Ref.IntRef position, Ref.IntRef writeSize, int variant) {
        super(0);
        this.variant = variant;
        this.data = data;
        this.position = position;
        this.writeSize = writeSize;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    List list = u3.g.w(data);
                    int start = position.element;
                    // The slice runs from start to start + writeSize; e.g. position 1024 with
                    // writeSize 300 logs bytes 1024 to 1323.
                    List subList = list.subList(start, writeSize.element + start);
                    return "Write - " + NetworkAddresses.CODE_SIX.format(subList);
                }
            default:
                {
                    List list = u3.g.w(data);
                    int start = position.element;
                    List subList = list.subList(start, writeSize.element + start);
                    return "Write - " + NetworkAddresses.CODE_SIX.format(subList);
                }
        }
    }
}
