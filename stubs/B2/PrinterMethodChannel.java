// Flutter's MethodChannel (kind 18) and BasicMessageChannel (kind 17), merged with a fragment manager's
// lookup, under the name ChannelHandler uses. The stand-in channels carry no codec, so these throw.
package B2;

import io.flutter.plugin.common.BinaryMessenger;

public final class PrinterMethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final Object codec;
    public final int kind;

    public PrinterMethodChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.kind = kind;
    }

    /**
     * Always throws here, whereas Flutter's MethodChannel registers the handler on its messenger,
     * or clears it for null.
     */
    public void setMethodCallHandler(i3.MethodCallHandler handler) {
        throw new UnsupportedOperationException("codec channels not available");
    }

    public void setMessageHandler(Object handler) {
        throw new UnsupportedOperationException("codec channels not available");
    }

    public R.FragmentRef findFragment(String who) {
        throw new UnsupportedOperationException("fragment manager not available");
    }
}
