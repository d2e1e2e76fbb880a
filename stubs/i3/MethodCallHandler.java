// Flutter's MethodChannel.MethodCallHandler in the form ChannelHandler implements (its call type is the
// merged e3.MethodCall).
package i3;

import e3.MethodCall;
import h3.MethodResult;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
