/*
 * Printer command languages that detection can report; Unknown means none was identified and is
 * rejected.
 */
package app.flow;

public enum PrinterEmulation {
    StarLine,
    StarDot,
    StarGraphic,
    StarPRNT,
    EscPos,
    EscPosMobile,
    Unknown
}
