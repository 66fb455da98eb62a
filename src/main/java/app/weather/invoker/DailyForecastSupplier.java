/*
 * Returns one DailyForecastDto serializer on each call of invoke, picked by the kind given at
 * construction, covering both top-level fields and those of the nested DaypartDto. Nothing is
 * cached between calls. kind is the only state, so equal kinds select the same factory.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.DailyForecastDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class DailyForecastSupplier implements Function0 {
    /**
     * The only selector for invoke; because it is final, it cannot change after the instance is
     * handed out.
     */
    public final int kind;

    public DailyForecastSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 13 are top-level DailyForecastDto fields that AstronomyDailyDtoSupplier
            // does not cover.
            case 0:
                return DailyForecastDto.validTimeUtcSerializer();
            case 1:
                return DailyForecastDto.qpfRainSerializer();
            case 2:
                return DailyForecastDto.temperatureMinSerializer();
            case 3:
                return DailyForecastDto.moonsetTimeUtcSerializer();
            case 4:
                return DailyForecastDto.expirationTimeUtcSerializer();
            case 5:
                return DailyForecastDto.calendarDayTemperatureMinSerializer();
            case 6:
                return DailyForecastDto.dayOfWeekSerializer();
            case 7:
                return DailyForecastDto.moonriseTimeUtcSerializer();
            case 8:
                return DailyForecastDto.calendarDayTemperatureMaxSerializer();
            case 9:
                return DailyForecastDto.qpfSnowSerializer();
            case 10:
                return DailyForecastDto.moonsetTimeLocalSerializer();
            case 11:
                return DailyForecastDto.sunriseTimeLocalSerializer();
            case 12:
                return DailyForecastDto.sunriseTimeUtcSerializer();
            case 13:
                return DailyForecastDto.temperatureMaxSince7AmSerializer();
            // From 14 on, kinds address the nested DaypartDto. Some names exist at both levels,
            // such as qpfRainSerializer at 1 and at 26, so the number and not the field name
            // decides which type's serializer comes back.
            case 14:
                return DailyForecastDto.DaypartDto.precipChanceSerializer();
            case 15:
                return DailyForecastDto.DaypartDto.relativeHumiditySerializer();
            case 16:
                return DailyForecastDto.DaypartDto.windDirectionSerializer();
            case 17:
                return DailyForecastDto.DaypartDto.thunderIndexSerializer();
            case 18:
                return DailyForecastDto.DaypartDto.temperatureSerializer();
            case 19:
                return DailyForecastDto.DaypartDto.daypartNameSerializer();
            case 20:
                return DailyForecastDto.DaypartDto.wxPhraseLongSerializer();
            case 21:
                return DailyForecastDto.DaypartDto.iconCodeSerializer();
            case 22:
                return DailyForecastDto.DaypartDto.wxPhraseShortSerializer();
            case 23:
                return DailyForecastDto.DaypartDto.windSpeedSerializer();
            case 24:
                return DailyForecastDto.DaypartDto.qualifierPhraseSerializer();
            case 25:
                return DailyForecastDto.DaypartDto.thunderCategorySerializer();
            case 26:
                return DailyForecastDto.DaypartDto.qpfRainSerializer();
            case 27:
                return DailyForecastDto.DaypartDto.precipTypeSerializer();
            case 28:
                return DailyForecastDto.DaypartDto.windDirectionCardinalSerializer();
            // Takes 29 and every other unlisted value, for example 31 or -2, and returns
            // DaypartDto.qpfSnowSerializer, so a bad kind does not throw.
            default:
                return DailyForecastDto.DaypartDto.qpfSnowSerializer();
        }
    }
}
