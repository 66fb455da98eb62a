/*
 * Wraps a SessionHandler in a Function0 so that one of 26 static calls taking that handler runs
 * only when invoke() is called. kind, fixed at construction, picks the call, and the result is
 * returned unchanged as Object. Nothing is cached, so each invoke() repeats the call against the
 * same handler, and one instance can be invoked many times.
 */
package session;

import com.moengage.analytics.internal.SessionHandler;

import kotlin.jvm.functions.Function0;

public final class SessionHandlerSupplier implements Function0 {
    // Selects which handler call invoke() forwards to.
    public final int kind;
    /**
     * This handler is the sole argument in every branch. It is held by reference, so any change to
     * its state between construction and invoke() is seen by the call.
     */
    public final SessionHandler handler;

    /**
     * kind is not range-checked; values outside 0 to 24 fall to the default branch.
     */
    public SessionHandlerSupplier(SessionHandler sessionHandler, int i) {
        this.kind = i;
        this.handler = sessionHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SessionHandler.h(this.handler);
            case 1:
                return SessionHandler.n(this.handler);
            case 2:
                return SessionHandler.j(this.handler);
            case 3:
                return SessionHandler.o(this.handler);
            case 4:
                return SessionHandler.f(this.handler);
            case 5:
                return SessionHandler.m(this.handler);
            case 6:
                return SessionHandler.e(this.handler);
            case 7:
                return SessionHandler.q(this.handler);
            case 8:
                return SessionHandler.A(this.handler);
            case 9:
                return SessionHandler.z(this.handler);
            case 10:
                return SessionHandler.E(this.handler);
            case 11:
                return SessionHandler.l(this.handler);
            case 12:
                return SessionHandler.r(this.handler);
            case 13:
                return SessionHandler.d(this.handler);
            case 14:
                return SessionHandler.k(this.handler);
            case 15:
                return SessionHandler.B(this.handler);
            case 16:
                return SessionHandler.i(this.handler);
            case 17:
                return SessionHandler.g(this.handler);
            case 18:
                return SessionHandler.a(this.handler);
            case 19:
                return SessionHandler.C(this.handler);
            case 20:
                return SessionHandler.s(this.handler);
            case 21:
                return SessionHandler.v(this.handler);
            case 22:
                return SessionHandler.c(this.handler);
            case 23:
                return SessionHandler.u(this.handler);
            case 24:
                return SessionHandler.y(this.handler);
            // Kind 25 and any value not matched above, including negatives, reach this call.
            default:
                return SessionHandler.D(this.handler);
        }
    }
}
