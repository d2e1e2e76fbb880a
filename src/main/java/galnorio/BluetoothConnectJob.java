package galnorio;

import android.app.Activity;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import com.example.punto_de_venta.MainActivity;
import continuations.SuspendCallback;
import coroutines.Scope;
import functions.TwoArgFunction;
import suspending.SuspendTask;
import units.UnitValue;
import utils.MapUtilsKt;

/**
 * Background job that connects to one Bluetooth address and answers with a Boolean on the
 * activity's UI thread.
 */
public final class BluetoothConnectJob extends SuspendTask implements TwoArgFunction {
    public final PrinterManager printerManager;
    public final String address;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public BluetoothConnectJob(PrinterManager printerManager, String address, MainActivity activity, MethodChannel.Result result, SuspendCallback continuation) {
        super(2, continuation);
        this.printerManager = printerManager;
        this.address = address;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        // A copy with the same printer, address, activity and result, bound to the given
        // continuation.
        return new BluetoothConnectJob(this.printerManager, this.address, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BluetoothConnectJob) create((Scope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MapUtilsKt.checkResult(obj);
        boolean connected = false;
        try {
            // An exception is logged and reported as false, never as an error result.
            connected = this.printerManager.connect(this.address);
        } catch (Exception e) {
            Log.w("PrinterChannel", "bt_connect failed: " + e.getMessage(), e);
        }
        MethodChannel.Result result = this.result;
        Boolean connectedValue = Boolean.valueOf(connected);
        Activity activity = this.activity;
        // Kind 0 only logs, and does not throw, if delivering the answer fails.
        activity.runOnUiThread(new ResultRunnable(result, connectedValue, 0));
        return UnitValue.INSTANCE;
    }
}
