/*
 * Zero-argument action that replays a call with two captured values. Id 0 passes a view model and
 * an untyped second value to subscribeWith; any other id passes a Function1 and a ToggleConfig to
 * onNotificationConfigClicked.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert;

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ManageLocationAlertsThunk implements Function0 {
    public final int id;
    /**
     * Holds a ManageLocationAlertsViewModel for id 0 and a Function1 otherwise. The cast happens
     * only in invoke, so a wrong type shows up when the action runs, not when it is built.
     */
    public final Object first;
    public final Object second;

    public ManageLocationAlertsThunk(Object obj, Object obj2, int id) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ManageLocationAlertsViewModel$subscribeAlerts$1.subscribeWith((ManageLocationAlertsViewModel) this.first, this.second);
            default:
                return ManageLocationAlertsModuleKt.onNotificationConfigClicked((Function1) this.first, (ToggleConfig) this.second);
        }
    }
}
