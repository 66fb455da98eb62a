/*
 * Binds an integer to a Kotlin Function0 so that invoke can reach one of thirty static methods
 * spread over FifteenMinuteForecastDto, GlobalAirQualityDto and HistoricalDailySummaryDto. The
 * constructor stores the number and invoke switches on it. The chosen method's return value is
 * passed straight back as an Object. Cases 0 to 28 are explicit and the default branch handles
 * every other value, so no number makes invoke fail before a target runs.
 */
package braralor;

import com.weather.weatherkit.data.FifteenMinuteForecastDto;
import com.weather.weatherkit.data.GlobalAirQualityDto;
import com.weather.weatherkit.data.HistoricalDailySummaryDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class FifteenMinuteAirQualityThunk implements Function0 {
    /**
     * Read only by invoke. It is final, so the chosen target is settled at construction.
     */
    public final int index;

    /**
     * Takes any int. A value such as 29 or -5 is valid input and leads to the default target.
     */
    public FifteenMinuteAirQualityThunk(int index) {
        this.index = index;
    }

    /**
     * Nothing is memoised: calling invoke twice runs the selected method twice, and any exception
     * from it propagates unchanged.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 12 go to FifteenMinuteForecastDto, but the lambda suffixes are not in
            // order. For example, index 0 runs $lambda$37 while index 3 runs $lambda$33.
            case 0:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$37();
            case 1:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$43();
            case 2:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$45();
            case 3:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$33();
            case 4:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$35();
            case 5:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$31();
            case 6:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$46();
            case 7:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$47();
            case 8:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$44();
            case 9:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$49();
            case 10:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$53();
            case 11:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$48();
            case 12:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$27();
            case 13:
                // Only indices 13 and 14 reach GlobalAirQualityDto, in the order $lambda$17 then
                // $lambda$16.
                return GlobalAirQualityDto._init_$_anonymous_$lambda$17();
            case 14:
                return GlobalAirQualityDto._init_$_anonymous_$lambda$16();
            // Cases 15 to 28 and the default all belong to HistoricalDailySummaryDto.
            case 15:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$114();
            case 16:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$96();
            case 17:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$95();
            case 18:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$98();
            case 19:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$92();
            case 20:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$99();
            case 21:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$105();
            case 22:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$100();
            case 23:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$106();
            case 24:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$101();
            case 25:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$107();
            case 26:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$113();
            case 27:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$110();
            case 28:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$112();
            // Taken for 29 and for any other unmatched index, calling
            // HistoricalDailySummaryDto._init_$_anonymous_$lambda$116.
            default:
                return HistoricalDailySummaryDto._init_$_anonymous_$lambda$116();
        }
    }
}
