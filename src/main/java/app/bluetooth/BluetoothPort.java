/*
 * Implements the port over a Bluetooth RFCOMM socket to a bonded device. openConnection resolves
 * the device from portSettings once and caches it in device. It then connects on a background
 * coroutine while polling a deadline, and the coroutine stores the connected socket in socket.
 * writeData sends bytes straight to the socket in 1024-byte pieces, while every read path first
 * tops up the shared buffer from the socket and then takes bytes from it. releaseResources closes
 * the streams and socket and empties the buffer, so received bytes do not carry over into the next
 * connection.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Range;

import app.flow.ErrorMessage;
import app.device2.HmacWindow;
import app.flow.ErrorBuilderMessage;
import app.flow.ListMessageFunction;
import app.flow.PrinterCodedException;
import app.flow.PrinterException;
import app.flow.PrinterIoException;
import app.flow.WideErrorMessage;
import app.network.discovery.KnownOuis;

import com.google.android.gms.internal.auth.h_2;
import com.starmicronics.stario10.InterfaceType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BluetoothPort extends AbstractPort {

    /**
     * Standard Serial Port Profile UUID, used as the service record for every RFCOMM socket this
     * class creates.
     */
    public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Null until the first successful lookup in openConnection; once set, later opens reuse it and
     * skip the search.
     */
    public BluetoothDevice device;

    /**
     * Written by ConnectCoroutine on success and cleared by releaseResources. openConnection
     * treats non-null as connected, and the read and write paths throw while it is null.
     */
    public BluetoothSocket socket;

    /**
     * Holds bytes read from the socket that have not yet been handed to callers; readChunk,
     * drainInput and takeRange consume from it.
     */
    public final HmacWindow buffer = new HmacWindow();

    public BluetoothPort(String identifier) {
        super(identifier);
    }

    @Override // app.bluetooth.AbstractPort
    public List<Byte> takeRange(Range<Integer> range) {
        // Refills only when fewer bytes are buffered than the range's upper bound. One refill
        // reads at most what the socket has waiting, so the buffer can still be short when
        // consumeRange runs.
        if (this.buffer.remaining() < ((Number) range.getUpper()).intValue()) {
            readFromSocket();
        }
        return CollectionsKt.toList(this.buffer.consumeRange(range));
    }

    @Override // app.bluetooth.AbstractPort
    public InterfaceType getInterfaceType() {
        return InterfaceType.Bluetooth;
    }

    @Override // app.bluetooth.AbstractPort
    public void writeData(int timeoutMillis, List<Byte> inputData) {
        try {
            long startTime = System.currentTimeMillis();
            BluetoothSocket bluetoothSocket = this.socket;
            if (bluetoothSocket == null) {
                PrinterIoException cantWriteException =
                        new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                h_2.c(this).d(new ErrorBuilderMessage(cantWriteException, 18));
                throw cantWriteException;
            }
            Ref.IntRef position = new Ref.IntRef();
            try {
                Ref.IntRef writeSize = new Ref.IntRef();
                // Chunk size, which shrinks only for the final shorter piece. For example, 2500
                // bytes go out as 1024, 1024 and 452.
                writeSize.element = 1024;
                byte[] bytes = CollectionsKt.toByteArray(inputData);
                while (position.element < inputData.size()) {
                    int size = inputData.size() - position.element;
                    if (size < writeSize.element) {
                        writeSize.element = size;
                    }
                    bluetoothSocket.getOutputStream().write(bytes, position.element, writeSize.element);
                    // Built before position advances, and it holds the same position and writeSize
                    // holders the loop keeps changing.
                    h_2.c(this).d(new WriteLogMessage(bytes, position, writeSize, 0));
                    position.element += writeSize.element;
                    long elapsedTime = 0;
                    if (startTime >= 0) {
                        elapsedTime = System.currentTimeMillis() - startTime;
                    }
                    // The deadline is checked only after a chunk is written, so a chunk already
                    // started is not cut off. The PrinterException thrown here is caught below and
                    // reported as "Write failed.".
                    if (((int) elapsedTime) > timeoutMillis) {
                        throw new PrinterException("");
                    }
                }
                return;
            } catch (Exception unused) {
                PrinterIoException cantWriteException2 =
                        new PrinterIoException("Write failed.", 0, 0);
                h_2.c(this).d(new WideErrorMessage(cantWriteException2, 7));
                throw cantWriteException2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.bluetooth.AbstractPort
    public void openConnection(int timeoutMillis) {
        try {
            long startTime = System.currentTimeMillis();
            BluetoothDevice bluetoothDevice = this.device;
            // The lookup runs only while no device is cached.
            if (bluetoothDevice == null) {
                List prefixes = KnownOuis.PREFIXES;
                String identifier = this.portSettings;
                // A MAC address is compared upper case and without separators.
                Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                String target;
                // Only an identifier shaped like a MAC address is normalized, so
                // "00:11:22:aa:bb:cc" becomes "001122AABBCC". Any other identifier, such as a
                // device name, is compared as it is.
                if (pattern.matcher(identifier).matches()) {
                    String stripped = StringsKt.replace(StringsKt.replace(identifier, ":", "", false), "-", "", false);
                    Locale locale = Locale.ROOT;
                    target = stripped.toUpperCase(locale);
                } else {
                    target = identifier;
                }
                ArrayList candidates = new ArrayList<>();
                // Only bonded devices whose colon-separated address starts with an entry of
                // KnownOuis.PREFIXES become candidates. The first 8 characters are looked up, for
                // example "00:11:22" from "00:11:22:33:44:55".
                for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                    boolean known;
                    if (device.getAddress() == null) {
                        known = false;
                    } else {
                        String address = device.getAddress();
                        String oui = address.substring(0, 8);
                        known = KnownOuis.PREFIXES.contains(oui);
                    }
                    if (known) {
                        candidates.add(device);
                    }
                }
                Iterator iterator = candidates.iterator();
                String address;
                String name;
                int firstFound;
                // Stops at the first candidate whose normalized address or name equals target.
                // When the identifier is FirstFoundDevice__DefinedByStar it stops at the first
                // candidate of all. An exhausted iterator leaves bluetoothDevice null.
                do {
                    if (!iterator.hasNext()) {
                        bluetoothDevice = null;
                        break;
                    }
                    bluetoothDevice = (BluetoothDevice) iterator.next();
                    address = bluetoothDevice.getAddress();
                    if (address == null) {
                        address = "";
                    } else {
                        Pattern addressPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                        if (addressPattern.matcher(address).matches()) {
                            String stripped = StringsKt.replace(StringsKt.replace(address, ":", "", false), "-", "", false);
                            Locale locale = Locale.ROOT;
                            address = stripped.toUpperCase(locale);
                        }
                    }
                    name = bluetoothDevice.getName();
                    if (name == null) {
                        name = "";
                    }
                    firstFound = "FirstFoundDevice__DefinedByStar".compareTo(identifier) == 0 ? 1 : 0;
                } while (((target.compareTo(address) == 0 ? 1 : 0) | firstFound | (target.compareTo(name) == 0 ? 1 : 0)) == 0);
                if (bluetoothDevice == null) {
                    PrinterIoException cantOpenException = new PrinterIoException("Device not found.", 0, 0);
                    h_2.c(this).d(new ErrorMessage(cantOpenException, 2));
                    throw cantOpenException;
                }
                // Cached so the next open connects to this device directly.
                this.device = bluetoothDevice;
            }
            BluetoothSocket rfcommSocket =
                    bluetoothDevice.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            boolean timedOut = false;
            while (true) {
                // A fresh job for each attempt; ConnectCoroutine completes it whether connect
                // succeeds or fails.
                CompletableJob job = JobKt.Job(null);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job)),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ConnectCoroutine(rfcommSocket, this, job, null));
                while (job.isActive()) {
                    long elapsedTime = 0;
                    if (startTime >= 0) {
                        elapsedTime = System.currentTimeMillis() - startTime;
                    }
                    // Closing the socket makes the blocked connect fail, which lets the coroutine
                    // complete the job and end this wait; the flag records that the deadline
                    // caused it.
                    if (timeoutMillis < elapsedTime) {
                        rfcommSocket.close();
                        timedOut = true;
                    }
                    Thread.sleep(10L);
                }
                // Set only by the coroutine, after connect() returned normally.
                if (this.socket != null) {
                    return;
                }
                // A connect that fails fast also ends the retries once the deadline has passed.
                if (timedOut || timeoutMillis < System.currentTimeMillis() - startTime) {
                    this.socket = null;
                    PrinterIoException cantOpenException2 =
                            new PrinterIoException("Open failed.", 0, 0);
                    h_2.c(this).d(new WideErrorMessage(cantOpenException2, 6));
                    throw cantOpenException2;
                }
                Thread.sleep(10L);
                // A socket whose connect failed cannot connect again, so each retry takes a new one.
                rfcommSocket.close();
                rfcommSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tops up from the socket only when fewer than maxBytes are buffered, then takes maxBytes from
     * buffer.consume. When nothing is buffered or waiting, discardInput relies on the result
     * eventually being empty.
     */
    @Override // app.bluetooth.AbstractPort
    public List<Byte> readChunk(int maxBytes) {
        if (this.buffer.remaining() < maxBytes) {
            readFromSocket();
        }
        return CollectionsKt.toList(this.buffer.consume(maxBytes));
    }

    /**
     * Same refill rule with a fixed limit of 65535. Each call reads the socket at most once, so
     * data beyond one 10240-byte read stays for later calls.
     */
    @Override // app.bluetooth.AbstractPort
    public List<Byte> drainInput() {
        if (this.buffer.remaining() < 65535) {
            readFromSocket();
        }
        return CollectionsKt.toList(this.buffer.take(65535));
    }

    /**
     * Returns portSettings alone until a device is cached. After that it returns portSettings, the
     * device name, which may be null, and the normalized address.
     */
    @Override // app.bluetooth.AbstractPort
    public ArrayList<String> getPortInfo() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.portSettings);
        BluetoothDevice localDevice = this.device;
        if (localDevice != null) {
            String name = localDevice.getName();
            arrayList.add(name);
            String address = localDevice.getAddress();
            if (address == null) {
                address = "";
            } else {
                Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                if (pattern.matcher(address).matches()) {
                    String stripped = StringsKt.replace(StringsKt.replace(address, ":", "", false), "-", "", false);
                    Locale locale = Locale.ROOT;
                    address = stripped.toUpperCase(locale);
                }
            }
            arrayList.add(address);
        }
        return arrayList;
    }

    /**
     * Throws unless a default adapter exists and is switched on; open, write and readWithTimeout
     * call it before any socket work.
     */
    @Override // app.bluetooth.AbstractPort
    public void checkAvailable() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // 12 is BluetoothAdapter.STATE_ON.
            if (defaultAdapter == null || defaultAdapter.getState() != 12) {
                PrinterCodedException unavailableException =
                        new PrinterCodedException("Bluetooth unavailable.", 5);
                h_2.c(this).d(new ErrorLogMessage(unavailableException, 0));
                throw unavailableException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the output stream, then the input stream, then the socket. The first IOException
     * skips the remaining closes, but the finally block still drops the socket reference and
     * empties the buffer.
     */
    @Override // app.bluetooth.AbstractPort
    public void releaseResources() {
        try {
            try {
                BluetoothSocket bluetoothSocket = this.socket;
                if (bluetoothSocket != null) {
                    OutputStream outputStream = bluetoothSocket.getOutputStream();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
                BluetoothSocket bluetoothSocket2 = this.socket;
                if (bluetoothSocket2 != null) {
                    InputStream inputStream = bluetoothSocket2.getInputStream();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                BluetoothSocket bluetoothSocket3 = this.socket;
                if (bluetoothSocket3 != null) {
                    bluetoothSocket3.close();
                }
            } catch (IOException unused) {
            }
        } finally {
            this.socket = null;
            this.buffer.clear();
        }
    }

    /**
     * Makes at most one read of up to 10240 bytes, and only when available() reports waiting
     * input, so it returns at once when nothing is there. A read returning -1 or throwing
     * IOException adds nothing, and only the count bytes actually read are appended to buffer.
     */
    public final void readFromSocket() {
        try {
            BluetoothSocket bluetoothSocket = this.socket;
            if (bluetoothSocket == null) {
                PrinterIoException cantReadException =
                        new PrinterIoException(com.google.android.gms.internal.auth.m_2.d());
                h_2.c(this).d(new ErrorBuilderMessage(cantReadException, 19));
                throw cantReadException;
            }
            byte[] readBuffer = new byte[10240];
            try {
                if (1 <= bluetoothSocket.getInputStream().available()) {
                    int count = bluetoothSocket.getInputStream().read(readBuffer, 0, 10240);
                    if (count >= 0) {
                        List list = u3.g.w(readBuffer).subList(0, count);
                        this.buffer.addAll(list);
                        h_2.c(this).d(new ListMessageFunction(2, list));
                    }
                }
            } catch (IOException unused) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
