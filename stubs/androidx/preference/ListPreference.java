// androidx.preference's ListPreference as ProfileUtils names it: its entries and the chosen one.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    private CharSequence[] entries;
    private int valueIndex = -1;

    public ListPreference(Context context) {
        super(context);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setValueIndex(int index) {
        // Only stores the index, whereas ListPreference sets and saves the matching entry value.
        this.valueIndex = index;
    }

    /** The entry of the chosen value; null while none is chosen. */
    public CharSequence getEntry() {
        return entries == null || valueIndex < 0 ? null : entries[valueIndex];
    }
}
