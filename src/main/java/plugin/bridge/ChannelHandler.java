/*
 * Collects many unrelated callbacks in one class: the int kind picks the behaviour in methods that
 * switch on it, and the Object target holds the state that each method casts to its own type, such
 * as a Stack for rope building, an 8-byte ByteBuffer for digests or an Activity for image files.
 * The largest path parses a device discovery reply. parseBroadcastInfo finds and slices one
 * record, then four block readers follow 2-byte offsets in its header to fill a single DeviceInfo,
 * which is stored in target on success. Other methods answer Flutter channel calls, resize picked
 * images, read picked files and serve loader, visitor and metadata callbacks.
 */
package plugin.bridge;

import N3.DefaultPropertyAccessor;
import N3.DoubleReceiverPropertyAccessor;
import N3.SingleReceiverPropertyAccessor;

import W3.ValueParameter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.util.Preconditions;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import k.ActivityPluginBinding;

public class ChannelHandler implements EmptyListProvider, PrinterServiceProxy, LoaderFactory, u0.VisitorBase,
        metadata.version.VersionMatcher, kotlinx.coroutines.flow.Flow, T3.DescriptorVisitor, androidx.lifecycle.Observer, d.ActivityResultCallback,
        R4.ValueHandler, i3.MethodCallHandler, i3.ResultHandler, k4.AnnotationVisitor {
    /**
     * Selects the branch in onMethodCall, buildLoader and toString; the other methods ignore it
     * and rely only on the runtime type of target.
     */
    public final int kind;
    /**
     * Shared state that each method casts to the type it needs, so calling a method on an instance
     * built for another purpose ends in ClassCastException; several constructors leave it null.
     */
    public Object target;

    public ChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Reads the flag and address block whose offset is stored at bytes 28..30.
    public static void readAddressBlock(I2.DeviceInfo info, List list) {
        // BigInteger reads the two header bytes as a signed big-endian number: 0x01 0x2C gives an
        // offset of 300 into list, while a first byte of 0x80 or above makes it negative, and
        // copyOfRange then fails.
        int offset = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), 28, 30)).intValue();
        int start = offset + 2;
        // The two bytes at offset hold the block length, counted from offset itself. Each field
        // below is read only when that length is greater than the field's start distance from
        // offset, here 2, so a length of 2 or less leaves every field of info that this method
        // sets untouched.
        int length = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), offset, start)).intValue();
        if (length > start - offset) {
            Boolean flag = null;
            try {
                byte[] bytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, offset + 4);
                // The two ASCII characters at offset + 2..4 are normalized and parsed: 0 maps to
                // TRUE, 1 to FALSE and any other number to null. Text that isn't a number throws
                // NumberFormatException, which is dropped, so enabledA keeps its earlier value and
                // reading goes on.
                int parsed = Integer.parseInt(a.PrinterServiceProxy.normalize(new String(bytes, Charsets.US_ASCII)));
                info.enabledA = parsed != 0 ? parsed != 1 ? null : Boolean.FALSE : Boolean.TRUE;
            } catch (NumberFormatException e) {
            }
            // Fields are nested, so reading stops at the first field whose start lies at or beyond
            // the block length.
            int localStart = offset + 4;
            if (length > localStart - offset) {
                StringBuilder builder = new StringBuilder();
                // Each helper call gets the builder, one byte masked to 0..255 (a byte of -64
                // becomes 192), a '.' and offset with a step number; its return value is used as
                // the list index of the next byte. The innermost call therefore handles the byte
                // at localStart, and the final append adds the last of the four bytes.
                info.localAddress = builder.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                        ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                        ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                        ((Number) list.get(localStart)).byteValue() & 0xff, '.', offset, 5))).byteValue() & 0xff,
                        '.', offset, 6))).byteValue() & 0xff, '.', offset, 7))).byteValue() & 0xff).toString();
                // The second dotted address uses the same nesting, starting at offset + 8 with
                // steps 9, 10 and 11.
                int remoteStart = offset + 8;
                if (length > remoteStart - offset) {
                    StringBuilder builder1 = new StringBuilder();
                    info.remoteAddress = builder1.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                            ((Number) list.get(remoteStart)).byteValue() & 0xff, '.', offset, 9))).byteValue() & 0xff,
                            '.', offset, 10))).byteValue() & 0xff, '.', offset, 11))).byteValue() & 0xff).toString();
                    // The third dotted address starts at offset + 12 with steps 13, 14 and 15.
                    int broadcastStart = offset + 12;
                    if (length > broadcastStart - offset) {
                        StringBuilder builder2 = new StringBuilder();
                        info.broadcastAddress = builder2.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                ((Number) list.get(broadcastStart)).byteValue() & 0xff, '.', offset, 13))).byteValue()
                                & 0xff, '.', offset, 14))).byteValue() & 0xff, '.', offset, 15))).byteValue() & 0xff)
                                .toString();
                        // Bytes offset + 16..18 hold a second two-character flag, decoded with the
                        // same 0/1 mapping as enabledA.
                        int secondFlagStart = offset + 16;
                        if (length > secondFlagStart - offset) {
                            try {
                                byte[] bytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), secondFlagStart, offset + 18);
                                int parsed = Integer.parseInt(a.PrinterServiceProxy.normalize(new String(bytes, Charsets.US_ASCII)));
                                info.enabledB = parsed != 0 ? parsed != 1 ? null : Boolean.FALSE : Boolean.TRUE;
                            } catch (NumberFormatException e) {
                            }
                            // Third flag at offset + 18..20, with the same mapping and the same
                            // silent skip on non-numeric text.
                            int thirdFlagStart = offset + 18;
                            if (length > thirdFlagStart - offset) {
                                try {
                                    byte[] bytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), thirdFlagStart, offset + 20);
                                    int parsed = Integer.parseInt(a.PrinterServiceProxy.normalize(new String(bytes, Charsets.US_ASCII)));
                                    info.enabledC = parsed != 0 ? parsed != 1 ? null : Boolean.FALSE : Boolean.TRUE;
                                } catch (NumberFormatException e) {
                                }
                                int fourthFlagStart = offset + 20;
                                if (length > fourthFlagStart - offset) {
                                    try {
                                        byte[] bytes = CollectionsKt.toByteArray(list);
                                        byte[] flagBytes = ArraysKt.copyOfRange(bytes, fourthFlagStart, offset + 22);
                                        int parsed = Integer.parseInt(a.PrinterServiceProxy.normalize(new String(flagBytes, Charsets.US_ASCII)));
                                        // flag starts null and is assigned only in this block, so
                                        // 0 gives TRUE, 1 gives FALSE and other numbers give null,
                                        // matching the three flags above; a parse failure skips
                                        // the assignment to enabledD.
                                        if (parsed != 0) {
                                            if (parsed == 1) {
                                                flag = Boolean.FALSE;
                                            }
                                        } else {
                                            flag = Boolean.TRUE;
                                        }
                                        info.enabledD = flag;
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Reads the name block whose offset is stored at bytes 30..32.
    public static void readNameBlock(I2.DeviceInfo info, List list) {
        // Reads the 2-byte signed big-endian offset, then four fixed-width ASCII text fields
        // relative to it: label 2..34, displayName 34..66, modelName 66..130 and extraName
        // 130..162, each passed through normalize. Each check compares the block length with the
        // field's start, so a length of 70 reads label, displayName and modelName. copyOfRange
        // throws when a slice ends past the list.
        int offset = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), 30, 32)).intValue();
        int start = offset + 2;
        int length = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), offset, start)).intValue();
        if (length > start - offset) {
            int labelEnd = offset + 34;
            Charset charset = Charsets.US_ASCII;
            info.label = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, labelEnd), charset));
            if (length > labelEnd - offset) {
                int displayNameEnd = offset + 66;
                info.displayName = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), labelEnd, displayNameEnd), charset));
                if (length > displayNameEnd - offset) {
                    int modelNameEnd = offset + 130;
                    info.modelName = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), displayNameEnd, modelNameEnd), charset));
                    if (length > modelNameEnd - offset) {
                        info.extraName = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), modelNameEnd, offset + 162), charset));
                    }
                }
            }
        }
    }

    // Reads the host block whose offset is stored at bytes 32..34.
    public static void readHostBlock(I2.DeviceInfo info, List list) {
        // Layout relative to offset: prefix text 2..66, port 66..68, host address 68..72, raw
        // entries 72..104, tag text 104..168 and suffix text 168..200.
        int offset = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), 32, 34)).intValue();
        int start = offset + 2;
        int length = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), offset, start)).intValue();
        if (length > start - offset) {
            int prefixEnd = offset + 66;
            Charset charset = Charsets.US_ASCII;
            info.prefix = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, prefixEnd), charset));
            if (length > prefixEnd - offset) {
                int portEnd = offset + 68;
                // The port is a signed big-endian 2-byte number: 0x00 0x50 gives 80, but 0xFF 0xFF
                // gives -1 rather than 65535.
                info.port = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), prefixEnd, portEnd)).intValue();
                if (length > portEnd - offset) {
                    StringBuilder builder = new StringBuilder();
                    // Dotted host address built as in readAddressBlock, starting at portEnd with
                    // steps 69, 70 and 71.
                    info.host = builder.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder,
                            ((Number) list.get(portEnd)).byteValue() & 0xff, '.', offset, 69))).byteValue() & 0xff,
                            '.', offset, 70))).byteValue() & 0xff, '.', offset, 71))).byteValue() & 0xff).toString();
                    int entriesStart = offset + 72;
                    if (length > entriesStart - offset) {
                        int entriesEnd = offset + 104;
                        // Entries are kept as 32 raw bytes in a List, with no text decoding or
                        // masking, so values above 0x7F appear as negative Bytes.
                        info.entries = ArraysKt.toList(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), entriesStart, entriesEnd));
                        if (length > entriesEnd - offset) {
                            int tagEnd = offset + 168;
                            // tag is read only when the length exceeds 104; parseBroadcastInfo
                            // later rejects a reply whose model profile needs a tag but finds it
                            // null.
                            info.tag = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), entriesEnd, tagEnd), charset));
                            if (length > tagEnd - offset) {
                                info.suffix = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), tagEnd, offset + 200), charset));
                            }
                        }
                    }
                }
            }
        }
    }

    // Reads the identity block whose offset is stored at bytes 26..28.
    public static void readIdentityBlock(I2.DeviceInfo info, List list) {
        // Layout relative to offset: brand 2..18, productCode 18..26, hardwareId 26..34, region
        // 34..42, flags 42..44 and MAC 44..50; after four unread bytes come ip 54..58, hostName
        // 58..74, subnetMask 74..78 and gateway 78..82.
        int offset = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), 26, 28)).intValue();
        int start = offset + 2;
        int length = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), offset, start)).intValue();
        if (length > start - offset) {
            int brandEnd = offset + 18;
            Charset charset = Charsets.US_ASCII;
            info.brand = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, brandEnd), charset));
            if (length > brandEnd - offset) {
                int productCodeEnd = offset + 26;
                info.productCode = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), brandEnd, productCodeEnd), charset));
                if (length > productCodeEnd - offset) {
                    int hardwareIdEnd = offset + 34;
                    info.hardwareId = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), productCodeEnd, hardwareIdEnd), charset));
                    if (length > hardwareIdEnd - offset) {
                        int regionEnd = offset + 42;
                        info.region = a.PrinterServiceProxy.normalize(new String(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), hardwareIdEnd, regionEnd), charset));
                        if (length > regionEnd - offset) {
                            try {
                                byte[] flagBytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), regionEnd, offset + 44);
                                // flags is a decimal number written as two ASCII characters, so
                                // "12" gives 12; non-numeric text leaves flags unchanged and
                                // reading continues with the MAC.
                                info.flags = Integer.parseInt(a.PrinterServiceProxy.normalize(new String(flagBytes, charset)));
                            } catch (NumberFormatException e) {
                            }
                            int macStart = offset + 44;
                            if (length > macStart - offset) {
                                byte[] macBytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), macStart, offset + 50);
                                StringBuilder builder = new StringBuilder();
                                for (byte value : macBytes) {
                                    // %02X on a Byte prints two uppercase hex digits from the
                                    // byte's unsigned value, so -85 prints AB; the six bytes give
                                    // a 12-digit string with no separators.
                                    builder.append(String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
                                }
                                String mac = builder.toString();
                                Intrinsics.checkNotNullExpressionValue(mac, "builder.toString()");
                                info.macAddress = mac;
                                Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                                // The pattern accepts 12 hex digits with an optional ':' or '-'
                                // after each pair. On a match the separators are removed and
                                // letters are upper-cased, which leaves a string built by the loop
                                // above as it is.
                                if (pattern.matcher(mac).matches()) {
                                    String stripped = StringsKt.replace(StringsKt.replace(mac, ":", "", false), "-", "", false);
                                    Locale locale = Locale.ROOT;
                                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                                    mac = stripped.toUpperCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(mac, "this as java.lang.String).toUpperCase(locale)");
                                }
                                info.macAddress = mac;
                                // Bytes offset + 50..54 are not read by any field here; the IP
                                // address starts at 54.
                                int ipStart = offset + 54;
                                if (length > ipStart - offset) {
                                    StringBuilder builder1 = new StringBuilder();
                                    info.ipAddress = builder1.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                                            ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder1,
                                            ((Number) list.get(ipStart)).byteValue() & 0xff, '.', offset, 55))).byteValue()
                                            & 0xff, '.', offset, 56))).byteValue() & 0xff, '.', offset, 57)))
                                            .byteValue() & 0xff).toString();
                                    int hostNameStart = offset + 58;
                                    if (length > hostNameStart - offset) {
                                        int hostNameEnd = offset + 74;
                                        byte[] hostNameBytes = ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), hostNameStart, hostNameEnd);
                                        // hostName is 16 bytes decoded as US_ASCII and normalized
                                        // like the other text fields.
                                        info.hostName = a.PrinterServiceProxy.normalize(new String(hostNameBytes, Charsets.US_ASCII));
                                        if (length > hostNameEnd - offset) {
                                            StringBuilder builder2 = new StringBuilder();
                                            // The subnet mask comes from offset + 74..78 and,
                                            // below, the gateway from 78..82, both in the same
                                            // dotted form.
                                            info.subnetMask = builder2.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                                    ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                                    ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder2,
                                                    ((Number) list.get(hostNameEnd)).byteValue() & 0xff, '.', offset, 75)))
                                                    .byteValue() & 0xff, '.', offset, 76))).byteValue() & 0xff, '.',
                                                    offset, 77))).byteValue() & 0xff).toString();
                                            int gatewayStart = offset + 78;
                                            if (length > gatewayStart - offset) {
                                                StringBuilder builder3 = new StringBuilder();
                                                info.gateway = builder3.append(((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder3,
                                                        ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder3,
                                                        ((Number) list.get(B2.FragmentUtilsKt.appendIntCharAndSum(builder3,
                                                        ((Number) list.get(gatewayStart)).byteValue() & 0xff, '.', offset, 79)))
                                                        .byteValue() & 0xff, '.', offset, 80))).byteValue() & 0xff,
                                                        '.', offset, 81))).byteValue() & 0xff).toString();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Counts how many chunks of the given size are needed for count items.
    public static int countChunks(int count, int chunkSize) {
        // For chunkSize 1 or more, filled is reset each time it reaches chunkSize, so items left
        // over after the last full chunk take one more: 7 items in chunks of 3 give 3. The else-if
        // branch only takes effect for chunkSize 0 or less, where the result is count + 1, or 0
        // when count is 0.
        int filled = 0;
        int chunks = 0;
        for (int index = 0; index < count; index++) {
            filled++;
            if (filled == chunkSize) {
                chunks++;
                filled = 0;
            } else if (filled > chunkSize) {
                chunks++;
                filled = 1;
            }
        }
        if (filled > 0) {
            return chunks + 1;
        }
        return chunks;
    }

    public static void configureMimeTypes(Intent intent, T2.FileTypeFilter fileTypeFilter) {
        // Starts from the filter's explicit MIME types. The HashSet drops duplicates, so the
        // extensions jpg and jpeg, which both map to image/jpeg, add a single entry.
        HashSet hashSet = new HashSet();
        hashSet.addAll(fileTypeFilter.mimeTypes);
        List list = fileTypeFilter.extensions;
        List mimeTypes = Collections.EMPTY_LIST;
        if (!list.isEmpty()) {
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            HashSet extensionTypes = new HashSet();
            for (String extension : (List<String>) list) {
                // Extensions that MimeTypeMap doesn't know are logged and left out instead of
                // failing the call.
                String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
                if (mimeTypeFromExtension != null) {
                    extensionTypes.add(mimeTypeFromExtension);
                } else {
                    Log.w("FileSelectorApiImpl", "Extension not supported: " + extension);
                }
            }
            mimeTypes = new ArrayList(extensionTypes);
        }
        hashSet.addAll(mimeTypes);
        if (hashSet.isEmpty()) {
            intent.setType("*/*");
            return;
        }
        // A single type is set directly, so a filter with only pdf gives application/pdf.
        if (hashSet.size() == 1) {
            intent.setType((String) hashSet.iterator().next());
            return;
        }
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) hashSet.toArray(new String[0]));
    }

    public static void registerFileSelectorApi(io.flutter.plugin.common.BinaryMessenger binaryMessenger, ChannelHandler api) {
        T2.PigeonCodec pigeonCodec = T2.PigeonCodec.defaultCodec;
        // All three channels share the default codec and the same api instance; they differ only
        // in channel name and in the int given to FileSelectorHandler.
        new B2.PrinterMethodChannel(binaryMessenger, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile", pigeonCodec, null, 17).setMessageHandler(new T2.FileSelectorHandler(0, api));
        new B2.PrinterMethodChannel(binaryMessenger, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFiles", pigeonCodec, null, 17).setMessageHandler(new T2.FileSelectorHandler(1, api));
        new B2.PrinterMethodChannel(binaryMessenger, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.getDirectoryPath", pigeonCodec, null, 17).setMessageHandler(new T2.FileSelectorHandler(2, api));
    }

    public static void setInitialDirectory(Intent intent, String initialDirectory) {
        // The initial-URI extra exists only from API 26, so older devices and a null directory
        // leave the intent without it; the string is parsed as a Uri without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && initialDirectory != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialDirectory));
        }
    }

    @Override
    public List createEmptyList() {
        return ArraysKt.asList(com.bumptech.glide.c.d(1));
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildAssetFetcher(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.j_2(assetManager, assetPath, 1);
    }

    @Override
    public void onMethodCall(e3.MethodCall methodCall, h3.MethodResult methodResult) {
        boolean available = true;
        // Three behaviours share this method: kind 11 answers one query, kind 21 handles stylus
        // handwriting calls and every other kind handles spell check.
        switch (this.kind) {
            case 11:
                if ("check".equals((String) methodCall.value)) {
                    // The reply is the boolean from isAvailable on target; any other method name
                    // gets notImplemented.
                    methodResult.success(((ServiceConstants) this.target).isAvailable());
                } else {
                    methodResult.notImplemented();
                }
                return;
            case 21: {
                ResultHolder resultHolder = (ResultHolder) this.target;
                // When no handwriting delegate is attached, the method returns without calling
                // methodResult at all, so the Dart side gets no reply.
                if ((e3.MethodCall) resultHolder.target != null) {
                    String method = (String) methodCall.value;
                    switch (method) {
                        case "Scribe.isFeatureAvailable":
                            try {
                                e3.MethodCall scribe = (e3.MethodCall) resultHolder.target;
                                // Unlike the two calls below, an old API level is not an error
                                // here: below 34 the answer is false, and on 34 or later it is the
                                // input method manager's own answer.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    if (!((InputMethodManager) scribe.value).isStylusHandwritingAvailable()) {
                                        available = false;
                                    }
                                } else {
                                    available = false;
                                }
                                methodResult.success(available);
                            } catch (IllegalStateException e) {
                                methodResult.error(null, "error", e.getMessage());
                            }
                            break;
                        case "Scribe.startStylusHandwriting":
                            // Starting handwriting needs API 33; the view to write into comes from
                            // the delegate's extra field.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                methodResult.error(null, "error", "Requires API level 33 or higher.");
                                break;
                            }
                            try {
                                e3.MethodCall scribe = (e3.MethodCall) resultHolder.target;
                                ((InputMethodManager) scribe.value).startStylusHandwriting((View) scribe.extra);
                                methodResult.success(null);
                            } catch (IllegalStateException e) {
                                methodResult.error(null, "error", e.getMessage());
                            }
                            break;
                        case "Scribe.isStylusHandwritingAvailable":
                            // This variant needs API 34 and reports an error below it, whereas
                            // isFeatureAvailable answers false.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                methodResult.error(null, "error", "Requires API level 34 or higher.");
                                break;
                            }
                            try {
                                methodResult.success(((InputMethodManager) ((e3.MethodCall) resultHolder.target).value).isStylusHandwritingAvailable());
                            } catch (IllegalStateException e) {
                                methodResult.error(null, "error", e.getMessage());
                            }
                            break;
                        default:
                            methodResult.notImplemented();
                            break;
                    }
                }
                return;
            }
            // As with kind 21, a null plugin in the holder ends the call with no reply.
            default: {
                ResultHolder resultHolder = (ResultHolder) this.target;
                if ((io.flutter.plugin.editing.SpellCheckPlugin) resultHolder.target != null) {
                    String method = (String) methodCall.value;
                    Object arguments = methodCall.extra;
                    if (!method.equals("SpellCheck.initiateSpellCheck")) {
                        methodResult.notImplemented();
                    } else {
                        try {
                            // Arguments arrive as a list of [locale, text], and initiateSpellCheck
                            // gets methodResult and is left to reply. Only IllegalStateException
                            // becomes an error reply; a wrong argument shape raises
                            // ClassCastException out of this method.
                            ArrayList arrayList = (ArrayList) arguments;
                            String locale = (String) arrayList.get(0);
                            String text = (String) arrayList.get(1);
                            ((io.flutter.plugin.editing.SpellCheckPlugin) resultHolder.target).initiateSpellCheck(locale, text, methodResult);
                        } catch (IllegalStateException e) {
                            methodResult.error(null, "error", e.getMessage());
                        }
                    }
                }
                return;
            }
        }
    }

    public void updateCursor(String cursorName) {
        // target is expected to be a MethodCall whose value is the view to update.
        e3.MethodCall plugin = (e3.MethodCall) this.target;
        k3.CursorViewDelegate view = (k3.CursorViewDelegate) plugin.value;
        HashMap cursors = e3.MethodCall.systemCursors;
        Integer basic = PointerIcon.TYPE_ARROW;
        // The name-to-icon map is a static field built on the first call, so all instances share
        // it afterwards.
        if (cursors == null) {
            HashMap map = new HashMap(0);
            map.put("alias", PointerIcon.TYPE_ALIAS);
            Integer allScroll = PointerIcon.TYPE_ALL_SCROLL;
            map.put("allScroll", allScroll);
            map.put("basic", basic);
            map.put("cell", PointerIcon.TYPE_CELL);
            map.put("click", PointerIcon.TYPE_HAND);
            map.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            map.put("copy", PointerIcon.TYPE_COPY);
            Integer forbidden = PointerIcon.TYPE_NO_DROP;
            map.put("forbidden", forbidden);
            map.put("grab", PointerIcon.TYPE_GRAB);
            map.put("grabbing", PointerIcon.TYPE_GRABBING);
            map.put("help", PointerIcon.TYPE_HELP);
            // Several names share one icon type: move and allScroll, noDrop and forbidden, and the
            // resize names fold into four double-arrow types.
            map.put("move", allScroll);
            map.put("none", PointerIcon.TYPE_NULL);
            map.put("noDrop", forbidden);
            map.put("precise", PointerIcon.TYPE_CROSSHAIR);
            map.put("text", PointerIcon.TYPE_TEXT);
            Integer horizontalResize = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
            map.put("resizeColumn", horizontalResize);
            Integer verticalResize = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
            map.put("resizeDown", verticalResize);
            Integer rightDiagonal = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
            map.put("resizeDownLeft", rightDiagonal);
            Integer leftDiagonal = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
            map.put("resizeDownRight", leftDiagonal);
            map.put("resizeLeft", horizontalResize);
            map.put("resizeLeftRight", horizontalResize);
            map.put("resizeRight", horizontalResize);
            map.put("resizeRow", verticalResize);
            map.put("resizeUp", verticalResize);
            map.put("resizeUpDown", verticalResize);
            map.put("resizeUpLeft", leftDiagonal);
            map.put("resizeUpRight", rightDiagonal);
            map.put("resizeUpLeftDownRight", leftDiagonal);
            map.put("resizeUpRightDownLeft", rightDiagonal);
            map.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            map.put("wait", PointerIcon.TYPE_WAIT);
            map.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            map.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            e3.MethodCall.systemCursors = map;
        }
        // Unknown cursor names fall back to TYPE_ARROW, the same icon as basic, so "spinner" shows
        // the arrow.
        int type = (Integer) e3.MethodCall.systemCursors.getOrDefault(cursorName, basic);
        // The icon is looked up with the host view's context, so the plugin's value must also be a
        // FlutterHostView.
        view.setPointerIcon(PointerIcon.getSystemIcon(((Y2.FlutterHostView) (k3.CursorViewDelegate) plugin.value).getContext(), type));
    }

    public void appendRope(s4.ByteString byteString) {
        // Balanced pieces are placed on the stack held in target. Anything else must be a Rope,
        // which is split, and each half goes back through this method, left before right, to keep
        // the byte order.
        if (byteString.isBalanced()) {
            int size = byteString.size();
            int[] minLengths = s4.Rope.minLengthByDepth;
            // For a size not in minLengths, binarySearch returns -(insertion point) - 1, so the
            // line below yields the index of the largest entry under size: a size between
            // minLengths[2] and minLengths[3] returns -4, and depth becomes 2. minLengths[depth +
            // 1] must exist.
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                depth = (-(depth + 1)) - 1;
            }
            int nextLength = minLengths[depth + 1];
            Stack stack = (Stack) this.target;
            // If the top of the stack is shorter than the next tier, it is merged with this piece;
            // otherwise the piece is simply pushed.
            if (!stack.isEmpty() && ((s4.ByteString) stack.peek()).size() < nextLength) {
                int depthLength = minLengths[depth];
                s4.ByteString left = (s4.ByteString) stack.pop();
                // Pops every further entry shorter than this piece's tier and joins it to the left
                // of what was already popped, so earlier bytes stay first.
                while (!stack.isEmpty() && ((s4.ByteString) stack.peek()).size() < depthLength) {
                    left = new s4.Rope((s4.ByteString) stack.pop(), left);
                }
                // The new piece joins on the right. The combined rope then keeps absorbing stack
                // entries shorter than the tier above its own depth, which is recomputed from its
                // growing length on each pass.
                s4.Rope rope = new s4.Rope(left, byteString);
                while (!stack.isEmpty()) {
                    int ropeDepth = Arrays.binarySearch(minLengths, rope.length);
                    if (ropeDepth < 0) {
                        ropeDepth = (-(ropeDepth + 1)) - 1;
                    }
                    if (((s4.ByteString) stack.peek()).size() >= minLengths[ropeDepth + 1]) {
                        break;
                    }
                    rope = new s4.Rope((s4.ByteString) stack.pop(), rope);
                }
                stack.push(rope);
                return;
            }
            stack.push(byteString);
            return;
        }
        if (!(byteString instanceof s4.Rope)) {
            String typeName = String.valueOf(byteString.getClass());
            // 49 is the length of the fixed message text and only sizes the StringBuilder.
            int capacity = typeName.length() + 49;
            String message = h3.ErrorCodes.p(new StringBuilder(capacity), "Has a new type of ByteString been created? Found ", typeName);
            throw new IllegalArgumentException(message);
        }
        s4.Rope rope = (s4.Rope) byteString;
        appendRope(rope.left);
        appendRope(rope.right);
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        // NumberKeyListener and WrappedKeyListener instances are returned unchanged, so calling
        // this twice never wraps twice; null stays null, and any other listener gets a new
        // WrappedKeyListener.
        if (!(keyListener instanceof NumberKeyListener)) {
            if (keyListener instanceof O.WrappedKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new O.WrappedKeyListener(keyListener);
        }
        return keyListener;
    }

    public String getStringResource(String key, String localeString) {
        j3.LocaleContext localeContext = (j3.LocaleContext) this.target;
        Context context = localeContext.context;
        Context baseContext = localeContext.context;
        // Without a locale string the app's own context is used. With one, a copy of the current
        // Configuration carrying that locale gives a context whose resources resolve for that
        // locale.
        if (localeString != null) {
            Locale locale = j3.LocaleContext.toLocale(localeString);
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = baseContext.createConfigurationContext(configuration);
        }
        // The package name comes from the base context, so lookups stay in the app's package
        // whichever context resolves them.
        String packageName = baseContext.getPackageName();
        int identifier = context.getResources().getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 for an unknown name, and the method then returns null rather
        // than throwing.
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    public String resizeImageIfNeeded(String imagePath, Double maxWidth, Double maxHeight, int imageQuality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, without allocating pixels; the
        // same bounds are used below to pick the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        float originalWidth = options.outWidth;
        float originalHeight = options.outHeight;
        Preconditions.checkArgumentFinite(originalWidth, "width");
        Preconditions.checkArgumentFinite(originalHeight, "height");
        // An unreadable file leaves the bounds at -1 and is returned untouched, as is any call
        // with no limits and a quality of 100 or more.
        if (originalWidth != -1.0F && originalHeight != -1.0F && (maxWidth != null || maxHeight != null || imageQuality < 100)) {
            File file;
            try {
                String[] pathParts = imagePath.split("/");
                String imageName = pathParts[pathParts.length - 1];
                double width = originalWidth;
                double height = originalHeight;
                double aspectRatio = width / height;
                boolean hasMaxWidth = maxWidth != null;
                boolean hasMaxHeight = maxHeight != null;
                double targetWidth;
                if (hasMaxWidth) {
                    // A limit above the image size never enlarges it: targetWidth is the smaller
                    // of the width and the rounded limit.
                    targetWidth = Math.min(width, Math.round(maxWidth.doubleValue()));
                } else {
                    targetWidth = width;
                }
                double targetHeight;
                if (hasMaxHeight) {
                    targetHeight = Math.min(height, Math.round(maxHeight.doubleValue()));
                } else {
                    targetHeight = height;
                }
                boolean shouldDownscaleWidth = hasMaxWidth && maxWidth.doubleValue() < width;
                boolean shouldDownscaleHeight = hasMaxHeight && maxHeight.doubleValue() < height;
                // The aspect ratio is restored only when a limit is below the original. For
                // 4000x3000 with both limits 1000, downscaledWidth is 1333.3 and downscaledHeight
                // is 750; 750 fits, so the result is 1000x750. For 3000x4000 the downscaled height
                // of 1333.3 exceeds 1000, so the width becomes 750 instead.
                if (shouldDownscaleWidth || shouldDownscaleHeight) {
                    double downscaledWidth = targetHeight * aspectRatio;
                    double downscaledHeight = targetWidth / aspectRatio;
                    if (downscaledHeight > targetHeight) {
                        targetWidth = Math.round(downscaledWidth);
                    } else {
                        targetHeight = Math.round(downscaledHeight);
                    }
                }
                float finalWidth = (float) targetWidth;
                float finalHeight = (float) targetHeight;
                Preconditions.checkArgumentFinite(finalWidth, "width");
                Preconditions.checkArgumentFinite(finalHeight, "height");
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                int requiredWidth = (int) finalWidth;
                int requiredHeight = (int) finalHeight;
                // The bounds read above give the size the sample is taken from.
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                int sampleSize;
                // inSampleSize is the largest power of two that keeps both halved dimensions at or
                // above the target. For 4000x3000 to 1000x750 the halves are 2000 and 1500: 1 and
                // 2 pass, 4 gives 500 and 375 and fails, so the loop stops with sampleSize 4 and
                // decoding yields 1000x750.
                if (outHeight <= requiredHeight && outWidth <= requiredWidth) {
                    sampleSize = 1;
                } else {
                    int halfHeight = outHeight / 2;
                    int halfWidth = outWidth / 2;
                    for (sampleSize = 1; halfHeight / sampleSize >= requiredHeight && halfWidth / sampleSize >= requiredWidth; sampleSize *= 2) {
                    }
                }
                sampleOptions.inSampleSize = sampleSize;
                // A failed decode here returns the original path instead of a resized file.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, sampleOptions);
                if (bitmap == null) {
                    return imagePath;
                }
                // Sampling only reaches a power-of-two fraction, so writeScaledImage still scales
                // to the exact target size.
                file = writeScaledImage(bitmap, (double) finalWidth, (double) finalHeight, imageQuality, imageName);
            } catch (IOException e) {
                // An IOException from writing is rethrown unchecked.
                throw new RuntimeException(e);
            }
            // Exif metadata is copied from the source to the new file; a failure is only logged,
            // and the resized path is still returned.
            try {
                p2.ExifDataCopier.copyExif(new androidx.exifinterface.media.ExifInterface(imagePath), new androidx.exifinterface.media.ExifInterface(file.getPath()));
            } catch (Exception e) {
                Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
            }
            return file.getPath();
        }
        return imagePath;
    }

    public File writeScaledImage(Bitmap bitmap, Double width, Double height, int imageQuality, String imageName) throws IOException {
        // The final false turns off bilinear filtering; fractional target sizes are truncated by
        // intValue.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);
        String fileName = h3.ErrorCodes.n("/scaled_", imageName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean hasAlpha = scaledBitmap.hasAlpha();
        // Bitmaps with alpha are written as PNG, where the quality value has no effect, so the log
        // notes that quality is ignored; all others become JPEG at imageQuality.
        if (hasAlpha) {
            Log.d("ImageResizer",
                    "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
        }
        scaledBitmap.compress(hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, imageQuality, outputStream);
        // target must be the Activity given to the kind 28 constructor. The file goes in its cache
        // directory and overwrites any earlier file with the same name.
        File cacheDir = ((Activity) target).getCacheDir();
        File file = new File(cacheDir, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The whole compressed image is held in memory and written in one call; try-with-resources
        // closes the stream even when write fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(outputStream.toByteArray());
        }
        return file;
    }

    public void setEnabled(boolean enabled) {
        // target must be a ResultHolder whose target is an ObjectHolder carrying the watcher in
        // its second field.
        O.InitTextWatcher watcher = (O.InitTextWatcher) ((B2.ObjectHolder) ((ResultHolder) this.target).target).second;
        // Setting the current value again does nothing.
        if (watcher.enabled != enabled) {
            // Any pending init callback is removed from the registry's list under the registry's
            // write lock; it is not added back here when the watcher is enabled again.
            if (watcher.initCallback != null) {
                M.InitRegistry registry = M.InitRegistry.getInstance();
                O.InitCallback initCallback = watcher.initCallback;
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                lock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Enabling refreshes the edit text at once with the registry's current load state
            // instead of waiting for a callback.
            if (enabled) {
                int loadState = M.InitRegistry.getInstance().getLoadState();
                O.InitTextWatcher.refresh(watcher.editText, loadState);
            }
        }
    }

    @Override
    public Loader buildLoader(LoaderCatalog loaderRegistry) {
        // Kind 0 expects an AssetManager in target and kind 1 a Resources; any other kind builds a
        // DirectLoader from this handler.
        switch (this.kind) {
            case 0: {
                AssetManager assetManager = (AssetManager) this.target;
                return new ResourceLoader(0, assetManager, this);
            }
            case 1: {
                // The resource loader delegates to whatever loader the registry has for Uri to
                // AssetFileDescriptor.
                Loader delegate = (Loader) loaderRegistry.lookup(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) this.target;
                return new ResourceLoader(resources, delegate);
            }
            default:
                return new DirectLoader(this);
        }
    }

    public E2.VersionParseResult parseBroadcastInfo(int size, List list) {
        // Replies shorter than 302 bytes are rejected with result code 1 before any search.
        if (size < 302) {
            return new E2.VersionParseResult(1);
        }
        String text = new String(CollectionsKt.toByteArray(list), Charsets.ISO_8859_1);
        // start is a character index in the decoded text but is then used as a byte index into
        // list. The two agree only when ISO-8859-1 decodes every byte to exactly one char.
        int start = StringsKt.indexOf(text, "STR_BCAST", 0, false);
        if (start == -1) {
            return new E2.VersionParseResult(1);
        }
        // The version is searched in the whole text from index 0, not only after the marker:
        // RS1.2.3 matches and becomes version 1.2.3 once substring(2) drops the RS. At least one
        // dot group is required, so RS12 alone doesn't match.
        Pattern compile = Pattern.compile("RS[0-9]+(\\.[0-9]+)+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Matcher matcher = compile.matcher(text);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // A reply with no version string is rejected with code 1.
        B2.ObjectHolder objectHolder = !matcher.find(0) ? null : new B2.ObjectHolder(matcher, text);
        if (objectHolder == null) {
            return new E2.VersionParseResult(1);
        }
        String group = ((Matcher) objectHolder.value).group();
        Intrinsics.checkNotNullExpressionValue(group, "group(...)");
        // The 2 bytes at start + 24 give the record length as a signed big-endian number. With the
        // marker at 10 and the bytes 0x01 0x2C, end is 310, and size must be at least 310.
        int end = new BigInteger(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start + 24, start + 26)).intValue() + start;
        if (size < end) {
            return new E2.VersionParseResult(1);
        }
        // Slicing from start makes every position read below relative to the marker, so the
        // readers' fixed header positions 26 to 34 index into this record.
        List numberList = ArraysKt.toList(ArraysKt.copyOfRange(CollectionsKt.toByteArray(list), start, end));
        try {
            I2.DeviceInfo info = new I2.DeviceInfo();
            String substring = group.substring(2);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            info.version = substring;
            // The four readers set disjoint fields of info, and each reads its own offset entry,
            // so their order only decides which one throws first.
            readIdentityBlock(info, numberList);
            readAddressBlock(info, numberList);
            readNameBlock(info, numberList);
            readHostBlock(info, numberList);
            String modelName = info.modelName;
            // A reply without a model name gets code 3, as does any exception raised while
            // parsing.
            if (modelName == null) {
                return new E2.VersionParseResult(3);
            }
            app.flow.PrinterModel family = app.printer.PrinterModels.identifyByName(modelName).model;
            Intrinsics.checkNotNullParameter(family, "<this>");
            app.printer.ModelProfile profile = app.printer.PrinterModels.models().get(family);
            // When the model's profile says a tag is needed and none was read, the reply is
            // rejected with code 1 and target keeps its earlier value.
            if (profile != null && profile.needsTag && info.tag == null) {
                return new E2.VersionParseResult(1);
            }
            // Only a fully accepted reply is stored in target, replacing any earlier DeviceInfo.
            target = info;
        } catch (Exception e) {
            return new E2.VersionParseResult(3);
        }
        // The Range marks where the record sits in the input, from the marker to end.
        return new E2.VersionParseResult(2, new Range(Integer.valueOf(start), Integer.valueOf(end)));
    }

    /** The discovery reply parser as the Star stack reads replies: match is parseBroadcastInfo. */
    @Override
    public metadata.version.MatchResult match(int count, List bytes) {
        return parseBroadcastInfo(count, bytes);
    }

    /** The request that this reply answers is not in the tree. */
    @Override
    public List getPrefix() {
        throw new UnsupportedOperationException("discovery request not known");
    }

    public void launchPicker(Intent intent, int requestCode, com.bumptech.glide.c callback) throws Exception {
        // target here is the plugin binding, which is null when no activity is attached.
        ActivityPluginBinding binding = (ActivityPluginBinding) this.target;
        if (binding == null) {
            throw new Exception("No activity is available.");
        }
        // The listener is registered before the activity is started, so it is already in place
        // when the result for this request code arrives.
        binding.addActivityResultListener(new T2.ResultListener(this, requestCode, callback));
        ((ActivityPluginBinding) this.target).activity.startActivityForResult(intent, requestCode);
    }

    public T2.PickedFile queryFileInfo(Uri uri) {
        // Returns null when no activity is attached, when the provider gives no size or when the
        // content can't be read in full.
        ActivityPluginBinding binding = (ActivityPluginBinding) this.target;
        T2.FileSelectorError fileSelectorError = null;
        String path = null;
        if (binding == null) {
            Log.d("FileSelectorApiImpl", "Activity is not available.");
            return null;
        }
        ContentResolver contentResolver = binding.activity.getContentResolver();
        String displayName = null;
        Integer size = null;
        // Only the first row is used, and try-with-resources closes the cursor. A missing
        // _display_name column leaves the name null.
        try (Cursor query = contentResolver.query(uri, null, null, null, null, null)) {
            if (query != null && query.moveToFirst()) {
                int columnIndex = query.getColumnIndex("_display_name");
                if (columnIndex >= 0) {
                    displayName = query.getString(columnIndex);
                }
                int columnIndex2 = query.getColumnIndex("_size");
                // A null _size value leaves size null, and the method then returns null below,
                // since the byte array is sized from it.
                if (!query.isNull(columnIndex2)) {
                    size = query.getInt(columnIndex2);
                }
            }
        }
        if (size == null) {
            return null;
        }
        // The whole file is held in memory. readFully throws EOFException if the stream ends
        // before size bytes, and the catch turns that into a null result.
        byte[] bytes = new byte[size.intValue()];
        try (InputStream openInputStream = contentResolver.openInputStream(uri)) {
            new DataInputStream(openInputStream).readFully(bytes);
        } catch (IOException e) {
            Log.w("FileSelectorApiImpl", e.getMessage());
            return null;
        }
        try {
            // Resolving a file path can fail in three ways. IOException or SecurityException leave
            // path null, and the check below then throws IllegalStateException;
            // IllegalArgumentException instead produces an error record and the marker path
            // FILE_SELECTOR_EXCEPTION.
            path = com.bumptech.glide.d_2.H(((ActivityPluginBinding) this.target).activity, uri);
        } catch (IOException | SecurityException e) {
            // The path stays null.
        } catch (IllegalArgumentException e) {
            String message;
            if (e.getMessage() == null) {
                message = "";
            } else {
                message = e.getMessage();
            }
            T2.ErrorKind errorKind = T2.ErrorKind.ILLEGAL_ARGUMENT_EXCEPTION;
            fileSelectorError = new T2.FileSelectorError();
            fileSelectorError.kind = errorKind;
            if (message == null) {
                throw new IllegalStateException("Nonnull field \"message\" is null.");
            }
            fileSelectorError.message = message;
            path = "FILE_SELECTOR_EXCEPTION";
        }
        // The MIME type comes from the ContentResolver and may be null.
        String type = contentResolver.getType(uri);
        Long length = size.longValue();
        T2.PickedFile pickedFile = new T2.PickedFile();
        if (path == null) {
            throw new IllegalStateException("Nonnull field \"path\" is null.");
        }
        pickedFile.path = path;
        pickedFile.mimeType = type;
        pickedFile.name = displayName;
        pickedFile.size = length;
        pickedFile.bytes = bytes;
        pickedFile.error = fileSelectorError;
        return pickedFile;
    }

    @Override
    public Object visitTypeAliasDescriptor(W3.TypeAliasDescriptor typeAliasDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitAnnotation(W3.AnnotationDescriptor annotationDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // The collector is wrapped, and collection is delegated to the ObjectHolder in target.
        I.CoroutineLambda coroutineLambda = new I.CoroutineLambda(collector, 0);
        Object result = ((B2.ObjectHolder) this.target).collect(coroutineLambda, continuation);
        // This follows the usual Kotlin suspension protocol: the COROUTINE_SUSPENDED marker is
        // passed up unchanged, and any other completion is reported as Unit.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object visitPropertyDescriptor(G4.Property property, Object obj) {
        return null;
    }

    @Override
    public void handleAccessibilityMessage(Object obj, e3.MethodCall replyTo) {
        m1.AccessibilityHost accessibilityHost = (m1.AccessibilityHost) this.target;
        // With no accessibility bridge, the message is acknowledged with a null reply and
        // otherwise ignored.
        if ((io.flutter.view.a_2) accessibilityHost.bridge == null) {
            replyTo.reply(null);
            return;
        }
        // Messages are maps with a type string, a data map holding message for the text events,
        // and a top-level nodeId for the node events.
        HashMap hashMap = (HashMap) obj;
        String type = (String) hashMap.get("type");
        HashMap data = (HashMap) hashMap.get("data");
        switch (type) {
            case "tooltip": {
                String message = (String) data.get("message");
                if (message != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityHost.bridge;
                    // Tooltips are announced through a window-state event only below API 28; from
                    // API 28 on, the case ends without sending anything.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        break;
                    }
                    io.flutter.view.AccessibilityBridge bridge = (io.flutter.view.AccessibilityBridge) handler.a;
                    AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    event.getText().add(message);
                    bridge.sendAccessibilityEvent(event);
                }
                break;
            }
            case "announce": {
                String message = (String) data.get("message");
                if (message != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityHost.bridge;
                    // From API 36 the announcement still goes out, after a deprecation warning is
                    // logged.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge",
                                "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.AccessibilityBridge) handler.a).rootAccessibilityView.announceForAccessibility(message);
                }
                break;
            }
            case "tap": {
                // tap, focus and longPress each send an event of a fixed type for the given node;
                // a missing nodeId skips the event.
                Integer nodeId = (Integer) hashMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityHost.bridge;
                    ((io.flutter.view.AccessibilityBridge) handler.a).sendAccessibilityEvent(nodeId.intValue(), 1);
                }
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) hashMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityHost.bridge;
                    ((io.flutter.view.AccessibilityBridge) handler.a).sendAccessibilityEvent(nodeId.intValue(), 8);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) hashMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityHost.bridge;
                    ((io.flutter.view.AccessibilityBridge) handler.a).sendAccessibilityEvent(nodeId.intValue(), 2);
                }
                break;
            }
            default:
                break;
        }
        // Every handled or unknown type is acknowledged with a null reply.
        replyTo.reply(null);
    }

    @Override
    public Object visitValueParameter(ValueParameter valueParameter, Object obj) {
        return null;
    }

    @Override
    public Object visitClassDescriptor(W3.ClassDescriptorNode classDescriptorNode, Object obj) {
        // Class descriptors, type alias expansions and property getters are all handled like a
        // type parameter reference, while the remaining visit methods return null.
        return visitTypeParameterRef(classDescriptorNode, obj);
    }

    @Override
    public Iterable getNeighbors(Object current) {
        // Neighbors are the scopes of the class descriptors behind the direct supertypes, taken
        // through getOriginal.
        Collection collection = ((T3.ClassDescriptor) current).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(collection, "it.typeConstructor.supertypes");
        ArrayList list = new ArrayList<>();
        for (I4.KotlinType kotlinType : (Iterable<I4.KotlinType>) collection) {
            T3.Classifier classifier = kotlinType.getConstructor().getDeclarationDescriptor();
            g4.ClassScope classScope = null;
            T3.Classifier original;
            // Supertypes whose classifier is missing or isn't a class descriptor, and classes for
            // which the provider returns no scope, are skipped, so the list may be shorter than
            // the supertype count or empty.
            if (classifier == null) {
                original = null;
            } else {
                original = classifier.getOriginal();
            }
            T3.ClassDescriptor classDescriptor;
            if (original instanceof T3.ClassDescriptor) {
                classDescriptor = (T3.ClassDescriptor) original;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                classScope = ((S3.ClassScopeProvider) target).getScope(classDescriptor);
            }
            if (classScope != null) {
                list.add(classScope);
            }
        }
        return list;
    }

    @Override
    public void onReset() {
    }

    @Override
    public Object createPropertyAccessor(W3.PropertyDescriptor propertyDescriptor, Object obj) {
        kotlin.Unit unitValue = (kotlin.Unit) obj;
        // Counts the dispatch and extension receivers, so the result is 0, 1 or 2: a top-level
        // property has 0, a member or extension property 1, and a member extension 2.
        int receiverCount = (propertyDescriptor.dispatchReceiver != null ? 1 : 0) + (propertyDescriptor.extensionReceiver != null ? 1 : 0);
        boolean isConst = propertyDescriptor.isConst;
        N3.DescriptorContainer descriptorContainer = (N3.DescriptorContainer) this.target;
        // const properties get the Constant accessor family and all others the default family,
        // each chosen by receiver count.
        if (isConst) {
            if (receiverCount == 0) {
                return new N3.ConstantPropertyAccessor(descriptorContainer, propertyDescriptor);
            }
            if (receiverCount == 1) {
                return new N3.ConstantSingleReceiverAccessor(descriptorContainer, propertyDescriptor);
            }
            if (receiverCount == 2) {
                return new N3.ConstantDoubleReceiverAccessor(descriptorContainer, propertyDescriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new DefaultPropertyAccessor(descriptorContainer, propertyDescriptor);
            }
            if (receiverCount == 1) {
                return new SingleReceiverPropertyAccessor(descriptorContainer, propertyDescriptor);
            }
            if (receiverCount == 2) {
                return new DoubleReceiverPropertyAccessor(descriptorContainer, propertyDescriptor);
            }
        }
        throw new D3.UnsupportedPropertyException("Unsupported property: " + propertyDescriptor);
    }

    @Override
    public void setMetadataField(r4.Name name, Object obj) {
        String identifier = name.getName();
        // Only two names are handled; any other name, and a version value that isn't an int[],
        // leave the holder unchanged.
        boolean isVersion = "version".equals(identifier);
        l4.MetadataHolder metadataHolder = (l4.MetadataHolder) this.target;
        if (isVersion) {
            if (obj instanceof int[]) {
                metadataHolder.version = (int[]) obj;
                return;
            }
        } else if ("multifileClassName".equals(identifier)) {
            // A non-String value sets multifileClassName to null rather than being ignored.
            metadataHolder.multifileClassName = obj instanceof String ? (String) obj : null;
        }
    }

    @Override
    public void onIntentSenderResult(Object obj) {
        d.ActivityResult activityResult = (d.ActivityResult) obj;
        R.FragmentManagerHost fragmentManagerHost = (R.FragmentManagerHost) this.target;
        // The first pending sender is taken off the queue; an empty queue means no request is
        // waiting, and the result is logged and dropped.
        R.PendingIntentSender pendingIntentSender = (R.PendingIntentSender) fragmentManagerHost.pendingIntentSenders.pollFirst();
        if (pendingIntentSender == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        B2.PrinterMethodChannel printerMethodChannel = fragmentManagerHost.channel;
        String who = pendingIntentSender.who;
        // The fragment is found by the who string saved with the request; if none matches, the
        // result is logged and dropped.
        R.FragmentRef findFragment = printerMethodChannel.findFragment(who);
        if (findFragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        int resultCode = activityResult.resultCode;
        // The request code saved with the sender, not one taken from the result, is passed on.
        findFragment.onActivityResult(pendingIntentSender.request, resultCode, activityResult.data);
    }

    @Override
    public Object visitFunctionDescriptor(W3.FunctionDescriptor functionDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitConstructorDescriptor(W3.ConstructorDescriptor constructorDescriptor, Object obj) {
        return null;
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Long value = (Long) obj;
        // Hashes the key bytes first, then the value as 8 big-endian bytes, so 1 adds 00 00 00 00
        // 00 00 00 01.
        messageDigest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The 8-byte buffer in target is shared by all calls on this instance, so it is locked
        // while written and read. position is reset to 0 because putLong advances it, and a second
        // putLong at position 8 would throw BufferOverflowException.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer.putLong(value.longValue()).array());
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildUriFetcher(Uri uri) {
        // target must be a ContentResolver, which is handed to the fetcher together with the uri.
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) target);
    }

    @Override
    public Object visitClassifier(W3.ClassifierDescriptor classifierDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitTypeAliasExpansion(W3.TypeAliasExpansion typeAliasExpansion, Object obj) {
        return visitTypeParameterRef(typeAliasExpansion, obj);
    }

    @Override
    public void onFieldVisited(r4.Name name, w4.Flags flags) {
    }

    @Override
    public k4.AnnotationVisitor visitAnnotationArgument(r4.Location location, r4.Name name) {
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 15:
                // Kind 15 prints the target string in angle brackets, as <name>; other kinds use
                // Object.toString.
                return "<" + (String) target + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public Object visitPackageFragment(W3.PackageFragmentDescriptor packageFragmentDescriptor, Object obj) {
        return null;
    }

    @Override
    public k4.ArgumentReader visitFieldAnnotation(r4.Name name) {
        String identifier = name.getName();
        // data and filePartClassNames share reader kind 0, strings uses kind 1, and any other
        // field name returns null.
        if (!"data".equals(identifier) && !"filePartClassNames".equals(identifier)) {
            if ("strings".equals(identifier)) {
                return new l4.ReaderFactory(1, this);
            }
            return null;
        }
        return new l4.ReaderFactory(0, this);
    }

    @Override
    public Object visitTypeParameterRef(T3.TypeParameterDescriptor typeParameterDescriptor, Object obj) {
        kotlin.Unit unitValue = (kotlin.Unit) obj;
        // The reference is built from the descriptor container held in target.
        return new N3.DefaultTypeParameterRef((N3.DescriptorContainer) this.target, typeParameterDescriptor);
    }

    @Override
    public Object visitPropertyGetter(W3.PropertyGetterDescriptor propertyGetterDescriptor, Object obj) {
        return visitTypeParameterRef(propertyGetterDescriptor, obj);
    }

    @Override
    public void onAnnotationValue(r4.Name name, r4.Location location, r4.Name name2) {
    }

    @Override
    public void onChanged(Object obj) {
        // Only a non-null owner is checked; a fragment still flagged viewNotReturned then throws
        // IllegalStateException.
        if ((androidx.lifecycle.LifecycleOwner) obj != null) {
            R.FragmentBase fragmentBase = (R.FragmentBase) this.target;
            if (fragmentBase.viewNotReturned) {
                throw new IllegalStateException("Fragment " + fragmentBase
                        + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
        }
    }

    public ChannelHandler(N3.DescriptorContainer descriptorContainer) {
        this.kind = 6;
        // A null container is rejected with a Kotlin null-check exception before it is stored.
        Intrinsics.checkNotNullParameter(descriptorContainer, "container");
        this.target = descriptorContainer;
    }

    public ChannelHandler(io.flutter.embedding.engine.dart.DartExecutor registrar, int kind) {
        this.kind = kind;
        // Kind 20 registers a handler built with kind 21 and this instance on the platform views
        // channel and leaves target null. Any other kind registers the navigation channel and
        // keeps it in target.
        switch (kind) {
            case 20: {
                ServiceConstants handler = new ServiceConstants(21, this);
                new B2.PrinterMethodChannel(registrar, "flutter/platform_views_2", i3.MessageCodecHolder.codec, null, 18).setMethodCallHandler(handler);
                return;
            }
            default: {
                Y.NavigationHandler handler2 = new Y.NavigationHandler(20);
                B2.PrinterMethodChannel channel = new B2.PrinterMethodChannel(registrar, "flutter/navigation", i3.StringCodecHolder.codec, null, 18);
                this.target = channel;
                channel.setMethodCallHandler(handler2);
                return;
            }
        }
    }

    /**
     * target is the Activity whose cache directory writeScaledImage writes to.
     */
    public ChannelHandler(Activity activity, p2.ExifDataCopier exifDataCopier) {
        this.kind = 28;
        this.target = activity;
    }

    public ChannelHandler(android.widget.EditText editTextHost) {
        this.kind = 24;
        this.target = new ResultHolder(editTextHost);
    }

    public ChannelHandler(io.flutter.plugin.common.BinaryMessenger binaryMessenger) {
        this.kind = 18;
        // Registers the keyboard channel with a handler that holds this instance; target stays
        // null.
        e3.MethodCall handler = new e3.MethodCall(this);
        new B2.PrinterMethodChannel(binaryMessenger, "flutter/keyboard", i3.MessageCodecHolder.codec, null, 18).setMethodCallHandler(handler);
    }

    public ChannelHandler(int kind) {
        this.kind = kind;
        // The default branch allocates the 8-byte ByteBuffer that updateDigest reuses; 14 gets a
        // SparseIntArray, 29 gets the Stack that appendRope builds on, and 4 keeps target null.
        switch (kind) {
            case 4:
                return;
            case 14:
                this.target = new SparseIntArray();
                return;
            case 29:
                this.target = new Stack<>();
                return;
            default:
                this.target = ByteBuffer.allocate(8);
                return;
        }
    }
}
