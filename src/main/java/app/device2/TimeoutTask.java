/*
 * A TimerTask that, when its Timer runs it, only sets expired on the TimerState it was given.
 */
package app.device2;

import app.timer.TimerState;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {

    public final TimerState target;

    public TimeoutTask(TimerState phaseTimer) {
        this.target = phaseTimer;
    }

    @Override
    public final void run() {
        this.target.expired = true;
    }
}
