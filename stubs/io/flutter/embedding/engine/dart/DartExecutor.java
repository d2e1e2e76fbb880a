// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor. With no Dart VM here, the Dart
// side is whoever calls callFromDart and listens through setDartListener (the start and the tests).
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MethodChannel.MethodCallHandler dartListener;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        MethodChannel.MethodCallHandler listener = dartListener;
        // With no listener the call is dropped and callback never hears back, whereas in Flutter a
        // channel with no Dart handler answers notImplemented.
        if (listener != null) {
            listener.onMethodCall(call, callback);
        }
    }

    /** The Dart side's listener for calls that the app makes. */
    public void setDartListener(MethodChannel.MethodCallHandler listener) {
        dartListener = listener;
    }

    /**
     * A call from Dart: it reaches the channel's handler on the main thread, and the handler's answer
     * goes to {@code reply}. A channel without a handler answers notImplemented, as in Flutter.
     */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        mainHandler.post(() -> {
            MethodChannel.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                reply.notImplemented();
            } else {
                handler.onMethodCall(new MethodCall(method, arguments), reply);
            }
        });
    }
}
