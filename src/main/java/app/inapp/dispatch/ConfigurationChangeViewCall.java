/*
 * Binds a ConfigurationChangeHandler and a View to a selector as a Kotlin zero-argument function.
 * Invoke passes both to ConfigurationChangeHandler.l when the selector is 0 and to p for any other
 * value, such as 1 or 5.
 */
package app.inapp.dispatch;

import android.view.View;

import com.moengage.inapp.internal.ConfigurationChangeHandler;

import kotlin.jvm.functions.Function0;

public final class ConfigurationChangeViewCall implements Function0 {
    public final int selector;
    public final ConfigurationChangeHandler handler;
    public final View view;

    public ConfigurationChangeViewCall(ConfigurationChangeHandler handler, View view, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConfigurationChangeHandler.l(handler, view);
            default:
                return ConfigurationChangeHandler.p(handler, view);
        }
    }
}
