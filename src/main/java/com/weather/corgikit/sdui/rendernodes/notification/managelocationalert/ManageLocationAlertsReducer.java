/*
 * One-argument function that pairs a captured receiver with the argument passed in and sends both
 * to one of five static reducers, chosen by id. Depending on id, the receiver is an
 * AlertsInLocation, an AlertSubscriptionChangedEvent.Alert, a List, an AlertType or a Set. The
 * argument is an AppState, a SubscriptionChangedLogEntry or a ManageLocationAlertsUiState.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert;

import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.notification.AlertsInLocation;
import com.weather.upsx.model.AlertType;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ManageLocationAlertsReducer implements Function1 {
    public final int id;
    /**
     * Kept as Object and cast only in invoke, so a receiver that does not fit the id throws
     * ClassCastException on the first call rather than at construction.
     */
    public final Object receiver;

    public ManageLocationAlertsReducer(Object obj, int id) {
        this.id = id;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                return ManageLocationAlertsViewModel$unsubscribeAlerts$1.reduceUnsubscribed((AlertsInLocation) this.receiver, (AppState) p0);
            case 1:
                return ManageLocationAlertsViewModel.logSubscriptionChange((AlertSubscriptionChangedEvent.Alert) this.receiver, (SubscriptionChangedLogEntry) p0);
            case 2:
                return ManageLocationAlertsViewModel.reduceList((List) this.receiver, (ManageLocationAlertsUiState) p0);
            case 3:
                return ManageLocationAlertsViewModel.reduceAlertType((AlertType) this.receiver, (ManageLocationAlertsUiState) p0);
            // Id 4 and every unlisted id reach reduceSet, so for those ids the receiver must be a
            // Set.
            default:
                return ManageLocationAlertsViewModel.reduceSet((Set) this.receiver, (ManageLocationAlertsUiState) p0);
        }
    }
}
