/*
 * Pairs one captured object with an integer flags value. On invoke it casts that object to the
 * type expected by the renderer that kind selects, then forwards it with flags and the caller's
 * Composer and int. Targets span header, landing page, notifications, onboarding, places search,
 * settings, subscriptions, the activity, list navigation, an animation transition and allergy
 * tips. The caller must store a target whose runtime type matches the branch for its kind, because
 * the match is checked only by the cast when invoke runs.
 */
package com.weather.corgikit.ui.stateless.header;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTip;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTipsSectionKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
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

public final class ScreenContentDispatcher implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class can carry the data for every branch; its real type is fixed by
     * kind, for example a LicenseRowData for kind 13 and a NavigationRoute array for kind 18.
     */
    public final Object target;
    public final int flags;

    /**
     * The argument order is target, flags, kind. Constructing with kind 2 and a
     * LatestNotificationsState.Received compiles but throws ClassCastException on the first
     * invoke, because case 2 expects Empty.
     */
    public ScreenContentDispatcher(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // This per-call int comes from the caller and is separate from the stored flags; both are
        // passed through untouched.
        int changed = ((Integer) changedArg).intValue();

        switch (kind) {
            // It expects the same CurrentConditionsHeaderData type that
            // CurrentConditionsHeaderLambda captures.
            case 0: {
                return CurrentConditionsHeaderKt.invokeTemperatureAndConditionRow((CurrentConditionsHeaderData) target, flags, composer, changed);
            }
            case 1: {
                return LandingPageKt.invokeTabletLeftPane((LandingPageData.TabletLayout) target, flags, composer, changed);
            }
            // Cases 2 to 4 each accept a different LatestNotificationsState subtype, so one state
            // object matches only its own kind.
            case 2: {
                return LatestNotificationsKt.emptyPaneRestart((LatestNotificationsState.Empty) target, flags, composer, changed);
            }
            case 3: {
                return LatestNotificationsKt.permissionPromptRestart((LatestNotificationsState.PermissionPrompt) target, flags, composer, changed);
            }
            case 4: {
                return LatestNotificationsKt.alertListRestart((LatestNotificationsState.Received) target, flags, composer, changed);
            }
            case 5: {
                return NotificationSheetsKt.significantWeatherRowLambda((SignificantWeatherOption) target, flags, composer, changed);
            }
            case 6: {
                return NotificationSheetsKt.deliveryTimeOptionRowLambda((DeliveryTimeOption) target, flags, composer, changed);
            }
            case 7: {
                return NotificationToggleCardKt.updateToggleHeader((NotificationToggleCardData) target, flags, composer, changed);
            }
            case 8: {
                return NotificationsScreenKt.tabColumnContent((NotificationsScreenData) target, flags, composer, changed);
            }
            case 9: {
                return OngoingNotificationKt.locationRowContent((OngoingNotificationLocationItem) target, flags, composer, changed);
            }
            case 10: {
                return OngoingNotificationKt.locationFieldContent((OngoingNotificationCardData) target, flags, composer, changed);
            }
            case 11: {
                return OnboardingAccountScreenKt.plainFieldsContent((OnboardingAccountScreenData) target, flags, composer, changed);
            }
            case 12: {
                return PlacesSearchScreenKt.updateSearchContent((PlacesSearchScreenData) target, flags, composer, changed);
            }
            case 13: {
                return LicensesScreenKt.invokeLicenseRow((LicenseRowData) target, flags, composer, changed);
            }
            // Cases 14 and 15 split SettingsAccountState the same way: SignedOut goes with 14 and
            // Registered with 15.
            case 14: {
                return SettingsAccountCardKt.invokeSignedOutCard((SettingsAccountState.SignedOut) target, flags, composer, changed);
            }
            case 15: {
                return SettingsAccountCardKt.invokeRegisteredCard((SettingsAccountState.Registered) target, flags, composer, changed);
            }
            case 16: {
                return SubscriptionsScreenKt.previewScreenUpdate((SubscriptionsScreenData) target, flags, composer, changed);
            }
            // Here the target is the activity instance itself, so the dispatcher keeps a reference
            // to it for as long as the dispatcher lives.
            case 17: {
                return CorgiActivity.invokeActivityContent((CorgiActivity) target, flags, composer, changed);
            }
            // The cast needs an actual NavigationRoute array or an array of a subtype; a List or a
            // plain Object array fails the cast.
            case 18: {
                return ListNavigationKt.composeListNavigationContainer((NavigationRoute[]) target, flags, composer, changed);
            }
            case 19: {
                return InfiniteTransition.a((InfiniteTransition) target, flags, composer, changed);
            }
            // Default handles kind 20 and any unlisted value, so an out-of-range kind is treated
            // as an allergy tip and fails the cast unless the target really is an AllergyTip.
            default: {
                return AllergyTipsSectionKt.invokeAllergyTipAccordionItemBody((AllergyTip) target, flags, composer, changed);
            }
        }
    }
}
