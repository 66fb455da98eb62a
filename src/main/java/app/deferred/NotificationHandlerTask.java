/*
 * Lets one Function0 type stand for twenty-nine different static calls on a NotificationHandler,
 * each given only the handler. The operation code is fixed at construction, so an instance always
 * makes the same call, and invoke returns that call's result without looking at it.
 */
package app.deferred;

import com.moengage.pushbase.internal.NotificationHandler;

import kotlin.jvm.functions.Function0;

public final class NotificationHandlerTask implements Function0 {
    /**
     * Values 0 to 27 each map to their own method, and the mapping follows no letter order, so the
     * switch below is the only guide to which code runs which method.
     */
    public final int operation;
    /**
     * Read only inside invoke; nothing checks it for null before it is handed to the chosen
     * method.
     */
    public final NotificationHandler handler;

    @Override
    public final Object invoke() {
        // Each case returns directly, so no case falls through into the next.
        switch (this.operation) {
            case 0:
                return NotificationHandler.k(this.handler);
            case 1:
                return NotificationHandler.w(this.handler);
            case 2:
                return NotificationHandler.C(this.handler);
            case 3:
                return NotificationHandler.O(this.handler);
            case 4:
                return NotificationHandler.d(this.handler);
            case 5:
                return NotificationHandler.e(this.handler);
            case 6:
                return NotificationHandler.i(this.handler);
            case 7:
                return NotificationHandler.c(this.handler);
            case 8:
                return NotificationHandler.z(this.handler);
            case 9:
                return NotificationHandler.b(this.handler);
            case 10:
                return NotificationHandler.a(this.handler);
            case 11:
                return NotificationHandler.B(this.handler);
            case 12:
                return NotificationHandler.j(this.handler);
            case 13:
                return NotificationHandler.J(this.handler);
            case 14:
                return NotificationHandler.l(this.handler);
            case 15:
                return NotificationHandler.v(this.handler);
            case 16:
                return NotificationHandler.M(this.handler);
            case 17:
                return NotificationHandler.q(this.handler);
            case 18:
                return NotificationHandler.u(this.handler);
            case 19:
                return NotificationHandler.r(this.handler);
            case 20:
                return NotificationHandler.G(this.handler);
            case 21:
                return NotificationHandler.A(this.handler);
            case 22:
                return NotificationHandler.p(this.handler);
            case 23:
                return NotificationHandler.F(this.handler);
            case 24:
                return NotificationHandler.n(this.handler);
            case 25:
                return NotificationHandler.s(this.handler);
            case 26:
                return NotificationHandler.P(this.handler);
            case 27:
                return NotificationHandler.t(this.handler);
            // Code 28 and any value outside 0 to 27, negative ones included, run h, so a mistyped
            // code calls h instead of failing.
            default:
                return NotificationHandler.h(this.handler);
        }
    }

    public NotificationHandlerTask(NotificationHandler notificationHandler, int i) {
        this.operation = i;
        this.handler = notificationHandler;
    }
}
