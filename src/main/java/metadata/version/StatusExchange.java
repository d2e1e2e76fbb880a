/*
 * Sends the real-time status request and checks the reply byte by byte. Once four valid bytes
 * arrive, decode turns them into a PrinterStatus kept in status, which stays null until then.
 */
package metadata.version;

import android.util.Range;

import app.flow.PrinterStatus;
import app.flow.StatusDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * ESC/POS real-time status: the command is DLE EOT 1 to 4 (10 04 01 ... 10 04 04), unless the caller
 * sets another; the reply is the four status bytes, each of the form 0xx1xx10. status is the status of
 * the last whole reply (its code is null: ESC/POS status carries no job counter).
 */
public final class StatusExchange implements VersionMatcher {
    public final int kind;
    public List command;
    public PrinterStatus status;

    public StatusExchange(int kind) {
        this.kind = kind;
        // The request is twelve bytes: 10 04 01, 10 04 02, 10 04 03, 10 04 04.
        List<Byte> request = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            request.add((byte) 16);
            request.add((byte) 4);
            request.add((byte) n);
        }
        this.command = request;
    }

    @Override
    public List getPrefix() {
        return command;
    }

    @Override
    public MatchResult match(int count, List bytes) {
        // Every byte present is checked before waiting, so a bad first byte gives 3 at once
        // instead of waiting for all four.
        for (int index = 0; index < Math.min(count, 4); index++) {
            if (!isStatusByte(bytes, index)) {
                return new MatchResult(3);
            }
        }
        if (count < 4) {
            return new MatchResult(1);
        }
        status = decode(bytes, 0, null);
        return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(4)));
    }

    /** Whether the byte at index has the form of an ESC/POS real-time status byte. */
    public static boolean isStatusByte(List bytes, int index) {
        // Mask 0x93 keeps bits 7, 4, 1 and 0, which must read 0, 1, 1 and 0: 0x16 passes, while
        // 0x17 fails because bit 0 is set.
        return (((Number) bytes.get(index)).intValue() & 0x93) == 0x12;
    }

    /**
     * The status in the four bytes from start: off line (first byte, bit 3), cover open, stopped at paper
     * end or an error (second byte, bits 2, 5, 6), mechanical, cutter, unrecoverable or auto-recoverable
     * error (third byte, bits 2, 3, 5, 6) or paper end (fourth byte, bits 5, 6).
     */
    public static PrinterStatus decode(List bytes, int start, Integer code) {
        int printer = ((Number) bytes.get(start)).intValue();
        int offline = ((Number) bytes.get(start + 1)).intValue();
        int error = ((Number) bytes.get(start + 2)).intValue();
        int paper = ((Number) bytes.get(start + 3)).intValue();
        // Bytes 12 12 12 12 give no error; a fourth byte of 0x72 sets bits 5 and 6, so hasError is
        // true.
        boolean hasError = (printer & 0x08) != 0 || (offline & 0x64) != 0 || (error & 0x6C) != 0
                || (paper & 0x60) != 0;
        // holdingPaper is always false here, and code is passed through unchanged.
        return new PrinterStatus(hasError, new StatusDetails(code, Boolean.FALSE));
    }
}
