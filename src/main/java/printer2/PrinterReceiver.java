/*
 * Implements one BroadcastReceiver whose behaviour is chosen by an integer kind, with target cast
 * to a different type in each branch. The USB branches either forward attach and detach events as
 * maps to an event sink, or open a printer after a permission grant, or filter devices by vendor
 * and product id. When opening a printer, the receiver picks an endpoint, claims the interface and
 * reads a product name into static fields. The Bluetooth and Wi-Fi branches turn link loss into
 * disconnect calls. The remaining branch forwards printer status to a listener.
 */
package printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.content.IntentCompat;

import connection.BluetoothMonitor;

import events.PrinterListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import usbport.UsbPrinterState;

import usbprinter.PrinterServiceProxy;

import util.LogUtil;

public final class PrinterReceiver extends BroadcastReceiver {
    /**
     * Fixes the runtime type target must have: 0 ServiceBinder, 1 UsbPrinterState, 2
     * PrinterServiceProxy, 3 and 4 BluetoothMonitor, any other value PrinterListener; a mismatch
     * throws ClassCastException at the first cast.
     */
    public final int kind;
    public final Object target;

    public PrinterReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent data) {
        UsbDevice paramDevice;
        switch (kind) {
            case 0: {
                String tag;
                String action = data.getAction();

                // A broadcast with no action is ignored in this branch.
                if (action != null) {
                    UsbDevice device;
                    HashMap map;
                    if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                        Log.d(((ServiceBinder) target).tag, "ACTION_USB_ATTACHED");
                        // Without an eventSink the event is only logged; the device extra is not
                        // read and nothing is sent.
                        if (((ServiceBinder) target).eventSink != null) {
                            // typed extra lookup on API 33+
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                device = (UsbDevice) IntentCompat.getParcelableExtra(data, "device", UsbDevice.class);
                            } else {
                                device = (UsbDevice) data.getParcelableExtra("device");
                            }
                            if (device != null) {
                                // The map from describeDevice gets an extra "event" key holding
                                // the action string so the receiver of the map can tell attach
                                // from detach.
                                map = ((ServiceBinder) target).describeDevice(device);
                                map.put("event", "android.hardware.usb.action.USB_DEVICE_ATTACHED");
                                ((ServiceBinder) target).eventSink.send(map);
                            } else {
                                tag = ((ServiceBinder) target).tag;
                                Log.e(tag, "ACTION_USB_ATTACHED but no EXTRA_DEVICE");
                            }
                        }

                    } else if (action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")){
                        Log.d(((ServiceBinder) target).tag, "ACTION_USB_DETACHED");
                        if (((ServiceBinder) target).eventSink != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                device = (UsbDevice) IntentCompat.getParcelableExtra(data, "device", UsbDevice.class);
                            } else {
                                device = (UsbDevice) data.getParcelableExtra("device");
                            }

                            if (device != null) {
                                map = ((ServiceBinder) target).describeDevice(device);
                                map.put("event", "android.hardware.usb.action.USB_DEVICE_DETACHED");
                                ((ServiceBinder) target).eventSink.send(map);
                            } else {
                                tag = ((ServiceBinder) target).tag;
                                Log.e(tag, "ACTION_USB_DETACHED but no EXTRA_DEVICE");
                            }
                        }
                    }

                }

                return;
            }
            case 1: {
                String action = data.getAction();
                if ("com.android.example.PRTSDK".equals(action)) {
                    // A printer that is already open ignores further grants, so a repeated
                    // broadcast does not reopen or re-claim the device.
                    if (((UsbPrinterState) target).opened) {
                        return;
                    }
                    synchronized (this) {
                        UsbPrinterState state = ((UsbPrinterState) target);
                        // The device is stored before the permission check, so state.device holds
                        // the last requested device even when permission was refused.
                        state.device = (UsbDevice) data.getParcelableExtra("device");
                        if (!data.getBooleanExtra("permission", false)) {
                            // connected is static, so this result is shared by every
                            // UsbPrinterState instance.
                            UsbPrinterState.connected = false;
                            return;
                        }

                        UsbPrinterState printer = ((UsbPrinterState) target);
                        paramDevice = printer.device;
                        if (paramDevice != null) {
                            // Cleared first so that, if openDevice fails, connection is null
                            // rather than left pointing at an earlier connection.
                            printer.connection = null;
                            ((UsbPrinterState) target).connection = ((UsbPrinterState) target).usbManager.openDevice(paramDevice);
                            if (((UsbPrinterState) target).connection == null) {
                                UsbPrinterState.connected = false;
                                return;
                            }

                            UsbInterface usbInterface;
                            try {
                                // Only the first interface of the device is examined.
                                usbInterface = ((UsbPrinterState) target).device.getInterface(0);
                                // Later matches overwrite earlier ones, so on a printer-class
                                // interface the last OUT endpoint wins; an IN endpoint is taken
                                // only when it is the sole endpoint. Endpoints [IN, OUT] give OUT,
                                // a single [IN] gives IN, and a non-printer interface leaves
                                // endpoint unchanged.
                                for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                                    UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                                    if (UsbConstants.USB_CLASS_PRINTER == usbInterface.getInterfaceClass() && endpoint.getDirection() == UsbConstants.USB_DIR_IN && usbInterface.getEndpointCount() == 1) {
                                        ((UsbPrinterState) target).endpoint = endpoint;
                                    }

                                    if (UsbConstants.USB_CLASS_PRINTER == usbInterface.getInterfaceClass() && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                        ((UsbPrinterState) target).endpoint = endpoint;
                                        usbInterface.getEndpointCount();
                                    }
                                }

                                // The connection opened above claims the interface.
                                ((UsbPrinterState) target).connection.claimInterface(usbInterface, true);
                            } catch (Exception e) {
                                ((UsbPrinterState) target).close();
                                // Any failure while picking the endpoint or claiming closes the
                                // state and reports not connected before any descriptor is read.
                                UsbPrinterState.connected = false;
                                return;
                            }

                            byte[] descriptors = ((UsbPrinterState) target).connection.getRawDescriptors();
                            try {
                                byte[] buffer = new byte[255];
                                // byte 15 of the device descriptor is the product string index
                                int received = ((UsbPrinterState) target).connection.controlTransfer(128, 6, 768 | descriptors[15], 0, buffer, 255, 0);
                                // The first two bytes of a USB string descriptor are its length
                                // and type, so the text starts at index 2. For example, received
                                // 12 makes a 5-byte array filled from buffer[2], [4], [6], [8] and
                                // [10].
                                if (received > 2) {
                                    int count = 0;
                                    byte[] ascii = new byte[(received - 2) / 2];

                                    // keep the low byte of each UTF-16 character
                                    for (int index = 2; index < received; ++index) {
                                        if (index % 2 == 0) {
                                            ascii[count] = buffer[index];
                                            ++count;
                                        }
                                    }

                                    UsbPrinterState.productName = new String(ascii, "ASCII");
                                } else {
                                    // A failed transfer (a negative count) gives an empty name.
                                    UsbPrinterState.productName = new String(buffer, 2, Math.max(received, 0), "ASCII");
                                }
                                // trim strips characters up to U+0020, which includes NUL bytes
                                // left over from the zeroed buffer.
                                UsbPrinterState.productName = UsbPrinterState.productName.trim();

                                try {
                                    // An interrupted sleep is only printed; the flag below is
                                    // still set.
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // If the ASCII charset name were rejected, the catch skips this
                                // line and connected keeps its previous value.
                                UsbPrinterState.connected = true;
                                Log.d("PRTLIB", (new StringBuilder("OpenPort --> connect ")).append("Check Array Is Wrong!").toString());
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }
                        }
                    }
                }

                // Checked separately from the permission action; since one action cannot equal
                // both strings, at most one of the two blocks does work per broadcast.
                if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                    UsbDevice paramUsbDevice = (UsbDevice) data.getParcelableExtra("device");
                    paramDevice = ((UsbPrinterState) target).device;
                    // Only the printer's own detach closes it.
                    if (paramDevice != null && paramDevice.equals(paramUsbDevice)) {
                        ((UsbPrinterState) target).close();
                    }
                }

                return;
            }
            case 2: {
                String action = data.getAction();
                LogUtil.log("IminPrintUtils_UsbPrinter", "初始化打印机     usbPrinter 当前监听到的USB广播=====》    " + action);
                UsbDevice device;
                ArrayList vendorIds;
                ArrayList productIds;
                if ("com.android.example.USB_PERMISSION".equals(action)) {
                    synchronized (this) {
                        device = (UsbDevice) data.getParcelableExtra("device");
                        // With permission and a device, the device must appear in both the vendor
                        // list and the product list to be connected; any other device calls reset,
                        // and a null device does nothing.
                        if (data.getBooleanExtra("permission", false)) {
                            if (device != null) {
                                // The lists are rebuilt for each broadcast, and contains works
                                // because the int ids are boxed to Integer, whose equals compares
                                // values.
                                vendorIds = new ArrayList();
                                vendorIds.add(Integer.valueOf(1305));
                                vendorIds.add(Integer.valueOf(1305));
                                vendorIds.add(Integer.valueOf(1155));
                                vendorIds.add(Integer.valueOf(10473));
                                vendorIds.add(Integer.valueOf(14569));
                                if (vendorIds.contains(device.getVendorId())) {
                                    productIds = new ArrayList();
                                    productIds.add(Integer.valueOf(8211));
                                    productIds.add(Integer.valueOf(8213));
                                    productIds.add(Integer.valueOf(30016));
                                    productIds.add(Integer.valueOf(653));
                                    productIds.add(Integer.valueOf(4749));
                                    productIds.add(Integer.valueOf(4750));
                                    if (productIds.contains(device.getProductId())) {
                                        ((PrinterServiceProxy) target).connect(device);
                                    } else {
                                        ((PrinterServiceProxy) target).reset();
                                    }
                                } else {
                                    ((PrinterServiceProxy) target).reset();
                                }
                            }
                        } else if (((PrinterServiceProxy) target).retryPermission) {
                            ((PrinterServiceProxy) target).retryPermission = false;
                            LogUtil.warn("IminPrintUtils_UsbPrinter", "permission denied for accessory retry again!");
                            ((PrinterServiceProxy) target).connect(device);
                        } else {
                            LogUtil.warn("IminPrintUtils_UsbPrinter", "onReceive:Connect\t" + ((PrinterServiceProxy) target).retryPermission);
                        }
                    }
                } else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                    device = (UsbDevice) data.getParcelableExtra("device");
                    if (device != null) {
                        // Attach compares against the static productId and vendorId on
                        // PrinterServiceProxy, not against the permission lists above.
                        if (device.getProductId() == PrinterServiceProxy.productId && device.getVendorId() == PrinterServiceProxy.vendorId) {
                            ((PrinterServiceProxy) target).connect(device);
                        } else {
                            ((PrinterServiceProxy) target).reset();
                        }
                    }
                } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                    device = (UsbDevice) data.getParcelableExtra("device");
                    // Detach of any other device, or a null device, is ignored, whereas a
                    // non-matching attach above calls reset.
                    if (device != null && device.getProductId() == PrinterServiceProxy.productId && device.getVendorId() == PrinterServiceProxy.vendorId) {
                        ((PrinterServiceProxy) target).disconnect();
                    }
                } else {
                    "accessory".equals(action);
                }

                return;
            }
            case 3: {
                String action = data.getAction();
                // Throws NullPointerException when the action is null, before any comparison runs.
                action.getClass();
                String reason;
                if (!action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    if (!action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        return;
                    }
                    BluetoothDevice aclDevice = data.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // An ACL disconnect counts only for the device whose address equals the
                    // monitor's address; other devices return early.
                    String address = ((BluetoothMonitor) target).address;
                    String deviceAddress = aclDevice.getAddress();
                    if (!address.equals(deviceAddress)) {
                        return;
                    }

                    reason = "BLUETOOTH ACL DISCONNECTED";
                } else {
                    // A missing state extra reads as 0, which does not equal STATE_TURNING_OFF, so
                    // only the turning-off transition reacts.
                    if (data.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) != BluetoothAdapter.STATE_TURNING_OFF) {
                        return;
                    }

                    reason = "BLUETOOTH STATE TURNING OFF";
                }

                ((BluetoothMonitor) target).notifyStatus(reason, 7);
                ((BluetoothMonitor) target).onDisconnected("BLUETOOTH DETACHED");
                return;
            }
            case 4: {
                // Only a Wi-Fi DISCONNECTED state leads to a disconnect; other network states are
                // ignored.
                if (data.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                    NetworkInfo networkInfo = data.getParcelableExtra("networkInfo");
                    if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        ((BluetoothMonitor) target).onDisconnected("WIFI INTERRUPT");
                    }
                }
                return;
            }
            default: {
                // Read before the action check, with -1 when the extra is missing.
                int status = data.getIntExtra("status", -1);
                data.getAction();
                if (data.getAction().equals("com.imin.printerservice.PRITER_STATUS_CHANGE")) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("status", status);
                    hashMap.put("action", "printer_status");
                    ((PrinterListener) target).onEvent(hashMap);
                } else {
                    // Any other action sends a Boolean true instead of a map, so the listener's
                    // onEvent must handle both kinds of argument.
                    PrinterListener listener = (PrinterListener) target;
                    Boolean value = true;
                    listener.onEvent(value);
                }

                return;
            }
        }
    }
}
