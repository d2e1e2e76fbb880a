/*
 * Static holders for shared state, created once at class load: a PortManager built with 3, a raw
 * pending-request list and a ReentrantLock.
 */
package app.flow;

import app.device.PortManager;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SessionRegistry {
    public static final PortManager sharedState = new PortManager(3);
    public static final ArrayList pendingRequests = new ArrayList();
    public static final ReentrantLock pendingLock = new ReentrantLock();
}
