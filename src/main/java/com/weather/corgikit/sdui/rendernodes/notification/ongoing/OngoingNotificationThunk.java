/*
 * Zero-argument action bound to the ongoing-notification view model plus three untyped values
 * whose types depend on id. Id 0 passes an OngoingNotificationLocation, a ModelSnackBarCallback
 * and a Function0 to updateCurrentLocationState. Any other id passes a Modal, a State and a
 * ComponentActivity to openLocationSelectorModal.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;

import kotlin.jvm.functions.Function0;

public final class OngoingNotificationThunk implements Function0 {
    public final int id;
    public final OngoingNotificationSettingsItemViewModel receiver;
    /**
     * These three fields match their names only for some ids: for id 0, activity is cast to
     * Function0, and for other ids location is a Modal and onComplete is a State.
     */
    public final Object location;
    public final Object onComplete;
    public final Object activity;

    public OngoingNotificationThunk(OngoingNotificationSettingsItemViewModel ongoingNotificationSettingsItemViewModel, Object obj, Object obj2, Object obj3, int id) {
        this.id = id;
        this.receiver = ongoingNotificationSettingsItemViewModel;
        this.location = obj;
        this.onComplete = obj2;
        this.activity = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Both branches get the same receiver; only the meaning of the other three fields
                // changes with id.
                return OngoingNotificationSettingsItemViewModel$onLocationSelected$1.updateCurrentLocationState(this.receiver, (OngoingNotificationLocation) this.location, (ModelSnackBarCallback) this.onComplete, (Function0) this.activity);
            default:
                return OngoingNotificationSettingsItemKt.openLocationSelectorModal(this.receiver, (Modal) this.location, (State) this.onComplete, (ComponentActivity) this.activity);
        }
    }
}
