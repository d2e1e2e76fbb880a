/*
 * Carries printer traffic over a TCP socket. openConnection resolves the device address by a
 * discovery lookup when none is cached, connects within the given timeout, and launches a
 * coroutine that receives the socket, the shared TimerState and this transport. The read methods
 * take data from the buffer, not the socket, while writeData writes straight to the socket's
 * output stream. Failures become PrinterIoException or PrinterCodedException and are thrown
 * unchecked through rethrow. releaseResources half-closes, drains the buffer, closes everything
 * and resets the socket and buffer.
 */
package app.bluetooth;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Range;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;
import com.starmicronics.stario10.InterfaceType;

import kotlin.jvm.internal.Ref;
import device.DeviceInfo;
import app.timer.TimerState;

import app.device2.ElapsedTimer;
import app.device2.HmacWindow;
import app.device2.NetworkAddresses;
import app.flow.ErrorBuilderMessage;
import app.flow.ErrorMessageSwitchFunction;
import app.flow.PrinterCodedException;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.WideErrorMessage;
import app.network.discovery.ProfileContext;
import printer.TimeoutErrorMessage;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

public final class LanTransport extends AbstractPort {

    public final int port;

    public final HmacWindow buffer;

    /**
     * Null before openConnection succeeds and after releaseResources; writeData fails at once
     * while it is null.
     */
    public Socket socket;

    /**
     * Shared with the launched coroutine: openConnection replaces its timer and clears closed, and
     * releaseResources sets closed before closing the streams.
     */
    public final TimerState state;

    public DeviceInfo device;

    public LanTransport(String identifier, int port) {
        super(identifier);
        this.port = port;
        this.buffer = new HmacWindow();
        this.state = new TimerState(1);
    }

    @Override
    public final List takeRange(Range range) {
        return CollectionsKt.toList(buffer.consumeRange(range));
    }

    @Override
    public final void writeData(int timeout, List data) {
        // Start of the overall budget. The timeout is checked only between chunks, so it does not
        // cut short a single write that blocks.
        long tStart = System.currentTimeMillis();

        Socket sock = socket;
        if (sock == null) {
            PrinterIoException ex = new PrinterIoException(m_2.d());
            h_2.c(this).d(new ErrorBuilderMessage(ex, 20));
            throw rethrow(ex);
        }

        Ref.IntRef written = new Ref.IntRef();
        try {
            Ref.IntRef chunkLen = new Ref.IntRef();
            chunkLen.element = 1024;
            byte[] allBytes = CollectionsKt.toByteArray(data);
            // Writes at most 1024 bytes per pass. For 2500 bytes the chunks are 1024, 1024 and
            // 452, because chunkLen shrinks to the remainder.
            while (written.element < data.size()) {
                int remaining = data.size() - written.element;
                if (remaining < chunkLen.element) {
                    chunkLen.element = remaining;
                }
                sock.getOutputStream().write(allBytes, written.element, chunkLen.element);
                h_2.c(this).d(new WriteLogMessage(allBytes, written, chunkLen, 1));
                written.element += chunkLen.element;
                long elapsed = tStart >= 0L ? System.currentTimeMillis() - tStart : 0L;
                // The overrun is thrown inside the try, so the catch below replaces it with the
                // same "Write failed." exception that a stream error gets.
                if ((int) elapsed > timeout) {
                    throw new PrinterException("");
                }
            }
        } catch (Exception e) {
            PrinterIoException ex = new PrinterIoException("Write failed.", 0, 0);
            h_2.c(this).d(new WideErrorMessage(ex, 8));
            throw rethrow(ex);
        }
    }

    @Override
    public final void openConnection(int timeout) {
        ElapsedTimer timer = new ElapsedTimer();
        timer.start();

        DeviceInfo info = device;
        if (info == null) {
            // タイムアウトの残りのみ利用。
            int remaining = timeout - (int) timer.elapsedMillis();
            String id = portSettings;

            boolean validIp;
            if ("FirstFoundDevice__DefinedByStar".compareTo(id != null ? id : "") == 0
                    || (id != null && Pattern.compile(
                            "^(([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])[.]){3}([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$")
                            .matcher(id).matches())
                    || (id != null && Pattern.compile(
                            "^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$")
                            .matcher(id).matches())) {
                validIp = true;
            } else {
                validIp = false;
            }
            if (!validIp) {
                PrinterIoException ex = new PrinterIoException("Invalid identifier.", 0, 0);
                h_2.c(this).d(new ErrorMessageSwitchFunction(ex, 4));
                throw rethrow(ex);
            }

            // Discovery gets only what is left of the budget. Its result is cached in device, so a
            // later open skips validation and lookup.
            info = ProfileContext.DEFAULT.findDevice(id, remaining);
            device = info;
        }

        try {
            InetSocketAddress endpoint = new InetSocketAddress(info.ipAddress, port);
            Socket sock = new Socket();
            // Connect gets what remains after discovery. A 5000 ms timeout with a 1200 ms lookup
            // leaves 3800 ms here.
            int remaining = timeout - (int) timer.elapsedMillis();
            sock.connect(endpoint, remaining);
            socket = sock;

            ((Timer) state.timer).cancel();
            // The old timer is cancelled and replaced, and closed is cleared, before the coroutine
            // is launched.
            state.timer = new Timer();
            state.closed = false;

            CompletableJob job = JobKt.Job(null);
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job));
            // Each blocking read on this socket gives up after 10 ms with SocketTimeoutException
            // instead of waiting indefinitely.
            sock.setSoTimeout(10);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SocketReadStarter(state, sock, this, null));
        } catch (Exception e) {
            PrinterIoException ex;
            Throwable cause = e.getCause();
            // A refused connection arrives as an ErrnoException cause carrying ECONNREFUSED and
            // gets its own message. Any other exception while connecting or launching the reader
            // becomes "Open failed."
            if (cause instanceof ErrnoException
                    && ((ErrnoException) cause).errno == OsConstants.ECONNREFUSED) {
                ex = new PrinterIoException("The device is in use by another host.", 0, 0);
            } else {
                ex = new PrinterIoException("Open failed.", 0, 0);
            }
            h_2.c(this).d(new TimeoutErrorMessage(ex, 3));
            throw rethrow(ex);
        }
    }

    @Override
    public final InterfaceType getInterfaceType() {
        return InterfaceType.Lan;
    }

    @Override
    public final List readChunk(int maxSize) {
        return CollectionsKt.toList(buffer.consume(maxSize));
    }

    @Override
    public final List drainInput() {
        return CollectionsKt.toList(buffer.take(65535));
    }

    @Override
    public final ArrayList<String> getPortInfo() {
        ArrayList<String> result = new ArrayList<>();
        // The identifier is always first. The IP and MAC are added only when a device is resolved
        // and both are non-null, so before the first open the list has one element.
        result.add(portSettings);

        DeviceInfo info = device;
        String ip = info != null ? info.ipAddress : null;
        String mac = info != null ? info.macAddress : null;
        if (ip != null && mac != null) {
            result.add(ip);
            result.add(mac);
        }
        return result;
    }

    @Override
    public final void checkAvailable() {
        // Fails with code 6 when no site-local address is found.
        if (NetworkAddresses.siteLocalAddresses().isEmpty()) {
            PrinterCodedException ex = new PrinterCodedException("Network unavailable.", 6);
            h_2.c(this).d(new ErrorLogMessage(ex, 1));
            throw rethrow(ex);
        }
    }

    @Override
    public final void releaseResources() {
        try {
            Socket sock = socket;
            if (sock != null) {
                // Flushing and then half-closing output lets the peer see end of stream while
                // replies can still arrive.
                OutputStream os = sock.getOutputStream();
                if (os != null) {
                    os.flush();
                }
            }
            try {
                if (socket != null) {
                    socket.shutdownOutput();
                }
            } catch (Exception ignored) {
            }
            // Polls in 10 ms steps until the buffer yields an empty 1024-entry read. Any exception
            // in this block skips the remaining steps, shutdownInput included.
            for (;;) {
                List chunk = readChunk(1024);
                if (chunk.isEmpty()) {
                    break;
                }
                Thread.sleep(10L);
            }
            if (socket != null) {
                socket.shutdownInput();
            }
        } catch (Exception ignored) {
        }

        state.closed = true;

        // Input, output and socket are closed in separate try blocks, so one failure does not skip
        // the others.
        try {
            Socket sock = socket;
            if (sock != null) {
                InputStream is = sock.getInputStream();
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            Socket sock = socket;
            if (sock != null) {
                OutputStream os = sock.getOutputStream();
                if (os != null) {
                    os.close();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            Socket sock = socket;
            if (sock != null) {
                sock.close();
            }
        } catch (Exception ignored) {
        }

        socket = null;
        buffer.clear();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(ex), so the compiler
        // treats the path as ending.
        throw (T) thrown;
    }
}
