/*
 * Coroutine body that sends a byte array to a USB printer over one bulk endpoint of an already
 * open connection and reports success to a MethodChannel.Result. invoke rebuilds the job through
 * create and runs invokeSuspend once, and the transfer and the reply both happen in that call. The
 * connection and the endpoint are used as given and are neither opened nor closed here, so their
 * lifetime belongs to whoever created the job.
 */
package galnorio;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import com.example.punto_de_venta.MainActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UsbWriteJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UsbDeviceConnection connection;
    public final UsbEndpoint endpoint;
    public final byte[] data;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public UsbWriteJob(UsbDeviceConnection connection, UsbEndpoint endpoint, byte[] data, MainActivity activity, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.connection = connection;
        this.endpoint = endpoint;
        this.data = data;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UsbWriteJob(this.connection, this.endpoint, this.data, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((UsbWriteJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure that the coroutine was resumed with, before any transfer starts.
        ResultKt.throwOnFailure(obj);
        boolean written = false;
        try {
            byte[] data = this.data;
            // Times out after 5000 ms. Only a transfer of every byte counts as written; a negative
            // return or a shorter count means failure. An exception is logged and gives false.
            if (this.connection.bulkTransfer(this.endpoint, data, data.length, 5000) == data.length) {
                written = true;
            }
        } catch (Exception e) {
            Log.w("PrinterChannel", "usb_write failed: " + e.getMessage(), e);
        }
        // False covers both a short transfer and a caught exception, so Flutter cannot tell them
        // apart. The reply is posted on the UI thread, where kind 0 logs any failure from success.
        this.activity.runOnUiThread(new ResultRunnable(this.result, written, 0));
        return Unit.INSTANCE;
    }
}
