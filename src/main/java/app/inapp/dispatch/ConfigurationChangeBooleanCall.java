/*
 * Binds a ConfigurationChangeHandler and a boolean to a selector; invoke passes both to one of two
 * static handler methods and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ConfigurationChangeHandler;

import kotlin.jvm.functions.Function0;

public final class ConfigurationChangeBooleanCall implements Function0 {
    public final int kind;
    
    public final ConfigurationChangeHandler handler;
    
    public final boolean flag;

    public ConfigurationChangeBooleanCall(ConfigurationChangeHandler handler, boolean flag, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs n and other kinds run f; flag is passed the same way to both.
        switch (kind) {
            case 0:
                return ConfigurationChangeHandler.n(handler, flag);
            default:
                return ConfigurationChangeHandler.f(handler, flag);
        }
    }
}
