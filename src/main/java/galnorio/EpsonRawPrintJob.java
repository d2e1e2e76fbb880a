/*
 * Coroutine body that sends raw print bytes to a target through NativePrinterBridge.printEpson and
 * answers a MethodChannel.Result with a Boolean. printEpson returns nothing that the job uses, so
 * success means only that it returned without throwing. invoke rebuilds the job through create and
 * runs invokeSuspend once. The reply goes through the bridge's mainHandler rather than through an
 * activity.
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

public final class EpsonRawPrintJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NativePrinterBridge bridge;
    public final String target;
    public final byte[] data;
    public final MethodChannel.Result result;

    public EpsonRawPrintJob(NativePrinterBridge bridge, String target, byte[] data, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.target = target;
        this.data = data;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpsonRawPrintJob(this.bridge, this.target, this.data, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((EpsonRawPrintJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean printed;
        NativePrinterBridge bridge = this.bridge;
        ResultKt.throwOnFailure(obj);
        try {
            // Any Throwable, including an Error, is caught below and mapped to false, so the reply
            // is still posted.
            bridge.printEpson(this.target, this.data);
            printed = true;
        } catch (Throwable th) {
            Log.w("NativePrinterSdkBridge", "Epson raw print failed: " + th.getMessage(), th);
            printed = false;
        }
        // BooleanResultRunnable's kind 0 calls success with the flag. Posting it to mainHandler
        // moves that call off the thread the coroutine ran on.
        bridge.mainHandler.post(new BooleanResultRunnable(this.result, printed, 0));
        return Unit.INSTANCE;
    }
}
