/*
 * Turns an integer chosen at construction into a Kotlin Function0. On each invoke it calls one
 * static method on DailyForecastDto.DaypartDto or FifteenMinuteForecastDto and hands back the
 * result as an Object. The switch covers cases 0 to 28 explicitly and sends all remaining values
 * to a default, giving thirty reachable targets. No state beyond the index is kept, and results
 * are not stored between calls.
 */
package braralor;

import com.weather.weatherkit.data.DailyForecastDto;
import com.weather.weatherkit.data.FifteenMinuteForecastDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class DaypartFifteenMinuteThunk implements Function0 {
    /**
     * Fixed selector. Since it is final, repeated invoke calls on one instance hit the same
     * method.
     */
    public final int index;

    /**
     * Stores the number as given. There is no validation, so any int is accepted.
     */
    public DaypartFifteenMinuteThunk(int index) {
        this.index = index;
    }

    /**
     * Each call re-runs the selected method. If callers need a single shared value, they must keep
     * the first result themselves.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 25 all reach DaypartDto, interleaving the _init_$lambda$0 to
            // _init_$lambda$9 series with the named delegate methods; the case numbers do not
            // follow the suffixes.
            case 0:
                return DailyForecastDto.DaypartDto.createAnnotatedSerializer$lambda$7();
            case 1:
                return DailyForecastDto.DaypartDto.snowRange_delegate$lambda$3();
            case 2:
                return DailyForecastDto.DaypartDto.thunderIndex_delegate$lambda$3();
            case 3:
                return DailyForecastDto.DaypartDto.precipChance_delegate$lambda$3();
            case 4:
                return DailyForecastDto.DaypartDto.dayOrNightEnum_delegate$lambda$4();
            case 5:
                return DailyForecastDto.DaypartDto._init_$lambda$0();
            case 6:
                return DailyForecastDto.DaypartDto.relativeHumidity_delegate$lambda$3();
            case 7:
                return DailyForecastDto.DaypartDto._init_$lambda$1();
            case 8:
                return DailyForecastDto.DaypartDto.qualifierPhrase_delegate$lambda$3();
            case 9:
                return DailyForecastDto.DaypartDto._init_$lambda$2();
            case 10:
                return DailyForecastDto.DaypartDto.temperatureHeatIndex_delegate$lambda$3();
            case 11:
                return DailyForecastDto.DaypartDto._init_$lambda$3();
            case 12:
                return DailyForecastDto.DaypartDto.windSpeed_delegate$lambda$3();
            case 13:
                return DailyForecastDto.DaypartDto._init_$lambda$4();
            case 14:
                return DailyForecastDto.DaypartDto.uvIndex_delegate$lambda$3();
            case 15:
                return DailyForecastDto.DaypartDto._init_$lambda$5();
            case 16:
                return DailyForecastDto.DaypartDto.iceIndex_delegate$lambda$3();
            case 17:
                return DailyForecastDto.DaypartDto._init_$lambda$6();
            // Index 16 and index 18 both target iceIndex_delegate but with suffixes $lambda$3 and
            // $lambda$4, so they are separate methods.
            case 18:
                return DailyForecastDto.DaypartDto.iceIndex_delegate$lambda$4();
            case 19:
                return DailyForecastDto.DaypartDto.createAnnotatedSerializer$lambda$6();
            case 20:
                return DailyForecastDto.DaypartDto._init_$lambda$7();
            case 21:
                return DailyForecastDto.DaypartDto.wxPhraseLong_delegate$lambda$3();
            case 22:
                return DailyForecastDto.DaypartDto.temperatureHeatIndex_delegate$lambda$4();
            case 23:
                return DailyForecastDto.DaypartDto.cloudCoverEnum_delegate$lambda$4();
            case 24:
                return DailyForecastDto.DaypartDto._init_$lambda$8();
            case 25:
                return DailyForecastDto.DaypartDto._init_$lambda$9();
            // From 26 on, the targets move to FifteenMinuteForecastDto.
            case 26:
                return FifteenMinuteForecastDto._init_$_anonymous_();
            case 27:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$21();
            case 28:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$23();
            // Index 29 and every unmatched value, negatives included, call
            // FifteenMinuteForecastDto._init_$_anonymous_$lambda$25.
            default:
                return FifteenMinuteForecastDto._init_$_anonymous_$lambda$25();
        }
    }
}
