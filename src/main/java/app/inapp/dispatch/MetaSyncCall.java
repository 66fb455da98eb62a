/*
 * Lets a MetaSyncManager call be run later as a Kotlin zero-argument function. The manager and a
 * selector are stored at construction, and every invoke runs the same static MetaSyncManager
 * method on that manager, chosen by the selector.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.MetaSyncManager;

import kotlin.jvm.functions.Function0;

public final class MetaSyncCall implements Function0 {
    public final int selector;
    public final MetaSyncManager manager;

    public MetaSyncCall(MetaSyncManager manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // There are twelve targets: selectors 0 to 10 each pick a fixed method, while 11 and every
        // value outside 0–10 run e. Nothing is cached here, so each invoke makes the call again.
        switch (selector) {
            case 0:
                return MetaSyncManager.o(manager);
            case 1:
                return MetaSyncManager.l(manager);
            case 2:
                return MetaSyncManager.d(manager);
            case 3:
                return MetaSyncManager.i(manager);
            case 4:
                return MetaSyncManager.b(manager);
            case 5:
                return MetaSyncManager.n(manager);
            case 6:
                return MetaSyncManager.g(manager);
            case 7:
                return MetaSyncManager.c(manager);
            case 8:
                return MetaSyncManager.k(manager);
            case 9:
                return MetaSyncManager.h(manager);
            case 10:
                return MetaSyncManager.p(manager);
            default:
                return MetaSyncManager.e(manager);
        }
    }
}
