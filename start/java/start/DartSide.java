/*
 * Plays the Dart end of the app's method channel under Robolectric. Calls go in through the
 * engine's DartExecutor, and each answer comes back through a MethodChannel.Result that stores it
 * in an AtomicReference. Answers may need main-looper work, so every wait drives the looper with
 * runFor until the holder fills or 60 s of real time pass. The constructor reads the activity's
 * FlutterEngine, so the activity must already be set up. It also registers a listener that records
 * each call the app sends back to Dart.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.punto_de_venta.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Dart side of "com.pos/printer": it sends calls as Flutter does, runs the main looper until each
 * is answered, and keeps the calls the app makes back (bt_scan_update).
 */
public final class DartSide {
    public static final String CHANNEL = "com.pos/printer";
    public static final String NOT_IMPLEMENTED = "notImplemented";

    /** An error answer. */
    public static final class Failure {
        public final String code;
        public final String message;

        Failure(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "error " + code + ": " + message;
        }
    }

    /**
     * Calls the app makes to Dart, in arrival order. The listener records them but never answers
     * them, and the copy-on-write list lets a test read it while more calls arrive.
     */
    public final List<MethodCall> pushed = new CopyOnWriteArrayList<>();
    private final DartExecutor dart;

    public DartSide(MainActivity activity) {
        dart = activity.getFlutterEngine().getDartExecutor();
        dart.setDartListener((call, result) -> pushed.add(call));
    }

    /** Sends {@code method} with the arguments given as key, value pairs, and waits for its answer. */
    public Object call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new LinkedHashMap<>();
        // keysAndValues must alternate String keys and values. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException. The
        // LinkedHashMap keeps the pairs in the order given.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return call(method, arguments);
    }

    public Object call(String method, Map<String, Object> arguments) {
        AtomicReference<Object[]> answer = send(method, arguments);
        // If no answer comes before await's deadline, the call fails the test with an
        // AssertionError instead of returning.
        if (!await(answer, () -> { })) {
            throw new AssertionError(method + " was not answered");
        }
        // The answer sits in a one-element array so that a null success result still counts as
        // answered. Element 0 is the result, a Failure, or NOT_IMPLEMENTED.
        return answer.get()[0];
    }

    /**
     * Runs the main looper until the answer arrives or 60 s have passed, calling whileWaiting before
     * each step; whether the answer arrived.
     */
    public static boolean await(AtomicReference<Object[]> answer, Runnable whileWaiting) {
        // The deadline is wall-clock time. Each step moves the looper clock on by 50 ms but sleeps
        // only 5 ms for real, so looper time runs well ahead of it.
        long deadline = System.currentTimeMillis() + 60_000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            whileWaiting.run();
            runFor(50);
        }
        return answer.get() != null;
    }

    /** Sends a call without waiting; the answer lands in the returned holder. */
    public AtomicReference<Object[]> send(String method, Map<String, Object> arguments) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        dart.callFromDart(CHANNEL, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer.set(new Object[] {result});
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Only the code and message are kept; errorDetails is dropped.
                answer.set(new Object[] {new Failure(errorCode, errorMessage)});
            }

            @Override
            public void notImplemented() {
                answer.set(new Object[] {NOT_IMPLEMENTED});
            }
        });
        // Runs work already due on the main looper without moving its clock, so a handler that
        // answers at once has done so before send returns.
        runFor(0);
        return answer;
    }

    /** Runs the main looper's due work, moving its clock on by {@code millis} against a short real pause. */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // The real pause is a tenth of the looper step: 5 ms for runFor(50) and none for
            // runFor(0).
            Thread.sleep(millis / 10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
