package galnorio;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * Delivers a value to a MethodChannel.Result. Kind 0 only logs a failure from success; any other kind
 * skips delivery when result is null.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final Serializable value;

    public ResultRunnable(MethodChannel.Result result, Serializable value, int kind) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        MethodChannel.Result result = this.result;
        Serializable value = this.value;
        switch (kind) {
            case 0:
                // A failure while delivering the result is only logged
                try {
                    result.success(value);
                    break;
                } catch (Exception e) {
                    Log.w("PrinterChannel", "result.success failed: " + e.getMessage(), e);
                    break;
                }
            default:
                // With a null result nothing is delivered, and an exception thrown by success is
                // not caught here.
                if (result != null) {
                    result.success(value);
                    break;
                }
        }
    }
}
