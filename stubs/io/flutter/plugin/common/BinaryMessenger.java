// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: the link between the app's channels
// and the Dart side.
package io.flutter.plugin.common;

/**
 * Flutter's BinaryMessenger moves encoded ByteBuffer messages, not method calls and handlers.
 */
public interface BinaryMessenger {
    /** Installs (or, with null, removes) the handler of calls that Dart makes on {@code channel}. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands a call from the app to whoever listens on the Dart side of {@code channel}. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
