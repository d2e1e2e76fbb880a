/*
 * Checks StatusResponseParser on Star automatic status bytes. The parse helper feeds a whole
 * status, expects match code 2, and returns the PrinterStatus that buildStatus gives. In these
 * tests, code 1 means more bytes are still needed, 2 a complete status, and 3 bytes that are not a
 * status. The tests give nine bytes after a 0x23 header and seven after 0x0f.
 */
package metadata.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.flow.PrinterStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Star automatic status, as the print jobs read it. */
@RunWith(RobolectricTestRunner.class)
public class StatusResponseParserTest {
    @Test
    public void readsTheEtbCounterAndHeldPaper() {
        // Counter 9: bits 0-2 in bits 1-3, bits 3-4 in bits 5-6.
        PrinterStatus ready = parse(0x23, 0x06, 0, 0, 0, 0, 0, 0x22, 0);
        assertFalse(ready.hasError);
        // 0x22 sets bits 1 and 5. Bit 1 gives counter bit 0 (1) and bit 5 gives counter bit 3 (8),
        // so the code is 9.
        assertEquals(Integer.valueOf(9), ready.details.code);
        assertEquals(Boolean.FALSE, ready.details.holdingPaper);

        // Only the ninth byte differs from the ready status, and its 0x02 is what sets
        // holdingPaper.
        assertEquals(Boolean.TRUE, parse(0x23, 0x06, 0, 0, 0, 0, 0, 0, 0x02).details.holdingPaper);
        // A 7-byte status carries no counter.
        assertNull(parse(0x0f, 0x06, 0, 0, 0, 0, 0).details.code);
    }

    @Test
    public void errorsInAnyStatusByteAreErrors() {
        assertTrue(parse(0x23, 0x06, 0x20, 0, 0, 0, 0, 0, 0).hasError); // cover open
        assertTrue(parse(0x23, 0x06, 0, 0x04, 0, 0, 0, 0, 0).hasError); // mechanical error
        assertTrue(parse(0x23, 0x06, 0, 0, 0x02, 0, 0, 0, 0).hasError); // head up
        assertTrue(parse(0x23, 0x06, 0, 0, 0, 0, 0x08, 0, 0).hasError); // paper empty
    }

    @Test
    public void waitsForAWholeStatusAndRejectsOtherBytes() {
        StatusResponseParser parser = new StatusResponseParser(0);
        // Four of a 0x23 status's nine bytes give 1, waiting for the rest. A 0x12 header gives 3.
        assertEquals(1, parser.match(4, bytes(0x23, 0x06, 0, 0)).code);
        assertEquals(3, parser.match(3, bytes(0x12, 0x06, 0)).code);
        // With bit 7 of header 2, a two-byte length and that many data bytes follow.
        MatchResult withData = parser.match(12, bytes(0x23, 0x86, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0x41));
        // Traced: nine status bytes, then the length 0, 1 (one byte), then 0x41. The match takes
        // all 12 bytes, so its range ends at 12.
        assertEquals(2, withData.code);
        assertEquals(Integer.valueOf(12), withData.range.getUpper());
    }

    private static PrinterStatus parse(int... status) {
        StatusResponseParser parser = new StatusResponseParser(0);
        // The match must succeed before buildStatus is asked for the status.
        assertEquals(2, parser.match(status.length, bytes(status)).code);
        return parser.buildStatus();
    }

    private static List<Byte> bytes(int... values) {
        List<Byte> bytes = new ArrayList<>();
        for (int value : values) {
            // Each int is narrowed to its low eight bits, so values above Byte.MAX_VALUE, up to
            // 0xff, still fit.
            bytes.add((byte) value);
        }
        return bytes;
    }
}
