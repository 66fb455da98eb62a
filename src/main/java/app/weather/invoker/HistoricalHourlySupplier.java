/*
 * Returns, on each invoke through Function0, the result of one serializer factory from
 * HistoricalHourlyForecastDto, HistoricalPollenAveragesDto or HourlyDrySkinDto.Hourly, selected by
 * the kind fixed at construction. The factory is called again each time, and nothing here caches
 * or changes the result. Callers depend on the numbering, so a renumbered case silently hands them
 * a different serializer.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.HistoricalHourlyForecastDto;
import com.weather.weatherkit.data.HistoricalPollenAveragesDto;
import com.weather.weatherkit.data.HourlyDrySkinDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class HistoricalHourlySupplier implements Function0 {
    /**
     * The only input to invoke; it is final, so one instance keeps selecting the same factory.
     */
    public final int kind;

    public HistoricalHourlySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 21 continue the HistoricalHourlyForecastDto fields that begin at kind 15
            // of HistoricalSummarySupplier.
            case 0:
                return HistoricalHourlyForecastDto.pressureMeanSeaLevelSerializer();
            case 1:
                return HistoricalHourlyForecastDto.pressureAltimeterSerializer();
            case 2:
                return HistoricalHourlyForecastDto.iconCodeSerializer();
            case 3:
                return HistoricalHourlyForecastDto.windGustSerializer();
            case 4:
                return HistoricalHourlyForecastDto.temperatureFeelsLikeSerializer();
            case 5:
                return HistoricalHourlyForecastDto.dayOfWeekSerializer();
            case 6:
                return HistoricalHourlyForecastDto.temperatureMax24HourSerializer();
            case 7:
                return HistoricalHourlyForecastDto.uvDescriptionSerializer();
            case 8:
                return HistoricalHourlyForecastDto.iconCodeExtendSerializer();
            case 9:
                return HistoricalHourlyForecastDto.visibilitySerializer();
            case 10:
                return HistoricalHourlyForecastDto.temperatureHeatIndexSerializer();
            case 11:
                return HistoricalHourlyForecastDto.uvIndexSerializer();
            case 12:
                return HistoricalHourlyForecastDto.precip6HourSerializer();
            case 13:
                return HistoricalHourlyForecastDto.temperatureSerializer();
            case 14:
                return HistoricalHourlyForecastDto.validTimeLocalSerializer();
            case 15:
                return HistoricalHourlyForecastDto.temperatureChange24HourSerializer();
            case 16:
                return HistoricalHourlyForecastDto.pressureTendencyTrendSerializer();
            case 17:
                return HistoricalHourlyForecastDto.windDirectionCardinalSerializer();
            case 18:
                return HistoricalHourlyForecastDto.pressureTendencyCodeSerializer();
            case 19:
                return HistoricalHourlyForecastDto.cloudCoverSerializer();
            case 20:
                return HistoricalHourlyForecastDto.precip24HourSerializer();
            case 21:
                return HistoricalHourlyForecastDto.cloudCeilingSerializer();
            // Kinds 22 to 27 cover HistoricalPollenAveragesDto: the month fields first, then the
            // total, tree, grass and ragweed averages.
            case 22:
                return HistoricalPollenAveragesDto.monthSerializer();
            case 23:
                return HistoricalPollenAveragesDto.monthNameSerializer();
            case 24:
                return HistoricalPollenAveragesDto.totalPollenCountAvgSerializer();
            case 25:
                return HistoricalPollenAveragesDto.treePollenCountAvgSerializer();
            case 26:
                return HistoricalPollenAveragesDto.grassPollenCountAvgSerializer();
            case 27:
                return HistoricalPollenAveragesDto.ragweedPollenCountAvgSerializer();
            // Kind 28 and the default reach HourlyDrySkinDto.Hourly, whose other fields are kinds
            // 0 to 4 of HourlyDrySkinForecastSupplier.
            case 28:
                return HourlyDrySkinDto.Hourly.fcstValidSerializer();
            // Any kind not listed, for example 29, 60 or -1, returns fcstValidLocalSerializer.
            default:
                return HourlyDrySkinDto.Hourly.fcstValidLocalSerializer();
        }
    }
}
