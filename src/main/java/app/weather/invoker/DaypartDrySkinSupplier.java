/*
 * Picks, by kind, one serializer factory across DailyForecastDto.DaypartDto,
 * DrySkinIndexDto.Forecast12HourDto and FifteenMinuteForecastDto, and calls it only when invoke
 * runs through Function0. Its DaypartDto entries differ from those of DailyForecastSupplier, so
 * each DaypartDto field is reached through one of the two classes but not both. Nothing is cached,
 * and kind is the only state.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.DailyForecastDto;
import com.weather.weatherkit.data.DrySkinIndexDto;
import com.weather.weatherkit.data.FifteenMinuteForecastDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class DaypartDrySkinSupplier implements Function0 {
    /**
     * Fixed selector chosen by the creator; invoke reads nothing else.
     */
    public final int kind;

    public DaypartDrySkinSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 11 address DaypartDto fields such as qualifierCode and uvIndex.
            case 0:
                return DailyForecastDto.DaypartDto.qualifierCodeSerializer();
            case 1:
                return DailyForecastDto.DaypartDto.temperatureWindChillSerializer();
            case 2:
                return DailyForecastDto.DaypartDto.narrativeSerializer();
            case 3:
                return DailyForecastDto.DaypartDto.uvIndexSerializer();
            case 4:
                return DailyForecastDto.DaypartDto.temperatureHeatIndexSerializer();
            case 5:
                return DailyForecastDto.DaypartDto.snowRangeSerializer();
            case 6:
                return DailyForecastDto.DaypartDto.dayOrNightSerializer();
            case 7:
                return DailyForecastDto.DaypartDto.uvDescriptionSerializer();
            case 8:
                return DailyForecastDto.DaypartDto.windPhraseSerializer();
            case 9:
                return DailyForecastDto.DaypartDto.cloudCoverSerializer();
            case 10:
                return DailyForecastDto.DaypartDto.iconCodeExtendSerializer();
            case 11:
                return DailyForecastDto.DaypartDto.qpfSerializer();
            // Kinds 12 to 18 cover DrySkinIndexDto.Forecast12HourDto; HourlyDrySkinDto.Hourly has
            // its own separate entries in other suppliers despite the similar field names.
            case 12:
                return DrySkinIndexDto.Forecast12HourDto.drySkinCategorySerializer();
            case 13:
                return DrySkinIndexDto.Forecast12HourDto.numSerializer();
            case 14:
                return DrySkinIndexDto.Forecast12HourDto.dayIndSerializer();
            case 15:
                return DrySkinIndexDto.Forecast12HourDto.drySkinIndexSerializer();
            case 16:
                return DrySkinIndexDto.Forecast12HourDto.fcstValidLocalSerializer();
            case 17:
                return DrySkinIndexDto.Forecast12HourDto.daypartNameSerializer();
            case 18:
                return DrySkinIndexDto.Forecast12HourDto.fcstValidSerializer();
            // From 19 on, FifteenMinuteForecastDto is targeted; its further fields, such as qpf
            // and snowRate, come from FifteenMinutePollenSupplier kinds 0 to 5.
            case 19:
                return FifteenMinuteForecastDto.cloudCoverSerializer();
            case 20:
                return FifteenMinuteForecastDto.temperatureFeelsLikeSerializer();
            case 21:
                return FifteenMinuteForecastDto.uvIndexSerializer();
            case 22:
                return FifteenMinuteForecastDto.precipRateSerializer();
            case 23:
                return FifteenMinuteForecastDto.iconCodeSerializer();
            case 24:
                return FifteenMinuteForecastDto.dayOrNightSerializer();
            case 25:
                return FifteenMinuteForecastDto.relativeHumiditySerializer();
            case 26:
                return FifteenMinuteForecastDto.qpfSnowSerializer();
            case 27:
                return FifteenMinuteForecastDto.temperatureSerializer();
            case 28:
                return FifteenMinuteForecastDto.validTimeUtcSerializer();
            // Reached by 29 and by any value not listed, such as 40 or -1, all of which return
            // wxPhraseLongSerializer.
            default:
                return FifteenMinuteForecastDto.wxPhraseLongSerializer();
        }
    }
}
