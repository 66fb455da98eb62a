/*
 * Wraps a stored callback so it can be handed to one of two runners as a no-argument function.
 * classId 0 routes it to runContentCallback and any other value to runTabCallback, and each
 * receives the callback itself.
 */
package com.weather.corgikit.ui.impl.landing;

import kotlin.jvm.functions.Function0;

public final class LandingCallbackSupplier implements Function0 {
    public final int classId;
    public final Function0 callback;

    public LandingCallbackSupplier(Function0 function0, int i) {
        this.classId = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.runContentCallback(this.callback);
            default:
                return LandingRouteKt.runTabCallback(this.callback);
        }
    }
}
