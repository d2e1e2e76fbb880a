// Stand-in for a Star receipt printer (Star Line mode): answers status requests and the model query,
// follows the ETB counter, and keeps the bytes of each document it prints.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class StarPrinter {
    private static final byte[] STATUS_REQUEST = {0x1b, 0x06, 0x01};
    private static final byte[] MODEL_QUERY = {0x1b, 0x23, 0x2a, 0x0a, 0x00};
    private static final byte[] RESET_COUNTER = {0x1b, 0x1e, 0x45, 0x00};
    private static final byte[] START_DOCUMENT = {0x1b, 0x1d, 0x03, 0x03, 0x00, 0x00};
    private static final byte[] END_DOCUMENT = {0x1b, 0x1d, 0x03, 0x04, 0x00, 0x00};
    private static final byte ETB = 0x17;

    private final String model;
    private final byte[] recent = new byte[6];
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private int counter;
    private boolean inDocument;

    /** @param model the header it answers the model query with, e.g. "TSP650II Ver2.0" */
    public StarPrinter(String model) {
        this.model = model;
    }

    /** Takes bytes the app sent and gives the printer's answers to them (none: empty). */
    public synchronized byte[] receive(byte[] data, int offset, int length) {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        for (int i = offset; i < offset + length; i++) {
            System.arraycopy(recent, 1, recent, 0, recent.length - 1);
            recent[recent.length - 1] = data[i];
            if (data[i] == ETB) {
                counter = (counter + 1) & 0x1f;
                continue;
            }
            if (inDocument) {
                printed.write(data[i]);
            }
            if (endsWith(STATUS_REQUEST)) {
                // Automatic status: 9 bytes, no error, the ETB counter in byte 8, no paper held.
                answer.writeBytes(new byte[] {0x23, 0x06, 0, 0, 0, 0, 0, (byte) (((counter & 7) << 1) | ((counter & 0x18) << 2)), 0});
            } else if (endsWith(MODEL_QUERY)) {
                answer.writeBytes(new byte[] {0x1b, 0x23, 0x2a, 0x2c});
                answer.writeBytes(model.getBytes(StandardCharsets.US_ASCII));
                answer.writeBytes(new byte[] {0x0a, 0x00});
            } else if (endsWith(RESET_COUNTER)) {
                counter = 0;
            } else if (endsWith(START_DOCUMENT)) {
                inDocument = true;
            } else if (inDocument && endsWith(END_DOCUMENT)) {
                inDocument = false;
                byte[] kept = printed.toByteArray();
                printed.reset();
                printed.write(kept, 0, kept.length - END_DOCUMENT.length);
            }
        }
        return answer.toByteArray();
    }

    /** Serves one connection on a thread: reads what the app sends and writes the answers, until an end closes. */
    public void serve(InputStream fromApp, OutputStream toApp) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                for (int n; (n = fromApp.read(buffer)) > 0; ) {
                    byte[] answer = receive(buffer, 0, n);
                    if (answer.length > 0) {
                        toApp.write(answer);
                        toApp.flush();
                    }
                }
            } catch (IOException e) {
                // The connection ended.
            }
        }, "star-printer");
        thread.setDaemon(true);
        thread.start();
    }

    /** The bytes of the documents printed so far (between start and end of document, less ETBs). */
    public synchronized byte[] printed() {
        return printed.toByteArray();
    }

    private boolean endsWith(byte[] command) {
        return Arrays.equals(recent, recent.length - command.length, recent.length, command, 0, command.length);
    }
}
