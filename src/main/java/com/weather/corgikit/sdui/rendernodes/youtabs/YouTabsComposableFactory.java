/*
 * Maps a branch number, fixed at construction, to one of thirty static helpers in the
 * ComposableSingletons classes for the agenda zero state, conveyor animation, date group header,
 * empty-state footer, zero-state carousel and flight module. The object is a two-argument Kotlin
 * function: invoke forwards its arguments to the chosen helper and returns whatever that helper
 * returns. Most branches expect a Composer and a Number, but branch 27 expects a
 * RoutineDriverItemData and a LocalDate. The caller must therefore pair each branch with matching
 * argument types.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;

public final class YouTabsComposableFactory implements Function2 {
    /**
     * Selects the helper in invoke. It is final, so a given instance dispatches to the same helper
     * on every call.
     */
    public final int branch;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Branch values 0 to 28 each name their own helper. Any other value, such as 29, 40 or -1,
        // reaches the default case instead of failing.
        switch (this.branch) {
            case 0:
                // The second argument is read through Number.intValue, so any Number type is
                // accepted. A null there throws NullPointerException, and a first argument that is
                // not a Composer throws ClassCastException.
                return ComposableSingletons$AgendaActivitiesZeroStateKt.zeroStateWithCategoriesPreview((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.zeroStatePreviewWithNoCallbacks((Composer) obj, ((Number) obj2).intValue());
            case 2:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.zeroStateWithFooterPreview((Composer) obj, ((Number) obj2).intValue());
            case 3:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.forceDarkZeroStatePreview((Composer) obj, ((Number) obj2).intValue());
            case 4:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.forceDarkPreviewContent((Composer) obj, ((Number) obj2).intValue());
            case 5:
                return ComposableSingletons$AgendaConveyorAnimationKt.conveyorPreviewPlain((Composer) obj, ((Number) obj2).intValue());
            case 6:
                return ComposableSingletons$AgendaConveyorAnimationKt.conveyorPreviewDefault((Composer) obj, ((Number) obj2).intValue());
            case 7:
                return ComposableSingletons$AgendaConveyorAnimationKt.forceDarkConveyorPreview((Composer) obj, ((Number) obj2).intValue());
            case 8:
                return ComposableSingletons$AgendaConveyorAnimationKt.conveyorPreviewWithSpacing((Composer) obj, ((Number) obj2).intValue());
            case 9:
                return ComposableSingletons$AgendaConveyorAnimationKt.conveyorPreviewWithTile((Composer) obj, ((Number) obj2).intValue());
            case 10:
                return ComposableSingletons$AgendaDateGroupHeaderKt.previewDefaultDateGroup((Composer) obj, ((Number) obj2).intValue());
            case 11:
                return ComposableSingletons$AgendaDateGroupHeaderKt.previewLongDateGroup((Composer) obj, ((Number) obj2).intValue());
            case 12:
                return ComposableSingletons$AgendaDateGroupHeaderKt.previewInContextDateGroup((Composer) obj, ((Number) obj2).intValue());
            case 13:
                return ComposableSingletons$AgendaDateGroupHeaderKt.previewFirstDateGroup((Composer) obj, ((Number) obj2).intValue());
            case 14:
                return ComposableSingletons$AgendaEmptyStateFooterKt.previewEmptyFooter((Composer) obj, ((Number) obj2).intValue());
            case 15:
                return ComposableSingletons$AgendaEmptyStateFooterKt.previewEmptyFooterDark((Composer) obj, ((Number) obj2).intValue());
            case 16:
                return ComposableSingletons$AgendaEmptyStateFooterKt.previewEmptyFooterLong((Composer) obj, ((Number) obj2).intValue());
            case 17:
                return ComposableSingletons$AgendaEmptyStateFooterKt.previewEmptyFooterAction((Composer) obj, ((Number) obj2).intValue());
            case 18:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewEmptyCarouselDefault((Composer) obj, ((Number) obj2).intValue());
            case 19:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewEmptyCarousel((Composer) obj, ((Number) obj2).intValue());
            case 20:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewForceDarkEmptyCarousel((Composer) obj, ((Number) obj2).intValue());
            case 21:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewAllPagesCarousel((Composer) obj, ((Number) obj2).intValue());
            case 22:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewFlightZeroState((Composer) obj, ((Number) obj2).intValue());
            case 23:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewFlightCarousel((Composer) obj, ((Number) obj2).intValue());
            case 24:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewForceDarkFlightCarousel((Composer) obj, ((Number) obj2).intValue());
            case 25:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewLastCarouselPage((Composer) obj, ((Number) obj2).intValue());
            case 26:
                return ComposableSingletons$AgendaZeroStateCarouselKt.previewFirstCarouselPage((Composer) obj, ((Number) obj2).intValue());
            case 27:
                // Unlike every other branch here, this one casts its arguments to
                // RoutineDriverItemData and LocalDate. Passing a Composer and an Integer to it
                // fails with ClassCastException.
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.onFlightModuleDateIgnored((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 28:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.previewFlightModuleRows((Composer) obj, ((Number) obj2).intValue());
            // Reached for 29 and for every unlisted value. A mistyped branch number therefore
            // quietly calls previewFlightModuleDefault rather than raising an error.
            default:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.previewFlightModuleDefault((Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Stores only the branch and captures no other state, so the instance's behaviour depends on
     * that one number alone.
     */
    public YouTabsComposableFactory(int i) {
        this.branch = i;
    }
}
