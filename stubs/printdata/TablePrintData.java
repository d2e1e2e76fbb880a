// Stand-in for the printer service's TablePrintData print parameters; no members are used.
package printdata;

public final class TablePrintData {
}
