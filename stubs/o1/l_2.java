// Stand-in for Play services' Result under the scrambled name: a is getStatus.
package o1;

import com.google.android.gms.common.api.Status;

public interface l_2 {
    Status a();
}
