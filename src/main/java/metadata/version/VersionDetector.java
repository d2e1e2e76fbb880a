/*
 * Finds a printer's identification header inside a byte list and records the printer model it
 * names. The variant chosen at construction selects both the prefix getPrefix returns and the
 * header format match looks for: variant 0 a marked header, other variants an "SM-" header, both
 * ended by LF NUL. match returns 1 when the input is too short or holds no complete header. It
 * returns 3 when the header names no known model or has no version, and 2 with the covered byte
 * range after storing the model in detectedModel.
 */
package metadata.version;

import plugin.bridge.DetectorBase;

import app.flow.PrinterModel;
import app.printer.PrinterModels;

import detection.Match;

import android.util.Range;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class VersionDetector extends DetectorBase {
    public final List prefixBytes;
    public final int variant;

    /**
     * Only variant 1 gets the two-byte prefix; 0 and every other value get the five-byte prefix.
     */
    public VersionDetector(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.prefixBytes = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{Byte.valueOf((byte) 27), Byte.valueOf((byte) 29)}));
                return;
            default:
                this.prefixBytes = CollectionsKt.toList(CollectionsKt.listOf(new Byte[]{Byte.valueOf((byte) 27), Byte.valueOf((byte) 35), (byte) 42, Byte.valueOf((byte) 10), (byte) 0}));
                return;
        }
    }

    @Override
    public final List getPrefix() {
        // Both branches return the same list set in the constructor.
        switch (this.variant) {
            case 0:
                return this.prefixBytes;
            default:
                return this.prefixBytes;
        }
    }

    @Override
    public final MatchResult match(int count, List list) {
        switch (this.variant) {
            case 0: {
                // At least six bytes are needed: the four marker bytes plus LF and NUL. The list
                // must hold at least count entries.
                if (count < 6) {
                    return new MatchResult(1);
                }
                // lastStart is the last index a marker may begin at, so the marker test, which
                // reads up to start+3, never passes count-3.
                int lastStart = count - 6;
                int start = 0;
                int headerStart = 0;
                String header = null;
                if (lastStart >= 0) {
                    int end = 0;
                    // Looks for ESC # * , followed by a header ending in LF NUL
                    while (true) {
                        if (((Number) list.get(start)).byteValue() == 27 && ((Number) list.get(start + 1)).byteValue() == 35 && ((Number) list.get(start + 2)).byteValue() == 42 && ((Number) list.get(start + 3)).byteValue() == 44) {
                            headerStart = start + 4;
                            // The first LF NUL pair after the marker wins. The header is the bytes
                            // between the marker and the LF, excluding both.
                            for (int pos = headerStart; pos < count; pos++) {
                                int terminator = pos - 1;
                                if (((Number) list.get(terminator)).byteValue() == 10 && ((Number) list.get(pos)).byteValue() == 0) {
                                    // Example: a marker at 0, header bytes at 4 to 9, LF at 10 and
                                    // NUL at 11 give pos 11, end 9 and a final range of 0 to 12.
                                    header = new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), headerStart, terminator), Charsets.UTF_8);
                                    end = pos - 2;
                                    break;
                                }
                            }
                        }
                        // A marker with no LF NUL after it leaves header null, so the scan moves
                        // to the next start. Once a header is found, start becomes end, the
                        // header's last index, for the range below.
                        if (header != null || start == lastStart) {
                            start = end;
                            break;
                        }
                        start++;
                    }
                }
                if (header == null) {
                    return new MatchResult(1);
                }
                Match printerInfo = PrinterModels.identifyByModel(header);
                PrinterModel printerModel = PrinterModel.SP700;
                PrinterModel detected = printerInfo.model;
                String version = null;
                // For SP700 the version is the header from its third character on. Other models
                // need split to cut the header on "Ver" into exactly two parts.
                if (detected == printerModel) {
                    version = header.substring(2);
                } else {
                    List parts = StringsKt.split(header, new String[]{"Ver"}, false, 0);
                    if (parts.size() == 2) {
                        version = (String) parts.get(1);
                    }
                }
                // Example: a non-SP700 header "ABVer1.2" splits into "AB" and "1.2". A header with
                // no "Ver", or with two, yields a null version and MatchResult(3).
                if (detected == PrinterModel.Unknown || version == null) {
                    return new MatchResult(3);
                }
                // detectedModel is assigned only on success, so a result of 1 or 3 leaves its
                // earlier value in place.
                detectedModel = printerInfo;
                // The range starts at the marker and ends at end+3, one past the NUL.
                return new MatchResult(2, new Range(Integer.valueOf(headerStart - 4), Integer.valueOf(start + 3)));
            }
            default: {
                // At least five bytes are needed here: the three "SM-" bytes plus LF and NUL.
                if (count < 5) {
                    return new MatchResult(1);
                }
                int lastStart = count - 5;
                int start = 0;
                int headerStart = 0;
                String header = null;
                if (lastStart >= 0) {
                    int end = 0;
                    // Looks for an "SM-" header ending in LF NUL
                    while (true) {
                        if (((Number) list.get(start)).byteValue() == 83 && ((Number) list.get(start + 1)).byteValue() == 77 && ((Number) list.get(start + 2)).byteValue() == 45) {
                            for (int pos = start + 3; pos < count; pos++) {
                                int terminator = pos - 1;
                                if (((Number) list.get(terminator)).byteValue() == 10 && ((Number) list.get(pos)).byteValue() == 0) {
                                    // Unlike variant 0, the header keeps its "SM-" bytes, because
                                    // the copy starts at start rather than after the marker.
                                    header = new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, terminator), Charsets.UTF_8);
                                    end = pos - 2;
                                    break;
                                }
                            }
                            // headerStart is updated for every "SM-" seen, even one with no
                            // terminator, but only the value from the marker that produced the
                            // header reaches the range.
                            headerStart = start;
                        }
                        if (header != null || start == lastStart) {
                            start = end;
                            break;
                        }
                        start++;
                    }
                }
                if (header == null) {
                    return new MatchResult(1);
                }
                Match printerInfo = PrinterModels.identifyByModel(header);
                List parts = StringsKt.split(header, new String[]{"Ver"}, false, 0);
                // Example: bytes "SM-T1Ver2" at 0 to 8, LF at 9 and NUL at 10 give that header,
                // version "2", end 8 and range 0 to 11.
                String version = parts.size() == 2 ? (String) parts.get(1) : null;
                // The model is identified from the whole header, including "SM-", while the
                // version needs exactly one "Ver".
                if (printerInfo.model == PrinterModel.Unknown || version == null) {
                    return new MatchResult(3);
                }
                detectedModel = printerInfo;
                return new MatchResult(2, new Range(Integer.valueOf(headerStart), Integer.valueOf(start + 3)));
            }
        }
    }
}
