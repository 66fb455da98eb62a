/*
 * Captures an ActionHandler and an id in a Function0. Each invoke() passes the captured handler to
 * the one static ActionHandler method the id selects and returns that method's result.
 */
package app.callbacks5;

import com.moengage.pushbase.internal.action.ActionHandler;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerFactory implements Function0 {
    // Selects which handler call invoke() performs.
    public final int lambdaId;
    public final ActionHandler handler;

    public ActionHandlerFactory(ActionHandler handler, int i) {
        this.lambdaId = i;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 through 9 each select their own method. The id never changes after construction,
        // so the same instance always makes the same call. Any id outside that range, such as 10
        // or -1, reaches the default branch and calls ActionHandler.n.
        switch (this.lambdaId) {
            case 0:
                return ActionHandler.r(this.handler);
            case 1:
                return ActionHandler.e(this.handler);
            case 2:
                return ActionHandler.g(this.handler);
            case 3:
                return ActionHandler.c(this.handler);
            case 4:
                return ActionHandler.o(this.handler);
            case 5:
                return ActionHandler.f(this.handler);
            case 6:
                return ActionHandler.j(this.handler);
            case 7:
                return ActionHandler.l(this.handler);
            case 8:
                return ActionHandler.q(this.handler);
            case 9:
                return ActionHandler.d(this.handler);
            default:
                return ActionHandler.n(this.handler);
        }
    }
}
