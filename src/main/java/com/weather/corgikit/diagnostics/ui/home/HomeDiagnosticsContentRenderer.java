/*
 * Captures two Strings and an int so that a two-argument callable can later redraw one of eleven
 * composables with those same values. The variant set at construction picks the target. On each
 * call the captured firstText, secondText and changed int are forwarded first, then the Composer
 * and unboxed int supplied by the caller, and the target's result is returned.
 */
package com.weather.corgikit.diagnostics.ui.home;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.sdui.designlib.text.modules.ContentDriverKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnosticsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class; variant selects which composable is recomposed with the captured texts.
public final class HomeDiagnosticsContentRenderer implements Function2 {
    public final int variant;
    public final String firstText;
    public final String secondText;
    /**
     * Kept separate from the int passed to invoke: this one is fixed at construction and reused on
     * every call, while the other arrives fresh each time.
     */
    public final int changed;

    /**
     * The third parameter becomes changed and the fourth the variant, so new
     * HomeDiagnosticsContentRenderer(a, b, 6, 0) calls recomposeAppInfoRow(a, b, 6, ...). Swapping
     * the two ints still compiles and silently selects another target.
     */
    public HomeDiagnosticsContentRenderer(String str, String str2, int i, int i2) {
        this.variant = i2;
        this.firstText = str;
        this.secondText = str2;
        this.changed = i;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer, otherwise the cast
     * or unboxing throws before the target is entered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return HomeDiagnosticsKt.recomposeAppInfoRow(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ProfileDiagnosticsPageKt.showRoutineDetailLine(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return PremiumOnboardingSignupFormKt.signupFormRowRecompose(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return TravelFlightConfirmKt.invokeSectionLabel(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return TravelFlightDiagnosticsKt.invokeDiagnosticsRow(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return TravelTripCardKt.travelTripPillAndCode(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return TravelTripCardKt.travelTripCodePill(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Two classes named PremiumOnboardingSignupFormKt are in use, so this branch names
                // its package in full to reach the one under ui.impl.onboarding rather than the
                // imported one.
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupFormLabelRecompose(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return DailyForecastStripKt.dailyForecastStripRecompose(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ContentDriverKt.sponsorView(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Variant 10 and any unmatched value reach renderDoctorCredentials.
            default:
                return ProTipModuleKt.renderDoctorCredentials(this.firstText, this.secondText, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
