/*
 * Captures what a landing-page renderer needs (a radar slot, phone layout, modifier, application
 * modal and side-card state) and replays it into one of three renderers when invoked with a
 * Composer and an int. The classId chosen at construction decides the renderer; the other five
 * fields go in the same order to every branch, so the three targets share one signature.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.impl.radar.RadarSlot;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;

import kotlin.jvm.functions.Function2;

public final class LandingRadarComposable implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final ApplicationModal applicationModal;
    public final RadarSlot radarSlot;
    public final LandingPageData.PhoneLayout phoneLayout;
    public final RadarSideCardState sideCardState;

    /**
     * The constructor's parameter order differs from the field declaration order, and the final
     * int is the classId, not a changed value.
     */
    public LandingRadarComposable(RadarSlot radarSlot, LandingPageData.PhoneLayout phoneLayout, Modifier modifier, ApplicationModal applicationModal, RadarSideCardState radarSideCardState, int i) {
        this.classId = i;
        this.radarSlot = radarSlot;
        this.phoneLayout = phoneLayout;
        this.modifier = modifier;
        this.applicationModal = applicationModal;
        this.sideCardState = radarSideCardState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.landingNavigatorContent(this.radarSlot, this.phoneLayout, this.modifier, this.applicationModal, this.sideCardState, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LandingRouteKt.provideSafeAreasContent(this.radarSlot, this.phoneLayout, this.modifier, this.applicationModal, this.sideCardState, (Composer) obj, ((Integer) obj2).intValue());
            // classId 2 and any unlisted value reach landingPageContent.
            default:
                return LandingRouteKt.landingPageContent(this.radarSlot, this.phoneLayout, this.modifier, this.applicationModal, this.sideCardState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
