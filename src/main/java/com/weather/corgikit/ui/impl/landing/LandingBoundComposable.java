/*
 * Binds a single target to one of three renderers chosen by classId. On invoke it passes that
 * target, plus the cast Composer and Integer, to the chosen renderer.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;

import kotlin.jvm.functions.Function2;

public final class LandingBoundComposable implements Function2 {
    public final int classId;
    public final Object target;

    public LandingBoundComposable(Object t, int i) {
        this.classId = i;
        this.target = t;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The target's required type depends on the branch: LandingViewModel for 0,
        // LandingPageData.PhoneLayout for 1, and RadarSideCardState for 2 or any other id. A
        // mismatch throws ClassCastException when invoke runs.
        switch (this.classId) {
            case 0:
                return LandingRouteKt.upgradePaywallContent((LandingViewModel) this.target, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LandingRouteKt.landingPagePhoneContent$lambda4((LandingPageData.PhoneLayout) this.target, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TabletShellKt.renderSideCard((RadarSideCardState) this.target, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
