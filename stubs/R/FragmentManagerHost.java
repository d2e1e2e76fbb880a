// androidx.fragment's FragmentManager (its pending intent senders) under a scrambled name.
package R;

import java.util.ArrayDeque;

public class FragmentManagerHost {
    public final ArrayDeque pendingIntentSenders = new ArrayDeque();
    public B2.PrinterMethodChannel channel;
}
