/*
 * Holds a SessionHandler and a TrafficSource and runs one of three static calls on both only when
 * invoke() is called. kind selects the call, and the result is returned as Object. Each invoke()
 * repeats the call with the same two references.
 */
package session;

import com.moengage.analytics.internal.SessionHandler;
import com.moengage.core.internal.model.analytics.TrafficSource;

import kotlin.jvm.functions.Function0;

public final class TrafficSourceSupplier implements Function0 {
    // Selects which handler call invoke() forwards to.
    public final int kind;
    public final SessionHandler handler;
    /**
     * Passed unchanged as the second argument in every branch; nothing here checks it for null.
     */
    public final TrafficSource trafficSource;

    public TrafficSourceSupplier(SessionHandler sessionHandler, TrafficSource trafficSource, int i) {
        this.kind = i;
        this.handler = sessionHandler;
        this.trafficSource = trafficSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SessionHandler.t(this.handler, this.trafficSource);
            case 1:
                return SessionHandler.p(this.handler, this.trafficSource);
            // Kind 2 and every other value that is neither 0 nor 1 end here.
            default:
                return SessionHandler.F(this.handler, this.trafficSource);
        }
    }
}
