/*
 * Holds a RedirectionHandler and an id as a Function0. Its invoke() calls the one static
 * RedirectionHandler method chosen by the id, passing the held handler.
 */
package app.callbacks5;

import com.moengage.pushbase.internal.action.RedirectionHandler;

import kotlin.jvm.functions.Function0;

public final class RedirectionFactory implements Function0 {
    public final int lambdaId;
    public final RedirectionHandler handler;

    public RedirectionFactory(RedirectionHandler redirectionHandler, int i) {
        this.lambdaId = i;
        this.handler = redirectionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 8 each have their own branch, and the default covers everything else. So id 9
        // and any unexpected id both call RedirectionHandler.h, and the switch never throws for an
        // unknown id.
        switch (this.lambdaId) {
            case 0:
                return RedirectionHandler.m(this.handler);
            case 1:
                return RedirectionHandler.g(this.handler);
            case 2:
                return RedirectionHandler.a(this.handler);
            case 3:
                return RedirectionHandler.k(this.handler);
            case 4:
                return RedirectionHandler.f(this.handler);
            case 5:
                return RedirectionHandler.j(this.handler);
            case 6:
                return RedirectionHandler.c(this.handler);
            case 7:
                return RedirectionHandler.e(this.handler);
            case 8:
                return RedirectionHandler.i(this.handler);
            default:
                return RedirectionHandler.h(this.handler);
        }
    }
}
