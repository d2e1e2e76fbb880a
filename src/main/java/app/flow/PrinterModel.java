/*
 * Printer models that detection can report. Unknown is the starting value, and updateInformation
 * throws if detection leaves it, so it never reaches a session.
 */
package app.flow;

public enum PrinterModel {
    Unknown,
    TSP650II,
    TSP700II,
    TSP800II,
    TSP100IIU_Plus,
    TSP100IIIW,
    TSP100IIILAN,
    TSP100IIIBI,
    TSP100IIIU,
    TSP100IV_SK,
    TSP100IV,
    mPOP,
    mC_Print2,
    mC_Print3,
    mC_Label3,
    SM_S210i,
    SM_S230i,
    SM_T300,
    SM_T300i,
    SM_T400i,
    SM_L200,
    SM_L300,
    BSC10II,
    SP700,
    SK1_2xx,
    SK1_3xx,
    SK1_4x,
    SK5_3x
}
