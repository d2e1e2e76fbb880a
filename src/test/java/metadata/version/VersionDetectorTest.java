/*
 * Checks that VersionDetector picks the printer model out of the reply to a model query. Variant 0
 * replies begin with ESC # * , before the model text, and variant 1 replies do not; both end with
 * a newline and a NUL. match returns 2 with a range ending at the reply's length when it takes the
 * whole reply. It returns 1 while the header is cut short, and 3 for an unknown model or a missing
 * version, leaving detectedModel null.
 */
package metadata.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.flow.PrinterModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model from the printer's answer to the model query. */
@RunWith(RobolectricTestRunner.class)
public class VersionDetectorTest {
    @Test
    public void findsTheModelInTheStarHeader() {
        assertEquals(PrinterModel.TSP650II, detect(0, "\u001b#*,TSP650II Ver2.0\n\0"));
        // SP700 headers need no "Ver".
        assertEquals(PrinterModel.SP700, detect(0, "\u001b#*,S712-2.1\n\0"));
        assertEquals(PrinterModel.SM_T300i, detect(1, "SM-T300I Ver1.2\n\0"));
    }

    @Test
    public void waitsForTheWholeHeaderAndRejectsUnknownModels() {
        VersionDetector detector = new VersionDetector(0);
        // Ten bytes of the header, still without its tail, give 1.
        assertEquals(1, detector.match(10, bytes("\u001b#*,TSP650")).code);
        assertEquals(3, detector.match(16, bytes("\u001b#*,XYZ Ver1.0\n\0")).code);
        // Other models need the version after "Ver".
        assertEquals(3, detector.match(14, bytes("\u001b#*,TSP650II\n\0")).code);
        assertNull(detector.detectedModel);
    }

    private static PrinterModel detect(int variant, String reply) {
        VersionDetector detector = new VersionDetector(variant);
        // reply.length() is also the byte count, since ISO-8859-1 maps each char to exactly one
        // byte.
        MatchResult result = detector.match(reply.length(), bytes(reply));
        assertEquals(2, result.code);
        assertEquals(Integer.valueOf(reply.length()), result.range.getUpper());
        return detector.detectedModel.model;
    }

    private static List<Byte> bytes(String text) {
        List<Byte> bytes = new ArrayList<>();
        for (byte b : text.getBytes(StandardCharsets.ISO_8859_1)) {
            bytes.add(b);
        }
        return bytes;
    }
}
