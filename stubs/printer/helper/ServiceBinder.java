// Stand-in for the printer service's AIDL interface ("com.imin.printer.INeoPrinterService").
package printer.helper;

import android.os.IInterface;

public interface ServiceBinder extends IInterface {
}
