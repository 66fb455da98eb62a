/*
 * Wraps a ClickHandler and a fixed id as a Function0. Its invoke() forwards the handler to one
 * static ClickHandler method and returns that method's result.
 */
package app.callbacks5;

import com.moengage.pushbase.internal.action.ClickHandler;

import kotlin.jvm.functions.Function0;

public final class ClickHandlerFactory implements Function0 {
    public final int lambdaId;
    public final ClickHandler handler;

    public ClickHandlerFactory(ClickHandler clickHandler, int i) {
        this.lambdaId = i;
        this.handler = clickHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 4 map to distinct calls. Every other id, 5 included, takes the default branch
        // to ClickHandler.g.
        switch (this.lambdaId) {
            case 0:
                return ClickHandler.a(this.handler);
            case 1:
                return ClickHandler.e(this.handler);
            case 2:
                return ClickHandler.h(this.handler);
            case 3:
                return ClickHandler.b(this.handler);
            case 4:
                return ClickHandler.c(this.handler);
            default:
                return ClickHandler.g(this.handler);
        }
    }
}
