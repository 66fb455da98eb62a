/*
 * Turns a DeliveryLogger plus a selector into a Kotlin zero-argument function. When invoked, it
 * hands the logger to one of eight static DeliveryLogger methods and returns that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.DeliveryLogger;

import kotlin.jvm.functions.Function0;

public final class DeliveryLoggerCall implements Function0 {
    public final int selector;
    public final DeliveryLogger logger;

    public DeliveryLoggerCall(DeliveryLogger logger, int selector) {
        this.selector = selector;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 through 6 map one-to-one. Selector 7, and anything outside that range such
        // as 12, falls through to l.
        switch (selector) {
            case 0:
                return DeliveryLogger.d(logger);
            case 1:
                return DeliveryLogger.p(logger);
            case 2:
                return DeliveryLogger.e(logger);
            case 3:
                return DeliveryLogger.c(logger);
            case 4:
                return DeliveryLogger.k(logger);
            case 5:
                return DeliveryLogger.r(logger);
            case 6:
                return DeliveryLogger.n(logger);
            default:
                return DeliveryLogger.l(logger);
        }
    }
}
