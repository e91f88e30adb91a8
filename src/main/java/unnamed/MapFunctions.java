/*
 * Maps an operation over a list for a dispatcher-based function call. Argument 0 is the list and
 * argument 1 the operation. An optional Dispatcher at index 2 replaces the caller's dispatcher,
 * and any arguments after that are passed along as extras.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class MapFunctions extends ListUtils2 {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static ArrayList mapList(Dispatcher argsWithContext, ArrayList arguments) {
        List value = (List) getTyped(arguments, 0, List.class);
        MapOperation function = (MapOperation) getTyped(arguments, 1, MapOperation.class);

        List arguments2 = new ArrayList();

        // With a Dispatcher at index 2 the extras start at index 3; otherwise they start at index
        // 2. For example, [list, op, d, x] calls op with [item, x] under d.
        if (arguments.size() > 2) {
            if (hasTyped(arguments, 2, Dispatcher.class)) {
                argsWithContext = (Dispatcher) getTyped(arguments, 2, Dispatcher.class);
                if (arguments.size() > 3) {
                    arguments2 = tailFrom(3, arguments);
                }
            }
            else {
                arguments2 = tailFrom(2, arguments);
            }
        }

        ArrayList result = new ArrayList();
        Scope scope;

        for (int i = 0; i < value.size(); i++) {
            Object item = value.get(i);
            // Each item is put in front of the extras for its call and removed afterwards, so one
            // argument list is reused for every item and the results keep the input order.
            arguments2.add(0, item);

            scope = argsWithContext.scope;
            Object mapOperation =
                        function.apply(
                                scope,
                                scope.context,
                                argsWithContext,
                                arguments2).value;
            result.add(mapOperation);
            arguments2.remove(0);
        }

        return result;
    }

}
