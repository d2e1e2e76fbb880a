// Stand-in for the base of Glide's MediaStore URI loader factories under the scrambled name.
package B0;

import android.content.Context;

public class b_2 {
    public final Context context;
    public final Class dataClass;

    public b_2(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }
}
