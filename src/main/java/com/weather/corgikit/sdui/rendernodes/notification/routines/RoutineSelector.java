/*
 * Stateless Function1 that routes one argument to one of nine fixed callbacks chosen by index. The
 * targets are a Routine mapper, six Boolean toggle handlers from the detail item and the summary
 * card, and two RoutineNotificationUiItem mappers.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;

import kotlin.jvm.functions.Function1;

public final class RoutineSelector implements Function1 {
    public final int index;

    public RoutineSelector(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 1 to 3 call detail-item handlers and 4 to 6 call summary-card handlers. Case 8,
        // and any value outside 0 to 7, falls to the management-page mapper. Each branch casts its
        // argument, so passing a Boolean when index is 0 throws ClassCastException.
        switch (this.index) {
            case 0:
                return RoutinesNotificationSummaryViewModel$observeRoutines$1.mapRoutine((Routine) obj);
            case 1:
                return ComposableSingletons$RoutineNotificationDetailItemKt.onDetailToggle((Boolean) obj);
            case 2:
                return ComposableSingletons$RoutineNotificationDetailItemKt.onEnabledToggle((Boolean) obj);
            case 3:
                return ComposableSingletons$RoutineNotificationDetailItemKt.onPreviewToggle((Boolean) obj);
            case 4:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.onSummaryToggle((Boolean) obj);
            case 5:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.onCardToggle((Boolean) obj);
            case 6:
                return ComposableSingletons$RoutinesNotificationSummaryCardKt.onPreviewToggle((Boolean) obj);
            case 7:
                return RoutinesNotificationDetailModalKt.mapUiItem((RoutinesNotificationDetailViewModel.RoutineNotificationUiItem) obj);
            default:
                return RoutinesNotificationManagementPageKt.mapUiItem((RoutinesNotificationDetailViewModel.RoutineNotificationUiItem) obj);
        }
    }
}
