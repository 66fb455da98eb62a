/*
 * Zero-argument action holding one target. Ids 0 to 2 treat the target as a Modal and call
 * dismissModal, showAddPlaceModal or showEditPlacesModal; any other id treats it as an AppSnackbar
 * for snackbarParameters.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class OngoingNotificationModalAction implements Function0 {
    public final int id;
    /**
     * Typed as Object so that one class can serve both Modal and AppSnackbar targets. The id and
     * the target type must agree, or invoke throws ClassCastException.
     */
    public final Object target;

    public OngoingNotificationModalAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OngoingNotificationSettingsItemKt.dismissModal((Modal) this.target);
            case 1:
                return OngoingNotificationSettingsItemKt.showAddPlaceModal((Modal) this.target);
            case 2:
                return OngoingNotificationSettingsItemKt.showEditPlacesModal((Modal) this.target);
            default:
                return OngoingNotificationSettingsItemKt.snackbarParameters((AppSnackbar) this.target);
        }
    }
}
