/*
 * Wraps a ConfigurationChangeHandler and an InAppConfigMeta as a Kotlin zero-argument function.
 * Each invoke passes both values unchanged to one of four static ConfigurationChangeHandler
 * methods, chosen by a selector fixed at construction, and returns that method's result as is.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ConfigurationChangeHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;

import kotlin.jvm.functions.Function0;

public final class ConfigurationChangeCall implements Function0 {
    public final int selector;
    public final ConfigurationChangeHandler handler;
    public final InAppConfigMeta meta;

    public ConfigurationChangeCall(ConfigurationChangeHandler handler, InAppConfigMeta meta, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConfigurationChangeHandler.g(handler, meta);
            case 1:
                return ConfigurationChangeHandler.m(handler, meta);
            case 2:
                return ConfigurationChangeHandler.s(handler, meta);
            // Any selector other than 0, 1 or 2, including negatives such as -1, lands here and
            // calls i.
            default:
                return ConfigurationChangeHandler.i(handler, meta);
        }
    }
}
