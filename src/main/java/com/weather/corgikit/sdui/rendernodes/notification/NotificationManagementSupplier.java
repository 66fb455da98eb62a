/*
 * Zero-argument function that builds from its receiver, through NotificationManagementViewModel:
 * id 0 builds the notifications and any other id builds the other updates. The receiver is kept as
 * Object and passed along without a cast.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import kotlin.jvm.functions.Function0;

public final class NotificationManagementSupplier implements Function0 {
    public final int id;
    public final Object receiver;

    public NotificationManagementSupplier(Object obj, int id) {
        this.id = id;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return NotificationManagementViewModel.buildNotifications(this.receiver);
            default:
                return NotificationManagementViewModel.buildOtherUpdates(this.receiver);
        }
    }
}
