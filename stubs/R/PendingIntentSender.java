// androidx.fragment's launched-fragment record (who started it, with which request code) under a scrambled name.
package R;

public final class PendingIntentSender {
    public String who;
    public int request;
}
