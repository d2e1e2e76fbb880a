// Stand-in for the printer service's PrintResultCallback AIDL callback; no members are used.
package printdata;

public interface PrintResultCallback {
}
