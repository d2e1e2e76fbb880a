// androidx.activity's ActivityResult under a scrambled name.
package d;

import android.content.Intent;

public final class ActivityResult {
    public int resultCode;
    public Intent data;
}
