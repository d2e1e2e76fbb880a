// Stand-in for the printer service's BarcodeData print parameters; no members are used.
package printdata;

public final class BarcodeData {
}
