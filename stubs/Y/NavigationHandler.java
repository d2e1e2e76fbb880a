// Flutter's navigation channel handler under a scrambled name; not built by the app, so it throws.
package Y;

import e3.MethodCall;
import h3.MethodResult;

public final class NavigationHandler implements i3.MethodCallHandler {
    public final int kind;

    public NavigationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        throw new UnsupportedOperationException("navigation channel not available");
    }
}
