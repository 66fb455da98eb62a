/*
 * Forwards one argument to one of nine callbacks chosen by the selector: mapping a Routine,
 * handling a toggle Boolean for the detail item or summary card, or deriving a key from a routine
 * notification UI item.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;

import kotlin.jvm.functions.Function1;

public final class RoutineStateMapper implements Function1 {
    // Chooses which single-argument callback this instance forwards to.
    public final int selector;

    public RoutineStateMapper(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its target takes, so the selector must match
        // the argument: Routine for 0, Boolean for 1 to 6, RoutineNotificationUiItem for 7 and for
        // 8 or any value outside 0 to 7; a mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                return RoutinesNotificationSummaryViewModel$observeRoutines$1.mapRoutine((Routine) obj);
            case 1:
                return ComposableSingletons$RoutineNotificationDetailItemKt.controlsColumnsGroupOnToggle((Boolean) obj);
            case 2:
                return ComposableSingletons$RoutineNotificationDetailItemKt.enabledItemOnToggle((Boolean) obj);
            case 3:
                return ComposableSingletons$RoutineNotificationDetailItemKt.disabledItemOnToggle((Boolean) obj);
            case 4:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardOnToggle((Boolean) obj);
            case 5:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardEnabledOnToggle((Boolean) obj);
            case 6:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardDisabledOnToggle((Boolean) obj);
            case 7:
                return RoutinesNotificationDetailModalKt.routineItemKey((RoutinesNotificationDetailViewModel.RoutineNotificationUiItem) obj);
            default:
                return RoutinesNotificationManagementPageKt.routineKey((RoutinesNotificationDetailViewModel.RoutineNotificationUiItem) obj);
        }
    }
}
