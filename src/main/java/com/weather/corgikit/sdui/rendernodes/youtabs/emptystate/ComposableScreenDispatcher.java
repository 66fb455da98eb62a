/*
 * Routes the Compose callback shape (Composer, Integer) to one of thirty restart or preview
 * functions. They span the travel, You hub, login, onboarding, landing, activities, button and
 * checkbox files. An instance holds only a selector and a $$changed value, both fixed at
 * construction. Each invoke call unboxes the int and passes $$changed, the composer and that int
 * to the chosen target, then returns the target's result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.ui.impl.onboarding.SignInFormKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.activities.ActivitiesPreviewFakesKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.components.AppButtonKt;
import com.weather.corgikit.ui.stateless.components.AppCheckboxKt;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda capturing $$changed; the target is picked by $selector.
public final class ComposableScreenDispatcher implements Function2 {
    /**
     * Passed unchanged as the first argument to every target; this class never reads or alters its
     * bits itself.
     */
    public final int $$changed;
    /**
     * Chooses the branch in invoke: 0 to 28 each select a named case, and every other value,
     * negatives included, lands on the default.
     */
    public final int $selector;

    /**
     * Parameter order differs from field order: the first int becomes $$changed and the second the
     * selector. So new ComposableScreenDispatcher(5, 9) calls the Google login button preview with
     * $$changed 5.
     */
    public ComposableScreenDispatcher(int i, int i2) {
        this.$selector = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$selector;
        // Both casts run before the switch, whatever the selector. A non-Composer first argument
        // throws before any target is reached, and so does a null or non-Integer second argument.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Cases are grouped by target file. 0 to 4 are travel states, 5 to 8 You hub previews, 9
        // to 13 login and onboarding forms, 14 to 18 landing experience, and 19 to 23 activities.
        // 24 to 28 and the default are buttons and checkboxes.
        switch (i) {
            case 0:
                return TravelEmptyStateKt.restartTravelEmptyState(this.$$changed, composer, intValue);
            case 1:
                return TravelEmptyStateKt.restartTravelEmptyStatePreview(this.$$changed, composer, intValue);
            case 2:
                return TravelTripsUnavailableStateKt.restartTravelTripsUnavailableState(this.$$changed, composer, intValue);
            case 3:
                return TravelTripsUnavailableStateKt.restartTravelTripsUnavailablePreview(this.$$changed, composer, intValue);
            case 4:
                return TravelTripsUnavailableStateKt.restartTravelTripsUnavailableContent(this.$$changed, composer, intValue);
            case 5:
                return YouHubEmptyStateKt.invokeStartCreatingHereTooltipVisiblePreview(this.$$changed, composer, intValue);
            case 6:
                return YouHubEmptyStateKt.invokeYouHubEmptyCardWithSubtitlePreview(this.$$changed, composer, intValue);
            case 7:
                return YouHubEmptyStateKt.invokeStartCreatingHereTooltipHiddenPreview(this.$$changed, composer, intValue);
            case 8:
                return YouHubEmptyStateKt.invokeYouHubEmptyCardTitleOnlyPreview(this.$$changed, composer, intValue);
            case 9:
                return GoogleLoginButtonKt.restartGoogleLoginButtonPreview(this.$$changed, composer, intValue);
            case 10:
                return PremiumOnboardingSignupFormKt.contentPreview(this.$$changed, composer, intValue);
            case 11:
                return PremiumOnboardingSignupFormKt.longCopyPreview(this.$$changed, composer, intValue);
            case 12:
                return PremiumOnboardingSignupFormKt.errorPreview(this.$$changed, composer, intValue);
            case 13:
                return SignInFormKt.previewRecomposeScope(this.$$changed, composer, intValue);
            case 14:
                return LandingExperiencePreviewKt.invokeDemoHomeScreen(this.$$changed, composer, intValue);
            case 15:
                return LandingExperiencePreviewKt.invokeLandingExperienceTabsHiddenPreview(this.$$changed, composer, intValue);
            case 16:
                return LandingExperiencePreviewKt.invokeDemoSimpleScreen(this.$$changed, composer, intValue);
            case 17:
                return LandingExperiencePreviewKt.invokeLandingExperienceTabletPreview(this.$$changed, composer, intValue);
            case 18:
                return LandingExperiencePreviewKt.invokeLandingExperiencePreview(this.$$changed, composer, intValue);
            case 19:
                return ActivitiesPreviewFakesKt.legalFooterLambda(this.$$changed, composer, intValue);
            case 20:
                return CustomizeActivitiesSheetKt.restartCustomizeActivitiesSheet(this.$$changed, composer, intValue);
            case 21:
                return CustomizeActivitiesSheetKt.restartCustomizeActivitiesSheetPreview(this.$$changed, composer, intValue);
            case 22:
                return CustomizeActivitiesSheetKt.restartActivitiesSheetHeader(this.$$changed, composer, intValue);
            case 23:
                return CustomizeActivitiesSheetKt.restartActivitiesSheetList(this.$$changed, composer, intValue);
            case 24:
                return AppButtonKt.renderAppButtonFilledPreview(this.$$changed, composer, intValue);
            case 25:
                return AppButtonKt.renderAppButtonTextPreview(this.$$changed, composer, intValue);
            case 26:
                return AppButtonKt.renderAppButtonTextOnDarkPreview(this.$$changed, composer, intValue);
            case 27:
                return AppButtonKt.renderAppButtonDisabledPreview(this.$$changed, composer, intValue);
            case 28:
                return AppCheckboxKt.invokeOnCardPreview(this.$$changed, composer, intValue);
            // Also catches selector 29 and any out-of-range value, so a wrong selector renders the
            // large checkbox preview instead of throwing.
            default:
                return AppCheckboxKt.invokeLargePreview(this.$$changed, composer, intValue);
        }
    }
}
