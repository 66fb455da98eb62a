/*
 * Stateless AppState mapper for the ongoing-notification view model. The id selects one of five
 * static functions on its onCurrentLocationSelected, onToggle, setupOngoingNotificationsCard and
 * start classes.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class OngoingNotificationStateMapper implements Function1 {
    public final int id;

    public OngoingNotificationStateMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        int id = this.id;
        // The cast runs before the switch, so every id needs an AppState argument; a null argument
        // passes the cast and reaches the chosen helper.
        AppState appState = (AppState) p0;
        switch (id) {
            case 0:
                return OngoingNotificationSettingsItemViewModel$onCurrentLocationSelected$1.disableLandingPageResetState(appState);
            case 1:
                return OngoingNotificationSettingsItemViewModel$onCurrentLocationSelected$1.enableLandingPageResetState(appState);
            case 2:
                // Ids 2 and 3 both call a disableNotification method, but on different classes.
                return OngoingNotificationSettingsItemViewModel$onToggle$1.disableNotification(appState);
            case 3:
                return OngoingNotificationSettingsItemViewModel$setupOngoingNotificationsCard$1.disableNotification(appState);
            default:
                return OngoingNotificationSettingsItemViewModel$start$1.mapStartState(appState);
        }
    }
}
