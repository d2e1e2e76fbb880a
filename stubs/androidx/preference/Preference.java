// androidx.preference's Preference in the shape ProfileUtils reads it (e is the context, a field the
// real class keeps private).
package androidx.preference;

import android.content.Context;

public class Preference {
    public Context e;

    public Preference(Context context) {
        this.e = context;
    }
}
