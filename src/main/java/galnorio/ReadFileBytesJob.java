package galnorio;

import android.net.Uri;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import com.example.punto_de_venta.MainActivity;
import continuations.SuspendCallback;
import coroutines.Scope;
import dispatch.MessageRunnable;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import functions.TwoArgFunction;
import suspending.SuspendTask;
import units.UnitValue;
import utils.MapUtilsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public final class ReadFileBytesJob extends SuspendTask implements TwoArgFunction {
    public final String path;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public ReadFileBytesJob(String path, MainActivity activity, MethodChannel.Result result, SuspendCallback continuation) {
        super(2, continuation);
        this.path = path;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new ReadFileBytesJob(this.path, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFileBytesJob) create((Scope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte[] byteArray = null;
        MethodChannel.Result result = this.result;
        MainActivity activity = this.activity;
        MapUtilsKt.checkResult(obj);
        try {
            String path = this.path;
            if (StringsKt.startsWith(path, "content://", false)) {
                Uri uri = Uri.parse(path);
                InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                // A null stream leaves byteArray null, so the caller gets a null success rather
                // than an error.
                if (inputStream != null) {
                    try {
                        // available() is only an estimate, so the buffer starts at no less than
                        // 8192 bytes. For example, 0 available gives 8192 and 20000 gives 20000.
                        int initialSize = Math.max(8192, inputStream.available());
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(initialSize);
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                        byteArray = outputStream.toByteArray();
                    } catch (Throwable th) {
                        // Close the stream, keeping the original failure as the cause
                        CloseableKt.closeFinally(inputStream, th);
                        // Rethrown so the outer handler reports it. A Throwable that is not an
                        // Exception escapes this method.
                        throw th;
                    }
                    inputStream.close();
                }
            } else {
                File file = new File(path);
                // A missing file also answers null, not an error.
                if (file.exists()) {
                    byteArray = FilesKt.readBytes(file);
                }
            }
            activity.runOnUiThread(new ResultRunnable(result, byteArray, 0));
        } catch (Exception e) {
            Log.w("PrinterChannel", "read_file_bytes failed: " + e.getMessage(), e);
            String message = e.getMessage();
            // The exception message passed on here may be null.
            activity.runOnUiThread(new MessageRunnable(3, result, message));
        }
        return UnitValue.INSTANCE;
    }
}
