package start;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

import com.example.punto_de_venta.MainActivity;

import devices.NetworkPrinter;
import devices.StarPrinter;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import sunmi.WoyouServiceStub;

/**
 * The start: runs MainActivity under Robolectric and plays the Dart side. It reads the calls file named
 * by the system property "calls" (see start/example.calls), sets up what the device holds, sends each
 * call through "com.pos/printer", and prints each answer, each call the app pushes back, and the bytes
 * each printer stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StarLink.BluetoothShadow.class, StarLink.UsbShadow.class, Host.UsbManagerShadow.class})
public class StartRun {
    // Matches either key="quoted value" (groups 1 and 2, spaces allowed inside the quotes) or any
    // run of non-space characters (group 3), which tokens then splits at its first '='.
    private static final Pattern TOKEN = Pattern.compile("(\\w+)=\"([^\"]*)\"|(\\S+)");

    private MainActivity activity;
    private final Map<String, UsbDevice> usbDevices = new LinkedHashMap<>();
    // Device name to the permission word from its set-up line, "granted" when none is given;
    // actAsHost refuses a USB prompt only for "refuse", so "ask" ends up granted once the app
    // asks.
    private final Map<String, String> usbPermissions = new HashMap<>();
    // Permissions from @ask lines: refused at set-up, but a runtime request is allowed when every
    // permission it names is in this set.
    private final Set<String> permissionsAllowed = new HashSet<>();
    private final List<BluetoothDevice> bluetoothPaired = new ArrayList<>();
    // Handed out only while discovery is running, then cleared, so each nearby device is found at
    // most once.
    private final List<BluetoothDevice> bluetoothNearby = new ArrayList<>();
    private final List<NetworkPrinter> networkPrinters = new ArrayList<>();
    private final Map<String, StarPrinter> starPrinters = new LinkedHashMap<>();
    private final Map<Object, Integer> printed = new LinkedHashMap<>();
    // The last permission request already answered, compared by identity so that the same request
    // is not answered twice if actAsHost runs again before the app asks anew.
    private ShadowActivity.PermissionsRequest answeredRequest;
    private WoyouServiceStub sunmi;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible before
        // any line of the script is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(activity);
        try {
            // The script path comes from the "calls" system property; if it is not set, Paths.get
            // gets null and the run fails before the first line.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                List<String[]> tokens = tokens(line);
                if (line.startsWith("@")) {
                    setUp(tokens);
                } else {
                    call(dart, tokens);
                }
            }
        } finally {
            for (NetworkPrinter printer : networkPrinters) {
                printer.close();
            }
        }
    }

    private void setUp(List<String[]> tokens) throws Exception {
        // The first token's value with its "@", e.g. "@grant"; set-up lines are positional, so the
        // token indexes below count from this word.
        String what = tokens.get(0)[1];
        switch (what) {
            case "@grant":
            case "@refuse":
            case "@ask":
                String[] permissions = tokens.subList(1, tokens.size()).stream().map(t -> t[1]).toArray(String[]::new);
                if (what.equals("@grant")) {
                    Host.grant(activity, permissions);
                } else {
                    Host.refuse(activity, permissions);
                    if (what.equals("@ask")) {
                        permissionsAllowed.addAll(Arrays.asList(permissions));
                    }
                }
                break;
            case "@usb": {
                // @usb <device name> <vendor id> <product id> [product=<name>] [permission=granted|ask|refuse] [out=no]
                Map<String, String> options = options(tokens, 4);
                // "granted" is the only value that creates the device with permission; any other
                // value leaves it without and is only recorded for actAsHost.
                String permission = options.getOrDefault("permission", "granted");
                // Ids are parsed as decimal, so "0x0519" throws NumberFormatException; out is true
                // unless the line says out=no, including when out is absent.
                UsbDevice device = Host.usbDevice(activity, tokens.get(1)[1], Integer.parseInt(tokens.get(2)[1]),
                        Integer.parseInt(tokens.get(3)[1]), options.get("product"), !"no".equals(options.get("out")),
                        permission.equals("granted"));
                // A second @usb with the same device name replaces the first in both maps.
                usbDevices.put(device.getDeviceName(), device);
                usbPermissions.put(device.getDeviceName(), permission);
                break;
            }
            case "@bluetooth": {
                // @bluetooth paired|nearby <address> [name]
                BluetoothDevice device = Host.bluetoothDevice(tokens.get(2)[1], tokens.size() > 3 ? tokens.get(3)[1] : null);
                (tokens.get(1)[1].equals("paired") ? bluetoothPaired : bluetoothNearby).add(device);
                // Host.bluetoothOn always gets the whole paired list declared so far, even after a
                // nearby line, which adds nothing to that list.
                Host.bluetoothOn(bluetoothPaired.toArray(new BluetoothDevice[0]));
                break;
            }
            case "@star": {
                // @star bluetooth <address> [name] | @star usb <device name> [product=<name>] [permission=...]: a Star printer stand-in
                StarPrinter printer = new StarPrinter("TSP650II Ver2.0");
                String where = tokens.get(2)[1];
                if (tokens.get(1)[1].equals("bluetooth")) {
                    bluetoothPaired.add(StarLink.bluetooth(where, tokens.size() > 3 ? tokens.get(3)[1] : null, printer));
                    Host.bluetoothOn(bluetoothPaired.toArray(new BluetoothDevice[0]));
                } else {
                    Map<String, String> options = options(tokens, 3);
                    UsbDevice device = StarLink.usb(activity, where, options.get("product"), printer);
                    usbPermissions.put(where, options.getOrDefault("permission", "granted"));
                    // Any permission word except "granted" revokes this package's permission on
                    // the shadow USB manager, so the device starts without permission for the app.
                    if (!usbPermissions.get(where).equals("granted")) {
                        shadowOf(Host.usbManager(activity)).revokePermission(device, activity.getPackageName());
                    }
                }
                // Keyed by kind and place, e.g. "bluetooth 00:11:22:33:44:55", which is also the
                // label showPrinted prints; a repeat of the same key replaces the earlier printer.
                starPrinters.put(tokens.get(1)[1] + " " + where, printer);
                break;
            }
            case "@sunmi":
                sunmi = Host.sunmiService(activity);
                break;
            case "@printer":
                // @printer [port]: a network printer stand-in on 127.0.0.1, port 9100 unless given
                NetworkPrinter printer = new NetworkPrinter(tokens.size() > 1 ? Integer.parseInt(tokens.get(1)[1]) : 9100);
                networkPrinters.add(printer);
                System.out.println("network printer listening on 127.0.0.1:" + printer.port());
                break;
            default:
                // An unknown word is not skipped: the exception ends the run at this line.
                throw new IllegalArgumentException("Unknown set-up line " + what);
        }
    }

    private void call(DartSide dart, List<String[]> tokens) throws Exception {
        String method = tokens.get(0)[1];
        // Keys keep the order of the line; a repeated key keeps its first position with the last
        // value, and tokens without '=' land under a null key.
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (Map.Entry<String, String> option : options(tokens, 1).entrySet()) {
            // Only the key "bytes" is converted to a byte array; every other value is sent as a
            // String, so numbers arrive as text.
            arguments.put(option.getKey(), option.getKey().equals("bytes") ? bytes(option.getValue()) : option.getValue());
        }
        System.out.println("-> " + method + " " + show(arguments));
        // Index into the pushed list, so only calls pushed while this call was pending are printed
        // below.
        int pushedBefore = dart.pushed.size();
        AtomicReference<Object[]> answer = dart.send(method, arguments);
        // await runs actAsHost to play device and user while it waits; any reply lands in answer
        // as an array, and its first element is what gets printed.
        DartSide.await(answer, this::actAsHost);
        for (MethodCall pushed : dart.pushed.subList(pushedBefore, dart.pushed.size())) {
            System.out.println("<- " + pushed.method + " " + show(pushed.arguments));
        }
        // A reference still empty means no reply came; the printed text names the 60 second limit.
        System.out.println("   answer: " + (answer.get() == null ? "(none within 60 s)" : show(answer.get()[0])));
        // Printer output is checked after every call, so bytes appear under the first call after
        // which they arrived.
        showPrinted();
    }

    /** While a call waits: discovery finds the nearby devices, and the user answers permission and USB prompts. */
    private void actAsHost() {
        // Nearby devices are handed over only once discovery has started and are then dropped, so
        // a second discovery finds none of them.
        if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            for (BluetoothDevice device : bluetoothNearby) {
                Host.found(activity, device);
            }
            bluetoothNearby.clear();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Allowed only when all requested permissions came from @ask lines, so a request mixing an
        // @ask permission with any other is refused.
        if (request != null && request != answeredRequest) {
            answeredRequest = request;
            Host.answerPermissionRequest(activity, permissionsAllowed.containsAll(Arrays.asList(request.requestedPermissions)));
        }
        for (Host.UsbManagerShadow.Request usb; (usb = Host.UsbManagerShadow.REQUESTS.poll()) != null; ) {
            // A device with no stored word gets null here, which is not "refuse", so its prompt is
            // granted.
            Host.answerUsbPermission(activity, usb, !"refuse".equals(usbPermissions.get(usb.device.getDeviceName())));
        }
    }

    private void showPrinted() throws Exception {
        for (NetworkPrinter printer : networkPrinters) {
            showNew("network printer 127.0.0.1:" + printer.port(), printer, printer.received());
        }
        for (Map.Entry<String, StarPrinter> printer : starPrinters.entrySet()) {
            showNew("Star printer (" + printer.getKey() + ")", printer.getValue(), printer.getValue().printed());
        }
        if (sunmi != null) {
            showNew("Sunmi printer service", sunmi, sunmi.printed());
        }
        List<Map.Entry<String, ByteArrayOutputStream>> received;
        // The copy is taken while holding the map's monitor, and the loop runs over the copy, not
        // the live map.
        synchronized (StarLink.RECEIVED) {
            received = new ArrayList<>(StarLink.RECEIVED.entrySet());
        }
        for (Map.Entry<String, ByteArrayOutputStream> device : received) {
            UsbDevice usb = usbDevices.get(device.getKey());
            // Only keys found in usbDevices get a USB label, with the product name when there is
            // one; every other key is labelled Bluetooth.
            String name = usb == null ? "Bluetooth printer " + device.getKey()
                    : "USB printer " + (usb.getProductName() == null ? device.getKey() : usb.getProductName());
            showNew(name, device.getValue(), device.getValue().toByteArray());
        }
    }

    private void showNew(String name, Object printer, byte[] bytes) {
        // Example: a printer showed 10 bytes last time and now holds 25, so bytes 10 to 24 are
        // printed and 25 is stored. A null array, or one no longer than the stored count, prints
        // nothing and keeps the count.
        int seen = bytes == null ? 0 : printed.getOrDefault(printer, 0);
        if (bytes != null && bytes.length > seen) {
            System.out.println("   " + name + " printed: " + show(Arrays.copyOfRange(bytes, seen, bytes.length)));
            printed.put(printer, bytes.length);
        }
    }

    private static List<String[]> tokens(String line) {
        List<String[]> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(line);
        while (matcher.find()) {
            if (matcher.group(3) != null) {
                // Splits at the first '=' only, so "bytes=hex:1b=40" gives key "bytes" and value
                // "hex:1b=40"; an '=' in first place keeps the whole token as a value with a null
                // key.
                int equals = matcher.group(3).indexOf('=');
                tokens.add(equals > 0
                        ? new String[] {matcher.group(3).substring(0, equals), matcher.group(3).substring(equals + 1)}
                        : new String[] {null, matcher.group(3)});
            } else {
                // Quoted form: key="two words" gives ["key", "two words"], with the quotes
                // dropped.
                tokens.add(new String[] {matcher.group(1), matcher.group(2)});
            }
        }
        return tokens;
    }

    private static Map<String, String> options(List<String[]> tokens, int from) {
        Map<String, String> options = new LinkedHashMap<>();
        // Tokens before from are skipped; keyless tokens after it all share the null key, so only
        // the last of them survives.
        for (String[] token : tokens.subList(from, tokens.size())) {
            options.put(token[0], token[1]);
        }
        return options;
    }

    /** "hex:1b40..." or "text:..." (with \n, \t and \e escapes) or plain text. */
    private static byte[] bytes(String value) {
        if (value.startsWith("hex:")) {
            // Every character that is not a hex digit is dropped, so spaces or colons may separate
            // bytes; an odd digit count loses the last digit, e.g. "hex:1b 40 0" gives 1b 40.
            String hex = value.substring(4).replaceAll("[^0-9a-fA-F]", "");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
        String text = value.startsWith("text:") ? value.substring(5) : value;
        // Escapes apply with or without the "text:" prefix; "\e" becomes ESC (0x1b), and the text
        // is encoded as UTF-8, so "é" gives two bytes.
        return text.replace("\\n", "\n").replace("\\t", "\t").replace("\\e", "\u001b").getBytes(StandardCharsets.UTF_8);
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // At most 48 bytes are listed, first in hex and then as UTF-8 text with control
            // characters shown as '.', so 1b 40 48 69 shows as ".@Hi"; " ..." marks a cut, and a
            // cut inside a multi-byte character decodes as a replacement character.
            int shown = Math.min(bytes.length, 48);
            StringBuilder text = new StringBuilder(bytes.length + " bytes [");
            for (int i = 0; i < shown; i++) {
                text.append(i == 0 ? "" : " ").append(String.format("%02x", bytes[i]));
            }
            String more = shown < bytes.length ? " ..." : "";
            return text.append(more).append("] \"").append(new String(bytes, 0, shown, StandardCharsets.UTF_8)
                    .replaceAll("\\p{Cntrl}", ".")).append(more).append('"').toString();
        }
        if (value instanceof Map) {
            Map<Object, Object> shown = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> shown.put(k, v instanceof byte[] ? show(v) : v));
            return shown.toString();
        }
        return String.valueOf(value);
    }
}
