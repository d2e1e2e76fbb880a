// Flutter embedding channel handlers merged under one name (the platform views handler, kind 21, and a
// plugin's availability source); not built by the app, so its calls throw.
package plugin.bridge;

import e3.MethodCall;
import h3.MethodResult;

public final class ServiceConstants implements i3.MethodCallHandler {
    public final int kind;
    public final Object target;

    public ServiceConstants(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean isAvailable() {
        throw new UnsupportedOperationException("availability source not available");
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        throw new UnsupportedOperationException("platform views channel not available");
    }
}
