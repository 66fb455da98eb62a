/*
 * Forwards a no-argument call to one of eight fixed handlers chosen by the selector: click
 * handlers for the detail item and summary card, or dismiss handlers for the detail modal's alert
 * picker and the management page.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import kotlin.jvm.functions.Function0;

public final class RoutineSupplierDispatcher implements Function0 {
    // Chooses which no-argument callback this instance forwards to.
    public final int selector;

    public RoutineSupplierDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 6 map to distinct handlers; 7 and every value outside 0 to 6, negatives
        // included, reach the management-page dismiss handler.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$RoutineNotificationDetailItemKt.controlsColumnsGroupOnClick();
            case 1:
                return ComposableSingletons$RoutineNotificationDetailItemKt.enabledItemOnClick();
            case 2:
                return ComposableSingletons$RoutineNotificationDetailItemKt.disabledItemOnClick();
            case 3:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardOnClick();
            case 4:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardEnabledOnClick();
            case 5:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardDisabledOnClick();
            case 6:
                return RoutinesNotificationDetailModalKt.ignoreAlertPickerDismiss();
            default:
                return RoutinesNotificationManagementPageKt.adjustRoutineListNotificationsDismiss();
        }
    }
}
