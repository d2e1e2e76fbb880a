/*
 * Runs each read loop to its end under runBlocking, then checks what it left in the transport. The
 * LAN loop reads a loopback socket whose peer closes normally or resets; the accessory loop reads
 * a file stream that ends or is already closed. A loop that never ended would hold runBlocking
 * until the test timeout.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;

import app.timer.TimerState;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background read loops keep what arrives and end once the link is gone. */
@RunWith(RobolectricTestRunner.class)
public class ReadLoopTest {
    @Test(timeout = 10000)
    public void theLanLoopEndsWhenThePrinterClosesOrResets() throws Exception {
        LanTransport transport = new LanTransport("127.0.0.1", 9100);
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            for (boolean reset : new boolean[] {false, true}) {
                Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
                socket.setSoTimeout(10);
                try (Socket printer = server.accept()) {
                    if (reset) {
                        // Linger 0 makes close send a reset instead of a normal end of stream.
                        printer.setSoLinger(true, 0);
                    } else {
                        // The peer writes these two bytes and try-with-resources closes it before
                        // the loop starts, so the loop reads the two bytes and then the end of
                        // stream.
                        printer.getOutputStream().write(new byte[] {1, 2});
                    }
                }
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SocketReadStarter(new TimerState(1), socket, transport, null));
            }
        }
        // Only the normal round's two bytes are left; the reset round adds nothing.
        assertEquals(List.of((byte) 1, (byte) 2), transport.readChunk(1024));
    }

    @Test(timeout = 10000)
    public void theAccessoryLoopEndsWhenTheStreamEndsOrFails() throws Exception {
        File file = File.createTempFile("accessory", ".bin");
        Files.write(file.toPath(), new byte[] {1, 2});
        AccessoryTransport transport = new AccessoryTransport(RuntimeEnvironment.getApplication(), "printer");
        FileInputStream closed = new FileInputStream(file);
        // Closed before use, so the second round's reads fail instead of ending normally.
        closed.close();
        for (FileInputStream stream : new FileInputStream[] {new FileInputStream(file), closed}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> StreamReadStarterKt.startStreamRead(new TimerState(1), stream, transport, continuation));
        }
        assertEquals(List.of((byte) 1, (byte) 2), transport.readChunk(1024));
    }
}
