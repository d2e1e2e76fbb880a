/*
 * Receives bind callbacks for two AIDL printer services and stores the resulting interface where
 * the printing code reads it. The kind chosen at construction decides how target is read. With 0
 * it must be a NativePrinterBridge, whose service field is set. With any other value it must be a
 * PrinterHelper: the interface goes into the static PrinterHelper.service, and then bindService is
 * called on that helper. Each connect turns the IBinder into a usable interface, either the local
 * object or a proxy wrapping the binder. On disconnect the stored interface is cleared.
 */
package galnorio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.sunmi.peripheral.printer.SystemPropertyUtil;

import java.util.Locale;

import printer.helper.PrinterHelper;
import printer.helper.ServiceBinder;
import printer.helper.ServiceProxy;
import sunmi.WoyouService;
import sunmi.WoyouServiceProxy;

public final class PrinterServiceConnection implements ServiceConnection {
    /**
     * Selects the branch in both callbacks and fixes the runtime type that target must have. A
     * mismatch fails with a ClassCastException on the first callback.
     */
    public final int kind;
    public final Object target;

    public PrinterServiceConnection(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (kind) {
            case 0:
                if (iBinder != null) {
                    // Returns the in-process implementation when the service lives in this
                    // process; otherwise it returns null, and the proxy path below is taken.
                    IInterface localInterface = iBinder.queryLocalInterface("woyou.aidlservice.jiuiv5.IWoyouService");
                    WoyouService woyouService;
                    // A local object of any other type is treated like a remote one and is wrapped
                    // in a proxy around the raw binder.
                    if (localInterface == null || !(localInterface instanceof WoyouService)) {
                        WoyouServiceProxy proxy = new WoyouServiceProxy();
                        proxy.remote = iBinder;
                        woyouService = proxy;
                        // The hardware model check has no effect on the connection
                        String hardware = SystemPropertyUtil.getProperty("ro.sunmi.hardware", "").toUpperCase(Locale.ENGLISH);
                        if (!hardware.contains("V2") && !hardware.contains("P2") && !hardware.contains("P1") && !hardware.contains("V1S") && !"QBAO_H1".equals(hardware) && !"X30TR".equals(hardware) && !hardware.contains("V3") && !hardware.contains("P3") && !hardware.contains("VSTC") && !hardware.contains("N8HU") && ((!hardware.contains("MINI") || (!hardware.contains("T1") && !hardware.contains("T2") && !hardware.contains("D3"))) && !hardware.contains("V1") && !hardware.contains("T1") && !hardware.contains("T2"))) {
                            hardware.contains("S2");
                        }
                    } else {
                        woyouService = (WoyouService) localInterface;
                    }
                    // The bridge's service field is set only when a binder arrives; a null binder
                    // leaves the previous value untouched.
                    Log.i("NativePrinterSdkBridge", "Sunmi printer service connected");
                    ((NativePrinterBridge) this.target).service = woyouService;
                }
                break;
            default:
                if (iBinder != null) {
                    IInterface localInterface2 = iBinder.queryLocalInterface("com.imin.printer.INeoPrinterService");
                    ServiceBinder serviceBinder;
                    if (localInterface2 == null || !(localInterface2 instanceof ServiceBinder)) {
                        ServiceProxy proxy = new ServiceProxy();
                        proxy.remote = iBinder;
                        serviceBinder = proxy;
                    } else {
                        serviceBinder = (ServiceBinder) localInterface2;
                    }
                    // Stored statically, so every PrinterHelper reads the same service. It is
                    // assigned before bindService is invoked on the helper.
                    PrinterHelper.service = serviceBinder;
                    Log.d("NeoPrinterLibrary_PrinterHelper", "绑定AIDL服务成功");
                    ((PrinterHelper) this.target).bindService(((PrinterHelper) this.target).context.getApplicationContext().getPackageName());
                }
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (kind) {
            case 0:
                // Both service and serviceBound are reset, so afterward the bridge reads as
                // neither connected nor bound.
                Log.w("NativePrinterSdkBridge", "Sunmi printer service disconnected");
                ((NativePrinterBridge) this.target).service = null;
                ((NativePrinterBridge) this.target).serviceBound = false;
                break;
            default:
                // Only the static field is cleared here; nothing is called on the helper itself.
                PrinterHelper.service = null;
                Log.d("NeoPrinterLibrary_PrinterHelper", "AIDL服务已断开");
                break;
        }
    }
}
