/*
 * Coroutine body that connects the shared PrinterManager to one address and reports the outcome as
 * a Boolean through a Flutter MethodChannel.Result. The coroutine machinery calls invoke, which
 * builds a fresh copy through create and runs invokeSuspend once. There are no suspension points,
 * so the whole connect attempt happens in that single call. The reply is posted with
 * runOnUiThread, because the channel result is answered on the UI thread.
 */
package galnorio;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import com.example.punto_de_venta.MainActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BluetoothConnectJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PrinterManager printerManager;
    public final String address;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public BluetoothConnectJob(PrinterManager printerManager, String address, MainActivity activity, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.printerManager = printerManager;
        this.address = address;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BluetoothConnectJob(this.printerManager, this.address, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((BluetoothConnectJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any connect attempt is
        // made.
        ResultKt.throwOnFailure(obj);
        boolean connected = false;
        try {
            connected = this.printerManager.connect(this.address);
        } catch (Exception e) {
            Log.w("PrinterChannel", "bt_connect failed: " + e.getMessage(), e);
        }
        // Reached on both the normal and the caught-exception path. A thrown exception leaves
        // connected false, so Flutter receives false instead of an error. Kind 0 also catches and
        // logs a failure inside success.
        this.activity.runOnUiThread(new ResultRunnable(this.result, connected, 0));
        return Unit.INSTANCE;
    }
}
