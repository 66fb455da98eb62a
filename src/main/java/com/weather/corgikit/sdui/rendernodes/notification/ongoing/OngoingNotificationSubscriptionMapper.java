/*
 * One-argument function that combines a captured value with its argument. Ids 0 and 1 apply an
 * AppState.Location to an AppState through withCurrentLocation or withSavedLocation; any other id
 * maps a SubscriptionChangedLogEntry together with a captured AlertSubscriptionChangedEvent.Alert.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent;
import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class OngoingNotificationSubscriptionMapper implements Function1 {
    public final int id;
    /**
     * Despite its name, invoke casts this to AppState.Location for ids 0 and 1 and to
     * AlertSubscriptionChangedEvent.Alert otherwise, never to AppState.
     */
    public final Object appState;

    public OngoingNotificationSubscriptionMapper(Object appState, int id) {
        this.id = id;
        this.appState = appState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                return OngoingNotificationSettingsItemViewModel$onCurrentLocationSelected$1.withCurrentLocation((AppState.Location) this.appState, (AppState) p0);
            case 1:
                return OngoingNotificationSettingsItemViewModel$onLocationSelected$1.withSavedLocation((AppState.Location) this.appState, (AppState) p0);
            default:
                return OngoingNotificationSettingsItemViewModel.mapSubscriptionChange((AlertSubscriptionChangedEvent.Alert) this.appState, (SubscriptionChangedLogEntry) p0);
        }
    }
}
