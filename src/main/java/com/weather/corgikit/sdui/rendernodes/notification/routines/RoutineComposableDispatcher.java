/*
 * Forwards a Composer and an int to one of six fixed composable bodies for the routine
 * notification detail item and summary card, chosen by the selector given at construction.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RoutineComposableDispatcher implements Function2 {
    // Chooses which composable body this instance forwards to.
    public final int selector;

    public RoutineComposableDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 2 pick detail-item bodies and 3 to 4 summary-card bodies; 5 and every other
        // value, including negatives, fall to the disabled summary-card body. obj2 is unboxed, so
        // a null Integer throws NullPointerException.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$RoutineNotificationDetailItemKt.controlsColumnsContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$RoutineNotificationDetailItemKt.enabledItemContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$RoutineNotificationDetailItemKt.disabledItemContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardEnabledContent((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.summaryCardDisabledContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
