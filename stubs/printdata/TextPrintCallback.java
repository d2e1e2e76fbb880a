// Stand-in for the printer service's TextPrintCallback AIDL callback; no members are used.
package printdata;

public interface TextPrintCallback {
}
