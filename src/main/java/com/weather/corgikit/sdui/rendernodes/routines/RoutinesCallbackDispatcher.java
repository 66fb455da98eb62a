/*
 * Routes thirty single-argument callbacks from the routines screens through one Function1 type,
 * selected by a code fixed in the constructor. On invoke the untyped argument is cast to the
 * parameter type of the chosen function and that function's result is returned as Object. Callers
 * must pair each code with an argument of the matching type, since the cast is checked only when
 * invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Dispatches single-argument callbacks by index, casting the argument per case and returning what
 * the called function returns.
 */
public final class RoutinesCallbackDispatcher implements Function1<Object, Object> {
    public final int dispatchIndex;

    public RoutinesCallbackDispatcher(int index) {
        this.dispatchIndex = index;
    }

    @Override
    public Object invoke(Object value) {
        // A mismatched argument throws ClassCastException at the cast, before the target runs; a
        // null argument passes any of these casts, since casting null never fails in Java.
        switch (dispatchIndex) {
            case 0: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackE((String) value);
            case 1: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackD((String) value);
            // Codes 2 to 6 take a NotificationTiming; code 2 given a String, for example, throws
            // at this cast.
            case 2: return ComposableSingletons$RoutinesNotificationsModalKt.ignoreTimingSelectionFirst((NotificationTiming) value);
            case 3: return ComposableSingletons$RoutinesNotificationsModalKt.ignoreTimingSelectionSecond((NotificationTiming) value);
            case 4: return ComposableSingletons$RoutinesNotificationsModalKt.ignoreTimingSelectionThird((NotificationTiming) value);
            case 5: return ComposableSingletons$RoutinesNotificationsModalKt.ignoreTimingSelectionFourth((NotificationTiming) value);
            case 6: return ComposableSingletons$RoutinesNotificationsModalKt.ignoreTimingSelectionFifth((NotificationTiming) value);
            // Of codes 7 to 12, all take an Integer except 9, which takes a Boolean.
            case 7: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreSecondaryTab((Integer) value);
            case 8: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreRunningTab((Integer) value);
            case 9: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreToggleChange((Boolean) value);
            case 10: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreScrollIndex((Integer) value);
            case 11: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreWeekdayTab((Integer) value);
            case 12: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreMorningRunTab((Integer) value);
            case 13: return ComposableSingletons$RoutinesSetupKt.ignoreActivitySelected((RoutinesActivityItem) value);
            case 14: return ComposableSingletons$RoutinesSetupKt.ignoreActivityItemClick((RoutinesActivityItem) value);
            case 15: return ComposableSingletons$RoutinesTabBarKt.onTabSelectedNoOpPreview2((Integer) value);
            case 16: return ComposableSingletons$RoutinesTabBarKt.onTabSelectedNoOpPreview1((Integer) value);
            // Codes 17, 21, 22 and 26 each take an AppState and hand it to a different function.
            case 17: return OutlookCardKt.appStateSelector((AppState) value);
            case 18: return RoutinesDriverCardKt.invokeSetTestTags((SemanticsPropertyReceiver) value);
            case 19: return RoutinesDriverCardKt.isDismissedToStart((SwipeToDismissBoxValue) value);
            case 20: return RoutinesDriverListModuleKt.onStringSelected((String) value);
            case 21: return RoutinesDriverListViewModel.upsxIsRegistered((AppState) value);
            case 22: return RoutinesDriverListViewModel.upsxUnitsPreference((AppState) value);
            case 23: return RoutinesEventNameModalKt.onFocusChanged((FocusState) value);
            case 24: return RoutinesInputScreenKt.onTextChanged((String) value);
            // The Function0 is cast as a raw type, so the type its own invoke returns is not
            // checked here.
            case 25: return RoutinesRegistrationModalKt.invokeCallback((Function0) value);
            case 26: return RoutinesRegistrationModalKt.appStateSelector((AppState) value);
            case 27: return RoutinesScreenLayoutKt.onToggleChanged((Boolean) value);
            case 28: return RoutinesScreenLayoutKt.onIndexChanged((Integer) value);
            // Code 29 and every code outside 0 to 28 land here, so those must be given a
            // Throwable.
            default: return RoutinesScreenModuleKt.onError((Throwable) value);
        }
    }
}
