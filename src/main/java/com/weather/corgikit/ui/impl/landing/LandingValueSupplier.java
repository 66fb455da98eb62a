/*
 * Binds one target object to one of four no-argument actions, chosen by classId, so the action can
 * be invoked later without arguments.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.State;

import com.weather.corgikit.ui.impl.radar.RadarSideCardState;

import kotlin.jvm.functions.Function0;

public final class LandingValueSupplier implements Function0 {
    public final int classId;
    public final Object target;

    public LandingValueSupplier(Object t, int i) {
        this.classId = i;
        this.target = t;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target is cast to the type the chosen action expects, so a target that does not
        // match its classId throws ClassCastException when invoke runs rather than at
        // construction.
        switch (this.classId) {
            case 0:
                return LandingRouteKt.closeSideCard((RadarSideCardState) this.target);
            case 1:
                return LandingViewModel.launchLoginDrawerOffer((LandingViewModel) this.target);
            case 2:
                return TabletShellKt.closeSideCard((TabletSplitState) this.target);
            default:
                return UpgradeTabPaywallKt.invokeDismissCallback((State) this.target);
        }
    }
}
