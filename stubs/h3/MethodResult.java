// Flutter's MethodChannel.Result under the name ChannelHandler uses; its error takes (details, code,
// message) and hands them on in Flutter's order.
package h3;

import io.flutter.plugin.common.MethodChannel;

public class MethodResult {
    public final MethodChannel.Result result;

    public MethodResult(MethodChannel.Result result) {
        this.result = result;
    }

    public void success(Object value) {
        result.success(value);
    }

    public void error(Object details, String code, String message) {
        result.error(code, message, details);
    }

    public void notImplemented() {
        result.notImplemented();
    }
}
