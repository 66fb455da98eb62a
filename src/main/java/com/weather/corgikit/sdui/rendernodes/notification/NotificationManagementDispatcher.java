/*
 * Adapts a NotificationManagementViewModel to a Kotlin Function1, so that one object can be passed
 * wherever a one-argument callback is expected. The id fixed at construction decides where the
 * argument goes.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import com.weather.upsx.model.AlertType;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class NotificationManagementDispatcher implements Function1 {
    public final int id;
    public final NotificationManagementViewModel receiver;

    public NotificationManagementDispatcher(NotificationManagementViewModel ref, int id) {
        this.id = id;
        this.receiver = ref;
    }

    @Override
    public final Object invoke(Object p0) {
        // Id 0 sends the argument to updateAlertType as an AlertType. Every other id, including
        // negative ones, falls to updatePrefs, and there the argument must be a Prefs.Editor or
        // the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                return NotificationManagementViewModel.updateAlertType(this.receiver, (AlertType) p0);
            default:
                return NotificationManagementViewModel.updatePrefs(this.receiver, (Prefs.Editor) p0);
        }
    }
}
