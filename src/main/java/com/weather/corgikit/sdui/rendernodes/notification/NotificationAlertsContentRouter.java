/*
 * Routes one captured int, plus the Composer and changed-flags Integer of a composable call, to
 * one of thirty composable helpers across the notification, onboarding, premium perks and profile
 * packages. Every branch has the same three-argument shape, which is what lets a single class
 * carry all of them; only the variant decides which screen area is drawn. The arguments are cast
 * once, before the switch, so a wrong argument type fails the same way whatever the variant.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutineNotificationDetailItemKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryCardKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsModalKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileAccountModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileListRowKt;
import com.weather.corgikit.sdui.rendernodes.profile.ResetPasswordFAQModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;

import kotlin.jvm.functions.Function2;

public final class NotificationAlertsContentRouter implements Function2 {
    public final int variant;
    public final int arg;

    /**
     * The first parameter is the captured int forwarded to the helper and the second is the
     * variant. For example, new NotificationAlertsContentRouter(5, 12) sends 5 to the sign-in form
     * helper.
     */
    public NotificationAlertsContentRouter(int i, int i2) {
        this.variant = i2;
        this.arg = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object updatePreview;
        // Cases 0 to 2 reach the notification management module, 3 and 4 the location-alert
        // screens, 5 to 10 the routines screens, 11 the significant weather modal, 12 to 15 the
        // onboarding forms, 16 to 19 premium perks, and 20 to 28 the profile screens.
        int i = this.variant;
        Composer composer = (Composer) obj;
        // obj2 is unboxed here, so a null Integer throws NullPointerException before any branch
        // runs, and a non-Composer obj throws ClassCastException one line earlier.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The captured int goes in as the first argument to whichever helper runs; the
                // class itself never reads or changes it.
                updatePreview = NotificationManageModuleKt.onToggleListItem(this.arg, composer, intValue);
                break;
            case 1:
                updatePreview = NotificationManageModuleKt.updateFlightsOffPreview(this.arg, composer, intValue);
                break;
            case 2:
                updatePreview = NotificationManageModuleKt.updatePreview(this.arg, composer, intValue);
                break;
            case 3:
                updatePreview = ManageLocationAlertsModuleKt.invokeManageLocationAlertModulePreview(this.arg, composer, intValue);
                break;
            case 4:
                updatePreview = AlertsDeliveryTimeModalKt.recomposePreview(this.arg, composer, intValue);
                break;
            case 5:
                updatePreview = RoutineNotificationDetailItemKt.invokeMultiAlertPreview(this.arg, composer, intValue);
                break;
            case 6:
                updatePreview = RoutineNotificationDetailItemKt.invokeEnabledPreview(this.arg, composer, intValue);
                break;
            case 7:
                updatePreview = RoutineNotificationDetailItemKt.invokeDisabledPreview(this.arg, composer, intValue);
                break;
            case 8:
                updatePreview = RoutinesNotificationSummaryCardKt.summaryCardHeader(this.arg, composer, intValue);
                break;
            case 9:
                updatePreview = RoutinesNotificationSummaryCardKt.summaryCardBody(this.arg, composer, intValue);
                break;
            case 10:
                updatePreview = RoutinesNotificationSummaryCardKt.summaryCardActions(this.arg, composer, intValue);
                break;
            case 11:
                updatePreview = SignificantWeatherAlertsModalKt.significantWeatherModalContent(this.arg, composer, intValue);
                break;
            case 12:
                updatePreview = OnboardingSignInFormKt.signInFormContent(this.arg, composer, intValue);
                break;
            case 13:
                updatePreview = PremiumOnboardingSignupFormKt.signupFormContent(this.arg, composer, intValue);
                break;
            case 14:
                updatePreview = PremiumOnboardingSignupFormKt.signupFormHeader(this.arg, composer, intValue);
                break;
            case 15:
                updatePreview = PremiumOnboardingSignupFormKt.signupFormFooter(this.arg, composer, intValue);
                break;
            case 16:
                updatePreview = PremiumPerksCardModuleKt.perksCardContent(this.arg, composer, intValue);
                break;
            case 17:
                updatePreview = PremiumPerksParentPageKt.perksPageHeader(this.arg, composer, intValue);
                break;
            case 18:
                updatePreview = PremiumPerksParentPageKt.perksPageBody(this.arg, composer, intValue);
                break;
            case 19:
                updatePreview = PremiumPerksParentPageKt.perksPageFooter(this.arg, composer, intValue);
                break;
            case 20:
                updatePreview = CarouselModuleKt.carouselContent(this.arg, composer, intValue);
                break;
            case 21:
                updatePreview = CarouselModuleKt.carouselItem(this.arg, composer, intValue);
                break;
            case 22:
                updatePreview = CarouselModuleKt.carouselIndicator(this.arg, composer, intValue);
                break;
            case 23:
                updatePreview = PasswordResetModuleKt.passwordResetContent(this.arg, composer, intValue);
                break;
            case 24:
                updatePreview = ProfileAccountModuleKt.rerunProfileAccountModulePreview(this.arg, composer, intValue);
                break;
            case 25:
                updatePreview = ProfileDisplaySettingsKt.recomposeSeparatorScope(this.arg, composer, intValue);
                break;
            case 26:
                updatePreview = ProfileDisplaySettingsKt.recomposePreviewScope(this.arg, composer, intValue);
                break;
            case 27:
                updatePreview = ProfileListRowKt.profileListRowContent(this.arg, composer, intValue);
                break;
            case 28:
                updatePreview = ResetPasswordFAQModalKt.faqModalContent(this.arg, composer, intValue);
                break;
            // Any variant not listed above, meaning 29 or more or anything below zero, ends up
            // here. A new helper therefore needs its own case number, or it would displace the
            // account details preview as the fallback.
            default:
                updatePreview = AccountDetailsModuleKt.invokeAccountDetailsModulePreview(this.arg, composer, intValue);
                break;
        }
        return updatePreview;
    }
}
