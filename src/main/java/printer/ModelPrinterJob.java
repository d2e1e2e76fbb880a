/*
 * Runs the initialize and print handshakes for a printer over one AbstractDataReader, in two
 * variants chosen by mode. Mode 0 sends sets of six-byte commands and polls peekRecord for a
 * status code; any other mode sends another set and checks the first byte of a reply from
 * readWithTimeout. Each operation gets a budget i, starts an ElapsedTimer, and passes every I/O
 * call the budget minus the elapsed time. A failure is logged through h_2.c(this).d with a message
 * object and then thrown, and checked exceptions leave undeclared through sneakyThrow.
 */
package printer;

import app.device2.ElapsedTimer;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.PrinterSimpleException;
import app.flow.PrinterStatus;
import app.reader.AbstractDataReader;
import app.reader.StatusText;
import com.google.android.gms.internal.auth.h_2;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ModelPrinterJob extends PrinterJob {
    /**
     * 0 selects the peekRecord-polling variant in initialize and print; every other value selects
     * the reply-byte variant, while getConnection ignores it.
     */
    public final int mode;
    /**
     * The single reader used for every write, read and status query of this job; set once in the
     * constructor.
     */
    public final AbstractDataReader connection;

    public ModelPrinterJob(AbstractDataReader abstractDataReader, int mode) {
        super();
        this.mode = mode;
        this.connection = abstractDataReader;
    }

    /**
     * Brings the printer to a ready state within budget i, returning normally on success and
     * otherwise throwing the first failure after logging it.
     */
    @Override
    public final void initialize(int i) {
        try {
            switch (this.mode) {
                case 0: {
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    elapsedTimer.start();
                    // The remaining budget is recomputed before each I/O call: with i = 3000 and
                    // 400 already elapsed, readStatus gets 2600; once the budget is spent the
                    // passed value reaches zero or goes negative.
                    int elapsedMillis = i - ((int) elapsedTimer.elapsedMillis());
                    AbstractDataReader abstractDataReader = this.connection;
                    // An error already present aborts before any command is sent, logged as
                    // DeviceErrorMessage mode 1.
                    if (abstractDataReader.readStatus(elapsedMillis).hasError) {
                        PrinterIoException printerIoException = new PrinterIoException("Device has error.", 2);
                        h_2.c(this).d(new DeviceErrorMessage(printerIoException, 1));
                        throw printerIoException;
                    }
                    // The three six-byte commands are concatenated and sent in one write, so they
                    // reach the reader in this order.
                    List arrayList = new ArrayList();
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 2, (byte) 0, (byte) 0})));
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 0, (byte) 0, (byte) 0})));
                    abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), arrayList);
                    try {
                        // Poll until the device reports status code 0
                        while (true) {
                            PrinterStatus peekRecord = abstractDataReader.peekRecord(i - ((int) elapsedTimer.elapsedMillis()));
                            // Each polled status is logged through StatusText before it is
                            // inspected, so failed polls are still recorded.
                            h_2.c(abstractDataReader).d(new StatusText(peekRecord, 1));
                            if (peekRecord.hasError) {
                                throw new PrinterIoException("Device has error.", 2);
                            }
                            // A null code never matches, so it keeps the loop polling just like
                            // any nonzero code until the budget runs out.
                            Integer code = (Integer) peekRecord.details.code;
                            if (code != null && code.intValue() == 0) {
                                break;
                            }
                            // The budget counts as spent only when elapsed time strictly exceeds
                            // i: with i = 2000 and exactly 2000 elapsed, the loop sleeps and polls
                            // once more.
                            if (((long) i) < elapsedTimer.elapsedMillis()) {
                                throw new PrinterException("");
                            }
                            Thread.sleep(100);
                        }
                    } catch (PrinterException e) {
                        boolean z;
                        PrinterException printerIoException2 = e;
                        if (((long) i) < elapsedTimer.elapsedMillis()) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            printerIoException2 = new PrinterIoException("Initialize failed.", 0, 0);
                        }
                        h_2.c(this).d(new TimeoutErrorMessage(printerIoException2, 1));
                        throw printerIoException2;
                    }
                    // Sent only after the poll saw code 0; prefetch then gets whatever budget is
                    // left before the method returns.
                    List commandBytes = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 3, (byte) 0, (byte) 0}));
                    abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), commandBytes);
                    abstractDataReader.prefetch(i - ((int) elapsedTimer.elapsedMillis()));
                    return;
                }
                default: {
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    elapsedTimer.start();
                    int elapsedMillis = i - ((int) elapsedTimer.elapsedMillis());
                    AbstractDataReader abstractDataReader = this.connection;
                    if (abstractDataReader.readStatus(elapsedMillis).hasError) {
                        PrinterIoException printerIoException = new PrinterIoException("Device has error.", 2);
                        h_2.c(this).d(new DeviceErrorMessage(printerIoException, 2));
                        throw printerIoException;
                    }
                    // firstCommand is kept in its own list because it is sent twice: once here
                    // together with statusCommand, and again alone after the reply checks out.
                    List firstCommand = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 28, (byte) 21, (byte) 5, (byte) 0, (byte) 0}));
                    List statusCommand = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 28, (byte) 21, (byte) 6, (byte) 0, (byte) 0}));
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll(firstCommand);
                    arrayList.addAll(statusCommand);
                    abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), arrayList);
                    // Elements of the reply are read as Numbers, and only the first element's byte
                    // value decides acceptance.
                    ArrayList response = abstractDataReader.readWithTimeout(i - ((int) elapsedTimer.elapsedMillis()));
                    // The device answers with 38 or 39 in the first byte
                    if (((Number) response.get(0)).byteValue() != 38 && ((Number) response.get(0)).byteValue() != 39) {
                        PrinterSimpleException printerSimpleException = new PrinterSimpleException("Bad response from device.");
                        h_2.c(this).d(new BadResponseMessage(printerSimpleException, 0));
                        throw printerSimpleException;
                    }
                    // Written alone only after a good reply, and nothing is read back after it.
                    abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), firstCommand);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from either branch, checked or not, leaves unchanged through
            // sneakyThrow, so initialize needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Waits within budget i for the printer to report completion; neither variant queries the
     * status before its first write.
     */
    @Override
    public final void print(int i) {
        try {
            switch (this.mode) {
                case 0: {
                    AbstractDataReader abstractDataReader = this.connection;
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    elapsedTimer.start();
                    List arrayList = new ArrayList();
                    // Three six-byte commands in one write, a different set and order from the one
                    // in initialize's mode 0.
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 1, (byte) 0, (byte) 0})));
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));
                    arrayList.addAll(CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 0, (byte) 0, (byte) 0})));
                    // The write sits inside the try, so a failing write is also logged as
                    // PrintErrorMessage mode 0 and, if the budget is spent, replaced by "Print
                    // timed out.".
                    try {
                        abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), arrayList);
                        while (true) {
                            PrinterStatus peekRecord = abstractDataReader.peekRecord(i - ((int) elapsedTimer.elapsedMillis()));
                            h_2.c(abstractDataReader).d(new StatusText(peekRecord, 1));
                            if (peekRecord.hasError) {
                                throw new PrinterIoException("Device has error.", 2);
                            }
                            Integer code = (Integer) peekRecord.details.code;
                            // Code 1 here, not 0 as in initialize, ends the wait successfully, and
                            // no further command follows.
                            if (code != null && code.intValue() == 1) {
                                return;
                            }
                            if (((long) i) < elapsedTimer.elapsedMillis()) {
                                break;
                            }
                            Thread.sleep(100);
                        }
                        // Reached only through the break on timeout; the catch below rechecks the
                        // budget and replaces this empty exception with "Print timed out.".
                        throw new PrinterException("");
                    } catch (Exception e) {
                        Exception printerIoException;
                        Exception exception = e;
                        if (((long) i) < elapsedTimer.elapsedMillis()) {
                            printerIoException = new PrinterIoException("Print timed out.", (kotlin.jvm.internal.DefaultConstructorMarker) null, 4);
                        } else {
                            printerIoException = exception;
                        }
                        h_2.c(this).d(new PrintErrorMessage(printerIoException, 0));
                        throw printerIoException;
                    }
                }
                default: {
                    AbstractDataReader abstractDataReader = this.connection;
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    elapsedTimer.start();
                    ArrayList response;
                    // Only the write and the read are covered by the timeout handling; the byte
                    // check and status check below throw their own errors.
                    try {
                        List statusCommand = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{(byte) 27, (byte) 28, (byte) 21, (byte) 6, (byte) 0, (byte) 0}));
                        abstractDataReader.write(i - ((int) elapsedTimer.elapsedMillis()), statusCommand);
                        response = abstractDataReader.readWithTimeout(i - ((int) elapsedTimer.elapsedMillis()));
                    } catch (Exception e) {
                        Exception printerIoException;
                        Exception exception = e;
                        if (((long) i) < elapsedTimer.elapsedMillis()) {
                            printerIoException = new PrinterIoException("Print timed out.", (kotlin.jvm.internal.DefaultConstructorMarker) null, 4);
                        } else {
                            printerIoException = exception;
                        }
                        h_2.c(this).d(new PrintErrorMessage(printerIoException, 1));
                        throw printerIoException;
                    }
                    // The device answers with 38 or 39 in the first byte
                    if (((Number) response.get(0)).byteValue() != 38 && ((Number) response.get(0)).byteValue() != 39) {
                        PrinterSimpleException printerSimpleException = new PrinterSimpleException("Bad response from device.");
                        h_2.c(this).d(new BadResponseMessage(printerSimpleException, 1));
                        throw printerSimpleException;
                    }
                    // Even after a good reply, a status in error fails the print, logged as
                    // DeviceErrorMessage mode 3.
                    if (abstractDataReader.readStatus(i - ((int) elapsedTimer.elapsedMillis())).hasError) {
                        PrinterIoException printerIoException = new PrinterIoException("Device has error.", 2);
                        h_2.c(this).d(new DeviceErrorMessage(printerIoException, 3));
                        throw printerIoException;
                    }
                    // In this variant success means both checks passed; there is no wait for a
                    // completion code.
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both branches return the same reader, so mode has no effect here.
     */
    @Override
    public final AbstractDataReader getConnection() {
        switch (this.mode) {
            case 0:
                return this.connection;
            default:
                return this.connection;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) as the end
        // of a path.
        throw (T) thrown;
    }
}
