/*
 * Forwards a chosen NotificationTiming to the onTimingSelected function of either the routine
 * detail modal or the management page. The Function2, String and Modal captured at construction go
 * along with it, and the int index picks the target.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModalTimingCallback implements Function1 {
    public final int index;
    public final Function2 nodes;
    public final String onChange;
    public final Modal onDismiss;

    public ModalTimingCallback(Function2 function2, String str, Modal modal, int i) {
        this.index = i;
        this.nodes = function2;
        this.onChange = str;
        this.onDismiss = modal;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects the detail modal; every other value, not just 1, falls to the management
        // page. The argument is cast to NotificationTiming, so any other type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return RoutinesNotificationDetailModalKt.onTimingSelected(this.nodes, this.onChange, this.onDismiss, (NotificationTiming) obj);
            default:
                return RoutinesNotificationManagementPageKt.onTimingSelected(this.nodes, this.onChange, this.onDismiss, (NotificationTiming) obj);
        }
    }
}
