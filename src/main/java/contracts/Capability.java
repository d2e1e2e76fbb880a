package contracts;

/**
 * A marker with no members; DeviceStub implements it.
 */
public interface Capability {
}
