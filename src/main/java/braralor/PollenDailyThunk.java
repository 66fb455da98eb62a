/*
 * Maps an integer, fixed at construction, to one of thirty static methods on
 * PollenForecastDailyDto or PollenForecastHourlyDto, exposing the choice as a Kotlin Function0.
 * Each invoke switches on the stored index, calls the selected method and returns its result as an
 * Object, with no caching. Cases 0 to 28 are explicit, and the default branch absorbs every other
 * value, including negatives.
 */
package braralor;

import com.weather.weatherkit.data.PollenForecastDailyDto;
import com.weather.weatherkit.data.PollenForecastHourlyDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class PollenDailyThunk implements Function0 {
    /**
     * The only state. It is final, so one instance selects the same method on every call.
     */
    public final int index;

    /**
     * The value is stored without checks. An index like 29 or -3 is legal and ends up in the
     * default case.
     */
    public PollenDailyThunk(int index) {
        this.index = index;
    }

    /**
     * Returns the selected method's result directly; the switch neither converts it nor catches
     * exceptions from the call.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 24 use PollenForecastDailyDto, and cases 25 onward, including the
            // default, use PollenForecastHourlyDto.
            case 0:
                return PollenForecastDailyDto.treePollenRiskMax_delegate$lambda$3();
            case 1:
                return PollenForecastDailyDto.grassPollenCountMean_delegate$lambda$6();
            case 2:
                return PollenForecastDailyDto.weedPollenCountMean_delegate$lambda$3();
            case 3:
                return PollenForecastDailyDto.treePollenCountMin_delegate$lambda$3();
            case 4:
                return PollenForecastDailyDto.totalPollenRiskMean_delegate$lambda$3();
            // Suffixes vary per property: index 5 runs grassPollenRiskMean_delegate$lambda$4 while
            // index 4 runs totalPollenRiskMean_delegate$lambda$3.
            case 5:
                return PollenForecastDailyDto.grassPollenRiskMean_delegate$lambda$4();
            case 6:
                return PollenForecastDailyDto.validTimeLocalSerializer_delegate$lambda$3();
            case 7:
                return PollenForecastDailyDto.weedPollenIndexMax_delegate$lambda$3();
            case 8:
                return PollenForecastDailyDto.totalPollenIndexMin_delegate$lambda$6();
            case 9:
                return PollenForecastDailyDto.treePollenIndexMean_delegate$lambda$3();
            case 10:
                return PollenForecastDailyDto.totalPollenIndexMean_delegate$lambda$6();
            case 11:
                return PollenForecastDailyDto.weedPollenCountMax_delegate$lambda$6();
            case 12:
                return PollenForecastDailyDto.grassPollenCountMax_delegate$lambda$6();
            case 13:
                return PollenForecastDailyDto.totalPollenCountMean_delegate$lambda$6();
            case 14:
                return PollenForecastDailyDto.weedPollenRiskMax_delegate$lambda$3();
            case 15:
                return PollenForecastDailyDto.weedPollenRiskMin_delegate$lambda$4();
            case 16:
                return PollenForecastDailyDto.dayOfWeekSerializer_delegate$lambda$3();
            case 17:
                return PollenForecastDailyDto.grassPollenIndexMin_delegate$lambda$3();
            case 18:
                return PollenForecastDailyDto.treePollenCountMax_delegate$lambda$3();
            case 19:
                return PollenForecastDailyDto.totalPollenRiskMax_delegate$lambda$3();
            case 20:
                return PollenForecastDailyDto.totalPollenCountMax_delegate$lambda$6();
            // Index 21 runs totalPollenIndexMax_delegate$lambda$6. Indices 8 and 10 use the same
            // $lambda$6 suffix for totalPollenIndexMin and totalPollenIndexMean.
            case 21:
                return PollenForecastDailyDto.totalPollenIndexMax_delegate$lambda$6();
            case 22:
                return PollenForecastDailyDto.grassPollenRiskMax_delegate$lambda$3();
            case 23:
                return PollenForecastDailyDto.treePollenRiskMean_delegate$lambda$4();
            case 24:
                return PollenForecastDailyDto.weedPollenIndexMin_delegate$lambda$3();
            case 25:
                return PollenForecastHourlyDto.validTimeUtcSerializer_delegate$lambda$3();
            case 26:
                return PollenForecastHourlyDto.grassPollenRisk_delegate$lambda$3();
            case 27:
                return PollenForecastHourlyDto.grassPollenIndex_delegate$lambda$3();
            case 28:
                return PollenForecastHourlyDto.treePollenCount_delegate$lambda$3();
            // Reached by 29 and any other unlisted value, for instance 1000, calling
            // PollenForecastHourlyDto.treePollenRisk_delegate$lambda$3.
            default:
                return PollenForecastHourlyDto.treePollenRisk_delegate$lambda$3();
        }
    }
}
