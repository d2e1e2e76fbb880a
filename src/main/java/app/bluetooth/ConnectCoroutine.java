package app.bluetooth;

import V4.h0;
import V4.n0_2;
import kotlinx.coroutines.CoroutineScope;

import android.bluetooth.BluetoothSocket;

import u3.u_2;

// Connects the socket in the background and completes the job when done.
public final class ConnectCoroutine extends y3.h_2 implements E3.c {
    public final n0_2 job;
    public final BluetoothSocket socket;
    public final BluetoothPort port;

    /**
     * The job passed in is the one the caller polls, and the same job is handed on when c()
     * creates a new instance.
     */
    public ConnectCoroutine(BluetoothSocket socket, BluetoothPort port, n0_2 job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.socket = socket;
        this.port = port;
        this.job = job;
    }

    @Override
    public final kotlin.coroutines.Continuation c(Object value, kotlin.coroutines.Continuation continuation) {
        n0_2 job = this.job;
        return new ConnectCoroutine(socket, port, job, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        ConnectCoroutine coroutine = (ConnectCoroutine) c((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object result) {
        BluetoothSocket bluetoothSocket = this.socket;
        u_2.k(result);
        try {
            // connect() blocks. Any failure is swallowed and leaves port.socket untouched, so the
            // caller reads a null socket as failure.
            bluetoothSocket.connect();
            this.port.socket = bluetoothSocket;
        } catch (Exception unused) {
        }
        h0 job = this.job;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Completed on both success and failure, which ends the caller's wait on job.b().
        job.L(unit);
        return unit;
    }
}
