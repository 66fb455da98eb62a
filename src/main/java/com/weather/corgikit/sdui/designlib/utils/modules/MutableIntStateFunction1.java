/*
 * Binds one MutableIntState to one of thirteen callbacks that take either a measured IntSize or an
 * index, so each can be passed as a Function1. Kinds 0, 3, 4, 5 and 10 expect an IntSize. Kinds 1,
 * 2, 6 to 9, 11 and the default expect an Integer, which is unboxed before the call. The same
 * state object is handed to the callee on every invocation, along with the single argument.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.components.SubtabShelfKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;

import kotlin.jvm.functions.Function1;

public final class MutableIntStateFunction1 implements Function1 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final MutableIntState state;

    /**
     * Kind is not range-checked, so 12 and every unmatched value go to
     * SkinHealthForecastCardKt.updateIndexState.
     */
    public MutableIntStateFunction1(MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument of the wrong type for the kind throws ClassCastException, and a null Integer
        // throws NullPointerException when it is unboxed.
        switch (this.kind) {
            case 0:
                // The size-change branches for kinds 0, 3, 4, 5 and 10 pass the IntSize object
                // through as received.
                return TabBarHostKt.onTabBarSizeChanged(this.state, (IntSize) p0);
            case 1:
                // The index branches receive a primitive int, so a boxed Integer 2 arrives at the
                // callee as 2.
                return BreathingMapKt.updateIndexState(this.state, ((Integer) p0).intValue());
            case 2:
                return PrecipitationChartModuleKt.updateIndexState(this.state, ((Integer) p0).intValue());
            case 3:
                return PremiumOnboardingSignupFormKt.onSizeChanged(this.state, (IntSize) p0);
            case 4:
                return ChicletDetailSheetsKt.onSizeChanged(this.state, (IntSize) p0);
            case 5:
                return TravelTripHeaderKt.onSizeChanged(this.state, (IntSize) p0);
            case 6:
                return LandingExperiencePreviewKt.onPageSelected(this.state, ((Integer) p0).intValue());
            case 7:
                return LandingExperiencePreviewKt.onTabSelected(this.state, ((Integer) p0).intValue());
            case 8:
                return LandingExperiencePreviewKt.onItemSelected(this.state, ((Integer) p0).intValue());
            case 9:
                return LandingExperiencePreviewKt.onIndexChanged(this.state, ((Integer) p0).intValue());
            case 10:
                return SubtabShelfKt.onSizeChanged(this.state, (IntSize) p0);
            case 11:
                return LandingPageKt.updateIndexState(this.state, ((Integer) p0).intValue());
            default:
                return SkinHealthForecastCardKt.updateIndexState(this.state, ((Integer) p0).intValue());
        }
    }
}
