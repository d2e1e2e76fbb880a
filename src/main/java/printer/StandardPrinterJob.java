/*
 * Drives a printer through initialize, print and a drain-until-quiet step over one
 * AbstractDataReader, judging readiness by polling readStatus. initialize and print start an
 * ElapsedTimer and hand each I/O call the budget i minus the elapsed time, while waitForIdle
 * measures its deadline with System.currentTimeMillis. Failures are logged through h_2.c(this).d
 * with a message object before being thrown, and checked exceptions leave undeclared through
 * sneakyThrow.
 */
package printer;

import app.flow.PrinterStatus;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.PrinterSimpleException;
import app.flow.StatusDetails;
import app.device2.ElapsedTimer;
import app.reader.AbstractDataReader;
import com.google.android.gms.internal.auth.h_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StandardPrinterJob extends PrinterJob {
    public final AbstractDataReader connection;
    /**
     * False with the one-argument constructor; when true, print sleeps 200 instead of 100 between
     * status polls.
     */
    public final boolean extendedWait;

    public StandardPrinterJob(AbstractDataReader abstractDataReader) {
        this.connection = abstractDataReader;
        this.extendedWait = false;
    }

    @Override
    public final void initialize(int i) {
        try {
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            elapsedTimer.start();
            int elapsedMillis = i - ((int) elapsedTimer.elapsedMillis());
            AbstractDataReader abstractDataReader = this.connection;
            // Declared outside the loop so the timeout handler can inspect the last status that
            // was read.
            PrinterStatus readStatus = abstractDataReader.readStatus(elapsedMillis);
            if (readStatus.hasError) {
                PrinterIoException printerIoException = new PrinterIoException("Device has error.", 2);
                h_2.c(this).d(new DeviceErrorMessage(printerIoException, 4));
                throw printerIoException;
            }
            // Four commands of four, six, four and three bytes go out together in one write, in
            // this order.
            List arrayList = new ArrayList();
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 42, (byte) 114, (byte) 66})));
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 30, (byte) 69, (byte) 0})));
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 6, (byte) 1})));
            abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), arrayList);
            // Poll until the device reports status code 0 and no held paper
            while (true) {
                try {
                    readStatus = abstractDataReader.readStatus(i - ((int) elapsedTimer.elapsedMillis()));
                    if (readStatus.hasError) {
                        throw new PrinterIoException("Device has error.", 2);
                    }
                    StatusDetails statusDetails = readStatus.details;
                    Integer code = (Integer) statusDetails.code;
                    // Ready needs a non-null code equal to 0 and holdingPaper exactly
                    // Boolean.FALSE; a null holdingPaper keeps polling just as TRUE does.
                    if (code != null && code.intValue() == 0 && Intrinsics.areEqual(statusDetails.holdingPaper, Boolean.FALSE)) {
                        break;
                    }
                    if (((long) i) < elapsedTimer.elapsedMillis()) {
                        throw new PrinterException("");
                    }
                    Thread.sleep(100);
                } catch (PrinterException e) {
                    PrinterException printerIoException = e;
                    if (((long) i) < elapsedTimer.elapsedMillis()) {
                        // readStatus is the last status assigned, the previous one if this poll
                        // itself threw: a timeout while holdingPaper is TRUE gives "Printer is
                        // holding paper.", and a null or FALSE value gives "Initialize failed."
                        // carrying that status.
                        if (Intrinsics.areEqual(readStatus.details.holdingPaper, Boolean.TRUE)) {
                            printerIoException = new PrinterIoException("Printer is holding paper.", 3);
                        } else {
                            printerIoException = new PrinterIoException("Initialize failed.", readStatus, 2);
                        }
                    }
                    h_2.c(this).d(new TimeoutErrorMessage(printerIoException, 2));
                    throw printerIoException;
                }
            }
            // Sent once the ready condition holds; unlike ModelPrinterJob mode 0, no prefetch
            // follows.
            abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 3, (byte) 0, (byte) 0})));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void print(int i) {
        try {
            AbstractDataReader abstractDataReader = this.connection;
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            elapsedTimer.start();
            // A single byte 23 goes first, then a six-byte command, all in one write.
            List arrayList = new ArrayList();
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 23))));
            arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));
            try {
                abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), arrayList);
                while (true) {
                    PrinterStatus readStatus = abstractDataReader.readStatus(i - ((int) elapsedTimer.elapsedMillis()));
                    if (readStatus.hasError) {
                        throw new PrinterIoException("Device has error.", 2);
                    }
                    Integer code = (Integer) readStatus.details.code;
                    // Success is code 1; a null or any other code keeps polling until elapsed time
                    // exceeds i.
                    if (code != null && code.intValue() == 1) {
                        return;
                    }
                    if (((long) i) < elapsedTimer.elapsedMillis()) {
                        break;
                    }
                    if (this.extendedWait) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(100);
                    }
                }
                throw new PrinterException("");
            } catch (Exception e) {
                Exception printerIoException;
                Exception exception = e;
                if (((long) i) < elapsedTimer.elapsedMillis()) {
                    printerIoException = new PrinterIoException("Print timed out.", (kotlin.jvm.internal.DefaultConstructorMarker) null, 4);
                } else {
                    printerIoException = exception;
                }
                h_2.c(this).d(new PrintErrorMessage(printerIoException, 2));
                throw printerIoException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final AbstractDataReader getConnection() {
        return this.connection;
    }

    /**
     * Sends one command, then reads repeatedly until no data has come in for more than 50
     * milliseconds, giving up with "Initialize failed." once more than i milliseconds have passed
     * since entry.
     */
    public final void waitForIdle(int i) {
        try {
            boolean z;
            long currentTimeMillis = System.currentTimeMillis();
            int i2 = i;
            AbstractDataReader abstractDataReader = this.connection;
            // The write gets the whole budget i rather than a remaining amount, and its duration
            // counts against the deadline because the start time was taken before it.
            abstractDataReader.write(i2, CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 30, (byte) 97, (byte) 0})));
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            elapsedTimer.start();
            // Drain incoming data until the line has been quiet for 50 ms
            do {
                if (abstractDataReader.read(1024).isEmpty()) {
                    z = true;
                } else {
                    z = false;
                }
                // Any data restarts the quiet timer by resetting its start under the timer's lock,
                // while empty reads leave it running; there is no sleep, so reads follow each
                // other directly.
                if (!z) {
                    synchronized (elapsedTimer) {
                        elapsedTimer.startTime = System.currentTimeMillis();
                        elapsedTimer.started = true;
                    }
                }
                // With i = 1000 and data arriving until 300, the first empty read after about 350
                // returns; if data is still arriving at 1000, the loop ends and the exception
                // below is thrown.
                if (50 < elapsedTimer.elapsedMillis()) {
                    return;
                }
            } while (((long) i) >= (currentTimeMillis < 0 ? 0 : System.currentTimeMillis() - currentTimeMillis));
            PrinterSimpleException printerSimpleException = new PrinterSimpleException("Initialize failed.");
            h_2.c(this).d(new BadResponseMessage(printerSimpleException, 2));
            throw printerSimpleException;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets the caller choose the longer 200 poll interval in print.
     */
    public StandardPrinterJob(AbstractDataReader abstractDataReader, boolean extendedWait) {
        this.connection = abstractDataReader;
        this.extendedWait = extendedWait;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
