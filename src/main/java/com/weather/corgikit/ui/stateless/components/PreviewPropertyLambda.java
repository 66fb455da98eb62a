/*
 * Adapts one-argument callbacks, namely semantics blocks, integer index handlers, string key
 * handlers and item-key selectors, into a single Function1 class chosen by caseIndex. The object
 * captures only the index; invoke casts its argument to the type the chosen target expects and
 * returns whatever that target returns. The argument type therefore varies by case:
 * SemanticsPropertyReceiver, Integer, String, or a notification data type. Supplying an argument
 * of another type fails with ClassCastException inside invoke.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastStripKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyHeaderKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderData;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenKt;
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyScreenKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeOption;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherOption;

import kotlin.jvm.functions.Function1;

/**
 * {@link Function1} without captured state for semantics blocks, key selectors and index
 * callbacks; {@code caseIndex} selects the target and its result is returned.
 */
public final class PreviewPropertyLambda implements Function1 {
    /**
     * Decides both which target runs and which type the incoming argument is cast to.
     */
    public final int caseIndex;

    /**
     * No validation happens here; an out-of-range index is only resolved when invoke runs.
     */
    public PreviewPropertyLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // Indexes 0 to 28 are listed; every other value goes to the default branch, which casts to
        // SignificantWeatherOption, so a stray index with another argument type fails at that
        // cast.
        switch (this.caseIndex) {
            // Semantics receivers are expected by cases 0, 13 to 15, 20, 21, 23, 24, 26 and 27.
            case 0: return SheetHeaderKt.applyHeadingSemantics((SemanticsPropertyReceiver) p);
            // Cases 1 to 12 take an Integer, for example a tapped day index, and pass it straight
            // to the target.
            case 1: return ComposableSingletons$DailyForecastStripKt.onStripDayTap((Integer) p);
            case 2: return ComposableSingletons$DailyForecastStripKt.onFlexibleDayClick((Integer) p);
            case 3: return ComposableSingletons$DailyForecastStripKt.onDefaultDayClick((Integer) p);
            case 4: return ComposableSingletons$DailyForecastStripKt.onFourDayClick((Integer) p);
            case 5: return ComposableSingletons$DailyForecastStripKt.onDayClick((Integer) p);
            case 6: return ComposableSingletons$DailyForecastStripKt.onStripIndexChange((Integer) p);
            case 7: return ComposableSingletons$DailyHeaderKt.noOpIntCallback((Integer) p);
            case 8: return DailyHeaderData.ignoreDayPartSelected((Integer) p);
            case 9: return DailyHeaderKt.ignoreHeaderIndex((Integer) p);
            case 10: return DailyHeaderKt.ignoreStripIndex((Integer) p);
            case 11: return DailyScreenKt.previewHeaderPartNoop((Integer) p);
            case 12: return DailyScreenKt.previewHeaderDayNoop((Integer) p);
            case 13: return CompactAnimatedHeaderKt.emptySemantics((SemanticsPropertyReceiver) p);
            case 14: return CompactHeaderKt.applyEmptySemantics((SemanticsPropertyReceiver) p);
            case 15: return CompactHeaderKt.applyHeadingSemantics((SemanticsPropertyReceiver) p);
            // Cases 16 to 19 and 22 take a String key instead of an index.
            case 16: return ComposableSingletons$HourlyForecastListKt.ignoreHourKeyInSingleDayPreview((String) p);
            case 17: return ComposableSingletons$HourlyForecastListKt.ignoreHourKeyInFullPreview((String) p);
            case 18: return ComposableSingletons$HourlyForecastListKt.ignoreHourKeyInEmptyPreview((String) p);
            case 19: return ComposableSingletons$HourlyScreenKt.ignoreHourlyScreenKey((String) p);
            case 20: return HourlyForecastListKt.applyRowSemantics((SemanticsPropertyReceiver) p);
            case 21: return HourlyForecastListKt.applyHeadingSemantics((SemanticsPropertyReceiver) p);
            case 22: return HourlyScreenKt.invokeForecastKeySelected((String) p);
            case 23: return LatestNotificationsKt.permissionHeadingSemantics((SemanticsPropertyReceiver) p);
            case 24: return LatestNotificationsKt.emptyHeadingSemantics((SemanticsPropertyReceiver) p);
            // Cases 25, 28 and the default each take a list item and return that target's value
            // unchanged, so these can serve as item-key selectors.
            case 25: return LocationAlertsScreenKt.cardKey((NotificationToggleCardData) p);
            case 26: return ManageNotificationsKt.locationCardSemantics((SemanticsPropertyReceiver) p);
            case 27: return ManageNotificationsKt.headingSemantics((SemanticsPropertyReceiver) p);
            case 28: return NotificationSheetsKt.deliveryTimeOptionKey((DeliveryTimeOption) p);
            default: return NotificationSheetsKt.significantWeatherAlertKey((SignificantWeatherOption) p);
        }
    }
}
