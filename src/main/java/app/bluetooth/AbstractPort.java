/*
 * Guards every port operation with the opened flag, which open() sets and close() clears, and
 * hands the transport work to abstract hooks that subclasses implement. Callers must open() before
 * reading, writing or discarding input, and must close() before opening again. Each failed guard
 * passes an ErrorMessage to h_2.c(this).d and then throws PrinterIoException. open(), write() and
 * readWithTimeout() also call checkAvailable() first. Checked exceptions from the hooks escape
 * unwrapped through sneakyThrow.
 */
package app.bluetooth;

import android.util.Range;

import app.flow.ErrorMessage;
import app.flow.PrinterIoException;
import app.flow.WideErrorMessage;

import com.google.android.gms.internal.auth.h_2;
import com.starmicronics.stario10.InterfaceType;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPort {

    /**
     * Identifier given at construction; BluetoothPort matches it against bonded devices and
     * returns it first in getPortInfo.
     */
    public final String portSettings;

    /**
     * Turns true only after openConnection returns normally, and false only after releaseResources
     * does, so a hook that throws leaves the flag unchanged.
     */
    public boolean opened;

    public AbstractPort(String identifier) {
        this.portSettings = identifier;
    }

    /**
     * Called only by open(), after checkAvailable(); if it returns normally the port counts as
     * opened, so failure must be signalled by throwing.
     */
    public abstract void openConnection(int timeoutMillis);

    public abstract void releaseResources();

    public abstract List<Byte> readChunk(int maxBytes);

    public abstract List<Byte> drainInput();

    public abstract List<Byte> takeRange(Range<Integer> range);

    public abstract void writeData(int timeoutMillis, List<Byte> data);

    public abstract void checkAvailable();

    public abstract InterfaceType getInterfaceType();

    public abstract ArrayList<String> getPortInfo();

    /**
     * Polls read() until one byte has been collected and returns it in a list, sleeping 10 ms
     * after each empty attempt. With timeoutMillis 100 and a silent port, the first poll after
     * more than 100 ms throws "Request timed out.".
     */
    public final ArrayList<Byte> readWithTimeout(int timeoutMillis) {
        try {
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(notOpenedException, 8));
                throw notOpenedException;
            }
            checkAvailable();
            ArrayList resultBytes = new ArrayList();
            long startTime = System.currentTimeMillis();
            while (true) {
                // Asks only for the bytes still missing, which is 1 while the list is empty.
                resultBytes.addAll(read(1 - resultBytes.size()));
                if (resultBytes.size() == 1) {
                    break;
                }
                long elapsedTime = 0;
                if (startTime >= 0) {
                    elapsedTime = System.currentTimeMillis() - startTime;
                }
                // The test is strict, so an elapsed time equal to timeoutMillis still loops once
                // more.
                if (timeoutMillis < elapsedTime) {
                    PrinterIoException timeoutException =
                            new PrinterIoException("Request timed out.", 0, 0);
                    h_2.c(this).d(new WideErrorMessage(timeoutException, 5));
                    throw timeoutException;
                }
                Thread.sleep(10);
            }
            return resultBytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<Byte> readAll() {
        try {
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(notOpenedException, 7));
                throw notOpenedException;
            }

            return drainInput();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<Byte> readRange(Range<Integer> range) {
        try {
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(notOpenedException, 6));
                throw notOpenedException;
            }
            return takeRange(range);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void write(int timeoutMillis, List<Byte> data) {
        try {
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);

                h_2.c(this).d(new ErrorMessage(notOpenedException, 9));
                throw notOpenedException;
            }

            checkAvailable();

            writeData(timeoutMillis, data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void discardInput() {
        try {
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(notOpenedException, 2));
                throw notOpenedException;
            }

            // Reads 1024-byte batches until one comes back empty, so input that keeps arriving
            // keeps the loop running.
            while (!read(1024).isEmpty()) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<Byte> read(int maxBatches) {
        try {
            // Check to see if the port object was successfully opened.
            if (!opened) {
                PrinterIoException notOpenedException = new PrinterIoException("Not opened.", 0, 0);

                h_2.c(this).d(new ErrorMessage(notOpenedException, 5));
                throw notOpenedException;
            }

            return readChunk(maxBatches);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void open(int timeoutMillis) {
        try {
            if (opened) {
                PrinterIoException alreadyOpenException =
                        new PrinterIoException("Already Opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(alreadyOpenException, 4));
                throw alreadyOpenException;
            }

            checkAvailable();

            openConnection(timeoutMillis);

            // Set last, so a failed availability check or connect leaves the port closed and
            // open() can be tried again.
            opened = true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void close() {
        try {
            if (!opened) {
                PrinterIoException notCloseException = new PrinterIoException("Not opened.", 0, 0);
                h_2.c(this).d(new ErrorMessage(notCloseException, 3));
                throw notCloseException;
            }

            releaseResources();

            // Skipped if releaseResources throws, and the port then still counts as open.
            opened = false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
