/*
 * Captures an SdkInstance and, when invoked, passes it to one static entry point chosen by the
 * selector: the InAppStateObserver or AnalyticsController companion, CoreInstanceProvider, or
 * SdkInstanceManager. The selected call's return value is returned unchanged, and the same
 * instance is used on every invoke.
 */
package app.inapp.dispatch2;

import com.moengage.analytics.internal.AnalyticsController;
import com.moengage.core.internal.CoreInstanceProvider;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.observers.InAppStateObserver;

import kotlin.jvm.functions.Function0;

public final class SdkInstanceAction implements Function0 {
    /**
     * Selectors 0 to 3 call their own targets, 4 calls CoreInstanceProvider.a, and any other value
     * calls SdkInstanceManager.e.
     */
    public final int selector;

    public final SdkInstance instance;

    public SdkInstanceAction(SdkInstance instance, int selector) {
        this.selector = selector;
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return SdkInstanceManager.e(instance);
            case 0:
                return InAppStateObserver.Companion.c(instance);
            case 1:
                return AnalyticsController.Companion.a(instance);
            case 2:
                return CoreInstanceProvider.b(instance);
            case 3:
                return CoreInstanceProvider.h(instance);
            case 4:
                break;
        }
        return CoreInstanceProvider.a(instance);
    }
}
