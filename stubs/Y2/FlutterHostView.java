// Flutter's FlutterView (the mouse cursor plugin's view) under a scrambled name.
package Y2;

import android.content.Context;
import android.view.View;

public class FlutterHostView extends View implements k3.CursorViewDelegate {
    public FlutterHostView(Context context) {
        super(context);
    }
}
