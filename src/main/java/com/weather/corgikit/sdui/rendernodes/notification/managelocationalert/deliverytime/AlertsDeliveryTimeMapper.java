/*
 * Stateless mapper for the delivery-time screen whose id decides the input type. Id 0 takes an
 * AppState, id 2 takes a Time for ignorePreviewTimeSelection, and every other id takes an
 * AlertDesDeliveryState.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AlertsDeliveryTimeMapper implements Function1 {
    public final int id;

    public AlertsDeliveryTimeMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        // Id 1 and the default branch both take an AlertDesDeliveryState but call different
        // helpers: mapDeliveryState and mapViewState.
        switch (this.id) {
            case 0:
                return AlertsDeliveryTimeViewModel$updateDeliveryTimeOfAlert$1.mapAppState((AppState) p0);
            case 1:
                return AlertsDeliveryTimeViewModel$updateDeliveryTimeOfAlert$1.mapDeliveryState((AlertDesDeliveryState) p0);
            case 2:
                return AlertsDeliveryTimeModalKt.ignorePreviewTimeSelection((Time) p0);
            default:
                return AlertsDeliveryTimeViewModel.mapViewState((AlertDesDeliveryState) p0);
        }
    }
}
