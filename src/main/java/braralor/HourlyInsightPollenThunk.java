/*
 * Packages an integer as a Kotlin Function0 whose invoke routes to one static method on
 * HourlyForecastDto, InsightDto or PollenForecastDailyDto and returns that method's value as an
 * Object. The constructor captures the integer once, so each instance reaches the same method, and
 * nothing is cached between invocations. Thirty methods are reachable: cases 0 to 28 plus a
 * default for every other value.
 */
package braralor;

import com.weather.weatherkit.data.HourlyForecastDto;
import com.weather.weatherkit.data.InsightDto;
import com.weather.weatherkit.data.PollenForecastDailyDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class HourlyInsightPollenThunk implements Function0 {
    /**
     * Read only by invoke. It is final, so it cannot be redirected after construction.
     */
    public final int index;

    /**
     * Does not validate the number. Negatives and values above 28 are accepted and reach the
     * default target.
     */
    public HourlyInsightPollenThunk(int index) {
        this.index = index;
    }

    /**
     * Dispatches on the stored index every time and returns the target's result unchanged, letting
     * any thrown exception reach the caller.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 8 use HourlyForecastDto, 9 to 15 use InsightDto, and 16 to 28 plus the
            // default use PollenForecastDailyDto.
            case 0:
                return HourlyForecastDto.temperatureHeatIndexSerializer_delegate$lambda$3();
            case 1:
                return HourlyForecastDto.windChillSerializer_delegate$lambda$3();
            case 2:
                return HourlyForecastDto.cloudCoverSd_delegate$lambda$3();
            case 3:
                return HourlyForecastDto.visibilitySd_delegate$lambda$3();
            case 4:
                return HourlyForecastDto.iconCodeSerializer_delegate$lambda$3();
            case 5:
                return HourlyForecastDto.iconCodeExtensionSerializer_delegate$lambda$3();
            case 6:
                return HourlyForecastDto._init_$lambda$0();
            case 7:
                return HourlyForecastDto.precipTypeSd_delegate$lambda$3();
            case 8:
                return HourlyForecastDto.qpfSd_delegate$lambda$3();
            // The InsightDto lambda suffixes are out of order: index 9 runs $lambda$16 and index
            // 12 runs $lambda$10, so the case number cannot be derived from the suffix.
            case 9:
                return InsightDto._init_$_anonymous_$lambda$16();
            case 10:
                return InsightDto._init_$_anonymous_$lambda$21();
            case 11:
                return InsightDto._init_$_anonymous_$lambda$18();
            case 12:
                return InsightDto._init_$_anonymous_$lambda$10();
            case 13:
                return InsightDto._init_$_anonymous_$lambda$23();
            case 14:
                return InsightDto._init_$_anonymous_$lambda$19();
            case 15:
                return InsightDto._init_$_anonymous_$lambda$15();
            case 16:
                return PollenForecastDailyDto.validTimeUtcSerializer_delegate$lambda$3();
            case 17:
                return PollenForecastDailyDto.grassPollenIndexMean_delegate$lambda$6();
            case 18:
                return PollenForecastDailyDto.grassPollenRiskMin_delegate$lambda$3();
            case 19:
                return PollenForecastDailyDto.treePollenIndexMax_delegate$lambda$3();
            case 20:
                return PollenForecastDailyDto.treePollenCountMean_delegate$lambda$3();
            case 21:
                return PollenForecastDailyDto.totalPollenCountMin_delegate$lambda$6();
            case 22:
                return PollenForecastDailyDto.weedPollenCountMin_delegate$lambda$6();
            case 23:
                return PollenForecastDailyDto.totalPollenRiskMin_delegate$lambda$6();
            case 24:
                return PollenForecastDailyDto.treePollenRiskMin_delegate$lambda$3();
            case 25:
                return PollenForecastDailyDto.weedPollenRiskMean_delegate$lambda$3();
            case 26:
                return PollenForecastDailyDto.weedPollenIndexMean_delegate$lambda$6();
            case 27:
                return PollenForecastDailyDto.totalPollenIndexMax_delegate$lambda$3();
            case 28:
                return PollenForecastDailyDto.grassPollenIndexMax_delegate$lambda$3();
            // Used for 29 and every other unmatched index, calling
            // treePollenIndexMin_delegate$lambda$3.
            default:
                return PollenForecastDailyDto.treePollenIndexMin_delegate$lambda$3();
        }
    }
}
