/*
 * Utility class whose behaviour mostly depends on the integer type given at construction: it acts
 * as a ViewModel factory, a profile-installer result logger, a crypto-engine factory and a
 * preference summary provider. It also holds static helpers for broadcast addresses, typed-id
 * parsing and span-aware text deletion. Instance methods find a device or wait for a matching
 * response over a port or data reader, and render values as log text. Failures are first reported
 * through h_2.c(owner).d(message) and then thrown, and every caught throwable is rethrown
 * unchanged through sneakyThrow.
 */
package app.network.discovery;

import app.flow.ErrorBuilderMessage;
import app.flow.PrinterIoException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import lookup.DeviceLookup;

import app.timer.TimerState;

import app.printer.ErrorMessage;

import spans.SpanMarker;

import state.StateViewModel;

import kotlin.text.StringsKt;

import models.FallbackViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.R;

import com.google.android.gms.internal.auth.h_2;

import java.io.Serializable;
import java.net.InetAddress;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import app.device2.TimeoutTask;
import app.device2.ElapsedTimer;
import app.bluetooth.AbstractPort;
import app.reader.AbstractDataReader;
import printer.BadResponseMessage;
import app.flow.WideErrorMessage;
import app.flow.PrinterSimpleException;
import metadata.version.VersionMatcher;
import metadata.version.MatchResult;
import device.DeviceInfo;
import names.FqName;
import packages.PackageKind;
import packages.PackageMatch;
import input.TextEditBatch;
import u3.g;

public final class ProfileUtils implements ViewModelProvider.Factory, R0.a_2, Y.e_2 {
    public static ProfileUtils defaultInstance;
    public static ProfileUtils instance;
    public static ProfileUtils sharedInstance;
    /**
     * Chooses the branch taken by the switch-based methods: 27 silences i and f, 10 makes create
     * build a StateViewModel, 15 to 20 pick the crypto engine, and 25 picks the EditTextPreference
     * summary.
     */
    public final int type;

    public ProfileUtils(int type) {
        this.type = type;
    }

    /** Computes the broadcast address of the given address and subnet mask. */
    public static final String getBroadcastAddress(String address, String mask) {
        try {
            int index = 0;
            // The method is static, so failures are reported against the shared
            // ProfileContext.DEFAULT instance.
            ProfileUtils logOwner = ProfileContext.DEFAULT;
            Pattern addressPattern = Pattern.compile("");
            if (addressPattern.matcher(address).matches()) {
                Pattern maskPattern = Pattern.compile("");
                if (maskPattern.matcher(mask).matches()) {
                    // Exactly four bytes are built, so only IPv4 text is handled; split results
                    // with fewer than four parts throw IndexOutOfBoundsException, which
                    // sneakyThrow passes on.
                    byte[] broadcastBytes = new byte[4];
                    List addressParts = StringsKt.split(address, new char[]{}, false, 0);
                    List maskParts = StringsKt.split(mask, new char[]{}, false, 0);
                    // Worked octets: address 10 with mask 0 gives 10 | ~0 = 0xFF, i.e. 255;
                    // address 10 with mask 255 parses to byte -1, whose complement is 0, so 10 is
                    // kept.
                    for (; index < 4; index++) {
                        // Host bits of the mask are set to one in the address.
                        broadcastBytes[index] = (byte) ((byte) Integer.parseInt((String) addressParts.get(index))
                                | (byte) ~(byte) Integer.parseInt((String) maskParts.get(index)));
                    }
                    // A four-byte array yields an Inet4Address, whose getHostAddress is the
                    // dotted-decimal text.
                    return InetAddress.getByAddress(broadcastBytes).getHostAddress();
                }
            }
            PrinterIoException error = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
            // Inputs that fail either pattern reach this point; the error is logged with code 23
            // before it is thrown.
            h_2.c(logOwner).d(new ErrorBuilderMessage(error, 23));
            throw error;
        } catch (Throwable thrown) {
            // The original throwable, including the PrinterIoException above, propagates without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    private final void handleEvent(int code, Serializable serializable) {
    }

    private final void reset() {
    }

    @Override
    public void i() {
        // Type 27 stays silent; any other type logs the compressed-profile diagnostic.
        switch (this.type) {
            case 27:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public void f(int code, Serializable serializable) {
        // Type 27 ignores results; other types log the name of the result code.
        switch (this.type) {
            case 27:
                return;
            default:
                String str = "";
                if (code == 1) {
                    str = "RESULT_INSTALL_SUCCESS";
                } else if (code == 2) {
                    str = "RESULT_ALREADY_INSTALLED";
                } else if (code == 3) {
                    str = "RESULT_UNSUPPORTED_ART_VERSION";
                } else if (code == 4) {
                    str = "RESULT_NOT_WRITABLE";
                } else if (code == 5) {
                    str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                } else if (code != 6) {
                    if (code == 7) {
                        str = "RESULT_IO_EXCEPTION";
                    } else if (code == 8) {
                        str = "RESULT_PARSE_EXCEPTION";
                    } else if (code == 10) {
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                    } else if (code == 11) {
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                    }
                } else {
                    str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                }
                // Codes 6, 7 and 8 are logged as errors with serializable cast to Throwable, so
                // callers must pass a Throwable or null for them; all other codes log at debug
                // level.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", str);
                    return;
                }
                Log.e("ProfileInstaller", str, (Throwable) serializable);
                return;
        }
    }

    private final void onEvent(Object obj) {
    }

    @Override
    public ViewModel create(Class modelClass) {
        // modelClass is ignored; type 10 builds StateViewModel(true) and every other type a
        // FallbackViewModel.
        int currentType = this.type;
        return currentType != 10 ? new FallbackViewModel() : new StateViewModel(true);
    }

    public DeviceInfo findDevice(String identifier, int timeout) {
        try {
            Ref.BooleanRef doneFlag = new Ref.BooleanRef();
            Ref.ObjectRef resultHolder = new Ref.ObjectRef();
            TimerState timerState = new TimerState(1);
            long delay = timeout;
            Timer timer = (Timer) timerState.timer;
            // A negative timeout is clamped, so timeout -5 schedules the task after 0 ms.
            long clampedDelay = delay < 0L ? 0L : delay;
            timer.schedule(new TimeoutTask(timerState), clampedDelay);
            Pattern addressPattern = Pattern.compile("");
            // The identifier is forwarded as an address only if it matches this pattern; otherwise
            // the task receives null.
            String address = addressPattern.matcher(identifier).matches() ? identifier : null;
            Pattern hardwarePattern = Pattern.compile("");
            String normalizedId;
            if (hardwarePattern.matcher(identifier).matches()) {
                // Separators are stripped and letters upper-cased with the root locale, so
                // "aa:bb-cc" becomes "AABBCC".
                String stripped = StringsKt.replace(StringsKt.replace(identifier, ":", "", false), "-", "", false);
                Locale locale = Locale.ROOT;
                normalizedId = stripped.toUpperCase(locale);
            } else {
                normalizedId = identifier;
            }
            // doneFlag and resultHolder are shared with the lookup; this thread reads them only
            // after the loop below ends.
            DeviceLookup deviceLookup = new DeviceLookup(identifier, normalizedId, resultHolder, timerState, doneFlag);
            CompletableJob job = JobKt.Job(null);
            // The lookup runs in a coroutine; this thread polls until it signals completion.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job)),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new HostDiscoveryTask(deviceLookup, timerState, address));
            // The loop has no deadline of its own and returns only once doneFlag.element is set
            // elsewhere.
            while (!doneFlag.element) {
                Thread.sleep(10L);
            }
            Object result = resultHolder.element;
            // A finished lookup that left no result is reported with code 5 and thrown as "Device
            // not found.".
            if (result == null) {
                PrinterIoException printerIoException = new PrinterIoException("Device not found.", 0, 0);
                h_2.c(this).d(new ErrorMessage(printerIoException, 5));
                throw printerIoException;
            }
            return (DeviceInfo) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object getCryptoInstance(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Types 15 to 20 select Cipher, KeyAgreement, KeyFactory, KeyPairGenerator, Mac and
        // MessageDigest, and any other type falls back to Signature; a null provider uses the
        // platform's default provider lookup. Example: type 19 with "HmacSHA256" returns a Mac.
        switch (this.type) {
            case 15:
                return provider == null ? Cipher.getInstance(str) : Cipher.getInstance(str, provider);
            case 16:
                return provider == null ? KeyAgreement.getInstance(str) : KeyAgreement.getInstance(str, provider);
            case 17:
                return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
            case 18:
                return provider == null ? KeyPairGenerator.getInstance(str) : KeyPairGenerator.getInstance(str, provider);
            case 19:
                return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
            case 20:
                return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
            default:
                return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
        }
    }

    public void dispatch(AbstractPort port, VersionMatcher versionMatcher, int timeout) {
        // The port becomes the connection argument, so the AbstractPort branches of
        // waitForResponse are the ones taken.
        waitForResponse(port, versionMatcher, timeout);
    }

    @Override
    public Object j() {
        // Each call returns a new, empty, mutable list.
        return new ArrayList();
    }

    public static PackageMatch parseTypedId(String className, FqName packageFqName) {
        PackageKind[] packageKinds = PackageKind.values();
        int length = packageKinds.length;
        int index = 0;
        PackageKind packageKind;
        // Kinds are tried in declaration order, and the first whose packageName equals
        // packageFqName and whose prefix starts className (case-sensitive) wins.
        while (true) {
            if (index < length) {
                packageKind = packageKinds[index];
                if (Objects.equals(packageKind.packageName, packageFqName) && StringsKt.startsWith(className, packageKind.prefix, false)) {
                    break;
                }
                index++;
            } else {
                packageKind = null;
                break;
            }
        }
        if (packageKind == null) {
            return null;
        }
        // The part after the prefix must be decimal digits. Example: with prefix P, "P12" gives
        // arity 12, while "P1a" and "P" give null.
        String suffix = className.substring(packageKind.prefix.length());
        // The suffix must be a non-empty run of decimal digits.
        Integer arity = null;
        if (suffix.length() != 0) {
            int value = 0;
            boolean digitsOnly = true;
            for (int position = 0; position < suffix.length(); position++) {
                int digit = suffix.charAt(position) - '0';
                if (digit < 0 || digit > 9) {
                    digitsOnly = false;
                    break;
                }
                // No overflow check is made, so a very long digit run wraps around int.
                value = value * 10 + digit;
            }
            if (digitsOnly) {
                arity = value;
            }
        }
        if (arity == null) {
            return null;
        }
        return new PackageMatch(packageKind, arity.intValue());
    }

    /**
     * Deletes text around a collapsed selection; the deleted range is widened to
     * cover every SpanMarker it touches. Returns false when no marker is affected.
     */
    public static boolean deleteSpanText(TextEditBatch textEditBatch, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int spanStart;
        int spanEnd;
        // Only a non-null editable, non-negative lengths and a present, collapsed selection (start
        // equals end) go on; anything else returns false without editing.
        if (editable == null || beforeLength < 0 || afterLength < 0 || (spanStart = Selection.getSelectionStart(editable)) == -1 || (spanEnd = Selection.getSelectionEnd(editable)) == -1 || spanStart != spanEnd) {
            return false;
        }
        int rangeEnd;
        if (inCodePoints) {
            // Walk backwards by code points; a broken surrogate pair yields -1.
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            if (spanStart >= 0 && length >= spanStart && remainingBefore >= 0) {
                boolean afterLowSurrogate = false;
                while (remainingBefore != 0) {
                    spanStart--;
                    if (spanStart < 0) {
                        // Reaching the text start counts as success at index 0 unless a low
                        // surrogate is still waiting for its high half.
                        spanStart = afterLowSurrogate ? -1 : 0;
                        break;
                    }
                    char charAt = editable.charAt(spanStart);
                    if (afterLowSurrogate) {
                        if (!Character.isHighSurrogate(charAt)) {
                            spanStart = -1;
                            break;
                        }
                        remainingBefore--;
                        afterLowSurrogate = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        spanStart = -1;
                        break;
                    } else {
                        // Example: with "a😀" before the cursor and beforeLength 1, the low
                        // surrogate is seen first and the high surrogate completes the count, so
                        // spanStart moves back two units.
                        afterLowSurrogate = true;
                    }
                }
            } else {
                spanStart = -1;
            }
            // Walk forwards by code points; a broken surrogate pair yields -1.
            int remainingAfter = Math.max(afterLength, 0);
            // rangeEnd first holds the text length as the walk's bound and is then overwritten
            // with the result.
            rangeEnd = editable.length();
            if (spanEnd >= 0 && rangeEnd >= spanEnd && remainingAfter >= 0) {
                boolean afterHighSurrogate = false;
                while (true) {
                    if (remainingAfter == 0) {
                        rangeEnd = spanEnd;
                        break;
                    }
                    // Running past the text end stops with rangeEnd at the length, or at -1 if a
                    // high surrogate is left unpaired.
                    if (spanEnd >= rangeEnd) {
                        if (afterHighSurrogate) {
                            rangeEnd = -1;
                        }
                        break;
                    }
                    char charAt = editable.charAt(spanEnd);
                    if (afterHighSurrogate) {
                        if (!Character.isLowSurrogate(charAt)) {
                            rangeEnd = -1;
                            break;
                        }
                        remainingAfter--;
                        spanEnd++;
                        afterHighSurrogate = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remainingAfter--;
                        spanEnd++;
                    } else if (Character.isLowSurrogate(charAt)) {
                        rangeEnd = -1;
                        break;
                    } else {
                        spanEnd++;
                        afterHighSurrogate = true;
                    }
                }
            } else {
                rangeEnd = -1;
            }
            if (spanStart == -1 || rangeEnd == -1) {
                return false;
            }
        } else {
            // Code-unit mode just clamps to the text. Example: cursor 3, beforeLength 5 gives
            // start 0.
            spanStart = Math.max(spanStart - beforeLength, 0);
            rangeEnd = Math.min(spanEnd + afterLength, editable.length());
        }
        // getSpans returns markers that overlap the computed range, so a marker that only partly
        // overlaps still counts.
        SpanMarker[] spanMarkers = (SpanMarker[]) editable.getSpans(spanStart, rangeEnd, SpanMarker.class);
        if (spanMarkers == null || spanMarkers.length <= 0) {
            return false;
        }
        // The range is widened once to the union of the found markers' extents; markers reached
        // only by the widening are not looked up again.
        for (SpanMarker spanMarker : spanMarkers) {
            int markerStart = editable.getSpanStart(spanMarker);
            int markerEnd = editable.getSpanEnd(spanMarker);
            spanStart = Math.min(markerStart, spanStart);
            rangeEnd = Math.max(markerEnd, rangeEnd);
        }
        // The range is clamped again because marker bounds can lie outside it; getSpanStart gives
        // -1 for a detached span.
        int deleteStart = Math.max(spanStart, 0);
        int deleteEnd = Math.min(rangeEnd, editable.length());
        // The batch edit wraps the delete, so it is treated as one change.
        textEditBatch.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        textEditBatch.endBatchEdit();
        return true;
    }

    public String collectionToString(Collection values) {
        // Elements are joined by ", " except after the last, so [1, 2] renders "[1, 2]" and an
        // empty collection "[]"; each element goes through valueToString, so nested values are
        // expanded too.
        StringBuilder sb = new StringBuilder("[");
        int position = 0;
        for (Object obj : values) {
            sb.append(valueToString(obj));
            if (position != values.size() - 1) {
                sb.append(", ");
            }
            position++;
        }
        sb.append("]");
        String string = sb.toString();
        return string;
    }

    public String mapToString(Map map) {
        // Entries appear in entrySet iteration order as "key : value", so a map holding a=1 gives
        // "[a : 1]".
        StringBuilder sb = new StringBuilder("[");
        int position = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            sb.append(valueToString(key) + " : " + valueToString(value));
            if (position != map.size() - 1) {
                sb.append(", ");
            }
            position++;
        }
        sb.append("]");
        String string = sb.toString();
        return string;
    }

    public CharSequence getSummary(Preference preference) {
        // Type 25 treats the preference as an EditTextPreference and others as a ListPreference;
        // the cast throws ClassCastException for the wrong kind. Null or empty text gives the
        // not_set string from the preference's field e.
        switch (this.type) {
            case 25:
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                if (TextUtils.isEmpty(editTextPreference.getText())) {
                    return editTextPreference.e.getString(R.string.not_set);
                }
                return editTextPreference.getText();
            default:
                ListPreference listPreference = (ListPreference) preference;
                if (TextUtils.isEmpty(listPreference.getEntry())) {
                    return listPreference.e.getString(R.string.not_set);
                }
                return listPreference.getEntry();
        }
    }

    public void waitForResponse(Object connection, VersionMatcher versionMatcher, int timeout) {
        try {
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            elapsedTimer.start();
            // The matcher's prefix is the request, sent once with nearly the full timeout because
            // only setup time has elapsed.
            List request = versionMatcher.getPrefix();
            int remainingTime = timeout - ((int) elapsedTimer.elapsedMillis());
            // A connection that is neither a port nor a reader gets no write, and the loop then
            // fails with "Open failed." because isOpen stays false.
            boolean isPort = connection instanceof AbstractPort;
            if (isPort) {
                ((AbstractPort) connection).write(remainingTime, request);
            } else if (connection instanceof AbstractDataReader) {
                ((AbstractDataReader) connection).write(remainingTime, request);
            }
            while (true) {
                boolean isOpen = false;
                boolean isReader = connection instanceof AbstractDataReader;
                if (isPort) {
                    isOpen = ((AbstractPort) connection).opened;
                } else if (isReader) {
                    isOpen = ((AbstractDataReader) connection).getSource().opened;
                }
                // The open state is checked on every pass, so a connection that closes while
                // waiting fails with code 11.
                if (isOpen) {
                    List response = CollectionsKt.emptyList();
                    if (isPort) {
                        response = ((AbstractPort) connection).readAll();
                    } else if (isReader) {
                        response = ((AbstractDataReader) connection).readAll();
                    }
                    // An empty read skips matching and goes straight to the timeout check.
                    if (!response.isEmpty()) {
                        MatchResult versionResult = versionMatcher.match(response.size(), response);
                        int status = versionResult.code;
                        // Status 2 ends the wait after handing the matched range to readRange.
                        if (status == 2) {
                            Range range = versionResult.range;
                            if (isPort) {
                                ((AbstractPort) connection).readRange(range);
                                return;
                            } else {
                                if (connection instanceof AbstractDataReader) {
                                    ((AbstractDataReader) connection).readRange(range);
                                    return;
                                }
                                return;
                            }
                        }
                        // Status 3 is reported with code 3 and thrown; any other status keeps
                        // polling.
                        if (status == 3) {
                            PrinterSimpleException printerSimpleException = new PrinterSimpleException("Bad response from device.");
                            h_2.c(this).d(new BadResponseMessage(printerSimpleException, 3));
                            throw printerSimpleException;
                        }
                    }
                    // The timeout is checked only after a read, so at least one read always
                    // happens, and the wait fails only once elapsed time is strictly greater than
                    // timeout.
                    if (timeout < elapsedTimer.elapsedMillis()) {
                        PrinterIoException printerIoException = new PrinterIoException("Request timed out.", 0, 0);
                        h_2.c(this).d(new WideErrorMessage(printerIoException, 12));
                        throw printerIoException;
                    }
                    Thread.sleep(10L);
                } else {
                    PrinterIoException printerIoException2 = new PrinterIoException("Open failed.", 0, 0);
                    h_2.c(this).d(new WideErrorMessage(printerIoException2, 11));
                    throw printerIoException2;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The log text of value (valueToString under the name the message classes use). */
    public String describe(Object value) {
        return valueToString(value);
    }

    /** The log text of value (valueToString under the name the log messages use). */
    public String format(Object value) {
        return valueToString(value);
    }

    public String valueToString(Object obj) {
        String string;
        try {
            // Checks run in this order, so a String is returned as is and a Map is rendered by
            // mapToString before the general Collection case is reached.
            if (obj instanceof String) {
                string = (String) obj;
            } else if (obj instanceof Byte) {
                string = String.format("", Arrays.copyOf(new Object[]{obj}, 1));
            } else if (obj instanceof Map) {
                string = mapToString((Map) obj);
            } else if (obj instanceof Object[]) {
                // Each array type passes through its own g helper before collectionToString, which
                // renders its elements.
                string = collectionToString(g.C((Object[]) obj));
            } else if (obj instanceof int[]) {
                string = collectionToString(g.A((int[]) obj));
            } else if (obj instanceof double[]) {
                string = collectionToString(g.y((double[]) obj));
            } else if (obj instanceof float[]) {
                string = collectionToString(g.z((float[]) obj));
            } else if (obj instanceof char[]) {
                string = collectionToString(g.x((char[]) obj));
            } else if (obj instanceof boolean[]) {
                string = collectionToString(g.E((boolean[]) obj));
            } else if (obj instanceof long[]) {
                string = collectionToString(g.B((long[]) obj));
            } else if (obj instanceof short[]) {
                string = collectionToString(g.D((short[]) obj));
            } else if (obj instanceof byte[]) {
                string = collectionToString(g.w((byte[]) obj));
            } else if (obj instanceof Collection) {
                string = collectionToString((Collection) obj);
            } else {
                // Any other value, including null, uses String.valueOf, so null renders "null".
                string = String.valueOf(obj);
            }
            return string;
        } catch (Exception ignored) {
            // Any exception while rendering, such as from an element's toString, yields "Unknown"
            // instead of propagating.
            return "Unknown";
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no throws clause is needed; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
