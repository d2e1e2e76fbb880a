/*
 * Frames and decodes the automatic status sent for ESC ACK SOH. match is handed the bytes received
 * so far, checks each header as soon as it arrives, waits until the whole frame, extension
 * included, is there, and keeps a copy in frame. buildStatus reads only that copy, so it needs an
 * earlier match that answered 2. Both compute the status length from header 1 in the same way.
 */
package metadata.version;

import android.util.Range;

import app.flow.PrinterStatus;
import app.flow.StatusDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of a Star automatic status (ASB), the printer's answer to ESC ACK SOH (1B 06 01), the default
 * command. The reply must start at the first byte:
 * <ul>
 * <li>byte 1, header 1: bit 0 set, bits 4 and 7 clear; bits 1-3 and bit 5 give the status length in
 * bytes, headers included ((h >> 1) & 7 | (h >> 2) & 8: 0x23 is 9 bytes);</li>
 * <li>byte 2, header 2: bits 0 and 4 clear; with bit 7 set, a two-byte big-endian length follows the
 * status and that many bytes of status data follow it;</li>
 * <li>byte 3: bit 3 off line, bit 5 cover open;</li>
 * <li>byte 4: bit 2 mechanical, bit 3 cutter, bit 5 unrecoverable error, bit 6 head too hot;</li>
 * <li>byte 5: bit 1 head up, bit 2 presenter paper jam, bit 3 black mark error;</li>
 * <li>byte 7: bit 3 paper empty;</li>
 * <li>byte 8: the ETB counter, bits 1-3 its bits 0-2 and bits 5-6 its bits 3-4 (ESC RS E 0 clears it,
 * each ETB adds one);</li>
 * <li>byte 9: bits 1-3 the presenter paper position, not zero while printed paper is held.</li>
 * </ul>
 * Any of those errors makes hasError true. A status without byte 8 leaves the code null; one without
 * byte 9 holds no paper.
 */
public final class StatusResponseParser extends ResponseParser {
    public final int kind;
    /**
     * Null until match answers 2, then a copy of the whole frame; buildStatus throws while it is
     * null.
     */
    public List<Byte> frame;

    public StatusResponseParser(int kind) {
        this.kind = kind;
        List<Byte> request = new ArrayList<>();
        request.add((byte) 27);
        request.add((byte) 6);
        request.add((byte) 1);
        this.command = request;
    }

    @Override
    public MatchResult match(int count, List bytes) {
        if (count == 0) {
            return new MatchResult(1);
        }
        int header1 = at(bytes, 0);
        // Judged on the first byte alone, so a wrong byte at the front is rejected without waiting
        // for a second one.
        if ((header1 & 0x91) != 0x01) {
            return new MatchResult(3);
        }
        int length = ((header1 >> 1) & 7) | ((header1 >> 2) & 8);
        // 0x01 and 0x03 pass the mask but give lengths 0 and 1, too short for the two headers and
        // byte 3.
        if (length < 3) {
            return new MatchResult(3);
        }
        if (count < 2) {
            return new MatchResult(1);
        }
        int header2 = at(bytes, 1);
        if ((header2 & 0x11) != 0) {
            return new MatchResult(3);
        }
        int total = length;
        if ((header2 & 0x80) != 0) {
            // Both extension length bytes, at indexes length and length + 1, must have arrived
            // before they are read. For example, length 9 followed by 00 04 gives a total of 9 + 2
            // + 4 = 15.
            if (count < length + 2) {
                return new MatchResult(1);
            }
            total = length + 2 + ((at(bytes, length) << 8) | at(bytes, length + 1));
        }
        if (count < total) {
            return new MatchResult(1);
        }
        // subList is a view over the caller's buffer, so the frame is copied before it is kept.
        List<Byte> reply = new ArrayList<>(bytes.subList(0, total));
        this.frame = reply;
        this.payload = reply;
        return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(total)));
    }

    @Override
    public PrinterStatus buildStatus() {
        List<Byte> reply = this.frame;
        if (reply == null) {
            throw new IllegalStateException("No status has been received.");
        }
        int header1 = at(reply, 0);
        int length = ((header1 >> 1) & 7) | ((header1 >> 2) & 8);
        boolean hasError = (statusByte(reply, length, 3) & 0x28) != 0
                || (statusByte(reply, length, 4) & 0x6C) != 0
                || (statusByte(reply, length, 5) & 0x0E) != 0
                || (statusByte(reply, length, 7) & 0x08) != 0;
        Integer code = null;
        if (length >= 8) {
            int counter = statusByte(reply, length, 8);
            // For example, with counter byte 0x62, (0x62 >> 1) & 7 is 1 and (0x62 >> 2) & 0x18 is
            // 24, so code is 25.
            code = ((counter >> 1) & 7) | ((counter >> 2) & 0x18);
        }
        Boolean holdingPaper = Boolean.FALSE;
        if (length >= 9) {
            holdingPaper = ((statusByte(reply, length, 9) >> 1) & 7) != 0;
        }
        return new PrinterStatus(hasError, new StatusDetails(code, holdingPaper));
    }

    /** Byte number position (counting from 1) of a status of the given length, 0 past its end. */
    private static int statusByte(List<Byte> reply, int length, int position) {
        // The length bound keeps extension bytes out of the status: position 7 of a 5-byte status
        // reads 0, even when more frame bytes follow it.
        return position <= length && position <= reply.size() ? at(reply, position - 1) : 0;
    }

    private static int at(List bytes, int index) {
        // & 0xFF turns the signed byte -29 (0xE3) into 227, so the shifts and masks see the
        // unsigned value.
        return ((Number) bytes.get(index)).intValue() & 0xFF;
    }
}
