/*
 * Zero-argument function that signals the held event each time it is invoked and returns Unit.
 */
package infor;

import kotlin.Unit;

public final class CompletionAction extends FunctionBase implements Action4 {
    public final Event<DashboardLink> completer;

    public CompletionAction(Event<DashboardLink> event) {
        super(0);
        this.completer = event;
    }

    @Override
    public Object invoke() {
        this.completer.signal();
        return Unit.INSTANCE;
    }
}
