/*
 * Wraps a ConfigurationChangeHandler and a selector in a Function0 so one of seven static handler
 * methods can run later with the handler as its only argument, returning that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ConfigurationChangeHandler;

import kotlin.jvm.functions.Function0;

public final class ConfigurationChangeHandlerCall implements Function0 {
    public final int kind;
    
    public final ConfigurationChangeHandler handler;

    public ConfigurationChangeHandlerCall(ConfigurationChangeHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 pick k, h, d, r, t and e; 6 and any unlisted value pick c. Example: kind 3
        // calls r(handler).
        switch (kind) {
            case 0:
                return ConfigurationChangeHandler.k(handler);
            case 1:
                return ConfigurationChangeHandler.h(handler);
            case 2:
                return ConfigurationChangeHandler.d(handler);
            case 3:
                return ConfigurationChangeHandler.r(handler);
            case 4:
                return ConfigurationChangeHandler.t(handler);
            case 5:
                return ConfigurationChangeHandler.e(handler);
            default:
                return ConfigurationChangeHandler.c(handler);
        }
    }
}
