/*
 * Identifies the printer model and emulation behind a port, either over Bluetooth by sending
 * status probes and classifying the raw replies, or over LAN from the name strings of a discovered
 * device. The mode given at construction picks the path: 0 means the source is a BluetoothPort,
 * any other value a LanTransport, and both getSource and detect cast by it. detect stores its
 * result in the inherited match and emulation fields. Timeouts and replies with no model raise
 * PrinterIoException, while a Bluetooth model query that throws ends as an empty Match with
 * Unknown emulation.
 */
package app.printer;

import app.bluetooth.AbstractPort;
import app.bluetooth.BluetoothPort;
import app.bluetooth.LanTransport;
import device.DeviceInfo;
import detection.Match;
import app.device2.NetworkAddresses;
import app.device2.ElapsedTimer;
import app.device2.FlagSet;
import app.network.discovery.ProfileContext;
import app.network.discovery.ProfileUtils;
import app.flow.ErrorBuilderMessage;
import app.flow.PrinterEmulation;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.PrinterModel;
import app.flow.WideErrorMessage;
import model.loader.ProbeTask;
import plugin.bridge.DetectorBase;
import version.CountingVersionChecker;
import version.PrefixChecker;
import metadata.version.VersionDetector;
import metadata.version.TypeTableAdapter;
import version.VersionChecker;
import metadata.version.VersionMatcher;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import t3.f_2;
import kotlin.collections.CollectionsKt;

public final class PrinterDetector extends ProbeTask {
	public final int mode;
	public final AbstractPort source;

	public PrinterDetector(AbstractPort abstractPort, int flags) {
		super(abstractPort);
		this.mode = flags;
		this.source = abstractPort;
	}

	@Override
	public final AbstractPort getSource() {
		// A port of the wrong type for the mode fails here with ClassCastException.
		switch (this.mode) {
			case 0:
				return (BluetoothPort) this.source;
			default:
				return (LanTransport) this.source;
		}
	}

	@Override
	public final void detect(int timeout) throws PrinterException {
		switch (this.mode) {
			case 0: {
				// Both clocks start together: elapsedTimer2 bounds the first probe and its reads,
				// elapsedTimer bounds the later model queries, so those budgets also count from
				// here, not from when each query begins.
				ElapsedTimer elapsedTimer = new ElapsedTimer();
				elapsedTimer.start();
				ElapsedTimer elapsedTimer2 = new ElapsedTimer();
				elapsedTimer2.start();
				BluetoothPort bluetoothPort = (BluetoothPort) this.source;
				// Drops stale input so the replies read next belong to this probe.
				bluetoothPort.discardInput();

				VersionChecker versionChecker = new CountingVersionChecker(1);
				TypeTableAdapter typeTableAdapt = new TypeTableAdapter();
				PrefixChecker prefixChecker = new PrefixChecker(1);

				f_2 pair;

				ArrayList arrayList5 = new ArrayList();
				// Fixed probe: the first sequence is sent twice, followed by a third.
				arrayList5.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 27), Byte.valueOf((byte) 6), Byte.valueOf((byte) 1))));
				arrayList5.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 27), Byte.valueOf((byte) 6), Byte.valueOf((byte) 1))));
				arrayList5.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 16), Byte.valueOf((byte) 4), Byte.valueOf((byte) 4))));
				// Milliseconds left, e.g. a 3000 timeout after 120 ms gives 2880.
				int writeTimeout = timeout - ((int) elapsedTimer2.elapsedMillis());
				bluetoothPort.write(writeTimeout, arrayList5);

				ArrayList arrayList = new ArrayList();
				int starMatches = 0;
				int typeMatches = 0;
				PrinterEmulation unknown = PrinterEmulation.Unknown;
				ProfileUtils reader = NetworkAddresses.CODE_FIVE;

				// classify each reply until one of the checkers settles the printer family
				while (true) {
					// Each read waits only for what is left of the timeout on elapsedTimer2.
					ArrayList arrayList2 = bluetoothPort.readWithTimeout(timeout - ((int) elapsedTimer2.elapsedMillis()));
					// Once a Star reply has been seen, a reply the type table accepts counts
					// toward typeMatches: the first just reads again, the second goes straight to
					// the Star model query.
					if (starMatches >= 1 && typeTableAdapt.match(arrayList2.size(), arrayList2).code == 2) {
						if (++typeMatches != 2) {
							continue;
						}
					} else {
						// Replies pile up so the checker sees every byte since the last clear;
						// code 1 keeps piling up, code 2 counts a Star reply, any other code
						// clears the buffer.
						arrayList.addAll(arrayList2);
						int match = versionChecker.match(arrayList.size(), arrayList).code;
						if (match != 2) {
							if (match != 1) {
								arrayList.clear();
								// If the prefix checker also fails and m_2.e rejects the reply's
								// first byte, reading goes on; otherwise the detector switches to
								// the ESC/POS probe.
								if (prefixChecker.match(arrayList2.size(), arrayList2).code != 2) {
									List items = VersionMatcher.items;
									if (!m_2.e(((Number) arrayList2.get(0)).byteValue())) {
										// Only this branch checks the deadline; it reports the
										// error with code 4 before throwing.
										if (timeout < elapsedTimer2.elapsedMillis()) {
											PrinterIoException printerIoException = new PrinterIoException("Request timed out.", 0, 0);
											h_2.c(this).d(new WideErrorMessage(printerIoException, 4));
											throw printerIoException;
										}
										continue;
									}
								}

								// Measured on elapsedTimer from the start of detect, so time spent
								// on the first probe is already taken off.
								int escPosTimeout = timeout - ((int) elapsedTimer.elapsedMillis());
								ElapsedTimer elapsedTimer3 = new ElapsedTimer();
								elapsedTimer3.start();
								// Clears what is left of the first probe's replies before the
								// second probe.
								bluetoothPort.discardInput();

								ArrayList arrayList6 = new ArrayList();
								arrayList6.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 27), Byte.valueOf((byte) 118))));
								arrayList6.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 16), Byte.valueOf((byte) 4), Byte.valueOf((byte) 3))));
								arrayList6.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 16), Byte.valueOf((byte) 4), Byte.valueOf((byte) 2))));
								arrayList6.addAll(CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 16), Byte.valueOf((byte) 4), Byte.valueOf((byte) 4))));
								bluetoothPort.write(escPosTimeout, arrayList6);

								ArrayList arrayList3 = new ArrayList();
								PrinterEmulation escPosEmulation;
								while (true) {
									arrayList3.addAll(bluetoothPort.readWithTimeout(escPosTimeout - ((int) elapsedTimer3.elapsedMillis())));
									// Exactly two bytes, each with bit 32 set, mean EscPosMobile:
									// [34, 50] gives 32 for both. With [18, 50], 18 & 32 is 0, so
									// reading goes on, and a third byte makes it EscPos, whose
									// bits are not checked. Any other count waits until the
									// ESC/POS budget runs out, reported with code 3.
									if (arrayList3.size() == 2 && new FlagSet(((Number) arrayList3.get(0)).byteValue() & 32).equals(FlagSet.BIT_32) && new FlagSet(((Number) arrayList3.get(1)).byteValue() & 32).equals(FlagSet.BIT_32)) {
										escPosEmulation = PrinterEmulation.EscPosMobile;
										break;
									}
									if (arrayList3.size() != 3) {
										if (escPosTimeout < elapsedTimer3.elapsedMillis()) {
											PrinterIoException printerIoException = new PrinterIoException("Request timed out.", 0, 0);
											h_2.c(this).d(new WideErrorMessage(printerIoException, 3));
											throw printerIoException;
										}
										continue;
									}
									escPosEmulation = PrinterEmulation.EscPos;
									break;
								}

								DetectorBase responseParser;
								// The parser's mode follows the emulation: 0 for EscPos, 1 for
								// EscPosMobile.
								switch (escPosEmulation) {
									case EscPos:
										responseParser = new VersionDetector(0);
										break;
									case EscPosMobile:
										responseParser = new VersionDetector(1);
										break;
									default: {
										PrinterIoException error = new PrinterIoException(m_2.d());
										h_2.c(this).d(new ErrorBuilderMessage(error, 16));
										throw error;
									}
								}
								try {
									if (false) {
										throw (PrinterException) null;
									}
									// Runs the model query with this parser within what is left of
									// the ESC/POS budget.
									reader.dispatch(bluetoothPort, responseParser, escPosTimeout - ((int) elapsedTimer3.elapsedMillis()));
								} catch (PrinterException e) {
									pair = new f_2(new Match(), unknown);
									break;
								}
								Match parsed = responseParser.detectedModel;
								// A query that completed without setting a model is an error,
								// reported with code 7.
								if (parsed == null) {
									PrinterIoException error = new PrinterIoException(m_2.d());
									h_2.c(responseParser).d(new ErrorBuilderMessage(error, 7));
									throw error;
								}
								// This path keeps the probed emulation instead of the model's
								// family.
								pair = new f_2(parsed, escPosEmulation);
								break;
							}
							continue;
						}
						// Two Star replies are needed; after the first, the buffer is cleared and
						// reading goes on.
						if (++starMatches != 2) {
							arrayList.clear();
							continue;
						}
					}

					// Star model query, reached after the second Star reply or the second type
					// match, within what is left of the budget on elapsedTimer.
					int remaining = timeout - ((int) elapsedTimer.elapsedMillis());
					DetectorBase responseParser = new VersionDetector(0);
					try {
						if (false) {
							throw (PrinterException) null;
						}
						reader.dispatch(bluetoothPort, responseParser, remaining);
					} catch (PrinterException e) {
						pair = new f_2(new Match(), unknown);
						break;
					}
					Match parsed = responseParser.detectedModel;
					if (parsed == null) {
						PrinterIoException error = new PrinterIoException(m_2.d());
						h_2.c(responseParser).d(new ErrorBuilderMessage(error, 7));
						throw error;
					}
					// Here the emulation comes from the detected model's family.
					pair = new f_2(parsed, PrinterModels.getFamily(parsed.model));
					break;
				}

				// Read back in the order pair was built: e as the Match, f as the emulation.
				Match info = (Match) pair.e;
				this.match = info;
				this.emulation = (PrinterEmulation) pair.f;
				break;
			}
			default: {
				LanTransport lanTransport = (LanTransport) this.source;
				DeviceInfo info2 = lanTransport.device;
				// A transport with no cached device looks it up, using the same timeout.
				if (info2 == null) {
					info2 = ProfileContext.DEFAULT.findDevice(lanTransport.portSettings, timeout);
				}

				// First guess, from the model name alone.
				Match result = PrinterModels.identifyByName(info2.modelName);
				PrinterModel key = result.model;
				ModelProfile model = (ModelProfile) PrinterModels.models().get(key);

				// Only a profile with hasLanOption, in ModelRegistry the TSP100IV and TSP100IV_SK
				// entries, triggers re-identification from extraName; a model missing from the map
				// keeps the name result.
				if (model == null ? false : model.hasLanOption) {
					String extraName = info2.extraName;
					if (extraName == null) {
						// An absent extra name becomes empty so the regexes still get input; an
						// empty name then fails the TSP100IV status patterns, which need a prefix.
						extraName = "";
					}

					LinkedHashMap registered = ModelRegistry.profiles;
					LinkedHashMap models = PrinterModels.models();

					// The name result is dropped: if no status pattern matches in either pass, an
					// empty Match is reported.
					result = new Match();
					Iterator iterator = models.entrySet().iterator();
					while (true) {
						if (!iterator.hasNext()) {
							// no match on the first form: try the second form of each status pattern
							for (Object item : models.entrySet()) {
								Map.Entry entry = (Map.Entry) item;
								f_2 statusPattern = ((ModelProfile) entry.getValue()).statusPattern;
								if (statusPattern != null) {
									String str = (String) statusPattern.f;
									if (str == null) {
										continue;
									}
									Pattern pattern = Pattern.compile(str);
									if (pattern.matcher(extraName).matches()) {
										result = Match.withModel(result, (PrinterModel) entry.getKey(), 2);
										break;
									}
								}
							}
							break;
						}

						Map.Entry entry = (Map.Entry) iterator.next();
						// First pass: profiles without status patterns are skipped, and the first
						// full-string match on a first form wins, tagged 6.
						f_2 statusPattern = ((ModelProfile) entry.getValue()).statusPattern;
						if (statusPattern == null) {
							continue;
						}
						String string = (String) statusPattern.e;
						Pattern patterncompile = Pattern.compile(string);
						if (patterncompile.matcher(extraName).matches()) {
							result = Match.withModel(result, (PrinterModel) entry.getKey(), 6);
							break;
						}
					}
				}

				this.match = result;
				// On this path the emulation follows the family of the final model, even when the
				// Match is empty.
				this.emulation = PrinterModels.getFamily(result.model);
				break;
			}
		}
	}
}
