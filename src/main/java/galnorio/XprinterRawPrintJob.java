/*
 * Coroutine body that prints raw bytes through NativePrinterBridge.printXprinter for a given
 * connection type and address, then answers a MethodChannel.Result with a Boolean. The bridge's
 * return value is passed on as it is; any Throwable is logged under the bridge's tag and turns
 * into false. invoke copies the job through create and runs invokeSuspend once. The reply is
 * posted on the bridge's mainHandler with kind 2, which BooleanResultRunnable handles like its
 * other kinds.
 */
package galnorio;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class XprinterRawPrintJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NativePrinterBridge bridge;
    public final String connectionType;
    public final String address;
    public final byte[] data;
    public final MethodChannel.Result result;

    public XprinterRawPrintJob(NativePrinterBridge bridge, String connectionType, String address, byte[] data, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.connectionType = connectionType;
        this.address = address;
        this.data = data;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new XprinterRawPrintJob(this.bridge, this.connectionType, this.address, this.data, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((XprinterRawPrintJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean printed;
        NativePrinterBridge bridge = this.bridge;
        // Rethrows a failure that the coroutine was resumed with. This happens before the try, so
        // such a failure gets no reply.
        ResultKt.throwOnFailure(obj);
        try {
            // Catching Throwable rather than Exception means that even an Error from the printing
            // code still produces a false reply.
            printed = bridge.printXprinter(this.connectionType, this.address, this.data);
        } catch (Throwable th) {
            Log.w("NativePrinterSdkBridge", "Xprinter raw print failed: " + th.getMessage(), th);
            printed = false;
        }
        bridge.mainHandler.post(new BooleanResultRunnable(this.result, printed, 2));
        return Unit.INSTANCE;
    }
}
