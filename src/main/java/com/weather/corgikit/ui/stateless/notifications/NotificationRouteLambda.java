/*
 * Packs thirty preview composables for notification screens, sheets and toggle cards behind one
 * Function2 type, so each preview can be handed over as an instance that stores a case number and
 * an int argument. A caller invokes it with a Composer and a boxed int. invoke casts both and
 * forwards them, with the stored argument placed first, to the function that the case number
 * chooses. Instances share no state, and both fields are fixed at construction, so one instance
 * reaches the same target on every call.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared composable lambda; routeIndex picks which function gets called.
public final class NotificationRouteLambda implements Function2 {
    /**
     * Case number read by invoke: 0 to 28 map to named targets, and any other value, such as 29,
     * -1 or 500, falls to the default branch.
     */
    public final int routeIndex;
    /**
     * Passed unchanged as the first parameter of whichever target is chosen; invoke uses it for
     * nothing else.
     */
    public final int argument;

    /**
     * Parameter order is the reverse of field order: the first int becomes argument and the second
     * becomes routeIndex. So new NotificationRouteLambda(7, 3) calls fewAlertsPreviewContent with
     * 7. Swapping them at a call site silently selects a different preview.
     */
    public NotificationRouteLambda(int i, int i2) {
        this.routeIndex = i2;
        this.argument = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, or the casts throw ClassCastException. The int
        // value of obj2 becomes each target's last parameter. Cases are grouped by the file that
        // owns the target: 0-2 latest notifications, 3-7 location alerts, 8-13 manage
        // notifications, 14-19 sheets, 20-27 toggle cards, and 28 plus the default the
        // notifications screen.
        switch (this.routeIndex) {
            case 0:
                return LatestNotificationsKt.allClearPreviewRestart(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return LatestNotificationsKt.singleItemPreviewRestart(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return LatestNotificationsKt.permissionPromptPreviewRestart(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 3:
                return LocationAlertsScreenKt.fewAlertsPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 4:
                return LocationAlertsScreenKt.screenPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 5:
                return LocationAlertsScreenKt.currentLocationPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 6:
                return LocationAlertsScreenKt.longTitlePreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 7:
                return LocationAlertsScreenKt.scrolledPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 8:
                return ManageNotificationsKt.withoutRoutinesPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 9:
                return ManageNotificationsKt.withLocationPromptPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 10:
                return ManageNotificationsKt.locationPermissionCardPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 11:
                return ManageNotificationsKt.manageNotificationsFullPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 12:
                return ManageNotificationsKt.secondDismissPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 13:
                return ManageNotificationsKt.withoutTrendingPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 14:
                return NotificationSheetsKt.notificationSheetShelfPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 15:
                return NotificationSheetsKt.significantWeatherSheetPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 16:
                return NotificationSheetsKt.deliveryTimeSheetWithAlwaysShowPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 17:
                return NotificationSheetsKt.significantWeatherSheetNoneSelectedPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 18:
                return NotificationSheetsKt.deliveryTimeSheetNoSelectionPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 19:
                return NotificationSheetsKt.deliveryTimeSheetPreviewLambda(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 20:
                return NotificationToggleCardKt.updateRoutinesSummaryCardBusyPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 21:
                return NotificationToggleCardKt.updateNotificationToggleCardWithDeliveryTimePreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 22:
                return NotificationToggleCardKt.updateNotificationToggleCardBusyPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 23:
                return NotificationToggleCardKt.updateRoutinesSummaryCardOnPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 24:
                return NotificationToggleCardKt.updateRoutinesSummaryCardOffPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 25:
                return NotificationToggleCardKt.updateNotificationToggleCardWithSummaryPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 26:
                return NotificationToggleCardKt.updateNotificationToggleCardOffPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 27:
                return NotificationToggleCardKt.updateNotificationToggleCardGlobalOptInPreview(this.argument, (Composer) obj, ((Number) obj2).intValue());
            case 28:
                return NotificationsScreenKt.singleTabPreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
            // Catches 29 and every unlisted value. Before 29 or any higher number is given a new
            // target, the current default target needs its own case, or 29 stops reaching it.
            default:
                return NotificationsScreenKt.managePreviewContent(this.argument, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
