/*
 * A zero-argument function that renders the stored list as log text. Ids 0 and 1 convert the whole
 * list as one value with NetworkAddresses.CODE_SIX.valueToString and return it after "Parameter -
 * ". Any other id null-checks the list and returns its text after "Received - ".
 */
package app.flow;

import app.device2.NetworkAddresses;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ListMessageFunction extends Lambda<Object> implements Function0<Object> {
    public final int switchId;
    public final List items;

    public ListMessageFunction(int switchIn, List listIn) {
        super(0);
        this.switchId = switchIn;
        this.items = listIn;
    }

    @Override
    public final Object invoke() {
      switch (this.switchId) {
        case 0:
            // The list itself is the only element, so it is converted once as a whole rather than
            // item by item.
            Object[] wrappedItems = {this.items};
            List destination = new ArrayList();

            Object element = wrappedItems[0];
            Object serialized = NetworkAddresses.CODE_SIX.valueToString(element);
            destination.add(serialized);
            if (destination.isEmpty()) {
                return "";
            } else {
                // Separator ", ", no prefix or postfix, limit -1 for no limit and no transform;
                // with a single entry the joined text is just that entry, so the result is
                // "Parameter - " plus the converted list.
                Object value = CollectionsKt.joinToString(destination, ", ", "", "", -1, "...", null);
                return "Parameter - " + value;
            }
        case 1:
            Object[] wrappedParams = {this.items};
            List collectedParams = new ArrayList();

            Object firstParam = wrappedParams[0];
            Object jsonParam = NetworkAddresses.CODE_SIX.valueToString(firstParam);
            collectedParams.add(jsonParam);
            List paramList = collectedParams;

            if (paramList.isEmpty()) {
                return "";
            } else {
                String joinedParams = CollectionsKt.joinToString(paramList, ", ", "", "", -1, "...", null);
                return "Parameter - " + joinedParams;
            }
        default:
            List data = this.items;
            // A null list throws a null-parameter error naming "data" here; cases 0 and 1 have no
            // such check.
            Intrinsics.checkNotNullParameter(data, "data");
            Object result = NetworkAddresses.CODE_SIX.valueToString(data);
            return "Received - " + result;
      }
    }
}
