/*
 * Produces a value on demand from one of six no-argument factories, chosen by the classId fixed at
 * construction. The supplier holds no other state, so each invoke call simply calls the factory
 * again.
 */
package com.weather.corgikit.ui.impl.landing;

import kotlin.jvm.functions.Function0;

public final class LandingSwitchSupplier implements Function0 {
    public final int classId;

    public LandingSwitchSupplier(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.createFullScreenState();
            case 1:
                return LandingRouteKt.radarParametersHolder();
            case 2:
                return LoginDrawerKt.doNothing();
            case 3:
                return TabletShellKt.defaultTabletSplit();
            case 4:
                return TabletShellKt.defaultInLandingExperience();
            // Any classId outside 0 to 4, including negative values, lands here.
            default:
                return TabletShellKt.defaultShellViewModelStoreOwner();
        }
    }
}
