/*
 * Wraps a PrinterIoException in a no-argument function that builds an error text for it only when
 * invoke runs. FragmentUtilsKt.newMessageBuilder starts a StringBuilder from the error, the name
 * "e" and the "Error - " prefix. FragmentUtilsKt.appendErrorMessage then completes it with
 * NetworkAddresses.CODE_SIX, and its result is returned. PrinterConnection hands such an object to
 * h_2.c(...).d and then throws the same error. The kind chooses a switch branch, but every branch,
 * the default included, makes the same two calls on the stored error, so the output depends only
 * on that error.
 */
package app.flow;

import app.device2.NetworkAddresses;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda and implements Function0 so it can be passed wherever a zero-argument
 * function is expected; invoke returns appendErrorMessage's result typed as Object.
 */
public final class ErrorBuilderMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * Branch selector fixed at construction. PrinterConnection passes 0 from print and 15 or 17
     * from updateInformation. Any value outside 0 to 22 falls to the default branch.
     */
    public final int kind;
    /**
     * Stored as given, with no null check here; every branch reads this one reference.
     */
    public final PrinterIoException error;

    /**
     * Takes the error first and the kind second, the reverse of the field assignments below;
     * neither assignment depends on the other.
     */
    public ErrorBuilderMessage(PrinterIoException printerIoException, int i) {
        // Arity 0 tells the Lambda base class that this function takes no parameters, matching
        // Function0.invoke().
        super(0);
        this.kind = i;
        this.error = printerIoException;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 22 each have a case, and each case reads the stored error, builds a
        // builder and returns appendErrorMessage's result in exactly the same way. Editing one
        // case alone would make the text depend on kind for the callers using that value.
        switch (this.kind) {
            case 0:
                PrinterIoException printerIoException = this.error;
                // The literal "e" and the "Error - " prefix are passed unchanged to
                // newMessageBuilder; how it uses them is decided there.
                StringBuilder builder = FragmentUtilsKt.newMessageBuilder(printerIoException, "e", "Error - ");
                // NetworkAddresses.CODE_SIX is the same constant in every branch. The sibling
                // classes ErrorMessage, ErrorNotice and WideErrorMessage call its describe method
                // directly instead of going through a builder.
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException, builder);
            case 1:
                PrinterIoException printerIoException2 = this.error;
                StringBuilder builder2 = FragmentUtilsKt.newMessageBuilder(printerIoException2, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException2, builder2);
            case 2:
                PrinterIoException printerIoException3 = this.error;
                StringBuilder builder3 = FragmentUtilsKt.newMessageBuilder(printerIoException3, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException3, builder3);
            case 3:
                PrinterIoException printerIoException4 = this.error;
                StringBuilder builder4 = FragmentUtilsKt.newMessageBuilder(printerIoException4, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException4, builder4);
            case 4:
                PrinterIoException printerIoException5 = this.error;
                StringBuilder builder5 = FragmentUtilsKt.newMessageBuilder(printerIoException5, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException5, builder5);
            case 5:
                PrinterIoException printerIoException6 = this.error;
                StringBuilder builder6 = FragmentUtilsKt.newMessageBuilder(printerIoException6, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException6, builder6);
            case 6:
                PrinterIoException printerIoException7 = this.error;
                StringBuilder builder7 = FragmentUtilsKt.newMessageBuilder(printerIoException7, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException7, builder7);
            case 7:
                PrinterIoException printerIoException8 = this.error;
                StringBuilder builder8 = FragmentUtilsKt.newMessageBuilder(printerIoException8, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException8, builder8);
            case 8:
                PrinterIoException printerIoException9 = this.error;
                StringBuilder builder9 = FragmentUtilsKt.newMessageBuilder(printerIoException9, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException9, builder9);
            case 9:
                PrinterIoException printerIoException10 = this.error;
                StringBuilder builder10 = FragmentUtilsKt.newMessageBuilder(printerIoException10, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException10, builder10);
            case 10:
                PrinterIoException printerIoException11 = this.error;
                StringBuilder builder11 = FragmentUtilsKt.newMessageBuilder(printerIoException11, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException11, builder11);
            case 11:
                PrinterIoException printerIoException12 = this.error;
                StringBuilder builder12 = FragmentUtilsKt.newMessageBuilder(printerIoException12, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException12, builder12);
            case 12:
                PrinterIoException printerIoException13 = this.error;
                StringBuilder builder13 = FragmentUtilsKt.newMessageBuilder(printerIoException13, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException13, builder13);
            case 13:
                PrinterIoException printerIoException14 = this.error;
                StringBuilder builder14 = FragmentUtilsKt.newMessageBuilder(printerIoException14, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException14, builder14);
            case 14:
                PrinterIoException printerIoException15 = this.error;
                StringBuilder builder15 = FragmentUtilsKt.newMessageBuilder(printerIoException15, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException15, builder15);
            case 15:
                PrinterIoException printerIoException16 = this.error;
                StringBuilder builder16 = FragmentUtilsKt.newMessageBuilder(printerIoException16, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException16, builder16);
            case 16:
                PrinterIoException printerIoException17 = this.error;
                StringBuilder builder17 = FragmentUtilsKt.newMessageBuilder(printerIoException17, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException17, builder17);
            case 17:
                PrinterIoException printerIoException18 = this.error;
                StringBuilder builder18 = FragmentUtilsKt.newMessageBuilder(printerIoException18, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException18, builder18);
            case 18:
                PrinterIoException printerIoException19 = this.error;
                StringBuilder builder19 = FragmentUtilsKt.newMessageBuilder(printerIoException19, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException19, builder19);
            case 19:
                PrinterIoException printerIoException20 = this.error;
                StringBuilder builder20 = FragmentUtilsKt.newMessageBuilder(printerIoException20, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException20, builder20);
            case 20:
                PrinterIoException printerIoException21 = this.error;
                StringBuilder builder21 = FragmentUtilsKt.newMessageBuilder(printerIoException21, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException21, builder21);
            case 21:
                PrinterIoException printerIoException22 = this.error;
                StringBuilder builder22 = FragmentUtilsKt.newMessageBuilder(printerIoException22, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException22, builder22);
            case 22:
                PrinterIoException printerIoException23 = this.error;
                StringBuilder builder23 = FragmentUtilsKt.newMessageBuilder(printerIoException23, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException23, builder23);
            // Reached for any kind outside 0 to 22. It matches the numbered cases, so an
            // unexpected kind still yields the same message instead of failing.
            default:
                PrinterIoException printerIoException24 = this.error;
                StringBuilder builder24 = FragmentUtilsKt.newMessageBuilder(printerIoException24, "e", "Error - ");
                return FragmentUtilsKt.appendErrorMessage(NetworkAddresses.CODE_SIX, printerIoException24, builder24);
        }
    }
}
