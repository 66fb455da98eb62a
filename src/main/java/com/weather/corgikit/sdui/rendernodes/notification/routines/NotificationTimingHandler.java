/*
 * Receives a picked NotificationTiming and passes it, together with the stored content callback,
 * title and modal, to either the detail-modal handler or the management-page handler.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationTimingHandler implements Function1 {
    public final Function2 content;
    public final Modal modal;
    // Chooses which timing callback this instance forwards to.
    public final int selector;
    public final String title;

    public NotificationTimingHandler(Function2 function2, String str, Modal modal2, int i) {
        this.selector = i;
        this.content = function2;
        this.title = str;
        this.modal = modal2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 reaches the detail-modal handler, and every other value, not just 1, falls to
        // the management-page handler; the argument is cast to NotificationTiming, so any other
        // type throws ClassCastException.
        switch (this.selector) {
            case 0:
                return RoutinesNotificationDetailModalKt.onAlertTimingPicked(this.content, this.title, this.modal, (NotificationTiming) obj);
            default:
                return RoutinesNotificationManagementPageKt.adjustRoutineListNotificationsTimingPicked(this.content, this.title, this.modal, (NotificationTiming) obj);
        }
    }
}
