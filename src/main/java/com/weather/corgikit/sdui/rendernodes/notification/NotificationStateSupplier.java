/*
 * Defers three notification reads or actions behind a no-argument call. It keeps one source object
 * whose expected type is fixed by the variant: a SubTabsState for 0, a
 * NotificationManagementViewModel for 1, and a ManageNotificationUiState for any other value.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;

import kotlin.jvm.functions.Function0;

public final class NotificationStateSupplier implements Function0 {
    public final int variant;
    public final Object source;

    public NotificationStateSupplier(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object latestNotificationTabs;
        switch (this.variant) {
            case 0:
                latestNotificationTabs = NotificationLatestModuleKt.latestNotificationTabs((SubTabsState) this.source);
                break;
            case 1:
                // A source of the wrong kind for its variant is detected only here, as a
                // ClassCastException when the action runs.
                latestNotificationTabs = NotificationManageModuleKt.onCoplanarHide((NotificationManagementViewModel) this.source);
                break;
            default:
                latestNotificationTabs = NotificationManageModuleKt.getCoplanarSecondaryText((ManageNotificationUiState) this.source);
                break;
        }
        return latestNotificationTabs;
    }
}
