/*
 * Forwards a (Composer, Int) call to one of thirty capture-free composable bodies, chosen by kind.
 * The bodies cover routine header labels and titles, limit-reached modals, notification cards,
 * trending-condition states, the activity selector, day chips and driver cards. The instance holds
 * nothing but the index. invoke unboxes its arguments, passes them through unchanged and returns
 * the body's result.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable singleton lambda with the (Composer, Int) signature, selected by {@code kind}.
 */
public final class RoutineHeaderComposableLambda implements Function2 {
    /**
     * Cases 0 to 28 are named targets. Any other value, including negatives and 29 or more,
     * reaches previewDoveSchoolDrop.
     */
    public final int kind;

    /**
     * No range check is made here, so an out-of-range kind only shows up as the default body being
     * drawn.
     */
    public RoutineHeaderComposableLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(final Object composer, final Object changedValue) {
        // Throws ClassCastException when the first argument is not a Composer.
        final Composer routinesInputScreenComposer = (Composer) composer;
        // Unboxing throws NullPointerException when the change flags are null.
        final int changed = (Integer) changedValue;
        // Example: kind 8 calls renderRoutineLimitModalPreview, kind 21 calls the activity
        // selector content, and kind 30 falls to the default driver-card preview.
        return switch (kind) {
            case 0 -> ComposableSingletons$RoutineHeaderKt.composeEditLabel(routinesInputScreenComposer, changed);
            case 1 -> ComposableSingletons$RoutineHeaderKt.composeDeleteLabel(routinesInputScreenComposer, changed);
            case 2 -> ComposableSingletons$RoutineHeaderKt.composeDailyScheduleText(routinesInputScreenComposer, changed);
            case 3 -> ComposableSingletons$RoutineHeaderKt.composeShortTimeSchedule(routinesInputScreenComposer, changed);
            case 4 -> ComposableSingletons$RoutineHeaderKt.composeMwfScheduleText(routinesInputScreenComposer, changed);
            case 5 -> ComposableSingletons$RoutineHeaderKt.composeRunningHeader(routinesInputScreenComposer, changed);
            case 6 -> ComposableSingletons$RoutineHeaderKt.composeMorningRunningHeader(routinesInputScreenComposer, changed);
            case 7 -> ComposableSingletons$RoutineHeaderKt.composeSoccerPracticeHeader(routinesInputScreenComposer, changed);
            // Kinds 8 to 11 route to the limit-reached modal bodies; kinds 0 to 7 stay within the
            // routine header set.
            case 8 -> ComposableSingletons$RoutineLimitReachedModalKt.renderRoutineLimitModalPreview(routinesInputScreenComposer, changed);
            case 9 -> ComposableSingletons$RoutineLimitReachedModalKt.renderLongLimitModalPreview(routinesInputScreenComposer, changed);
            case 10 -> ComposableSingletons$RoutineLimitReachedModalKt.renderActivityLimitModalPreview(routinesInputScreenComposer, changed);
            case 11 -> ComposableSingletons$RoutineLimitReachedModalKt.renderDependencyPreview(routinesInputScreenComposer, changed);
            case 12 -> ComposableSingletons$RoutineNotificationCardKt.renderDisabledNotificationCardPreview(routinesInputScreenComposer, changed);
            case 13 -> ComposableSingletons$RoutineNotificationCardKt.renderLongTextNotificationCardPreview(routinesInputScreenComposer, changed);
            case 14 -> ComposableSingletons$RoutineNotificationCardKt.renderEnabledNotificationCardPreview(routinesInputScreenComposer, changed);
            case 15 -> ComposableSingletons$RoutineNotificationCardKt.renderNotificationCardInBoxPreview(routinesInputScreenComposer, changed);
            case 16 -> ComposableSingletons$RoutineNotificationCardKt.renderDarkThemeNotificationCardPreview(routinesInputScreenComposer, changed);
            case 17 -> ComposableSingletons$RoutineTrendingConditionsModalKt.loadingModal(routinesInputScreenComposer, changed);
            case 18 -> ComposableSingletons$RoutineTrendingConditionsModalKt.noGeocodeModal(routinesInputScreenComposer, changed);
            case 19 -> ComposableSingletons$RoutineTrendingConditionsModalKt.emptyContentPreview(routinesInputScreenComposer, changed);
            case 20 -> ComposableSingletons$RoutineTrendingConditionsModalKt.trendingConditionsContent(routinesInputScreenComposer, changed);
            case 21 -> ComposableSingletons$RoutinesActivitySelectorModalKt.content(routinesInputScreenComposer, changed);
            case 22 -> ComposableSingletons$RoutinesDayChipsRowKt.previewWeekdaysChips(routinesInputScreenComposer, changed);
            case 23 -> ComposableSingletons$RoutinesDayChipsRowKt.previewSundayChips(routinesInputScreenComposer, changed);
            case 24 -> ComposableSingletons$RoutinesDayChipsRowKt.previewAllDaysChips(routinesInputScreenComposer, changed);
            case 25 -> ComposableSingletons$RoutinesDayChipsRowKt.previewNoSelectionChips(routinesInputScreenComposer, changed);
            // Kinds 26 onward, and the default, all belong to the driver-card set.
            case 26 -> ComposableSingletons$RoutinesDriverCardKt.previewDeleteSwipeBackground(routinesInputScreenComposer, changed);
            case 27 -> ComposableSingletons$RoutinesDriverCardKt.previewMorningConcertBeach(routinesInputScreenComposer, changed);
            case 28 -> ComposableSingletons$RoutinesDriverCardKt.previewPlaceholderCard(routinesInputScreenComposer, changed);
            default -> ComposableSingletons$RoutinesDriverCardKt.previewDoveSchoolDrop(routinesInputScreenComposer, changed);
        };
    }
}
