// androidx emoji2's EditText watcher under a scrambled name; refresh needs EmojiCompat, so it throws.
package O;

import android.widget.EditText;

public class InitTextWatcher {
    public EditText editText;
    public boolean enabled;
    public InitCallback initCallback;

    public static void refresh(EditText editText, int loadState) {
        throw new UnsupportedOperationException("emoji support not available");
    }
}
