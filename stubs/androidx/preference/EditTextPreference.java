// androidx.preference's EditTextPreference as ProfileUtils names it: the text it holds.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    private String text;

    public EditTextPreference(Context context) {
        super(context);
    }

    public void setText(String text) {
        // Only stores here; EditTextPreference also persists the text.
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
