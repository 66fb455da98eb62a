/*
 * Turns one stored Function1 callback into a no-argument action for a card or modal tap, with the
 * rule number choosing which handler receives the callback. Rules 0 to 4 target outlook chart
 * clicks, 5 and 6 target precipitation, 7 targets the event name action, and 8 onward target
 * notification selections. Every branch receives the same callback.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RoutineCardActionFunction implements Function0 {
    public final int $ruleType;
    /**
     * Never invoked in this class; it is handed unchanged to whichever handler the rule selects,
     * and that handler decides what value to pass it.
     */
    public final Function1 callback;

    public RoutineCardActionFunction(Function1 function1, int i) {
        this.$ruleType = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        int i2 = this.$ruleType;
        Function1 function1 = this.callback;
        // Rules 8 to 10, 17 to 19 and the default pick single options, while 11 to 16 pick
        // notification options. The two groups are not contiguous, so check the whole table before
        // renumbering.
        switch (i2) {
            case 0:
                return OutlookCardKt.onDewPointChartClick(function1);
            case 1:
                return OutlookCardKt.onFeelsLikeChartClick(function1);
            case 2:
                return OutlookCardKt.onPrecipChanceChartClick(function1);
            case 3:
                return OutlookCardKt.onHumidityChartClick(function1);
            case 4:
                return OutlookCardKt.onWindChartClick(function1);
            case 5:
                return PrecipitationCardKt.onPrecipitationChartClick(function1);
            case 6:
                return PrecipitationCardKt.onPrecipitationDetailsClick(function1);
            case 7:
                return RoutinesEventNameInputKt.onEventNameAction(function1);
            case 8:
                return RoutinesNotificationsModalKt.selectSingleSixHours(function1);
            case 9:
                return RoutinesNotificationsModalKt.selectSingleTwelveHours(function1);
            case 10:
                return RoutinesNotificationsModalKt.selectSingleOneDay(function1);
            case 11:
                return RoutinesNotificationsModalKt.selectNotificationFifteenMinutes(function1);
            case 12:
                return RoutinesNotificationsModalKt.selectNotificationOneHour(function1);
            case 13:
                return RoutinesNotificationsModalKt.selectNotificationThreeHours(function1);
            case 14:
                return RoutinesNotificationsModalKt.selectNotificationSixHours(function1);
            case 15:
                return RoutinesNotificationsModalKt.selectNotificationTwelveHours(function1);
            case 16:
                return RoutinesNotificationsModalKt.selectNotificationOneDay(function1);
            case 17:
                return RoutinesNotificationsModalKt.selectSingleNone(function1);
            case 18:
                return RoutinesNotificationsModalKt.selectSingleFifteenMinutes(function1);
            case 19:
                return RoutinesNotificationsModalKt.selectSingleOneHour(function1);
            // Rule 20 and any value above it land here, so an out-of-range rule selects the
            // three-hour single option.
            default:
                return RoutinesNotificationsModalKt.selectSingleThreeHours(function1);
        }
    }
}
