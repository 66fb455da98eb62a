/*
 * Acts as a zero-argument supplier for thirty values. They come from hourly-screen upsells, the
 * hourly list and screen data, the navigator, many notification types and two onboarding screens.
 * invoke takes no input: the selector alone decides which static method runs, and that method's
 * result is returned as Object for the caller to cast. Nothing is cached here, so each call runs
 * the target again.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import com.weather.corgikit.ui.stateless.navigator.NavigatorTargetKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeOption;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeSheetData;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsState;
import com.weather.corgikit.ui.stateless.notifications.LocationPermissionCardData;
import com.weather.corgikit.ui.stateless.notifications.NotificationAlertItem;
import com.weather.corgikit.ui.stateless.notifications.NotificationsPreviewFakesKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationCardData;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationItem;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData;
import com.weather.corgikit.ui.stateless.notifications.RoutinesSummaryCardData;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherSheetData;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingMessageScreenKt;

import kotlin.jvm.functions.Function0;

// Produces one of several values, chosen by selector.
public final class HourlyScreenDataProvider implements Function0 {
    /**
     * Set once by the constructor. Values 0 to 28 select a specific case, and any other value
     * falls to the default.
     */
    public final int selector;

    public HourlyScreenDataProvider(int i) {
        this.selector = i;
    }

    /**
     * Whether two calls return equal or identical objects depends on the target, since this method
     * keeps no copy of a result.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Grouped by source: 0 to 2 go to the hourly upsells singletons, 3 and 4 to the hourly
        // list and screen data, 5 to the navigator, 6 to 27 to notification types and preview
        // fakes, and 28 and the default to onboarding singletons.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$HourlyUpsellsKt.k();
            case 1:
                return ComposableSingletons$HourlyUpsellsKt.f();
            case 2:
                return ComposableSingletons$HourlyUpsellsKt.b();
            case 3:
                return HourlyForecastListKt.j();
            case 4:
                return HourlyScreenData.a();
            case 5:
                return NavigatorTargetKt.d();
            case 6:
                return ComposableSingletons$NotificationSheetsKt.d();
            case 7:
                return DeliveryTimeOption.a();
            case 8:
                return DeliveryTimeSheetData.a();
            case 9:
                // Static methods on nested types of LatestNotificationsState are reached through
                // their qualified names: Empty here and PermissionPrompt below.
                return LatestNotificationsState.Empty.a();
            case 10:
                return LatestNotificationsState.PermissionPrompt.a();
            case 11:
                return LocationPermissionCardData.b();
            case 12:
                return LocationPermissionCardData.a();
            case 13:
                return NotificationAlertItem.a();
            // Cases 14 to 22 all go to NotificationsPreviewFakesKt, each to a different method.
            case 14:
                return NotificationsPreviewFakesKt.c();
            case 15:
                return NotificationsPreviewFakesKt.k();
            case 16:
                return NotificationsPreviewFakesKt.a();
            case 17:
                return NotificationsPreviewFakesKt.g();
            case 18:
                return NotificationsPreviewFakesKt.e();
            case 19:
                return NotificationsPreviewFakesKt.l();
            case 20:
                return NotificationsPreviewFakesKt.b();
            case 21:
                return NotificationsPreviewFakesKt.f();
            case 22:
                return NotificationsPreviewFakesKt.d();
            case 23:
                return OngoingNotificationCardData.b();
            case 24:
                return OngoingNotificationLocationItem.a();
            case 25:
                return OngoingNotificationLocationsData.a();
            case 26:
                return RoutinesSummaryCardData.b();
            case 27:
                return SignificantWeatherSheetData.a();
            case 28:
                return ComposableSingletons$OnboardingAccountScreenKt.g();
            // Selector 29, and any value not listed such as -1, returns this.
            default:
                return ComposableSingletons$OnboardingMessageScreenKt.e();
        }
    }
}
