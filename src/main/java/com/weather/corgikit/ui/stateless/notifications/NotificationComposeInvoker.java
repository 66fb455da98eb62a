/*
 * Re-invokes one of thirty preview composables for the notification screens and sheets, picking
 * the restart function by kind. Every branch has the same shape: the captured changed value first,
 * then the Composer and unboxed Integer supplied at call time. The dispatcher's only job is
 * choosing which restart function receives them. Both fields are set once, so an instance always
 * targets the same preview.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NotificationComposeInvoker implements Function2<Object, Integer, Object> {

    /**
     * Cases 0 to 28 map to named previews; any other value restarts the notifications loading
     * preview.
     */
    public final int kind;

    /**
     * Captured at construction and forwarded as the first argument of every restart call, separate
     * from the per-call Integer.
     */
    public final int changed;

    /**
     * Parameter order is changed, then kind. So new NotificationComposeInvoker(0, 5) calls
     * restartManageNotificationsPreview with changed 0; it does not select kind 0.
     */
    public NotificationComposeInvoker(final int changed, final int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    /**
     * Unpacks both arguments before the switch so each branch only chooses the target. A wrong
     * Composer type throws ClassCastException, and a null obj throws NullPointerException on
     * unboxing, before any branch runs.
     */
    public final Object invoke(final Object o, final Integer obj) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        final int intValue = (int)obj;
        switch (kind) {
            default: {
                // Handles kind 29 and every kind without a case. The default label comes first,
                // but it is used only after all case labels fail to match.
                return NotificationsScreenKt.restartNotificationsLoadingPreview(this.changed, composer, intValue);
            }
            case 0: {
                return LocationAlertsScreenKt.restartLocationAlertsPreview(this.changed, composer, intValue);
            }
            case 1: {
                return LocationAlertsScreenKt.restartLocationAlertsEmptyPreview(this.changed, composer, intValue);
            }
            case 2: {
                return LocationAlertsScreenKt.restartLocationAlertsLoadingPreview(this.changed, composer, intValue);
            }
            case 3: {
                return LocationAlertsScreenKt.restartLocationAlertsDarkPreview(this.changed, composer, intValue);
            }
            case 4: {
                return LocationAlertsScreenKt.restartLocationAlertsDisabledPreview(this.changed, composer, intValue);
            }
            case 5: {
                return ManageNotificationsKt.restartManageNotificationsPreview(this.changed, composer, intValue);
            }
            case 6: {
                return ManageNotificationsKt.restartManageNotificationsDarkPreview(this.changed, composer, intValue);
            }
            case 7: {
                return ManageNotificationsKt.restartManageSectionPreview(this.changed, composer, intValue);
            }
            case 8: {
                return ManageNotificationsKt.restartManageRowPreview(this.changed, composer, intValue);
            }
            case 9: {
                return ManageNotificationsKt.restartManageHeaderPreview(this.changed, composer, intValue);
            }
            case 10: {
                return ManageNotificationsKt.restartManageFooterPreview(this.changed, composer, intValue);
            }
            case 11: {
                return NotificationSheetsKt.restartDeliveryTimeSheetPreview(this.changed, composer, intValue);
            }
            case 12: {
                return NotificationSheetsKt.restartDeliveryTimeSheetDarkPreview(this.changed, composer, intValue);
            }
            case 13: {
                return NotificationSheetsKt.restartSignificantWeatherSheetPreview(this.changed, composer, intValue);
            }
            case 14: {
                return NotificationSheetsKt.restartSignificantWeatherSheetDarkPreview(this.changed, composer, intValue);
            }
            case 15: {
                return NotificationSheetsKt.restartSheetHeaderPreview(this.changed, composer, intValue);
            }
            case 16: {
                return NotificationSheetsKt.restartSheetOptionPreview(this.changed, composer, intValue);
            }
            case 17: {
                return NotificationToggleCardKt.restartToggleCardPreview(this.changed, composer, intValue);
            }
            case 18: {
                return NotificationToggleCardKt.restartToggleCardOffPreview(this.changed, composer, intValue);
            }
            case 19: {
                return NotificationToggleCardKt.restartToggleCardDisabledPreview(this.changed, composer, intValue);
            }
            case 20: {
                return NotificationToggleCardKt.restartToggleCardDarkPreview(this.changed, composer, intValue);
            }
            case 21: {
                return NotificationToggleCardKt.restartToggleCardDescriptionPreview(this.changed, composer, intValue);
            }
            case 22: {
                return NotificationToggleCardKt.restartToggleCardIconPreview(this.changed, composer, intValue);
            }
            case 23: {
                return NotificationToggleCardKt.restartToggleCardLinkPreview(this.changed, composer, intValue);
            }
            case 24: {
                return NotificationToggleCardKt.restartToggleCardLoadingPreview(this.changed, composer, intValue);
            }
            case 25: {
                return NotificationsScreenKt.restartNotificationsScreenPreview(this.changed, composer, intValue);
            }
            case 26: {
                return NotificationsScreenKt.restartNotificationsScreenDarkPreview(this.changed, composer, intValue);
            }
            case 27: {
                return NotificationsScreenKt.restartNotificationsEmptyPreview(this.changed, composer, intValue);
            }
            case 28: {
                return NotificationsScreenKt.restartNotificationsPermissionPreview(this.changed, composer, intValue);
            }
        }
    }
}
