// androidx.fragment's Fragment (its activity result) under a scrambled name.
package R;

import android.content.Intent;

public class FragmentRef {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Throws here, unlike Fragment, whose default does nothing.
        throw new UnsupportedOperationException("fragments not available");
    }
}
