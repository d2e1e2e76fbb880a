/*
 * Coroutine body that writes one byte array through the shared PrinterManager and answers a
 * Flutter MethodChannel.Result with whether the write succeeded. invoke copies the job through
 * create and runs invokeSuspend once to completion, and the write and the reply both happen in
 * that single pass. The array is stored by reference, so the caller should leave it unchanged
 * until the job has run.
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

public final class BluetoothWriteJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PrinterManager printerManager;
    public final byte[] data;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public BluetoothWriteJob(PrinterManager printerManager, byte[] data, MainActivity activity, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.printerManager = printerManager;
        this.data = data;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BluetoothWriteJob(this.printerManager, this.data, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((BluetoothWriteJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean written = false;
        try {
            // The write's own Boolean is passed through unchanged; only an exception turns into a
            // logged false.
            written = this.printerManager.write(this.data);
        } catch (Exception e) {
            Log.w("PrinterChannel", "bt_write failed: " + e.getMessage(), e);
        }
        // Posted to the UI thread on both the normal and the caught-exception path, so the caller
        // gets a success reply either way.
        this.activity.runOnUiThread(new ResultRunnable(this.result, written, 0));
        return Unit.INSTANCE;
    }
}
