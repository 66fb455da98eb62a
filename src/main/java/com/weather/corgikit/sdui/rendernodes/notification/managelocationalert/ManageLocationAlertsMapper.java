/*
 * Stateless mapper for managing location alerts. The id picks one of six static functions, defined
 * on ManageLocationAlertsViewModel or on its fetchNotifications, subscribeAlerts and
 * unsubscribeAlerts classes.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ManageLocationAlertsMapper implements Function1 {
    public final int id;

    public ManageLocationAlertsMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        // Ids 2 and 5 expect a ManageLocationAlertsUiState, while the rest expect an AppState, and
        // a mismatch throws ClassCastException. Any id above 4 or below 0 reaches mapUiState.
        switch (this.id) {
            case 0:
                return ManageLocationAlertsViewModel$fetchNotifications$1.mapFetchedState((AppState) p0);
            case 1:
                return ManageLocationAlertsViewModel$subscribeAlerts$1.mapSubscribedState((AppState) p0);
            case 2:
                return ManageLocationAlertsViewModel$subscribeAlerts$1.mapSubscribeUiState((ManageLocationAlertsUiState) p0);
            case 3:
                return ManageLocationAlertsViewModel$subscribeAlerts$1.mapSubscribeState((AppState) p0);
            case 4:
                return ManageLocationAlertsViewModel$unsubscribeAlerts$2.mapUnsubscribedState((AppState) p0);
            default:
                return ManageLocationAlertsViewModel.mapUiState((ManageLocationAlertsUiState) p0);
        }
    }
}
