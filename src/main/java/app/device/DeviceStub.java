/*
 * Declares a final class that implements Capability and has no members.
 */
package app.device;

import contracts.Capability;

public final class DeviceStub implements Capability {

}
