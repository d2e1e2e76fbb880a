// Flutter's mouse cursor plugin's view delegate under a scrambled name.
package k3;

import android.view.PointerIcon;

public interface CursorViewDelegate {
    void setPointerIcon(PointerIcon icon);
}
