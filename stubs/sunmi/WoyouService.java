// Stand-in for the Sunmi printer service's AIDL interface (woyou.aidlservice.jiuiv5.IWoyouService).
package sunmi;

import android.os.IInterface;

public interface WoyouService extends IInterface {
}
