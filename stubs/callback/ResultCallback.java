// Stand-in for the printer service's ResultCallback AIDL callback; no members are used.
package callback;

public interface ResultCallback {
}
