/*
 * Wraps an FcmStateObserver as a Function0. Its invoke() calls one of six static FcmStateObserver
 * members, chosen by the integer fixed at construction, and returns that member's result
 * unchanged.
 */
package app.fcm2;

import com.moengage.firebase.internal.observer.FcmStateObserver;

import kotlin.jvm.functions.Function0;

public final class FcmStateFunction implements Function0 {
    public final FcmStateObserver observer;
    // Selects which FcmStateObserver member invoke() forwards to.
    public final int kind;

    public FcmStateFunction(FcmStateObserver fcmStateObserver, int kind) {
        this.kind = kind;
        this.observer = fcmStateObserver;
    }

    public final Object invoke() {
        // Selectors 1 to 4 have their own branches. Selector 0 falls through its empty case to the
        // final return. Any other value, such as 5 or -1, takes the default branch.
        switch (this.kind) {
            default: {
                return FcmStateObserver.b(this.observer);
            }
            case 4: {
                return FcmStateObserver.d(this.observer);
            }
            case 3: {
                return FcmStateObserver.f(this.observer);
            }
            case 2: {
                return FcmStateObserver.h(this.observer);
            }
            case 1: {
                return FcmStateObserver.a(this.observer);
            }
            case 0: 
        }
        return FcmStateObserver.g(this.observer);
    }
}
