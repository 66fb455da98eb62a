/*
 * Adapts thirty preview composables to one two-argument Compose function. Each instance stores one
 * int and a selector, and each call passes that int, the Composer and the unboxed Integer to the
 * preview the selector picks. The previews cover the radar card, routine header, limit-reached
 * modal, notification card, trending-conditions modal, activity selector, day chips row and driver
 * card. Every target has the signature (int, Composer, int), which is why the casts can run once
 * before the switch.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Adapter for MyPlacesListUpdateScope lambda: (composer, changed) -> ... */
public final class MyPlacesListUpdateScope implements Function2 {
    /**
     * Passed unchanged as the first argument of whichever preview runs. This class never reads or
     * changes it.
     */
    public final int intArg;
    /**
     * The explicit cases are 0 to 28. Any other value, negative or above 28, renders
     * previewDriverCardActivity.
     */
    public final int kind;

    public MyPlacesListUpdateScope(int intArg, int kind) {
        this.kind = kind;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Casting and unboxing happen before dispatch, so a null or non-Integer changedArg fails
        // for every kind, before any preview is chosen.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kinds are grouped by source: 0 to 2 radar card, 3 to 9 routine header, 10 to 12
                // limit-reached modal, 13 to 16 notification card, 17 to 19 trending conditions,
                // 20 activity selector, 21 to 24 day chips, 25 onward driver card.
                return RadarCardKt.previewRadarCard(this.intArg, composer, intValue);
            case 1:
                return RadarCardKt.previewRadarCardDark(this.intArg, composer, intValue);
            case 2:
                return RadarCardKt.previewRadarCardLoading(this.intArg, composer, intValue);
            case 3:
                return RoutineHeaderKt.previewRoutineHeader(this.intArg, composer, intValue);
            case 4:
                return RoutineHeaderKt.previewRoutineHeaderDark(this.intArg, composer, intValue);
            case 5:
                return RoutineHeaderKt.previewRoutineHeaderLongTitle(this.intArg, composer, intValue);
            case 6:
                return RoutineHeaderKt.previewRoutineHeaderNoLocation(this.intArg, composer, intValue);
            case 7:
                return RoutineHeaderKt.previewRoutineHeaderEditing(this.intArg, composer, intValue);
            case 8:
                return RoutineHeaderKt.previewRoutineHeaderCompact(this.intArg, composer, intValue);
            case 9:
                // Example: an instance built with intArg x and kind 9, invoked with a Composer and
                // the Integer 0, calls previewRoutineHeaderEmpty(x, composer, 0).
                return RoutineHeaderKt.previewRoutineHeaderEmpty(this.intArg, composer, intValue);
            case 10:
                return RoutineLimitReachedModalKt.previewLimitReachedModal(this.intArg, composer, intValue);
            case 11:
                return RoutineLimitReachedModalKt.previewLimitReachedModalDark(this.intArg, composer, intValue);
            case 12:
                return RoutineLimitReachedModalKt.previewLimitReachedModalContent(this.intArg, composer, intValue);
            case 13:
                return RoutineNotificationCardKt.previewNotificationCard(this.intArg, composer, intValue);
            case 14:
                return RoutineNotificationCardKt.previewNotificationCardDark(this.intArg, composer, intValue);
            case 15:
                return RoutineNotificationCardKt.previewNotificationCardEnabled(this.intArg, composer, intValue);
            case 16:
                return RoutineNotificationCardKt.previewNotificationCardDisabled(this.intArg, composer, intValue);
            case 17:
                return RoutineTrendingConditionsModalKt.previewTrendingConditionsModal(this.intArg, composer, intValue);
            case 18:
                return RoutineTrendingConditionsModalKt.previewTrendingConditionsModalDark(this.intArg, composer, intValue);
            case 19:
                return RoutineTrendingConditionsModalKt.previewTrendingConditionsModalEmpty(this.intArg, composer, intValue);
            case 20:
                return RoutinesActivitySelectorModalKt.previewActivitySelectorModal(this.intArg, composer, intValue);
            case 21:
                return RoutinesDayChipsRowKt.visiblePreviewContent(this.intArg, composer, intValue);
            case 22:
                return RoutinesDayChipsRowKt.allSelectedPreviewContent(this.intArg, composer, intValue);
            case 23:
                return RoutinesDayChipsRowKt.singleDayPreviewContent(this.intArg, composer, intValue);
            case 24:
                return RoutinesDayChipsRowKt.noneSelectedPreviewContent(this.intArg, composer, intValue);
            case 25:
                return RoutinesDriverCardKt.previewDriverCard(this.intArg, composer, intValue);
            case 26:
                return RoutinesDriverCardKt.previewDriverCardDark(this.intArg, composer, intValue);
            case 27:
                return RoutinesDriverCardKt.previewDriverCardLocation(this.intArg, composer, intValue);
            case 28:
                return RoutinesDriverCardKt.previewDriverCardTime(this.intArg, composer, intValue);
            default:
                return RoutinesDriverCardKt.previewDriverCardActivity(this.intArg, composer, intValue);
        }
    }
}
