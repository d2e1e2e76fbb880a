/*
 * Holds only the Context given at construction; because it implements the empty ServiceConstants
 * interface, it can be returned as a discovery manager.
 */
package discovery;

import android.content.Context;

import flow.ServiceConstants;

/**
 * The Bluetooth discovery manager that StarDeviceDiscoveryManagerFactory hands out; how it discovers
 * is not in the tree.
 */
public final class PrinterServiceProxy implements ServiceConstants {
    public final Context context;

    public PrinterServiceProxy(Context context) {
        this.context = context;
    }
}
