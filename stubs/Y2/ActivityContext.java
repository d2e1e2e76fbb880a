// android.app.Activity under the name ChannelHandler uses.
package Y2;

import android.app.Activity;

public class ActivityContext extends Activity {
}
