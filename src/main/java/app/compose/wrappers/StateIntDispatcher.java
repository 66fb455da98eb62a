/*
 * Wraps one MutableIntState and a kind so that a single Function1 can serve fourteen different
 * one-argument callbacks. invoke casts the incoming argument to IntSize or to a boxed int,
 * depending on kind, and passes it with the stored state to the selected function, returning that
 * function's result. The same state reference goes to every call, so all calls on one instance act
 * on one state holder.
 */
package app.compose.wrappers;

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
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;

import kotlin.jvm.functions.Function1;

public final class StateIntDispatcher implements Function1 {
    // Selects which state update the argument is forwarded to.
    public final int kind;

    public final MutableIntState state;

    /**
     * kind is not checked here. Any value outside 0 to 12 selects updateTabIndexState when
     * invoked.
     */
    public StateIntDispatcher(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Kinds 0, 3, 4, 9, 10 and 12 expect an IntSize. All others, including kind 13 and any
     * out-of-range value, unbox arg to int, so a null arg throws NullPointerException and a wrong
     * type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return ChicletDetailSheetsKt.updateCarouselSize(state, (IntSize) arg);

            case 1:
                return BreathingMapKt.setSegmentIndex(state, (int) arg);

            case 2:
                return PrecipitationChartModuleKt.setModuleState(state, (int) arg);

            case 3:
                return PremiumOnboardingSignupFormKt.updateFormWidth(state, (IntSize) arg);

            case 4:
                return TravelTripHeaderKt.invokeSizeChanged(state, (IntSize) arg);

            case 5:
                return LandingExperiencePreviewKt.setPreviewIndex(state, (int) arg);

            case 6:
                return LandingExperiencePreviewKt.setPreviewPage(state, (int) arg);

            case 7:
                return LandingExperiencePreviewKt.setPreviewTab(state, (int) arg);

            case 8:
                return LandingExperiencePreviewKt.setPreviewCount(state, (int) arg);

            case 9:
                return SubtabShelfKt.updateSubtabShelfWidth(state, (IntSize) arg);

            case 10:
                return LandingPageKt.updateTabBarWidth(state, (IntSize) arg);

            case 11:
                return LandingPageKt.setFakeTabIndex(state, (int) arg);

            case 12:
                return RadarScreenKt.onStickyAdSizeChanged(state, (IntSize) arg);

            default:
                return SkinHealthForecastCardKt.updateTabIndexState(state, (int) arg);
        }
    }
}
