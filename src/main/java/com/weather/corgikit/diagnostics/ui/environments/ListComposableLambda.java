/*
 * Adapts a captured list and an int flags value into a function of a Composer and an int, so that
 * one class serves several list-rendering callbacks. These callbacks come from the diagnostics,
 * travel graph, onboarding, navigation bar and forecast customization code. The constructor fixes
 * the target through switching_field. Each invoke then unpacks its two arguments and forwards
 * them, after the list and flags, to that single static function. The result comes back unchanged.
 */
package com.weather.corgikit.diagnostics.ui.environments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TravelHubDriverGraphKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.utils.NavigationBarKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListComposableLambda implements Function2 {
    // Selects which restart lambda body this instance runs.
    public final int switching_field;
    /**
     * The same reference goes unchecked to whichever target the selector picks.
     */
    public final List list;
    public final int flags;

    /**
     * Parameter order differs from field order: the second parameter becomes flags and the third
     * becomes the selector. For example, new ListComposableLambda(items, 0, 8) runs
     * navigationBarRestart with flags 0.
     */
    public ListComposableLambda(List list, int i, int i2) {
        this.switching_field = i2;
        this.list = list;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer __composer = (Composer) obj;
        // Unboxing needs obj2 to be a non-null Integer. A null throws NullPointerException, and
        // any other type throws ClassCastException before a target runs.
        int changed = ((Integer) obj2).intValue();
        switch (this.switching_field) {
            case 0:
                return HostAndEnvironmentsInfoKt.environmentsListRestart(this.list, this.flags, __composer, changed);
            case 1:
                return ProfileDiagnosticsPageKt.profileListRestart(this.list, this.flags, __composer, changed);
            case 2:
                return TravelHubDriverGraphKt.driverGraphRestart(this.list, this.flags, __composer, changed);
            case 3:
                return TravelHubDriverGraphKt.driverLegendRestart(this.list, this.flags, __composer, changed);
            case 4:
                return TravelHubDriverGraphKt.driverRowsRestart(this.list, this.flags, __composer, changed);
            case 5:
                return TravelHubDriverGraphKt.driverLabelsRestart(this.list, this.flags, __composer, changed);
            case 6:
                return PremiumOnboardingSignupFormKt.invokePartnerIconsRowWrapper(this.list, this.flags, __composer, changed);
            case 7:
                return PremiumOnboardingSignupFormKt.invokePartnerIconsRowAlt(this.list, this.flags, __composer, changed);
            case 8:
                return NavigationBarKt.navigationBarRestart(this.list, this.flags, __composer, changed);
            case 9:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.renderPartnerIconsList(this.list, this.flags, __composer, changed);
            case 10:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.renderPartnerIcons(this.list, this.flags, __composer, changed);
            // Every unmatched selector lands here, including 11, 99 or negative values, so a
            // mistyped selector renders the forecast list rather than failing.
            default:
                return CustomizeYourForecastModalKt.forecastListRestart(this.list, this.flags, __composer, changed);
        }
    }
}
