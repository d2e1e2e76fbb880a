package app.bluetooth;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import android.bluetooth.BluetoothSocket;

// Connects the socket in the background and completes the job when done.
public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableJob job;
    public final BluetoothSocket socket;
    public final BluetoothPort port;

    /**
     * The job passed in is the one the caller polls, and the same job is handed on when create()
     * creates a new instance.
     */
    public ConnectCoroutine(BluetoothSocket socket, BluetoothPort port, CompletableJob job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.socket = socket;
        this.port = port;
        this.job = job;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ConnectCoroutine(socket, port, job, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectCoroutine coroutine = (ConnectCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BluetoothSocket bluetoothSocket = this.socket;
        ResultKt.throwOnFailure(result);
        try {
            // connect() blocks. Any failure is swallowed and leaves port.socket untouched, so the
            // caller reads a null socket as failure.
            bluetoothSocket.connect();
            this.port.socket = bluetoothSocket;
        } catch (Exception unused) {
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Completed on both success and failure, which ends the caller's wait on job.isActive().
        this.job.complete();
        return unit;
    }
}
