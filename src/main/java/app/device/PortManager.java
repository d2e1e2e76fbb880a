/*
 * Opens printer connections over Bluetooth, LAN or USB and builds the reader and print-job objects
 * layered on them. acquirePort looks in the shared SessionRegistry.pendingRequests list for a port
 * with the same interface type and identifier. If there is none it creates one with createPort,
 * then opens it, all while holding SessionRegistry.pendingLock. createSession picks an
 * AbstractDataReader subclass from the port's interface type and the emulation, storing the
 * emulation in the reader's state, and createEmulator reads that state back to choose the
 * PrinterJob, so the three are called in that order. The remaining methods fill in the other
 * implemented interfaces, such as encode, which writes an animated image's raw bytes to a file.
 */
package app.device;

import app.bluetooth.AbstractPort;
import app.bluetooth.AccessoryTransport;
import app.bluetooth.BluetoothPort;
import app.bluetooth.Defaults;
import app.bluetooth.DeviceTransport;
import app.bluetooth.LanTransport;
import app.device2.ElapsedTimer;

import app.flow.ErrorBuilderMessage;
import app.flow.ErrorMessageFunction;
import app.flow.ErrorMessageSwitchFunction;
import app.flow.FlowConfig;
import app.flow.PrinterEmulation;
import app.flow.PrinterIoException;
import app.flow.PrinterModel;
import app.flow.SessionRegistry;

import app.printer.ModelProfile;
import app.printer.PrinterModels;

import app.reader.AbstractDataReader;
import app.reader.BufferedStreamReader;
import app.reader.DirectReader;
import app.reader.PollingReader;
import app.reader.ResponseReader;
import app.reader.RetryReader;
import app.reader.SwitchMaps;

import bitmap.ReadyCallback;

import kotlin.jvm.internal.Intrinsics;

import common.Marker;

import fileutil.BufferFiles;

import gif.AnimatedImage;

import printer.ModelPrinterJob;
import printer.PrinterJob;
import printer.StandardPrinterJob;
import printer.StatusCodeMap;

import lifecycle.Prioritized;
import lifecycle.Resettable;
import lifecycle.Subscriber;

import plugin.bridge.Loader;
import plugin.bridge.LoaderCatalog;
import plugin.bridge.LoaderFactory;
import plugin.bridge.NativePrinterSdkBridge;
import plugin.bridge.StreamLoader;

import legacy.Legacy;

import resources.ResourceHandle;

import settings.Settings;

import styling.StyledText;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.util.Log;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.starmicronics.stario10.InterfaceType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import encoding.EncodeOptions;
import encoding.FileEncoder;

/**
 * findPort, removePort and isSameIdentifier are static and act only on SessionRegistry's shared
 * list and lock, so every instance, whatever its variant, sees the same pending ports.
 */
public class PortManager implements LoaderFactory, Marker, FileEncoder, Resettable, Prioritized {
    /**
     * Scans the shared pending-port list for a port of the given interface type whose info holds
     * the normalized identifier, returning null if none matches. It takes no lock itself;
     * acquirePort calls it while holding SessionRegistry.pendingLock.
     */
    public static AbstractPort findPort(InterfaceType interfaceType, String str) {
        for (AbstractPort abstractPort : (ArrayList<AbstractPort>) SessionRegistry.pendingRequests) {
            abstractPort.getClass();
            Intrinsics.checkNotNullParameter(interfaceType, "interfaceType");
            String upperCase = "";
            if (str != null) {
                // Six hex pairs, each optionally followed by ':' or '-', are reduced to bare
                // upper-case hex, so 00:11:22:aa:bb:cc becomes 001122AABBCC and matches however
                // the caller wrote it. Any other identifier is compared as given, and a null one
                // as an empty string.
                Pattern compile = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                if (compile.matcher(str).matches()) {
                    String stripped = str.replace(":", "").replace("-", "");
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    upperCase = stripped.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                } else {
                    upperCase = str;
                }
            }
            // Both the interface type and an identifier match are needed; the first port in list
            // order that passes both is returned.
            if (abstractPort.getInterfaceType() == interfaceType && containsIdentifier(abstractPort.getPortInfo(), upperCase)) {
                return abstractPort;
            }
        }
        return null;
    }

    /**
     * Whether any entry of a port's info (its identifier and the addresses it was found at) is the same
     * identifier as wanted.
     */
    private static boolean containsIdentifier(ArrayList<String> portInfo, String wanted) {
        for (String info : portInfo) {
            if (isSameIdentifier(info, wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops a port from the shared pending list under pendingLock. acquirePort calls this while
     * already holding that lock, which works because a ReentrantLock lets the owning thread lock
     * it again.
     */
    public static void removePort(AbstractPort abstractPort) {
        Intrinsics.checkNotNullParameter(abstractPort, "port");
        ReentrantLock reentrantLock = SessionRegistry.pendingLock;
        reentrantLock.lock();
        try {
            SessionRegistry.pendingRequests.remove(abstractPort);
        } finally {
            SessionRegistry.pendingLock.unlock();
        }
    }

    /**
     * True only when both strings are non-null, equal, and neither is the literal in the check, so
     * that literal never matches anything, itself included. For example, two equal strings
     * 001122AABBCC give true, and a null on either side gives false.
     */
    public static final boolean isSameIdentifier(String str, String str2) {
        return (str == null || str2 == null || !str.equals(str2) || str.equals("Unavailable__DefinedByStar") || str2.equals("Unavailable__DefinedByStar")) ? false : true;
    }
    /**
     * Set once by a constructor: taken as given, or fixed at 1 or 19 by the other two.
     */
    public final int variant;
    public PortManager(int variant){
        this.variant = variant;
    }

    @Override
    public Loader buildLoader(LoaderCatalog registry) {
        return new StreamLoader(registry.lookup(NativePrinterSdkBridge.class, InputStream.class), 1);
    }

    @Override
    public void onSignInHub(SignInHubActivity activity) {
        // Intentionally blank
    }

    @Override
    public void onRelease(Subscriber t) {
        // Intentionally blank
    }

    /**
     * Chooses the print job from the emulation held in the reader's state, such as the one
     * createSession stores. Cases 1 to 4 of StatusCodeMap.SWITCH_MAP give a StandardPrinterJob
     * told whether the model supports a cutter, case 5 gives a ModelPrinterJob with 0, and case 6
     * one with 1. Any other case ends in a PrinterIoException, and every throwable leaves through
     * sneakyThrow.
     */
    public PrinterJob createEmulator(AbstractDataReader abstractDataReader, PrinterModel printerModel) {
        try {
            Intrinsics.checkNotNullParameter(printerModel, "model");
            // The reader's state must be non-null here, because ordinal() is called on it.
            int i = StatusCodeMap.SWITCH_MAP[abstractDataReader.state.ordinal()];
            if (i == 1 || i == 2 || i == 3 || i == 4) {
                boolean supportsA = PrinterModels.supportsCutter(printerModel);
                PrinterModels.supportsDrawer(printerModel);
                return new StandardPrinterJob(abstractDataReader, supportsA);
            }
            if (i == 5) {
                PrinterModels.supportsCutter(printerModel);
                PrinterModels.supportsDrawer(printerModel);
                return new ModelPrinterJob(abstractDataReader, 0);
            }
            if (i != 6) {
                PrinterIoException printerIoException = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorBuilderMessage(printerIoException, 10));
                throw printerIoException;
            }
            PrinterModels.supportsCutter(printerModel);
            PrinterModels.supportsDrawer(printerModel);
            return new ModelPrinterJob(abstractDataReader, 1);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void releaseTarget(Subscriber t) {
        // Only tells the subscriber it has started.
        t.notifyStarted();
    }

    /**
     * Builds the reader for a port from its interface type and the emulation's case number in
     * SwitchMaps. The casts assume the port classes createPort makes: LanTransport for LAN,
     * BluetoothPort for Bluetooth, and AccessoryTransport or DeviceTransport for USB. A port of
     * another class for that type ends in a ClassCastException, passed on through sneakyThrow.
     */
    public AbstractDataReader createSession(AbstractPort abstractPort, PrinterEmulation printerEmulation, PrinterModel printerModel) {
        try {
            Intrinsics.checkNotNullParameter(printerEmulation, "emulation");
            Intrinsics.checkNotNullParameter(printerModel, "model");
            InterfaceType interfaceType = abstractPort.getInterfaceType();
            AbstractDataReader abstractDataReader;
            switch (interfaceType) {
                case Lan:
                    // LAN has no case 6, so that emulation is rejected here with a
                    // PrinterIoException, like any unmapped one.
                    switch (SwitchMaps.$SwitchMap$app$flow$PrinterEmulation[printerEmulation.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            boolean supported = false;
                            // A model missing from PrinterModels.models() is treated as having no
                            // LAN option, so the buffered reader is built with false.
                            ModelProfile profile = (ModelProfile) PrinterModels.models().get(printerModel);
                            if (profile != null) {
                                supported = profile.hasLanOption;
                            }
                            abstractDataReader = new BufferedStreamReader((LanTransport) abstractPort, supported);
                            break;
                        case 5:
                            abstractDataReader = new RetryReader((LanTransport) abstractPort);
                            break;
                        default:
                            PrinterIoException printerIoException = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                            com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorBuilderMessage(printerIoException, 11));
                            throw printerIoException;
                    }
                    break;
                case Bluetooth:
                    // Bluetooth always uses a ResponseReader, and only the mode value differs: 2
                    // for cases 1 to 4, 0 for case 5, and 1 for case 6.
                    switch (SwitchMaps.$SwitchMap$app$flow$PrinterEmulation[printerEmulation.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            abstractDataReader = new ResponseReader((BluetoothPort) abstractPort, 2);
                            break;
                        case 5:
                            abstractDataReader = new ResponseReader((BluetoothPort) abstractPort, 0);
                            break;
                        case 6:
                            abstractDataReader = new ResponseReader((BluetoothPort) abstractPort, 1);
                            break;
                        default:
                            PrinterIoException printerIoException2 = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                            com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorBuilderMessage(printerIoException2, 12));
                            throw printerIoException2;
                    }
                    break;
                case Usb:
                    // An accessory-mode USB port always gets a DirectReader with mode 2, whatever
                    // the emulation, so no emulation is rejected on this path.
                    if (abstractPort instanceof AccessoryTransport) {
                        abstractDataReader = new DirectReader((AccessoryTransport) abstractPort, 2);
                    } else {
                        switch (SwitchMaps.$SwitchMap$app$flow$PrinterEmulation[printerEmulation.ordinal()]) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                // Cases 1 to 4 read through a PollingReader only when the model's
                                // profile exists and has hasUsb set. Otherwise, including a model
                                // with no profile, a DirectReader with mode 1 is used.
                                ModelProfile usbProfile = (ModelProfile) PrinterModels.models().get(printerModel);
                                boolean usbSupported = usbProfile != null ? usbProfile.hasUsb : false;
                                if (usbSupported) {
                                    abstractDataReader = new PollingReader((DeviceTransport) abstractPort);
                                } else {
                                    if (usbSupported) {
                                        throw new kotlin.NoWhenBranchMatchedException();
                                    }
                                    abstractDataReader = new DirectReader((DeviceTransport) abstractPort, 1);
                                }
                                break;
                            case 5:
                                abstractDataReader = new DirectReader((DeviceTransport) abstractPort, 0);
                                break;
                            default:
                                PrinterIoException printerIoException3 = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                                com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorBuilderMessage(printerIoException3, 13));
                                throw printerIoException3;
                        }
                    }
                    break;
                default:
                    // Interface types other than Lan, Bluetooth and Usb get no reader and are
                    // rejected.
                    PrinterIoException printerIoException4 = new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                    com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorBuilderMessage(printerIoException4, 14));
                    throw printerIoException4;
            }
            // Set after the switch, so every branch that did not throw stores the emulation its
            // reader was built for, ready for createEmulator.
            abstractDataReader.state = printerEmulation;
            return abstractDataReader;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int getPriority(EncodeOptions options) {
        return 1;
    }

    /**
     * Returns an opened port for the interface type and identifier, reusing one from the pending
     * list or creating and registering a new one. The lock is polled with tryLock every 10 ms
     * rather than waited on, and the time spent is counted against timeout. For example, with
     * timeout 3000 and the lock free after 120 ms, open gets 2880. An interrupt during the sleep,
     * or any other failure, leaves through sneakyThrow.
     */
    public AbstractPort acquirePort(InterfaceType interfaceType, String str, int timeout, Context context) {
        try {
            Intrinsics.checkNotNullParameter(interfaceType, "interfaceType");
            Intrinsics.checkNotNullParameter(str, "identifier");
            Intrinsics.checkNotNullParameter(context, "context");
            ElapsedTimer elapsedTimer = new ElapsedTimer();
            elapsedTimer.start();
            while (true) {
                ReentrantLock reentrantLock = SessionRegistry.pendingLock;
                if (reentrantLock.tryLock()) {
                    try {
                        AbstractPort findPort = findPort(interfaceType, str);
                        if (findPort == null) {
                            findPort = createPort(interfaceType, str, context);
                            // The new port is registered before it is opened, so later lookups
                            // find it under this identifier; if opening fails it is taken off the
                            // list again below.
                            SessionRegistry.pendingRequests.add(findPort);
                        }
                        // An already opened port is not reused: the caller gets an in-use
                        // PrinterIoException, and the finally block still releases the lock.
                        if (findPort.opened) {
                            PrinterIoException printerIoException = new PrinterIoException("The device is in use by another process.", 0, 0);
                            com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorMessageFunction(printerIoException, 0));
                            throw printerIoException;
                        }
                        try {
                            // The time already spent waiting for the lock is taken off the budget
                            // passed to open.
                            findPort.open(timeout - ((int) elapsedTimer.elapsedMillis()));
                            return findPort;
                        } catch (Exception e) {
                            // After a failed open the port is dropped from the pending list, so a
                            // later call creates it anew, and the original exception is rethrown
                            // unchanged.
                            removePort(findPort);
                            throw e;
                        }
                    } finally {
                        SessionRegistry.pendingLock.unlock();
                    }
                } else if (timeout < elapsedTimer.elapsedMillis()) {
                    PrinterIoException printerIoException2 = new PrinterIoException("The device is in use by another process.", 0, 0);
                    com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorMessageFunction(printerIoException2, 1));
                    throw printerIoException2;
                } else {
                    Thread.sleep(10L);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, ReadyCallback callback) {
        // Intentionally blank
    }

    /**
     * Makes an unopened port object for the interface type, and LAN ports always use TCP port
     * 9100. For USB, the lookup on the context and identifier decides the class: a non-null
     * accessory yields an AccessoryTransport holding it, and null yields a DeviceTransport. Other
     * interface types throw a PrinterIoException.
     */
    public AbstractPort createPort(InterfaceType interfaceType, String str, Context context) {
        try {
            Intrinsics.checkNotNullParameter(interfaceType, "interfaceType");
            Intrinsics.checkNotNullParameter(str, "identifier");
            Intrinsics.checkNotNullParameter(context, "context");
            switch (interfaceType) {
                case Bluetooth:
                    return new BluetoothPort(str);
                case Lan:
                    return new LanTransport(str, 9100);
                case Usb: {
                    UsbAccessory accessory = com.google.android.gms.internal.auth.m_2.c(context, str);
                    if (accessory != null) {
                        AccessoryTransport accessoryTransport = new AccessoryTransport(context, str);
                        accessoryTransport.accessory = accessory;
                        return accessoryTransport;
                    }
                    return new DeviceTransport(context, str);
                }
                default:
                    PrinterIoException printerIoException = new PrinterIoException("Not supported interface.", 0, 0);
                    com.google.android.gms.internal.auth.h_2.c(this).d(new ErrorMessageSwitchFunction(printerIoException, 3));
                    throw printerIoException;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Fixes variant at 1.
     */
    public PortManager(Settings settings) {
        variant = 1;
        String name = Settings.defaultName;
        new ConcurrentHashMap(3, 1.0f, 2);
    }

    @Override
    public void reset() {
        // Intentionally blank
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo carries the package's
     * signatures. An unknown package name throws NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * True only for StyledText instances; null gives false, as instanceof does.
     */
    public boolean isStyledText(CharSequence charSequence) {
        return charSequence instanceof StyledText;
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        AnimatedImage image = (AnimatedImage) ((ResourceHandle) obj).get();
        try {
            BufferFiles.writeTo(image.state.frameLoader.decoder.rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    public PortManager(FlowConfig flowConfig, Legacy legacy) {
        // Fixes variant at 19.
        variant = 19;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(e) and the
        // compiler treats the path as ending there; it never actually returns.
        throw (T) thrown;
    }
}
