package galnorio;

import android.net.Uri;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import com.example.punto_de_venta.MainActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import dispatch.MessageRunnable;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public final class ReadFileBytesJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String path;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public ReadFileBytesJob(String path, MainActivity activity, MethodChannel.Result result, Continuation<Object> continuation) {
        super(2, continuation);
        this.path = path;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadFileBytesJob(this.path, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ReadFileBytesJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte[] byteArray = null;
        MethodChannel.Result result = this.result;
        MainActivity activity = this.activity;
        ResultKt.throwOnFailure(obj);
        try {
            String path = this.path;
            if (StringsKt.startsWith(path, "content://", false)) {
                Uri uri = Uri.parse(path);
                InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    try {
                        // Presizes the buffer with whatever available() reports, but never below
                        // 8192 bytes: 20000 available gives 20000, and 0 gives 8192. The buffer
                        // still grows if the stream holds more.
                        int initialSize = Math.max(8192, inputStream.available());
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(initialSize);
                        // Copies in 8192-byte chunks until the end of the stream, so the whole
                        // content ends up in memory.
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                        byteArray = outputStream.toByteArray();
                    } catch (Throwable th) {
                        // Close the stream, keeping the original failure as the cause
                        CloseableKt.closeFinally(inputStream, th);
                        // After closeFinally has closed the stream, the failure is rethrown toward
                        // the outer handler.
                        throw th;
                    }
                    // Closes the stream on the normal path; the catch above only covers failures
                    // during the copy.
                    inputStream.close();
                }
            } else {
                File file = new File(path);
                // A nonexistent path leaves byteArray null, so Flutter receives success(null)
                // instead of an error.
                if (file.exists()) {
                    byteArray = FilesKt.readBytes(file);
                }
            }
            // A null array reaches success unchanged. Kind 0 logs any failure inside success
            // rather than rethrowing it.
            activity.runOnUiThread(new ResultRunnable(result, byteArray, 0));
        } catch (Exception e) {
            Log.w("PrinterChannel", "read_file_bytes failed: " + e.getMessage(), e);
            String message = e.getMessage();
            // Kind 3 and the exception message go to MessageRunnable; the message itself may be
            // null.
            activity.runOnUiThread(new MessageRunnable(3, result, message));
        }
        return Unit.INSTANCE;
    }
}
