/*
 * Maps an int variant to one of thirty composable bodies that take no arguments, for the landing
 * page and the notification screens, so one class can stand in for all of them as a Function2. The
 * variant is its only state. invoke casts the Composer, unboxes the int, hands both to the chosen
 * body and returns that body's result unchanged.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$LocationAlertsScreenKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$NotificationSheetsKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda without captured state; the variant picks which singleton composable body is invoked.
 */
public final class ComposableSingletonLambda implements Function2 {
    /**
     * Final and set once, so a given instance always renders the same body.
     */
    public final int variant;

    public ComposableSingletonLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts that follow run before the switch, so a bad argument fails the same way for
        // every variant.
        int i2 = variant;
        Composer composer = (Composer) p1;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer,
        // before any body runs.
        int i = (Integer) p2;
        switch (i2) {
            // Variants 0 to 7 call bodies on ComposableSingletons$LandingPageKt.
            case 0: {
                return ComposableSingletons$LandingPageKt.previewTabLabels(composer, i);
            }
            case 1: {
                return ComposableSingletons$LandingPageKt.previewLargeFontTabs(composer, i);
            }
            case 2: {
                return ComposableSingletons$LandingPageKt.previewPhoneLayoutCopy(composer, i);
            }
            case 3: {
                return ComposableSingletons$LandingPageKt.previewLeftPaneFake(composer, i);
            }
            case 4: {
                return ComposableSingletons$LandingPageKt.previewTabletScaffold(composer, i);
            }
            case 5: {
                return ComposableSingletons$LandingPageKt.previewContentFake(composer, i);
            }
            case 6: {
                return ComposableSingletons$LandingPageKt.previewEmptyLandingPage(composer, i);
            }
            case 7: {
                return ComposableSingletons$LandingPageKt.previewLandingPageNull(composer, i);
            }
            // Variants 8 to 12 switch to ComposableSingletons$LatestNotificationsKt.
            case 8: {
                return ComposableSingletons$LatestNotificationsKt.previewNotificationsEmpty(composer, i);
            }
            case 9: {
                return ComposableSingletons$LatestNotificationsKt.previewNotificationsReceived(composer, i);
            }
            case 10: {
                return ComposableSingletons$LatestNotificationsKt.previewNotificationsPermission(composer, i);
            }
            case 11: {
                return ComposableSingletons$LatestNotificationsKt.previewNotificationsLong(composer, i);
            }
            case 12: {
                return ComposableSingletons$LatestNotificationsKt.previewNotificationsDefault(composer, i);
            }
            // Variants 13 to 17 call ComposableSingletons$LocationAlertsScreenKt.
            case 13: {
                return ComposableSingletons$LocationAlertsScreenKt.previewLocationAlertsEmpty(composer, i);
            }
            case 14: {
                return ComposableSingletons$LocationAlertsScreenKt.previewLocationAlertsList(composer, i);
            }
            case 15: {
                return ComposableSingletons$LocationAlertsScreenKt.previewLocationAlertsDefault(composer, i);
            }
            case 16: {
                return ComposableSingletons$LocationAlertsScreenKt.previewLocationAlertsError(composer, i);
            }
            case 17: {
                return ComposableSingletons$LocationAlertsScreenKt.previewLocationAlertsLoading(composer, i);
            }
            // Variants 18 to 23 call ComposableSingletons$ManageNotificationsKt; the last two use
            // its location permission card helpers instead of the manage notifications ones.
            case 18: {
                return ComposableSingletons$ManageNotificationsKt.manageNotificationsPreviewDefault(composer, i);
            }
            case 19: {
                return ComposableSingletons$ManageNotificationsKt.manageNotificationsPreviewLevel6(composer, i);
            }
            case 20: {
                return ComposableSingletons$ManageNotificationsKt.manageNotificationsPreviewLevel5(composer, i);
            }
            case 21: {
                return ComposableSingletons$ManageNotificationsKt.manageNotificationsPreviewLevel3(composer, i);
            }
            case 22: {
                return ComposableSingletons$ManageNotificationsKt.locationPermissionCardPreviewDefault(composer, i);
            }
            case 23: {
                return ComposableSingletons$ManageNotificationsKt.locationPermissionCardPreviewNoThanks(composer, i);
            }
            // Variants from 24 upward use ComposableSingletons$NotificationSheetsKt, and the
            // default below belongs to the same group.
            case 24: {
                return ComposableSingletons$NotificationSheetsKt.deliveryTimeSheetPreviewDefault(composer, i);
            }
            case 25: {
                return ComposableSingletons$NotificationSheetsKt.deliveryTimeSheetPreviewTrue(composer, i);
            }
            case 26: {
                return ComposableSingletons$NotificationSheetsKt.deliveryTimeSheetPreviewCopied(composer, i);
            }
            case 27: {
                return ComposableSingletons$NotificationSheetsKt.significantWeatherSheetPreview(composer, i);
            }
            case 28: {
                return ComposableSingletons$NotificationSheetsKt.significantWeatherSheetPreviewWithAlerts(composer, i);
            }
            // The default covers 29 and every value outside 0 to 28, negatives included, so an
            // unexpected variant still renders the notification sheet shelf preview instead of
            // throwing; variant 42, for example, lands here.
            default: {
                return ComposableSingletons$NotificationSheetsKt.notificationSheetShelfPreview(composer, i);
            }
        }
    }
}
