/*
 * Two-argument callback that carries an OngoingNotificationSettingsItemViewModel and a
 * ComponentActivity, and receives the chosen OngoingNotificationLocation plus a Function0. Both
 * branches pass the same four values on, so the id only decides the handler:
 * selectLocationCallback for 0, onLocationChosen otherwise.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import androidx.activity.ComponentActivity;

import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OngoingNotificationLocationHandler implements Function2 {
    public final int id;
    public final OngoingNotificationSettingsItemViewModel viewModel;
    /**
     * Held for the handlers, and the callback keeps a reference to this activity for as long as
     * the callback itself is reachable.
     */
    public final ComponentActivity activity;

    public OngoingNotificationLocationHandler(OngoingNotificationSettingsItemViewModel ongoingNotificationSettingsItemViewModel, ComponentActivity componentActivity, int id) {
        this.id = id;
        this.viewModel = ongoingNotificationSettingsItemViewModel;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int id = this.id;
        // Both arguments are cast before the switch, so a wrong type throws ClassCastException
        // whatever the id; null values pass the casts unchanged.
        OngoingNotificationLocation selectedLocation = (OngoingNotificationLocation) p0;
        Function0 onLocationSelected = (Function0) p1;
        switch (id) {
            case 0:
                return OngoingNotificationSettingsItemKt.selectLocationCallback(this.viewModel, this.activity, selectedLocation, onLocationSelected);
            default:
                return OngoingNotificationSettingsItemKt.onLocationChosen(this.viewModel, this.activity, selectedLocation, onLocationSelected);
        }
    }
}
