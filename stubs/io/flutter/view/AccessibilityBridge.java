// Stand-in for Flutter's io.flutter.view.AccessibilityBridge with the package-level members
// ChannelHandler calls; there is no semantics tree here, so its calls throw.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
    public View rootAccessibilityView;

    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        throw new UnsupportedOperationException("accessibility bridge not available");
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        throw new UnsupportedOperationException("accessibility bridge not available");
    }

    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        throw new UnsupportedOperationException("accessibility bridge not available");
    }
}
