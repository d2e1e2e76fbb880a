/*
 * As a Runnable, the error reply can be posted to whichever thread answers channel results.
 */
package dispatch;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a MethodChannel.Result with an error carrying a failure message, which may be null. Kind 3
 * comes from read_file_bytes when reading the file failed.
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final String message;

    public MessageRunnable(int kind, MethodChannel.Result result, String message) {
        this.kind = kind;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // The error code is always READ_FAILED, whatever kind is, and no details object is sent.
        this.result.error("READ_FAILED", this.message, null);
    }
}
