// Stand-in for the printer service's PrintCallback AIDL callback; no members are used.
package callback;

public interface PrintCallback {
}
