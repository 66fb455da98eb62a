/*
 * Function1 built around updating an alert's delivery time. Ids 0 and 1 pass the captured
 * AlertsDeliveryTimeViewModel and an AppState to updateTimeForState or applyDeliveryTime; any
 * other id applies a captured Time to an AlertDesDeliveryState.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AlertsDeliveryTimeDispatcher implements Function1 {
    public final int id;
    /**
     * Must be an AlertsDeliveryTimeViewModel for ids 0 and 1 and a Time for any other id; if these
     * are swapped, the cast in invoke fails.
     */
    public final Object receiver;

    public AlertsDeliveryTimeDispatcher(Object obj, int id) {
        this.id = id;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                return AlertsDeliveryTimeViewModel$updateDeliveryTimeOfAlert$1.updateTimeForState((AlertsDeliveryTimeViewModel) this.receiver, (AppState) p0);
            case 1:
                return AlertsDeliveryTimeViewModel$updateDeliveryTimeOfAlert$1.applyDeliveryTime((AlertsDeliveryTimeViewModel) this.receiver, (AppState) p0);
            default:
                return AlertsDeliveryTimeViewModel$updateDeliveryTimeOfAlert$1.applyTimeToState((Time) this.receiver, (AlertDesDeliveryState) p0);
        }
    }
}
