// Stand-in for the printer service's QrCodePrintData print parameters; no members are used.
package printdata;

public final class QrCodePrintData {
}
