/*
 * The flags are volatile, so a write from the timer thread or another thread is seen by a looping
 * thread without locking; each instance creates its own Timer.
 */
package app.timer;

import java.util.Timer;

/**
 * State shared between a port or a lookup and its background work. closed stops a read loop between
 * two reads; expired is raised by a TimeoutTask scheduled on timer when a budget runs out.
 */
public final class TimerState {
    public final int kind;
    public Timer timer;
    public volatile boolean closed;
    public volatile boolean expired;

    public TimerState(int kind) {
        this.kind = kind;
        this.timer = new Timer();
    }
}
