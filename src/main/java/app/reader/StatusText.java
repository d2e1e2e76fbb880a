/*
 * A deferred message builder whose invoke returns the text "Status - " followed by
 * NetworkAddresses.CODE_SIX.format of the stored status.
 */
package app.reader;

import app.device2.NetworkAddresses;
import app.flow.PrinterStatus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StatusText extends Lambda<Object> implements Function0<Object> {
   public final PrinterStatus status_page;
   public final int kind;

    public StatusText(PrinterStatus status_page, int kind) {
        super(0);
        this.kind = kind;
        this.status_page = status_page;
   }


    /**
     * Both branches build the same text, so kind does not change the result; readStatus creates it
     * with kind 0.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PrinterStatus status = this.status_page;
                return "Status - " + NetworkAddresses.CODE_SIX.format(status);
            }

            default: {
                PrinterStatus status = this.status_page;
                return "Status - " + NetworkAddresses.CODE_SIX.format(status);
            }
        }
    }
}
