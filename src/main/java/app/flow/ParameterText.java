/*
 * Supplies parameter text for a message: the collected items joined with ", " after "Parameter -
 * ", or an empty string when the list holds none.
 */
package app.flow;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ParameterText extends Lambda<Object> implements Function0<Object> {
    /**
     * A shared stateless instance; PrinterConnection.statusFlow passes it to h_2.c(this).d.
     */
    public static final ParameterText INSTANCE = new ParameterText(0);

    public ParameterText(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList = new ArrayList();
        if (arrayList.isEmpty()) {
            return "";
        }
        // The join uses no prefix or postfix and a limit of -1, so no items are cut off and "..."
        // is never appended.
        return "Parameter - " + CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
    }
}
