/*
 * Both fields are boxed, so null can mean not reported; StatusExchange.decode passes code through
 * from its caller and always sets holdingPaper to false.
 */
package app.flow;

/**
 * code is the printer's job counter (the ETB counter on Star emulations, the value read back on ESC/POS
 * ones), null when the reply does not carry it; holdingPaper tells whether printed paper is still held
 * at the exit, null when unknown.
 */
public final class StatusDetails {
    public Integer code;
    public Boolean holdingPaper;

    public StatusDetails(Integer code, Boolean holdingPaper) {
        this.code = code;
        this.holdingPaper = holdingPaper;
    }

    @Override
    public String toString() {
        return "code : " + code + ", holdingPaper : " + holdingPaper;
    }
}
