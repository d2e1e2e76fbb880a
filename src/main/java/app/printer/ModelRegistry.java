/*
 * Builds, once at class load, a fixed table from each of twenty printer models to its
 * ModelProfile, plus two lists of name strings. Each profile joins a model with an emulation, up
 * to four name patterns and a flag mask that ModelProfile turns into options and nulled patterns.
 * Each pattern is given in two regex forms, a narrower first and a broader second, or null for the
 * second. The pattern locals are reused from entry to entry, so each entry either assigns a
 * pattern afresh or passes null in its place.
 */
package app.printer;

import app.flow.PrinterEmulation;
import app.flow.PrinterModel;

import java.util.LinkedHashMap;
import java.util.List;

import t3.f_2;
import kotlin.collections.CollectionsKt;
import u3.u_2;

public abstract class ModelRegistry {
	/**
	 * Keyed by PrinterModel with ModelProfile values, filled from the pairs array at the end of
	 * the static block.
	 */
	public static final LinkedHashMap profiles;
	public static final List starTextPatterns;
	public static final List starModelNames;

	static {
		// One (model, profile) entry per slot; the size must equal the number of entries below, or
		// a slot stays null.
		f_2[] pairs = new f_2[20];

		PrinterModel model;
		PrinterEmulation emulation;
		f_2 namePattern, altNamePattern, statusPattern, extraPattern;
		ModelProfile profile;

		model = PrinterModel.TSP100IV_SK;
		emulation = PrinterEmulation.StarPRNT;
		// The first form needs both IV and SK, the second only the TSP1 prefix, two digits and SK:
		// TSP143IV SK meets both, TSP143 SK only the second.
		namePattern = new f_2("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*");
		altNamePattern = new f_2("^TSP1[0-9]{2}IV.*\\(STR-001\\)$", "^TSP1[0-9]{2}.*\\(STR-001\\)$");
		statusPattern = new f_2("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*");
		extraPattern = new f_2("^Star TSP1[0-9]{2}IV.*SK.*", "^Star TSP1[0-9]{2}.*SK.*");
		// Listed before TSP100IV because a name like TSP143IV SK also matches ^TSP1[0-9]{2}IV.*,
		// so a search that stops at the first match over this order picks the SK profile.
		profile = new ModelProfile(emulation, "TSP100IV_SK", namePattern, altNamePattern, statusPattern, extraPattern, 116224);
		pairs[0] = new f_2(model, profile);

		model = PrinterModel.TSP100IV;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}.*");
		altNamePattern = new f_2("^TSP1[0-9]{2}IV.*\\(STR-001\\)$", "^TSP1[0-9]{2}.*\\(STR-001\\)$");
		statusPattern = new f_2("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}.*");
		extraPattern = new f_2("^Star TSP1[0-9]{2}IV.*", "^Star TSP1[0-9]{2}.*");
		// Same mask as TSP100IV_SK: status patterns kept and hasLanOption true, so LAN detection
		// re-checks both models by extra name.
		profile = new ModelProfile(emulation, "TSP100IV", namePattern, altNamePattern, statusPattern, extraPattern, 116224);
		pairs[1] = new f_2(model, profile);

		model = PrinterModel.TSP100IIIW;
		emulation = PrinterEmulation.StarGraphic;
		namePattern = new f_2("^TSP100IIIW.*", null);
		altNamePattern = new f_2("^TSP1[0-9]{2}IIIW \\(STR_T-001\\)$", null);
		// 131056 sets every bit from 16 to 65536, so status and extra patterns become null and
		// every option is false; bit 8 is clear, so the alt pattern stays.
		profile = new ModelProfile(emulation, "TSP100IIIW", namePattern, altNamePattern, null, null, 131056);
		pairs[2] = new f_2(model, profile);

		model = PrinterModel.TSP100IIILAN;
		emulation = PrinterEmulation.StarGraphic;
		namePattern = new f_2("^TSP100IIILAN.*", null);
		altNamePattern = new f_2("^TSP1[0-9]{2}IIILAN \\(STR_T-001\\)$", null);
		profile = new ModelProfile(emulation, "TSP100IIILAN", namePattern, altNamePattern, null, null, 131056);
		pairs[3] = new f_2(model, profile);

		model = PrinterModel.TSP100IIIBI;
		emulation = PrinterEmulation.StarGraphic;
		namePattern = new f_2("^TSP100IIIB.*", null);
		// 131000 also sets bit 8, so only namePattern survives.
		profile = new ModelProfile(emulation, "TSP100IIIBI", namePattern, null, null, null, 131000);
		pairs[4] = new f_2(model, profile);

		model = PrinterModel.TSP100IIIU;
		emulation = PrinterEmulation.StarGraphic;
		namePattern = new f_2("^TSP100IIIU.*", null);
		extraPattern = new f_2("^Star TSP1[0-9]{2}IIIU", null);
		// 122488 leaves bit 256 clear, keeping extraPattern, while every option bit is set, so
		// every option is false.
		profile = new ModelProfile(emulation, "TSP100IIIU", namePattern, null, null, extraPattern, 122488);
		pairs[5] = new f_2(model, profile);

		model = PrinterModel.TSP100IIU_Plus;
		emulation = PrinterEmulation.StarGraphic;
		namePattern = new f_2("^TSP100IIU\\+.*", null);
		extraPattern = new f_2("^Star TSP1[0-9]{2}IIU\\+", null);
		// 130680 clears bit 256 to keep extraPattern; every option bit is set.
		profile = new ModelProfile(emulation, "TSP100IIU+", namePattern, null, null, extraPattern, 130680);
		pairs[6] = new f_2(model, profile);

		model = PrinterModel.mPOP;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^POP[0-9]{2}.*", null);
		extraPattern = new f_2("^mPOP.*", null);
		profile = new ModelProfile(emulation, "mPOP", namePattern, null, null, extraPattern, 118328);
		pairs[7] = new f_2(model, profile);

		model = PrinterModel.mC_Print2;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^mC-Print2.*", null);
		altNamePattern = new f_2("^MCP2[0-9].*\\(STR-001\\)$", null);
		extraPattern = new f_2("^mC-Print2.*", null);
		// 116272 is 116224 plus 16 and 32, so unlike TSP100IV the status pattern is dropped and
		// hasLanOption is false.
		profile = new ModelProfile(emulation, "mC_Print2", namePattern, altNamePattern, null, extraPattern, 116272);
		pairs[8] = new f_2(model, profile);

		model = PrinterModel.mC_Print3;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^mC-Print3.*", null);
		altNamePattern = new f_2("^MCP3[0-9].*\\(STR-001\\)$", null);
		extraPattern = new f_2("^mC-Print3.*", null);
		profile = new ModelProfile(emulation, "mC_Print3", namePattern, altNamePattern, null, extraPattern, 116272);
		pairs[9] = new f_2(model, profile);

		model = PrinterModel.mC_Label3;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^mC-Label3.*", null);
		altNamePattern = new f_2("^MCL3[0-9].*\\(STR-001\\)$", null);
		extraPattern = new f_2("^mC-Label3.*", null);
		// 16944 = 16384+512+32+16: cutter, drawer, Bluetooth and serial stay true, while USB and
		// LAN are false and statusPattern is null.
		profile = new ModelProfile(emulation, "mC_Label3", namePattern, altNamePattern, null, extraPattern, 16944);
		pairs[10] = new f_2(model, profile);

		model = PrinterModel.BSC10II;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^BSC[0-9]{2}IIVer.*", "^BSC[0-9]{2}.*");
		altNamePattern = new f_2("^BSC[0-9]{2}II \\(STR-001\\)$", "^BSC[0-9]{2}.*\\(STR-001\\)$");
		extraPattern = new f_2("^BSC[0-9]{2}II$", "^BSC[0-9]{2}.*");
		// 128624 leaves bits 8, 256 and 2048 clear, so alt and extra patterns are kept and
		// hasSerial is true.
		profile = new ModelProfile(emulation, "BSC10II", namePattern, altNamePattern, null, extraPattern, 128624);
		pairs[11] = new f_2(model, profile);

		model = PrinterModel.SM_S210i;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-S21[0-9]I.*", null);
		// 131064 sets bits 8 through 65536: only namePattern remains and every option is false.
		profile = new ModelProfile(emulation, "SM_S210i", namePattern, null, null, null, 131064);
		pairs[12] = new f_2(model, profile);

		model = PrinterModel.SM_T300;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-T30[0-9]Ver.*", null);
		profile = new ModelProfile(emulation, "SM_T300", namePattern, null, null, null, 131064);
		pairs[13] = new f_2(model, profile);

		model = PrinterModel.SM_T300i;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-T30[0-9]I.*", null);
		profile = new ModelProfile(emulation, "SM_T300i", namePattern, null, null, null, 131064);
		pairs[14] = new f_2(model, profile);

		model = PrinterModel.SM_T400i;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-T40[0-9]I.*", null);
		profile = new ModelProfile(emulation, "SM_T400i", namePattern, null, null, null, 131064);
		pairs[15] = new f_2(model, profile);

		model = PrinterModel.SM_L200;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-L20[0-9].*", null);
		profile = new ModelProfile(emulation, "SM_L200", namePattern, null, null, null, 131000);
		pairs[16] = new f_2(model, profile);

		model = PrinterModel.SM_L300;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SM-L30[0-9].*", null);
		profile = new ModelProfile(emulation, "SM_L300", namePattern, null, null, null, 131000);
		pairs[17] = new f_2(model, profile);

		model = PrinterModel.SK1_2xx;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SK1-2[0-9]{2}.*", null);
		extraPattern = new f_2("^SK1-2[0-9]{2}.*", null);
		profile = new ModelProfile(emulation, "SK1_2XX", namePattern, null, null, extraPattern, 130680);
		pairs[18] = new f_2(model, profile);

		model = PrinterModel.SK1_3xx;
		emulation = PrinterEmulation.StarPRNT;
		namePattern = new f_2("^SK1-3[0-9]{2}.*", null);
		extraPattern = new f_2("^SK1-3[0-9]{2}.*", null);
		profile = new ModelProfile(emulation, "SK1_3XX", namePattern, null, null, extraPattern, 130680);
		pairs[19] = new f_2(model, profile);

		// Filled from pairs by u_2.j; as a LinkedHashMap it iterates in the order its entries are
		// inserted.
		LinkedHashMap map = new LinkedHashMap(u_2.f(20));
		u_2.j(map, pairs);
		profiles = map;

		// Plain name strings, not regexes: the parentheses are not escaped as they are in the alt
		// patterns above.
		starTextPatterns = CollectionsKt.listOf("TSP143 (STR_T-001)", "TSP113 (STR_T-001)");
		starModelNames = CollectionsKt.listOf("Star TSP143", "Star TSP113", "Star TSP143GT", "Star TSP113GT", "Star TSP143ECO");
	}
}
