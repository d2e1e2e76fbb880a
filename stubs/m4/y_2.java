// kotlin-reflect internal under a scrambled name; only TaskDispatcher's reflection kinds (3-28) name it, and it holds no logic.
package m4;

import java.util.List;

public class y_2 {
    public int j;
    public List r;
    public List s;
}
