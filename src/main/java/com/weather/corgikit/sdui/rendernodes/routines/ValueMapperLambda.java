/*
 * Forwards its single argument to one of thirty routines functions chosen by kind, with no
 * captured values. The targets include AppState selectors for view models, a timing-label
 * formatter, a preferences editor step, and change handlers for notification toggles,
 * precipitation charts, day chips and name inputs. The result depends only on kind and the
 * argument. The chosen function's return value is passed back unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.context.AppState;
import com.weather.util.persistance.preferences.Prefs;

import java.time.DayOfWeek;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda without captured values, forwarding to a routines callback selected by
 * {@code kind}.
 */
public final class ValueMapperLambda implements Function1<Object, Object> {
    /**
     * Cases 0 to 28 are named. Any other value, including negatives, reaches onTextChange in the
     * default branch.
     */
    public final int kind;

    /**
     * The constructor keeps nothing but the index, so two instances with equal kind forward the
     * same argument to the same function.
     */
    public ValueMapperLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(final Object value) {
        // The required argument type follows kind. It is AppState for 0 to 3, NotificationTiming
        // for 4 and Prefs.Editor for 5. It is Boolean for 6 to 10 and 14 to 17, and Integer for 11
        // to 13. It is RoutinesActivityItem for 18, DayOfWeek for 19 to 22, and String for 23
        // onward and the default. Any other type throws ClassCastException.
        return switch (kind) {
            case 0 -> PrecipitationCardViewModel$onDataChanged$3.selectFromState(
                    (AppState) value
            );
            case 1 -> RoutineTrendingConditionsViewModel$rebuildPillData$1.selectFromState(
                    (AppState) value
            );
            // Kinds 2 and 3 go to two different selectors on the same class, each reading the same
            // AppState.
            case 2 -> RoutinesSetupViewModel$requestNotificationPermission$2.selectFromState(
                    (AppState) value
            );
            case 3 -> RoutinesSetupViewModel$requestNotificationPermission$2.selectUpdatedState(
                    (AppState) value
            );
            case 4 -> ActivityNotificationToggleViewModel.formatTimingLabel(
                    (NotificationTiming) value
            );
            // Unlike the selectors above, this branch takes a preferences editor instead of
            // application state.
            case 5 -> ActivityNotificationToggleViewModel.setPushEnabled(
                    (Prefs.Editor) value
            );
            // Kinds 6 to 10 share the Boolean type but each reaches a separate handler for one
            // toggle preview.
            case 6 -> ComposableSingletons$ActivityNotificationToggleKt.ignoreTogglePreviewChange(
                    (Boolean) value
            );
            case 7 -> ComposableSingletons$ActivityNotificationToggleKt.ignoreToggleCheckedChange(
                    (Boolean) value
            );
            case 8 -> ComposableSingletons$ActivityNotificationToggleKt.ignoreToggleUncheckedChange(
                    (Boolean) value
            );
            case 9 -> ComposableSingletons$ActivityNotificationToggleKt.ignoreToggleDisabledChange(
                    (Boolean) value
            );
            case 10 -> ComposableSingletons$ActivityNotificationToggleKt.ignoreToggleDarkChange(
                    (Boolean) value
            );
            // Kinds 11 to 13 route an Integer to one of three precipitation-card handlers.
            case 11 -> ComposableSingletons$PrecipitationCardKt.noOpIntForLongRangePreview(
                    (Integer) value
            );
            case 12 -> ComposableSingletons$PrecipitationCardKt.noOpIntForPrecipPreview(
                    (Integer) value
            );
            case 13 -> ComposableSingletons$PrecipitationCardKt.noOpIntForRadarPreview(
                    (Integer) value
            );
            case 14 -> ComposableSingletons$RoutineNotificationCardKt.ignoreLongTextToggleChange(
                    (Boolean) value
            );
            case 15 -> ComposableSingletons$RoutineNotificationCardKt.ignoreDisabledToggleChange(
                    (Boolean) value
            );
            case 16 -> ComposableSingletons$RoutineNotificationCardKt.ignoreInBoxToggleChange(
                    (Boolean) value
            );
            case 17 -> ComposableSingletons$RoutineNotificationCardKt.ignoreEnabledToggleChange(
                    (Boolean) value
            );
            case 18 -> ComposableSingletons$RoutinesActivitySelectorModalKt.onActivitySelected(
                    (RoutinesActivityItem) value
            );
            // Kinds 19 to 22 each expect a DayOfWeek and go to one day-chips handler apiece.
            case 19 -> ComposableSingletons$RoutinesDayChipsRowKt.noOpDayClickSunday(
                    (DayOfWeek) value
            );
            case 20 -> ComposableSingletons$RoutinesDayChipsRowKt.noOpDayClickNone(
                    (DayOfWeek) value
            );
            case 21 -> ComposableSingletons$RoutinesDayChipsRowKt.noOpDayClickWeekdays(
                    (DayOfWeek) value
            );
            case 22 -> ComposableSingletons$RoutinesDayChipsRowKt.noOpDayClickAll(
                    (DayOfWeek) value
            );
            // Kinds 23 to 28 and the default all expect a String; the name-input and name-modal
            // handlers differ only by kind.
            case 23 -> ComposableSingletons$RoutinesEventNameInputKt.onErrorNameChange(
                    (String) value
            );
            case 24 -> ComposableSingletons$RoutinesEventNameInputKt.onLongNameChange(
                    (String) value
            );
            case 25 -> ComposableSingletons$RoutinesEventNameInputKt.onEmptyNameChange(
                    (String) value
            );
            case 26 -> ComposableSingletons$RoutinesEventNameInputKt.onSampleNameChange(
                    (String) value
            );
            case 27 -> ComposableSingletons$RoutinesEventNameModalKt.onEmptyModalNameChange(
                    (String) value
            );
            case 28 -> ComposableSingletons$RoutinesEventNameModalKt.onSampleModalNameChange(
                    (String) value
            );
            // Reached by kind 29 and by every value outside 0 to 28. For example, kind 40 with a
            // Boolean argument throws ClassCastException.
            default -> ComposableSingletons$RoutinesInputScreenKt.onTextChange(
                    (String) value
            );
        };
    }
}
