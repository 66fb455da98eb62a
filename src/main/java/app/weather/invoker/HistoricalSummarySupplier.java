/*
 * Chooses one serializer factory on HistoricalDailySummaryDto or HistoricalHourlyForecastDto by
 * kind, and calls it lazily when invoke runs through Function0. Nothing is cached and kind is the
 * only state. Callers depend on the case numbers, so renumbering changes what existing callers
 * receive.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.HistoricalDailySummaryDto;
import com.weather.weatherkit.data.HistoricalHourlyForecastDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class HistoricalSummarySupplier implements Function0 {
    /**
     * Final; fixed when the supplier is built and read on every invoke.
     */
    public final int kind;

    public HistoricalSummarySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 14 cover HistoricalDailySummaryDto, with day and night variants kept
            // apart: iconCodeDay is 7, wxPhraseLongDay 11, wxPhraseLongNight 12 and iconCodeNight
            // 14.
            case 0:
                return HistoricalDailySummaryDto.dayOfWeekSerializer();
            case 1:
                return HistoricalDailySummaryDto.relativeHumidityAverageSerializer();
            case 2:
                return HistoricalDailySummaryDto.snow24HourSerializer();
            case 3:
                return HistoricalDailySummaryDto.validTimeLocalSerializer();
            case 4:
                return HistoricalDailySummaryDto.windSpeedMaxSerializer();
            case 5:
                return HistoricalDailySummaryDto.temperatureAverageSerializer();
            case 6:
                return HistoricalDailySummaryDto.precip24HourSerializer();
            case 7:
                return HistoricalDailySummaryDto.iconCodeDaySerializer();
            case 8:
                return HistoricalDailySummaryDto.validTimeUtcSerializer();
            case 9:
                return HistoricalDailySummaryDto.rain24HourSerializer();
            case 10:
                return HistoricalDailySummaryDto.temperatureMinSerializer();
            case 11:
                return HistoricalDailySummaryDto.wxPhraseLongDaySerializer();
            case 12:
                return HistoricalDailySummaryDto.wxPhraseLongNightSerializer();
            case 13:
                return HistoricalDailySummaryDto.temperatureMaxSerializer();
            case 14:
                return HistoricalDailySummaryDto.iconCodeNightSerializer();
            // From 15 on, HistoricalHourlyForecastDto is targeted, and its other fields follow in
            // HistoricalHourlySupplier kinds 0 to 21. Both DTOs have snow24HourSerializer, at 2
            // and at 18, so the number decides which type is used.
            case 15:
                return HistoricalHourlyForecastDto.wxPhraseLongSerializer();
            case 16:
                return HistoricalHourlyForecastDto.snow1HourSerializer();
            case 17:
                return HistoricalHourlyForecastDto.windDirectionSerializer();
            case 18:
                return HistoricalHourlyForecastDto.snow24HourSerializer();
            case 19:
                return HistoricalHourlyForecastDto.validTimeUtcSerializer();
            case 20:
                return HistoricalHourlyForecastDto.temperatureDewPointSerializer();
            case 21:
                return HistoricalHourlyForecastDto.snow6HourSerializer();
            case 22:
                return HistoricalHourlyForecastDto.dayOrNightSerializer();
            case 23:
                return HistoricalHourlyForecastDto.pressureChangeSerializer();
            case 24:
                return HistoricalHourlyForecastDto.wxPhraseShortSerializer();
            case 25:
                return HistoricalHourlyForecastDto.windSpeedSerializer();
            case 26:
                return HistoricalHourlyForecastDto.temperatureWindChillSerializer();
            case 27:
                return HistoricalHourlyForecastDto.precip1HourSerializer();
            case 28:
                return HistoricalHourlyForecastDto.temperatureMin24HourSerializer();
            // Kind 29 and every unlisted kind, such as 45 or -3, return relativeHumiditySerializer
            // rather than throwing.
            default:
                return HistoricalHourlyForecastDto.relativeHumiditySerializer();
        }
    }
}
