/*
 * Function1 bound to one ManageLocationAlertsViewModel. Id 0 forwards a
 * ManageLocationAlertsUiState to handleFetchedState, and any other id forwards an
 * AlertSubscription to handleSubscription; both get the view model as their first argument.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert;

import com.weather.upsx.model.AlertSubscription;

import kotlin.jvm.functions.Function1;

public final class ManageLocationAlertsDispatcher implements Function1 {
    public final int id;
    public final ManageLocationAlertsViewModel receiver;

    public ManageLocationAlertsDispatcher(ManageLocationAlertsViewModel ref, int id) {
        this.id = id;
        this.receiver = ref;
    }

    @Override
    public final Object invoke(Object p0) {
        // The receiver is final, so every call on this instance acts on the same view model.
        switch (this.id) {
            case 0:
                return ManageLocationAlertsViewModel$fetchNotifications$1$3.handleFetchedState(this.receiver, (ManageLocationAlertsUiState) p0);
            default:
                return ManageLocationAlertsViewModel.handleSubscription(this.receiver, (AlertSubscription) p0);
        }
    }
}
