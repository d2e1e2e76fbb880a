// Stand-in for the Xprinter SDK's default status listener (kind 13 of a scrambled holder): it logs
// each status the connection reports.
package A;

import android.util.Log;

import xprinterio.XprinterListener;

public final class c implements XprinterListener {
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStatus(String target, int status) {
        Log.i("Xprinter", "status " + status + " for " + target);
    }
}
