/*
 * Opens and drives one printer session over Lan, Bluetooth or Usb. open resolves the printer's
 * addresses and acquires a port from SessionRegistry.sharedState, retrying across every known
 * interface within one time budget. It then detects model and emulation through updateInformation
 * and builds the data reader and the PrinterJob session. print needs that session, so open must
 * succeed first, and each method measures its millisecond timeout from its own start. Failures
 * create a PrinterIoException, pass a message lambda to h_2.c(...).d and throw; statusFlow starts
 * StatusRoutine in the connection's own coroutine scope.
 */
package app.flow;

import app.bluetooth.AbstractPort;
import app.bluetooth.AccessoryTransport;
import app.bluetooth.BluetoothPort;
import app.bluetooth.DeviceTransport;
import app.bluetooth.LanTransport;
import app.device.PortManager;
import app.device2.ElapsedTimer;
import app.discovery.InterfaceAddresses;
import detection.Match;
import app.printer.DeviceLookupTask;
import app.printer.ModelProfile;
import app.printer.PrinterDetector;
import app.printer.PrinterModels;
import app.reader.AbstractDataReader;
import app.reader.Defaults;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Deferred;
import app.flow.TaskDispatcher;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.sync.Mutex;
import model.loader.ProbeTask;
import printer.DeviceErrorMessage;
import printer.PrinterJob;
import printer.TimeoutErrorMessage;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;
import com.starmicronics.stario10.InterfaceType;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class PrinterConnection {
    /**
     * Set only at the end of a successful open; while it is null, print throws.
     */
    public PrinterJob printSession;
    public final ConnectionSettings connectionSettings;
    /**
     * Becomes true only after every open step succeeds; a failed open leaves it unchanged.
     */
    public boolean opened;
    /**
     * Defaults in milliseconds: 10000 to open, 5000 for status and 30000 to print. open and print
     * take their timeout as an argument rather than reading these fields.
     */
    public final int openTimeout;
    public final int printTimeout;
    /**
     * Runs on the IO dispatcher under its own parentless Job, so its coroutines are not cancelled
     * along with any caller's scope.
     */
    public final CoroutineScope scope;
    /**
     * Created lazily by obtainFactory and reused afterwards.
     */
    public Mutex connectionFactory;
    public final int statusTimeout;
    public final android.content.Context context;
    /**
     * Cached detection result. updateInformation returns it untouched when model and emulation are
     * both known, and open replaces it after success.
     */
    public PrinterMethodChannel printerInfo;
    /**
     * Reader built during open; it is set before prefetch and reset to null if any later open step
     * fails.
     */
    public AbstractDataReader printer;

    public PrinterConnection(
            ConnectionSettings connectionSettings, android.content.Context context) {
        super();
        this.connectionSettings = connectionSettings;
        this.context = context;
        kotlinx.coroutines.CompletableJob job = JobKt.Job(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        this.openTimeout = 10000;
        this.statusTimeout = 5000;
        this.printTimeout = 30000;

    }

    public static final Mutex obtainFactory(PrinterConnection connection) {
        Mutex factory;
        // Locking on the connection keeps concurrent callers from each creating a different Mutex.
        // The first caller creates an unlocked one, and every later caller gets that same
        // instance.
        synchronized (connection) {
            factory = connection.connectionFactory;
            if (factory == null) {
                factory = MutexKt.Mutex(false);
            }
            connection.connectionFactory = factory;
        }
        return factory;
    }

    /**
     * timeout is the whole budget in milliseconds. Each step receives what is left, computed as
     * timeout minus the time read from timer, so slow early steps shorten later ones.
     */
    public static final void open(PrinterConnection connection, int timeout) {
        try {
            ElapsedTimer timer = new ElapsedTimer();
            timer.start();
            ConnectionSettings settings = connection.connectionSettings;
            InterfaceType interfaceType = settings.interfaceType;
            String identifier = settings.identifier;
            Context context = connection.context;
            // Budget for the port search; the timer has only just started, so this is nearly the
            // full timeout.
            int remainingTimeout = timeout - (int) timer.elapsedMillis();
            PrinterMethodChannel information = connection.printerInfo;
            InterfaceAddresses discoveryInfo;
            // Discovery data is reused only when cached info exists and its identifier and all
            // three addresses are set. Short-circuit evaluation means the assignment inside the
            // condition runs only when information is non-null.
            if (information == null || (discoveryInfo = (InterfaceAddresses) information.addresses).identifier == null
                    || discoveryInfo.lanAddress == null || discoveryInfo.bluetoothAddress == null
                    || discoveryInfo.usbAddress == null) {
                if (information != null) {
                    // The existing partial addresses go to h_2.a with the context; a null result
                    // falls through to building addresses from the settings.
                    discoveryInfo = h_2.a((InterfaceAddresses) information.addresses, context);
                } else {
                    discoveryInfo = null;
                }
                if (discoveryInfo == null) {
                    // Only the field for the configured interface receives the identifier; the
                    // other addresses stay null, and the retry loop skips them.
                    InterfaceAddresses addresses = new InterfaceAddresses();
                    switch (interfaceType) {
                        case Lan:
                            addresses.lanAddress = identifier;
                            break;
                        case Bluetooth:
                            addresses.bluetoothAddress = identifier;
                            break;
                        case Usb:
                            addresses.usbAddress = identifier;
                            break;
                        default:
                            {
                                // An interface type outside the three handled ones stops open
                                // before any port is touched.
                                PrinterIoException error = new PrinterIoException("Not supported interface.", 0, 0);
                                h_2.c(connection).d(new ErrorMessage(error, 2));
                                throw error;
                            }
                    }
                    addresses.identifier = identifier;
                    // MAC-style addresses are stored upper-case without separators
                    String lanAddress = addresses.lanAddress;
                    if (lanAddress != null) {
                        // Accepts six hex pairs, each of the first five optionally followed by ':'
                        // or '-'. For example, "00:11:62:aa-bb:cc" becomes "001162AABBCC". A
                        // string that does not match, such as an IP address, is kept as given.
                        Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                        if (pattern.matcher(lanAddress).matches()) {
                            String stripped = lanAddress.replace(":", "").replace("-", "");
                            // Locale.ROOT makes the upper-casing independent of the device
                            // language.
                            Locale locale = Locale.ROOT;
                            lanAddress = stripped.toUpperCase(locale);
                        }
                        addresses.lanAddress = lanAddress;
                    }
                    String bluetoothAddress = addresses.bluetoothAddress;
                    if (bluetoothAddress != null) {
                        // Same normalization as the LAN address; the USB address is never
                        // reformatted.
                        Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                        if (pattern.matcher(bluetoothAddress).matches()) {
                            String stripped = bluetoothAddress.replace(":", "").replace("-", "");
                            Locale locale = Locale.ROOT;
                            bluetoothAddress = stripped.toUpperCase(locale);
                        }
                        addresses.bluetoothAddress = bluetoothAddress;
                    }
                    // The rebuilt addresses also pass through h_2.a. If that yields null, the loop
                    // is skipped and a single direct acquire is made below.
                    discoveryInfo = h_2.a(addresses, context);
                }
            }
            AbstractPort port;
            if (discoveryInfo != null) {
                ElapsedTimer retryTimer = new ElapsedTimer();
                retryTimer.start();
                int attempt = 0;
                port = null;
                // Try the requested interface first, then the other known addresses, with growing timeouts
                while (true) {
                    // Step timeouts grow by one second per round: round 0 gives LAN 1000 ms and
                    // other interfaces 2000 ms, while round 2 gives 3000 and 4000.
                    int extra = attempt * 1000;
                    int longTimeout = extra + 2000;
                    int shortTimeout = extra + 1000;
                    try {
                        int attemptTimeout;
                        if (interfaceType == InterfaceType.Lan) {
                            // No step runs past the budget. With a budget of 10000, 8500 ms
                            // elapsed and a 3000 ms step, 11500 is not below 10000, so the step
                            // gets 10000 - 8500 = 1500.
                            if (retryTimer.elapsedMillis() + shortTimeout < remainingTimeout) {
                                attemptTimeout = shortTimeout;
                            } else {
                                attemptTimeout = remainingTimeout - (int) retryTimer.elapsedMillis();
                            }
                        } else if (retryTimer.elapsedMillis() + longTimeout < remainingTimeout) {
                            attemptTimeout = longTimeout;
                        } else {
                            attemptTimeout = remainingTimeout - (int) retryTimer.elapsedMillis();
                        }
                        // The first try of each round uses the configured interface with the raw
                        // identifier, not the normalized address.
                        port = SessionRegistry.sharedState.acquirePort(interfaceType, identifier, attemptTimeout, context);
                    } catch (Exception ignored) {}
                    if (port != null) {
                        break;
                    }
                    long limit = remainingTimeout;
                    // Stops only once elapsed time exceeds the budget; exact equality still allows
                    // another try.
                    if (limit < retryTimer.elapsedMillis()) {
                        break;
                    }
                    usbAttempt: {
                        String usbAddress;
                        InterfaceType type;
                        long projected;
                        try {
                            usbAddress = discoveryInfo.usbAddress;
                            type = InterfaceType.Usb;
                            // The configured interface was already tried above, and interfaces
                            // without an address are skipped; the Bluetooth and LAN fallbacks
                            // follow the same rule.
                            if (interfaceType == type || usbAddress == null) {
                                break usbAttempt;
                            }
                            projected = retryTimer.elapsedMillis() + longTimeout;
                        } catch (Exception ignored) {
                            break usbAttempt;
                        }
                        try {
                            int attemptTimeout = projected < limit ? longTimeout : remainingTimeout - (int) retryTimer.elapsedMillis();
                            port = SessionRegistry.sharedState.acquirePort(type, usbAddress, attemptTimeout, context);
                        } catch (Exception ignored) {}
                    }
                    if (port != null || limit < retryTimer.elapsedMillis()) {
                        break;
                    }
                    try {
                        String bluetoothAddress = discoveryInfo.bluetoothAddress;
                        InterfaceType type = InterfaceType.Bluetooth;
                        if (interfaceType != type && bluetoothAddress != null) {
                            if (retryTimer.elapsedMillis() + longTimeout >= limit) {
                                // Overwriting longTimeout is harmless because it is recomputed at
                                // the start of each round.
                                longTimeout = remainingTimeout - (int) retryTimer.elapsedMillis();
                            }
                            port = SessionRegistry.sharedState.acquirePort(type, bluetoothAddress, longTimeout, context);
                        }
                    } catch (Exception ignored) {}
                    if (port != null || limit < retryTimer.elapsedMillis()) {
                        break;
                    }
                    lanAttempt: {
                        String lanAddress;
                        InterfaceType type;
                        long projected;
                        try {
                            lanAddress = discoveryInfo.lanAddress;
                            type = InterfaceType.Lan;
                            if (interfaceType == type || lanAddress == null) {
                                break lanAttempt;
                            }
                            projected = retryTimer.elapsedMillis() + shortTimeout;
                        } catch (Exception ignored) {
                            break lanAttempt;
                        }
                        try {
                            // The LAN fallback is capped to the remaining budget in the same way
                            // as the other attempts.
                            if (projected >= limit) {
                                shortTimeout = remainingTimeout - (int) retryTimer.elapsedMillis();
                            }
                            port = SessionRegistry.sharedState.acquirePort(type, lanAddress, shortTimeout, context);
                        } catch (Exception ignored) {}
                    }
                    if (port != null || limit < retryTimer.elapsedMillis()) {
                        break;
                    }
                    // A new, longer round starts only when a full round found no port and time
                    // remains.
                    attempt++;
                }
                // Reached when the loop ended because time ran out rather than with a port.
                if (port == null) {
                    PrinterIoException error = new PrinterIoException("Open failed.", 0, 0);
                    h_2.c(connection).d(new WideErrorMessage(error, 0));
                    throw error;
                }
            } else {
                // Without discovery data the loop is skipped, and the fallback below tries only
                // the configured interface once, with all remaining time.
                port = null;
            }
            boolean detailDefault = false;
            // When the loop ran, port is non-null here, because a null port would already have
            // thrown.
            AbstractPort openedPort = port == null
                    ? SessionRegistry.sharedState.acquirePort(interfaceType, identifier, timeout - (int) timer.elapsedMillis(), context)
                    : port;
            try {
                // Detection may reuse cached printerInfo; the result is stored on the connection
                // only after every later step has succeeded.
                PrinterMethodChannel info = connection.updateInformation(timeout - (int) timer.elapsedMillis(), openedPort, context);
                h_2.c(connection).d(new TaskDispatcher(1, info));
                PrinterModel model = (PrinterModel) info.model;
                // A detected model that is absent from PrinterModels.models() is rejected before
                // any session is created.
                if ((ModelProfile) PrinterModels.models().get(model) == null) {
                    PrinterIoException error = new PrinterIoException("Not supported model.", 0, 0);
                    h_2.c(connection).d(new ErrorNotice(error, 1));
                    throw error;
                }
                AbstractDataReader reader = Defaults.config.createSession(openedPort, (PrinterEmulation) info.emulation, (PrinterModel) info.model);
                // Stored before prefetch so the catch block below can clear it whichever step
                // fails.
                connection.printer = reader;
                reader.prefetch(timeout - (int) timer.elapsedMillis());
                PrinterModel infoModel = (PrinterModel) info.model;
                ModelProfile profile = (ModelProfile) PrinterModels.models().get(infoModel);
                // Addresses are read back from the printer only when its profile has hasSerial
                // set; detailDefault supplies false when no profile exists.
                if (profile != null ? profile.hasSerial : detailDefault) {
                    InterfaceAddresses readAddresses = h_2.b(reader, timeout - (int) timer.elapsedMillis());
                    // The identifier comes from the settings, not from what the printer reported.
                    readAddresses.identifier = identifier;
                    h_2.e(readAddresses, context);
                    info.addresses = readAddresses;
                }
                // printerInfo, printSession and opened are set together only on success, so a
                // failed open leaves their previous values in place.
                connection.printerInfo = info;
                connection.printSession = PrinterJob.sharedState.createEmulator(reader, (PrinterModel) info.model);
                connection.opened = true;
                return;
            } catch (Exception error) {
                // On any failure the port is closed and removed from the PortManager, so it is not
                // left registered after a failed open.
                openedPort.close();
                PortManager manager = SessionRegistry.sharedState;
                PortManager.removePort(openedPort);
                connection.printer = null;
                throw error;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * data goes unchanged to the session connection's write; timeout covers initialize, write and
     * print together.
     */
    public static final void print(PrinterConnection connection, List data, int timeout) {
        try {
            PrinterJob printSession = connection.printSession;
            // A prior successful open is required; without it no port is touched.
            if (printSession == null) {
                PrinterIoException error = new PrinterIoException(m_2.d());
                h_2.c(connection).d(new ErrorBuilderMessage(error, 0));
                throw error;
            }

            ElapsedTimer timer = new ElapsedTimer();
            timer.start();

            // Each stage gets timeout minus the time already spent, so initialize and write use up
            // time that print would otherwise have.
            printSession.initialize(timeout - (int) timer.elapsedMillis());

            try {
                if (false) {
                    throw (PrinterException) null;
                }
                printSession.getConnection().write(
                    timeout - (int) timer.elapsedMillis(),
                    data);
            } catch (PrinterException e) {
                // A write failure after the budget is spent is reported as a PrinterIoException
                // "Print timed out."; a failure within the budget is rethrown unchanged.
                if ((int) timer.elapsedMillis() > timeout) {
                    PrinterIoException error = new PrinterIoException("Print timed out.", (kotlin.jvm.internal.DefaultConstructorMarker) null, 4);
                    h_2.c(printSession).d(new DeviceErrorMessage(error, 0));
                    throw error;
                } else {
                    h_2.c(printSession).d(new TimeoutErrorMessage(e, 0));
                    throw e;
                }
            }

            // Runs only when the write succeeded.
            printSession.print(timeout - (int) timer.elapsedMillis());

        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Does not store its result; open assigns it to printerInfo. Throws a PrinterIoException when
     * the port type has no detector, the port is not opened, or detection yields an Unknown model
     * or emulation.
     */
    public final PrinterMethodChannel updateInformation(int timeout, AbstractPort port, Context context) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            PrinterMethodChannel information = this.printerInfo;
            PrinterModel unknownModel = PrinterModel.Unknown;
            PrinterEmulation unknownEmulation = PrinterEmulation.Unknown;
            // Without cached info, a blank record is made with Unknown model and emulation and
            // empty addresses, which forces detection.
            if (information == null) {
                information = new PrinterMethodChannel(0, false);
                information.model = unknownModel;
                information.emulation = unknownEmulation;
                information.addresses = new InterfaceAddresses();
            }
            // Skips all port traffic when both values are already known from an earlier open.
            if ((PrinterModel) information.model != unknownModel && (PrinterEmulation) information.emulation != unknownEmulation) {
                return information;
            }
            PortManager manager = PrinterModels.defaults;
            ProbeTask detector;
            // The detector follows the port class: BluetoothPort and LanTransport use
            // PrinterDetector with modes 0 and 1, while AccessoryTransport and DeviceTransport use
            // DeviceLookupTask with modes 0 and 1 plus the context.
            if (port instanceof BluetoothPort) {
                detector = new PrinterDetector((BluetoothPort) port, 0);
            } else if (port instanceof LanTransport) {
                detector = new PrinterDetector((LanTransport) port, 1);
            } else if (port instanceof AccessoryTransport) {
                detector = new DeviceLookupTask(0, (AccessoryTransport) port, context);
            } else {
                if (!(port instanceof DeviceTransport)) {
                    PrinterIoException error = new PrinterIoException(m_2.d());
                    h_2.c(manager).d(new ErrorBuilderMessage(error, 17));
                    throw error;
                }
                detector = new DeviceLookupTask(1, (DeviceTransport) port, context);
            }
            // Subtracts the wall-clock time spent choosing the detector; when the start reading is
            // negative, nothing is subtracted.
            int remainingTimeout = timeout - (int) (currentTimeMillis >= 0L ? System.currentTimeMillis() - currentTimeMillis : 0L);
            // Detection needs the port already opened; open passes the port it has just acquired.
            if (!detector.getSource().opened) {
                PrinterIoException error = new PrinterIoException(m_2.d());
                h_2.c(detector).d(new ErrorBuilderMessage(error, 15));
                throw error;
            }
            detector.detect(remainingTimeout);
            Match identity = detector.match;
            PrinterModel model = identity.model;
            // Both detected values must be known; either one being Unknown fails the same way as
            // an unsupported model in open.
            if (model == unknownModel || (PrinterEmulation) detector.emulation == unknownEmulation) {
                PrinterIoException error = new PrinterIoException("Not supported model.", 0, 0);
                h_2.c(this).d(new ErrorNotice(error, 0));
                throw error;
            }
            // identity, model and emulation are written only after the check, so a failed
            // detection leaves cached info unchanged.
            information.identity = identity;
            information.model = model;
            PrinterEmulation emulation = (PrinterEmulation) detector.emulation;
            information.emulation = emulation;
            return information;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Starts the status routine, which closes the session (CloseSession), in this connection's
     * scope, on the background dispatcher.
     */
    public final Deferred statusFlow() {
        // ParameterText.INSTANCE is handed to h_2.c(this).d before the routine starts.
        h_2.c(this).d(ParameterText.INSTANCE);
        StatusRoutine statusRoutine = new StatusRoutine(this, null);
        // CoroutineStart.DEFAULT schedules the routine at once on the IO dispatcher; the returned
        // Deferred carries its result or exception to whoever awaits it.
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, statusRoutine);
    }

    @Override
    public final String toString() {
        // Prints the three timeouts, the settings and the cached info, each through its own
        // toString; a null printerInfo appears as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("openTimeout : ");
        builder.append(this.openTimeout);
        builder.append(", getStatusTimeout : ");
        builder.append(this.statusTimeout);
        builder.append(", printTimeout : ");
        builder.append(this.printTimeout);
        builder.append(", connectionSettings : {");
        builder.append(this.connectionSettings);
        builder.append("}, information : {");
        builder.append(this.printerInfo);
        builder.append('}');
        return builder.toString();
    }

    // Lets checked exceptions pass through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable propagates
        // unchanged and unwrapped.
        throw (T) thrown;
    }
}
