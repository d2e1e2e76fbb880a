package galnorio;

import io.flutter.plugin.common.MethodChannel;

/**
 * Sends a Boolean to a MethodChannel.Result. Every kind does the same thing; 0, 1 and 2 come from the
 * Epson, HPRT and Xprinter jobs. The result must not be null.
 */
public final class BooleanResultRunnable implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final boolean value;

    public BooleanResultRunnable(MethodChannel.Result result, boolean value, int kind) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.result.success(this.value);
                break;
            case 1:
                this.result.success(this.value);
                break;
            default:
                this.result.success(this.value);
                break;
        }
    }
}
