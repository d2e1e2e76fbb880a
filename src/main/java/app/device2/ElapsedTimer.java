/*
 * Measures wall-clock milliseconds since the first start call; later start calls keep that first
 * time, and elapsedMillis returns 0 until start has run, both under the instance lock.
 */
package app.device2;

public final class ElapsedTimer {

    public long startTime = -1;

    public boolean started;

    public final synchronized long elapsedMillis() {
        long elapsed;
        long start = this.startTime;
        if (start < 0) {
            elapsed = 0;
        } else {
            elapsed = System.currentTimeMillis() - this.startTime;
        }
        return elapsed;
    }

    public final synchronized void start() {
        if (this.started) {
            return;
        }
        this.startTime = System.currentTimeMillis();
        this.started = true;
    }
}
