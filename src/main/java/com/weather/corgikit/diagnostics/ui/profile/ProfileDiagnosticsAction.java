/*
 * Hands its captured Function1 to one of six static functions chosen by index, in
 * ProfileDiagnosticsPageKt, PrecipRadarCardKt or RadarTimelineSpeedControlKt. The callback is
 * passed on as is and is never called here.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineSpeedControlKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileDiagnosticsAction implements Function0 {
    public final int index;
    public final Function1 callback;

    public ProfileDiagnosticsAction(Function1 function1, int i) {
        this.index = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ProfileDiagnosticsPageKt.E(this.callback);
            case 1:
                return PrecipRadarCardKt.g(this.callback);
            case 2:
                return PrecipRadarCardKt.j(this.callback);
            case 3:
                return RadarTimelineSpeedControlKt.l(this.callback);
            case 4:
                return RadarTimelineSpeedControlKt.k(this.callback);
            // Index 5, every higher index and all negatives reach m, so only 0 through 4 select
            // the other targets.
            default:
                return RadarTimelineSpeedControlKt.m(this.callback);
        }
    }
}
