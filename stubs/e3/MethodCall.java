// Flutter embedding pieces merged under one name: a method call (value is the method, extra the
// arguments), the Scribe and mouse-cursor hosts (value), the keyboard channel's handler, a message reply
// and the shared system-cursor table. The app builds none of them, so its calls throw.
package e3;

import java.util.HashMap;

import h3.MethodResult;

public class MethodCall implements i3.MethodCallHandler {
    public static HashMap systemCursors;

    public Object value;
    public Object extra;

    public MethodCall(Object value) {
        this.value = value;
    }

    public void reply(Object message) {
        throw new UnsupportedOperationException("message reply not available");
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        throw new UnsupportedOperationException("keyboard channel not available");
    }
}
