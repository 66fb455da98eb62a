/*
 * Wraps a GlobalFcmStateObserver as a Function0. Its invoke() calls one of five static
 * GlobalFcmStateObserver members, chosen by the integer fixed at construction, and returns that
 * member's result unchanged.
 */
package app.fcm2;

import com.moengage.firebase.internal.observer.GlobalFcmStateObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalFcmStateFunction implements Function0 {
    public final GlobalFcmStateObserver observer;
    // Selects which GlobalFcmStateObserver member invoke() forwards to.
    public final int kind;

    public GlobalFcmStateFunction(GlobalFcmStateObserver globalFcmStateObserver, int kind) {
        this.kind = kind;
        this.observer = globalFcmStateObserver;
    }

    public final Object invoke() {
        // Selectors 1 to 3 have their own branches. Selector 0 falls through its empty case to the
        // final return. Any other value, such as 4 or -1, takes the default branch.
        switch (this.kind) {
            default: {
                return GlobalFcmStateObserver.a(this.observer);
            }
            case 3: {
                return GlobalFcmStateObserver.e(this.observer);
            }
            case 2: {
                return GlobalFcmStateObserver.b(this.observer);
            }
            case 1: {
                return GlobalFcmStateObserver.f(this.observer);
            }
            case 0: 
        }
        return GlobalFcmStateObserver.c(this.observer);
    }
}
