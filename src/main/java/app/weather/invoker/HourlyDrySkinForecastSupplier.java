/*
 * Selects by kind one serializer factory on HourlyDrySkinDto.Hourly or HourlyForecastDto, and
 * calls it only when invoke runs through Function0. kind is the only state and no result is
 * cached, so every invoke repeats the factory call. Callers depend on the case numbers staying
 * fixed.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.HourlyDrySkinDto;
import com.weather.weatherkit.data.HourlyForecastDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class HourlyDrySkinForecastSupplier implements Function0 {
    /**
     * Final; set by the constructor and not changed afterwards.
     */
    public final int kind;

    public HourlyDrySkinForecastSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 4 finish the HourlyDrySkinDto.Hourly fields that HistoricalHourlySupplier
            // begins at 28 and in its default.
            case 0:
                return HourlyDrySkinDto.Hourly.dayIndSerializer();
            case 1:
                return HourlyDrySkinDto.Hourly.numSerializer();
            case 2:
                return HourlyDrySkinDto.Hourly.dowSerializer();
            case 3:
                return HourlyDrySkinDto.Hourly.drySkinIndexSerializer();
            case 4:
                return HourlyDrySkinDto.Hourly.drySkinCategorySerializer();
            // From 5 on, HourlyForecastDto is targeted; its further fields, such as windGust and
            // uvDescription, come from HourlyUvInsightSupplier kinds 0 to 6. Its day-of-week entry
            // is dayOfWeekSerializer at 27, separate from dowSerializer at 2.
            case 5:
                return HourlyForecastDto.windDirectionSerializer();
            case 6:
                return HourlyForecastDto.wxPhraseLongSerializer();
            case 7:
                return HourlyForecastDto.temperatureDewPointSerializer();
            case 8:
                return HourlyForecastDto.temperatureSerializer();
            case 9:
                return HourlyForecastDto.windSpeedSerializer();
            case 10:
                return HourlyForecastDto.precipTypeSerializer();
            case 11:
                return HourlyForecastDto.uvIndexSerializer();
            case 12:
                return HourlyForecastDto.cloudCeilingSerializer();
            case 13:
                return HourlyForecastDto.dayOrNightSerializer();
            case 14:
                return HourlyForecastDto.relativeHumiditySerializer();
            case 15:
                return HourlyForecastDto.iconCodeSerializer();
            case 16:
                return HourlyForecastDto.iconCodeExtendSerializer();
            case 17:
                return HourlyForecastDto.expirationTimeUtcSerializer();
            case 18:
                return HourlyForecastDto.visibilitySerializer();
            case 19:
                return HourlyForecastDto.temperatureHeatIndexSerializer();
            case 20:
                return HourlyForecastDto.pressureMeanSeaLevelSerializer();
            case 21:
                return HourlyForecastDto.qpfSerializer();
            case 22:
                return HourlyForecastDto.temperatureFeelsLikeSerializer();
            case 23:
                return HourlyForecastDto.cloudCoverSerializer();
            case 24:
                return HourlyForecastDto.temperatureWindChillSerializer();
            case 25:
                return HourlyForecastDto.windDirectionCardinalSerializer();
            case 26:
                return HourlyForecastDto.qpfRainSerializer();
            case 27:
                return HourlyForecastDto.dayOfWeekSerializer();
            case 28:
                return HourlyForecastDto.validTimeUtcSerializer();
            // Covers 29 and every unlisted kind, such as 35 or -4, by returning
            // wxPhraseShortSerializer.
            default:
                return HourlyForecastDto.wxPhraseShortSerializer();
        }
    }
}
