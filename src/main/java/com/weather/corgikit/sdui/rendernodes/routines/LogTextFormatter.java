/*
 * A stateless one-argument function where a single int picks one of thirty static handlers, and
 * the argument is cast to that handler's parameter type. Kinds 0 to 3 read or update AppState, and
 * 4 and 5 call ActivityNotificationToggleViewModel. Kinds 6 to 28 and the default go to preview
 * callbacks for the notification toggle, precipitation card, notification card, activity selector,
 * day chips, event-name input and modal, and input screen. The only field is the final kind, so
 * instances hold no other state.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.context.AppState;
import com.weather.util.persistance.preferences.Prefs;

import java.time.DayOfWeek;

import kotlin.jvm.functions.Function1;

/** Adapter for LogTextFormatter lambda: (argument) -> ..., with the target picked by {@code kind}. */
public final class LogTextFormatter implements Function1 {
    /**
     * The explicit values are 0 to 28. Anything else, including negatives, reaches
     * onPreviewTextChange in the default branch.
     */
    public final int kind;

    public LogTextFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Argument types by range: 0 to 3 AppState, 4 NotificationTiming, 5 Prefs.Editor, 6 to 10
        // and 14 to 17 Boolean, 11 to 13 Integer, 18 RoutinesActivityItem, 19 to 22 DayOfWeek, 23
        // onward String. A mismatch throws ClassCastException before the handler runs.
        switch (this.kind) {
            case 0:
                return PrecipitationCardViewModel$onDataChanged$3.selectFromAppState((AppState) argument);
            case 1:
                return RoutineTrendingConditionsViewModel$rebuildPillData$1.selectFromAppState((AppState) argument);
            case 2:
                // Kinds 2 and 3 call different methods on the same helper: 2 selects from AppState
                // and 3 updates it. Swapping the two values swaps a read for a write.
                return RoutinesSetupViewModel$requestNotificationPermission$2.selectFromAppState((AppState) argument);
            case 3:
                return RoutinesSetupViewModel$requestNotificationPermission$2.updateAppState((AppState) argument);
            case 4:
                return ActivityNotificationToggleViewModel.onTimingSelected((NotificationTiming) argument);
            case 5:
                return ActivityNotificationToggleViewModel.updatePrefs((Prefs.Editor) argument);
            case 6:
                return ComposableSingletons$ActivityNotificationToggleKt.onEnabledPreviewToggle((Boolean) argument);
            case 7:
                return ComposableSingletons$ActivityNotificationToggleKt.onDisabledPreviewToggle((Boolean) argument);
            case 8:
                return ComposableSingletons$ActivityNotificationToggleKt.onDarkPreviewToggle((Boolean) argument);
            case 9:
                return ComposableSingletons$ActivityNotificationToggleKt.onLightPreviewToggle((Boolean) argument);
            case 10:
                return ComposableSingletons$ActivityNotificationToggleKt.onLoadingPreviewToggle((Boolean) argument);
            case 11:
                return ComposableSingletons$PrecipitationCardKt.onPreviewIndexSelected((Integer) argument);
            case 12:
                return ComposableSingletons$PrecipitationCardKt.onPreviewPageChanged((Integer) argument);
            case 13:
                return ComposableSingletons$PrecipitationCardKt.onPreviewTabChanged((Integer) argument);
            case 14:
                return ComposableSingletons$RoutineNotificationCardKt.onEnabledPreviewToggle((Boolean) argument);
            case 15:
                return ComposableSingletons$RoutineNotificationCardKt.onDisabledPreviewToggle((Boolean) argument);
            case 16:
                return ComposableSingletons$RoutineNotificationCardKt.onDarkPreviewToggle((Boolean) argument);
            case 17:
                return ComposableSingletons$RoutineNotificationCardKt.onLightPreviewToggle((Boolean) argument);
            case 18:
                return ComposableSingletons$RoutinesActivitySelectorModalKt.onPreviewActivitySelected((RoutinesActivityItem) argument);
            case 19:
                // Example: kind 19 casts the argument to DayOfWeek and passes it to the
                // visible-preview day-click handler. Passing a String here fails at the cast.
                return ComposableSingletons$RoutinesDayChipsRowKt.onVisiblePreviewDayClick((DayOfWeek) argument);
            case 20:
                return ComposableSingletons$RoutinesDayChipsRowKt.onAllSelectedPreviewDayClick((DayOfWeek) argument);
            case 21:
                return ComposableSingletons$RoutinesDayChipsRowKt.onSingleDayPreviewDayClick((DayOfWeek) argument);
            case 22:
                return ComposableSingletons$RoutinesDayChipsRowKt.onNoneSelectedPreviewDayClick((DayOfWeek) argument);
            case 23:
                return ComposableSingletons$RoutinesEventNameInputKt.onEmptyPreviewNameChange((String) argument);
            case 24:
                return ComposableSingletons$RoutinesEventNameInputKt.onFilledPreviewNameChange((String) argument);
            case 25:
                return ComposableSingletons$RoutinesEventNameInputKt.onErrorPreviewNameChange((String) argument);
            case 26:
                return ComposableSingletons$RoutinesEventNameInputKt.onDarkPreviewNameChange((String) argument);
            case 27:
                return ComposableSingletons$RoutinesEventNameModalKt.onPreviewNameChange((String) argument);
            case 28:
                return ComposableSingletons$RoutinesEventNameModalKt.onPreviewNameSubmit((String) argument);
            default:
                return ComposableSingletons$RoutinesInputScreenKt.onPreviewTextChange((String) argument);
        }
    }
}
