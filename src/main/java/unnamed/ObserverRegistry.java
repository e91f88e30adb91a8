/*
 * Indexes observer methods by the event type each one handles and calls them by reflection. The
 * constructor inverts a map from ObserverMethod to EventType into a list of methods per EventType.
 * invokeHandlers takes one such list and calls each method on a receiver, passing as many
 * arguments as the method's type asks for.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {

    public final HashMap methodsByObserver;
    public final HashMap handlersByEvent;

    /**
     * The given map is kept as it is. Within each list, methods follow the map's iteration order,
     * and an event type with no methods gets no entry, so looking it up gives null.
     */
    public ObserverRegistry(HashMap hashMap) {
        methodsByObserver = hashMap;
        handlersByEvent = new HashMap();
        Iterator iterator = methodsByObserver.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            EventType eventType = (EventType) entry.getValue();
            List list = (List) handlersByEvent.get(eventType);
            if (list == null) {
                list = new ArrayList();
                handlersByEvent.put(eventType, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    public static void invokeHandlers(List list, EventArgs eventData, EventType key, Object receiver) {
        if (list == null) {
            return;
        }
        // Walks the list from the last entry back to the first. An exception thrown by any method
        // ends the walk, so the entries before it are not called. A type other than 0, 1 or 2
        // calls nothing and moves on.
        int size = list.size() - 1;
        while (size >= 0) {
            ObserverMethod observerMethod = (ObserverMethod) list.get(size);
            Method method = observerMethod.method;
            try {
                switch (observerMethod.type) {
                    case 0:
                        method.invoke(receiver, null);
                        break;
                    case 1:
                        method.invoke(receiver, new Object[]{eventData});
                        break;
                    case 2:
                        method.invoke(receiver, new Object[]{eventData, key});
                        break;
                }
                size--;
            } catch (InvocationTargetException e) {
                MultiDispatchAdapter.throwRuntime("Failed to call observer method", e.getCause());
                return;
            } catch (IllegalAccessException e2) {
                ErrorLogger2.log(e2);
                return;
            }
        }
    }
}
