/*
 * A deferred task that, when executed, calls Dispatcher.dispatch with its stored owner, name and
 * items, passing false and then true as the two flags.
 */
package unnamed;

import java.util.List;

public final class DispatchTask extends Task2 {
    public final Dispatcher owner;
    public final String name;
    public final List items;

    public DispatchTask(Dispatcher owner, String name, List items) {
        this.owner = owner;
        this.name = name;
        this.items = items;
    }

    @Override
    public final void execute() {
        Dispatcher.dispatch(this.owner, this.name, false, true, this.items);
    }
}
