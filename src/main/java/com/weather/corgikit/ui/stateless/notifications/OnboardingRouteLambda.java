/*
 * Wraps thirty preview composables behind one Function2 type. They cover the notifications screen,
 * ongoing-notification cards and pickers, and the onboarding account, loading, logo, message and
 * premium upsell screens. Each instance fixes a case number and an int argument when built. A
 * caller later invokes it with a Composer and a boxed int, which are cast and forwarded, with the
 * stored argument first, to the chosen target. Instances share no state and never change after
 * construction, so repeated calls on one instance reach the same function.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLogoPaneKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda; routeIndex picks which function gets called.
public final class OnboardingRouteLambda implements Function2 {
    /**
     * Selects the target in invoke. Cases 0 to 28 are named, and 29 or any out-of-range value,
     * negative or too large, runs the default.
     */
    public final int routeIndex;
    /**
     * Always passed as the first parameter of the chosen target; invoke does nothing else with it.
     */
    public final int argument;

    /**
     * The first int is stored as argument and the second as routeIndex, the reverse of field
     * order. So new OnboardingRouteLambda(1, 12) runs signInPreviewContent with 1 as its first
     * parameter. Passing the values the other way round selects case 1, defaultPreviewContent,
     * with 12 as its argument.
     */
    public OnboardingRouteLambda(int i, int i2) {
        this.routeIndex = i2;
        this.argument = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, or the casts throw ClassCastException. The int
        // value of obj2 is the last parameter of every target. Cases run in blocks by owning file:
        // 0-3 notifications screen, 4-11 ongoing notification, 12-16 account, 17-20 loading, 21-23
        // logo pane, 24-26 message screen, and 27-28 plus the default premium upsell.
        switch (this.routeIndex) {
            case 0:
                return NotificationsScreenKt.midCollapsePreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return NotificationsScreenKt.defaultPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return NotificationsScreenKt.latestPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 3:
                return NotificationsScreenKt.permissionPromptPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 4:
                return OngoingNotificationKt.cardLostLocationPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 5:
                return OngoingNotificationKt.cardCurrentLocationPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 6:
                return OngoingNotificationKt.locationPickerPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 7:
                return OngoingNotificationKt.cardNoLocationPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 8:
                return OngoingNotificationKt.cardSavedPlacePreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 9:
                return OngoingNotificationKt.locationPickerAtMaximumPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 10:
                return OngoingNotificationKt.cardOffPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 11:
                return OngoingNotificationKt.locationPickerNoPermissionPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 12:
                return OnboardingAccountScreenKt.signInPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 13:
                return OnboardingAccountScreenKt.socialLoginPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 14:
                return OnboardingAccountScreenKt.errorPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 15:
                return OnboardingAccountScreenKt.signUpPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 16:
                return OnboardingAccountScreenKt.submittingPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 17:
                return OnboardingLoadingScreenKt.invokeSpinnerOnlyPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 18:
                return OnboardingLoadingScreenKt.invokeOnboardingLoadingScreenPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 19:
                return OnboardingLoadingScreenKt.invokeTitleOnlyPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 20:
                return OnboardingLoadingScreenKt.invokeDefaultSpinner(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 21:
                return OnboardingLogoPaneKt.invokeOnboardingLogoPanePreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 22:
                return OnboardingLogoPaneKt.invokeOnboardingLogoPaneInSplitPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 23:
                return OnboardingLogoPaneKt.invokeOnboardingLogoPaneNarrowPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 24:
                return OnboardingMessageScreenKt.advertisingPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 25:
                return OnboardingMessageScreenKt.singleActionPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 26:
                return OnboardingMessageScreenKt.locationSearchPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 27:
                return OnboardingPremiumUpsellScreenKt.invokeLongTablePreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 28:
                return OnboardingPremiumUpsellScreenKt.invokeNoTrialPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            // Covers 29 and every unlisted value. The default's target has to move into its own
            // case before any number from 29 up is given a new meaning.
            default:
                return OnboardingPremiumUpsellScreenKt.invokeShortTablePreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
