/*
 * Provides one Function0 class whose instances each return a single serializer accessor, chosen by
 * an index set at construction. Indices 0–17 call accessors on the nested
 * ProbabilisticSnowfallTimespanDto.TimeSpanDto, 18–23 on StargazingHourlyForecastDto, and 24
 * onward on TidesForecastDto.TidalForecastDto. A caller creates one instance per accessor it
 * needs, then calls invoke() when the value is wanted. No state is shared between instances, and
 * each call repeats the static call.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.ProbabilisticSnowfallTimespanDto;
import com.weather.weatherkit.data.StargazingHourlyForecastDto;
import com.weather.weatherkit.data.TidesForecastDto;

import kotlin.jvm.functions.Function0;

public final class SnowStargazingTidesInvoker implements Function0 {
    /**
     * Chooses the switch case. It is final, so an instance never changes which accessor it
     * returns.
     */
    public final int index;

    /**
     * Takes any int; there is no range check because unmatched values reach the default case.
     */
    public SnowStargazingTidesInvoker(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The Object result must be cast by the caller to the type of the accessor at that index.
        // Since the mapping is positional, reordering cases changes the meaning of existing
        // indices.
        switch (this.index) {
            // Indices 0 to 17 all target the snowfall time-span DTO, covering its snowfall,
            // precipitation, blizzard-risk and start/end time fields.
            case 0:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalSnowfallMinimumSerializer();
            case 1:
                // Paired accessors such as BlizzardRiskListSerializer1 here and
                // BlizzardRiskListSerializer at 6 are distinct calls, so both indices are needed.
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.BlizzardRiskListSerializer1();
            case 2:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.EndDateTimeHourlyListSerializer();
            case 3:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalPrecipitationMinimumSerializer();
            case 4:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalSnowfallMaximumSerializer();
            case 5:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.EndDateTimeSerializer();
            case 6:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.BlizzardRiskListSerializer();
            case 7:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.StartDateTimeHourlyListSerializer();
            case 8:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalPrecipitationMeanSerializer();
            case 9:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalPrecipitationMaximumSerializer();
            case 10:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalSnowfallMeanSerializer();
            case 11:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.BlizzardRiskPercentageSerializer();
            case 12:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.BlizzardRiskPercentageListSerializer();
            case 13:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.StartDateTimeSerializer();
            case 14:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalPrecipitationListSerializer1();
            case 15:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalSnowfallListSerializer1();
            case 16:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.BlizzardRiskPercentageListSerializer1();
            case 17:
                return ProbabilisticSnowfallTimespanDto.TimeSpanDto.TotalSnowfallListSerializer();
            // The stargazing block begins at 18 and runs through 23.
            case 18:
                return StargazingHourlyForecastDto.ValidTimeUtcSerializer();
            case 19:
                return StargazingHourlyForecastDto.ValidTimeLocalSerializer();
            case 20:
                return StargazingHourlyForecastDto.DayOrNightSerializer();
            case 21:
                return StargazingHourlyForecastDto.DayOfWeekSerializer();
            case 22:
                return StargazingHourlyForecastDto.StargazingIndexSerializer();
            case 23:
                return StargazingHourlyForecastDto.StargazingCategorySerializer();
            // The tide block begins at 24, and its last accessor sits in the default branch
            // instead of at a numbered case.
            case 24:
                return TidesForecastDto.TidalForecastDto.ValidTimeUtcSerializer();
            case 25:
                return TidesForecastDto.TidalForecastDto.TideIDSerializer();
            case 26:
                return TidesForecastDto.TidalForecastDto.TideTypeSerializer();
            case 27:
                return TidesForecastDto.TidalForecastDto.TideFlagSerializer();
            case 28:
                return TidesForecastDto.TidalForecastDto.TideHeightSerializer();
            // Reached for 29 and any other value not matched above, including negatives: index 29
            // and index -1 both return TidalForecastDto.ValidTimeLocalSerializer().
            default:
                return TidesForecastDto.TidalForecastDto.ValidTimeLocalSerializer();
        }
    }
}
