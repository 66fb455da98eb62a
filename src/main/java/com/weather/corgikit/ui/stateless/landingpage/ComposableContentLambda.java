/*
 * Captures one object and an int so that any of thirty composable bodies can run later as a
 * Function2 of Composer and int. The bodies span the landing page, notifications, onboarding,
 * places, privacy, radar, settings, subscriptions and navigation code. The variant decides both
 * the body and the type that target is cast to, so the creator must pair each variant with an
 * object of the matching type. invoke returns the chosen body's result unchanged and keeps no
 * state between calls.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTip;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTipsSectionKt;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeOption;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsState;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenData;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationCardData;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationItem;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherOption;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogData;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltipData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltipKt;
import com.weather.corgikit.ui.stateless.radar.RadarOverallThreatData;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupStormCellKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupTropicalKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupWildfireKt;
import com.weather.corgikit.ui.stateless.radar.RadarSeverePopupData;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellPopupData;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellThreatAnalysisData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineTick;
import com.weather.corgikit.ui.stateless.radar.RadarTropicalPopupData;
import com.weather.corgikit.ui.stateless.radar.RadarWildfirePopupData;
import com.weather.corgikit.ui.stateless.settings.LicenseRowData;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsAccountCardKt;
import com.weather.corgikit.ui.stateless.settings.SettingsAccountState;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenData;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.util.navigation.ListNavigationKt;
import com.weather.util.navigation.NavigationRoute;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda capturing one target object and a changed mask; the variant picks the body
 * and the type the target is cast to.
 */
public final class ComposableContentLambda implements Function2 {
    /**
     * Fixed at construction, and it must match the runtime type of target, because the cast
     * happens only when invoke runs, not when the lambda is built.
     */
    public final int variant;
    /**
     * Held as Object so one class can carry every target type. Only the reference is stored, so
     * each invoke sees later changes to a mutable target.
     */
    public final Object target;
    /**
     * Captured int passed as the second argument of every body, ahead of the Composer, and kept
     * separate from the int that invoke receives.
     */
    public final int changed;

    public ComposableContentLambda(Object target, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing fails with NullPointerException on null and ClassCastException on a
        // non-Integer, whatever the variant.
        int intValue = (Integer) obj2;
        // For example, variant 8 with a NotificationsScreenData target calls
        // notificationsScreenContent(target, changed, composer, intValue); the same variant with
        // any other non-null target type throws ClassCastException at the cast.
        switch (variant) {
            case 0: {
                // A null target passes every reference cast below, so the casts catch only
                // non-null objects of the wrong type.
                return LandingPageKt.tabletLeftPaneContent((LandingPageData.TabletLayout) target, this.changed, composer, intValue);
            }
            case 1: {
                // Variants 0 and 1 need the tablet and phone LandingPageData layouts respectively;
                // swapping them fails the cast.
                return LandingPageKt.phoneScaffoldRecompose((LandingPageData.PhoneLayout) target, this.changed, composer, intValue);
            }
            case 2: {
                // Variants 2 to 4 each expect a different LatestNotificationsState subtype, so a
                // state object works only with the variant for its own subtype.
                return LatestNotificationsKt.latestNotificationsEmptyContent((LatestNotificationsState.Empty) target, this.changed, composer, intValue);
            }
            case 3: {
                return LatestNotificationsKt.latestNotificationsPermissionContent((LatestNotificationsState.PermissionPrompt) target, this.changed, composer, intValue);
            }
            case 4: {
                return LatestNotificationsKt.latestNotificationsReceivedContent((LatestNotificationsState.Received) target, this.changed, composer, intValue);
            }
            case 5: {
                // Variants 5 and 6 render single option rows for the notification sheets, typed by
                // SignificantWeatherOption and DeliveryTimeOption.
                return NotificationSheetsKt.significantWeatherOptionRowContent((SignificantWeatherOption) target, this.changed, composer, intValue);
            }
            case 6: {
                return NotificationSheetsKt.deliveryTimeOptionRowContent((DeliveryTimeOption) target, this.changed, composer, intValue);
            }
            case 7: {
                return NotificationToggleCardKt.notificationToggleCardContent((NotificationToggleCardData) target, this.changed, composer, intValue);
            }
            case 8: {
                return NotificationsScreenKt.notificationsScreenContent((NotificationsScreenData) target, this.changed, composer, intValue);
            }
            case 9: {
                return OngoingNotificationKt.ongoingNotificationLocationContent((OngoingNotificationLocationItem) target, this.changed, composer, intValue);
            }
            case 10: {
                return OngoingNotificationKt.ongoingNotificationCardContent((OngoingNotificationCardData) target, this.changed, composer, intValue);
            }
            case 11: {
                return OnboardingAccountScreenKt.onboardingAccountScreenContent((OnboardingAccountScreenData) target, this.changed, composer, intValue);
            }
            case 12: {
                return PlacesSearchScreenKt.placesSearchScreenContent((PlacesSearchScreenData) target, this.changed, composer, intValue);
            }
            case 13: {
                return RadarMapMenuTooltipKt.bubbleRecomposeContent((RadarMapMenuTooltipData) target, this.changed, composer, intValue);
            }
            case 14: {
                // Variants 13 to 20 cover the radar code; 16 and 17 both call
                // RadarPopupThreatAnalysisKt but need different data types.
                return RadarPopupSevereKt.severePopupPreviewUpdate((RadarSeverePopupData) target, this.changed, composer, intValue);
            }
            case 15: {
                return RadarPopupStormCellKt.recomposeStormCellPopupPreview((RadarStormCellPopupData) target, this.changed, composer, intValue);
            }
            case 16: {
                return RadarPopupThreatAnalysisKt.threatGaugeContent((RadarOverallThreatData) target, this.changed, composer, intValue);
            }
            case 17: {
                return RadarPopupThreatAnalysisKt.threatAnalysisPreviewContent((RadarStormCellThreatAnalysisData) target, this.changed, composer, intValue);
            }
            case 18: {
                return RadarPopupTropicalKt.tropicalPopupPreviewRecompose((RadarTropicalPopupData) target, this.changed, composer, intValue);
            }
            case 19: {
                return RadarPopupWildfireKt.wildfirePopupPreviewRecomposeLambda((RadarWildfirePopupData) target, this.changed, composer, intValue);
            }
            case 20: {
                return RadarTimelineKt.tickMarkContent((RadarTimelineTick) target, this.changed, composer, intValue);
            }
            case 21: {
                return LicensesScreenKt.licenseRowContent((LicenseRowData) target, this.changed, composer, intValue);
            }
            case 22: {
                // Variants 22 and 23 each require one SettingsAccountState subtype, SignedOut and
                // Registered respectively.
                return SettingsAccountCardKt.signedOutCardRecompose((SettingsAccountState.SignedOut) target, this.changed, composer, intValue);
            }
            case 23: {
                return SettingsAccountCardKt.registeredCardRecompose((SettingsAccountState.Registered) target, this.changed, composer, intValue);
            }
            case 24: {
                return SubscriptionsScreenKt.subscriptionsScreenContent((SubscriptionsScreenData) target, this.changed, composer, intValue);
            }
            case 25: {
                // Here the target is the CorgiActivity itself, passed to its own static
                // corgiActivityContent.
                return CorgiActivity.corgiActivityContent((CorgiActivity) target, this.changed, composer, intValue);
            }
            case 26: {
                // The target must be a NavigationRoute array; a List or a single route fails the
                // cast.
                return ListNavigationKt.navigationRoutesContent((NavigationRoute[]) target, this.changed, composer, intValue);
            }
            case 27: {
                return InfiniteTransition.a((InfiniteTransition) target, this.changed, composer, intValue);
            }
            case 28: {
                return AllergyTipsSectionKt.allergyTipContent((AllergyTip) target, this.changed, composer, intValue);
            }
            // Covers 29 and every value outside 0 to 28, negatives included, so an out-of-range
            // variant casts its target to ConsentConflictDialogData; variant 35 with a
            // LicenseRowData target, for example, throws ClassCastException instead of drawing a
            // license row.
            default: {
                return ConsentConflictDialogKt.consentConflictDialogContent((ConsentConflictDialogData) target, this.changed, composer, intValue);
            }
        }
    }
}
