/*
 * Holds the printer model table and matches reported printer names against its regular
 * expressions. models() builds a fresh table on each call from ModelRegistry.profiles plus seven
 * built-in Star entries, so getFamily, supportsCutter, supportsDrawer and the three identify
 * methods read the same merged data. Each identify method walks the table twice, testing every
 * model's exact pattern first and then every fallback pattern. It returns a Match with value 6 or
 * 2, or an empty Match when nothing fits. The three differ in which pattern field they read and
 * which names they refuse up front.
 */
package app.printer;

import app.flow.PrinterEmulation;
import app.flow.PrinterModel;

import detection.Match;

import app.device.PortManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import t3.f_2;

import u3.u_2;

public abstract class PrinterModels {
    public static final PortManager defaults = new PortManager(23);

    // Built-in Star models, added on top of the default table.
    public static final LinkedHashMap<PrinterModel, ModelProfile> models() {
        // Each entry pairs a PrinterModel with its ModelProfile: an emulation, a label, f_2
        // arguments holding regex strings (null where a model has none of that kind) and a final
        // number passed through as given.
        f_2[] entries = new f_2[7];
        PrinterEmulation starLine = PrinterEmulation.StarLine;
        PrinterEmulation starPrnt = PrinterEmulation.StarPRNT;
        entries[0] = new f_2(PrinterModel.TSP650II, new ModelProfile(starLine, "TSP650II",
                new f_2("^TSP650II.*", null), new f_2("^TSP65[0-9] \\(STR_T-001\\)$", null), null, null, 130416));
        entries[1] = new f_2(PrinterModel.TSP700II, new ModelProfile(starLine, "TSP700II",
                new f_2("^TSP700II.*", null), new f_2("^TSP7[0-9]{2}II \\(STR_T-001\\)$", null), null, null,
                130416));
        entries[2] = new f_2(PrinterModel.TSP800II, new ModelProfile(starLine, "TSP800II",
                new f_2("^TSP800II.*", null), new f_2("^TSP8[0-9]{2}II \\(STR_T-001\\)$", null), null, null,
                130416));
        entries[3] = new f_2(PrinterModel.SM_S230i, new ModelProfile(starPrnt, "SM_S230i",
                new f_2("^SM-S23[0-9]I.*", null), null, null, null, 130936));
        entries[4] = new f_2(PrinterModel.SP700, new ModelProfile(PrinterEmulation.StarDot, "SP700",
                new f_2("^S7.*", null), new f_2("^SP7[0-9]{2} \\(STR-001\\)$", null), null, null, 130416));
        entries[5] = new f_2(PrinterModel.SK1_4x, new ModelProfile(starPrnt, "SK1_4X",
                new f_2("^SK1-4[0-9].*", null), null, null, new f_2("^SK1-4[0-9].*", null), 130680));
        entries[6] = new f_2(PrinterModel.SK5_3x, new ModelProfile(starPrnt, "SK5_3X",
                new f_2("^SK5-3[0-9].*", null), new f_2("^SK5.*\\(STR-001\\)$", null), null,
                new f_2("^SK5.*", null), 130672));
        LinkedHashMap<PrinterModel, ModelProfile> added = new LinkedHashMap<>(u_2.f(7));
        u_2.j(added, entries);
        // Registry entries come first and keep their order. putAll replaces the value for any
        // model also in added and appends new ones, so the identify loops try registry models
        // before the built-ins.
        LinkedHashMap<PrinterModel, ModelProfile> result = new LinkedHashMap<>(ModelRegistry.profiles);
        result.putAll(added);
        return result;
    }

    public static final PrinterEmulation getFamily(PrinterModel printerModel) {
        ModelProfile modelProfile = models().get(printerModel);
        // A model missing from the table maps to PrinterEmulation.Unknown rather than null.
        return modelProfile == null ? PrinterEmulation.Unknown : modelProfile.language;
    }

    public static final Match identifyByName(String str) {
        LinkedHashMap<PrinterModel, ModelProfile> models = models();
        Match match = new Match();
        // A null name, or one listed in ModelRegistry.starTextPatterns, returns the empty Match
        // without compiling any pattern.
        if (str == null || ModelRegistry.starTextPatterns.contains(str)) {
            return match;
        }
        // Exact patterns are tried on every model before any fallback pattern.
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            f_2 patterns = entry.getValue().altNamePattern;
            if (patterns == null) {
                continue;
            }
            Pattern pattern = Pattern.compile((String) patterns.e);
            if (pattern.matcher(str).matches()) {
                return Match.withModel(match, entry.getKey(), 6);
            }
        }
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            f_2 patterns = entry.getValue().altNamePattern;
            if (patterns == null) {
                continue;
            }
            // A profile can have an altNamePattern whose f string is null, and such a model takes
            // part only in the exact pass.
            String fallback = (String) patterns.f;
            if (fallback == null) {
                continue;
            }
            Pattern pattern = Pattern.compile(fallback);
            if (pattern.matcher(str).matches()) {
                // Example: if model A comes before model B, and A's fallback and B's exact pattern
                // both match, the first loop returns B with 2 never reached, giving value 6.
                return Match.withModel(match, entry.getKey(), 2);
            }
        }
        return match;
    }

    public static final Match identifyByModel(String str) {
        LinkedHashMap<PrinterModel, ModelProfile> models = models();
        Match match = new Match();
        // Exact patterns are tried on every model before any fallback pattern.
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            // namePattern is read without a null check, so every profile in the merged table needs
            // one with a non-null e string, and str must be non-null.
            Pattern pattern = Pattern.compile((String) entry.getValue().namePattern.e);
            if (pattern.matcher(str).matches()) {
                return Match.withModel(match, entry.getKey(), 6);
            }
        }
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            String fallback = (String) entry.getValue().namePattern.f;
            if (fallback == null) {
                continue;
            }
            Pattern pattern = Pattern.compile(fallback);
            if (pattern.matcher(str).matches()) {
                return Match.withModel(match, entry.getKey(), 2);
            }
        }
        return match;
    }

    public static final Match identifyByLabel(String str) {
        LinkedHashMap<PrinterModel, ModelProfile> models = models();
        Match match = new Match();
        // Null and any name in ModelRegistry.starModelNames leave the Match empty, which
        // DeviceLookupTask then passes to getFamily.
        if (str == null || ModelRegistry.starModelNames.contains(str)) {
            return match;
        }
        // Exact patterns are tried on every model before any fallback pattern.
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            f_2 patterns = entry.getValue().extraPattern;
            if (patterns == null) {
                continue;
            }
            Pattern pattern = Pattern.compile((String) patterns.e);
            if (pattern.matcher(str).matches()) {
                return Match.withModel(match, entry.getKey(), 6);
            }
        }
        for (Map.Entry<PrinterModel, ModelProfile> entry : models.entrySet()) {
            f_2 patterns = entry.getValue().extraPattern;
            String fallback;
            // A profile with no extraPattern is skipped the same way as one whose f string is
            // null.
            if (patterns != null) {
                fallback = (String) patterns.f;
            } else {
                fallback = null;
            }
            if (fallback == null) {
                continue;
            }
            Pattern pattern = Pattern.compile(fallback);
            if (pattern.matcher(str).matches()) {
                return Match.withModel(match, entry.getKey(), 2);
            }
        }
        return match;
    }

    public static final boolean supportsCutter(PrinterModel printerModel) {
        ModelProfile modelProfile = models().get(printerModel);
        // Models absent from the table report false, and otherwise the profile's flag decides;
        // supportsDrawer follows the same rule with hasDrawer.
        return modelProfile != null && modelProfile.hasCutter;
    }

    public static final boolean supportsDrawer(PrinterModel printerModel) {
        ModelProfile modelProfile = models().get(printerModel);
        return modelProfile != null && modelProfile.hasDrawer;
    }
}
