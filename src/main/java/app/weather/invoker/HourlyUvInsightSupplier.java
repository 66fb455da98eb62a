/*
 * Maps kind to one serializer factory across HourlyForecastDto, HourlyUvIndexDto.Hourly,
 * InsightDto, IntradayForecastDto and PollenForecastDailyDto, and calls it only when invoke runs
 * through Function0. Several factories are named by element type rather than by field, so the case
 * number is the only link between a caller and the serializer it expects. No result is cached, so
 * each invoke repeats the factory call.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.HourlyForecastDto;
import com.weather.weatherkit.data.HourlyUvIndexDto;
import com.weather.weatherkit.data.InsightDto;
import com.weather.weatherkit.data.IntradayForecastDto;
import com.weather.weatherkit.data.PollenForecastDailyDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class HourlyUvInsightSupplier implements Function0 {
    /**
     * Final selector; invoke reads nothing else.
     */
    public final int kind;

    public HourlyUvInsightSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 6 complete HourlyForecastDto.
            case 0:
                return HourlyForecastDto.uvDescriptionSerializer();
            case 1:
                return HourlyForecastDto.wxSeveritySerializer();
            case 2:
                return HourlyForecastDto.windGustSerializer();
            case 3:
                return HourlyForecastDto.validTimeLocalSerializer();
            case 4:
                return HourlyForecastDto.precipChanceSerializer();
            case 5:
                return HourlyForecastDto.qpfSnowSerializer();
            case 6:
                return HourlyForecastDto.thunderIndexSerializer();
            // Kinds 7 to 15 use HourlyUvIndexDto.Hourly list factories whose names differ only by
            // suffix, for example createIntListSerializer at 9, createIntListSerializerThree at 12
            // and createIntListSerializerTwo at 14, so swapping them changes the serializer
            // without a compile error.
            case 7:
                return HourlyUvIndexDto.Hourly.createLongListSerializer();
            case 8:
                return HourlyUvIndexDto.Hourly.createStringListSerializerFour();
            case 9:
                return HourlyUvIndexDto.Hourly.createIntListSerializer();
            case 10:
                return HourlyUvIndexDto.Hourly.createStringListSerializer();
            case 11:
                return HourlyUvIndexDto.Hourly.createStringListSerializerTwo();
            case 12:
                return HourlyUvIndexDto.Hourly.createIntListSerializerThree();
            case 13:
                return HourlyUvIndexDto.Hourly.createStringListSerializerThree();
            case 14:
                return HourlyUvIndexDto.Hourly.createIntListSerializerTwo();
            case 15:
                return HourlyUvIndexDto.Hourly.createDoubleListSerializer();
            // Kinds 16 to 22 cover InsightDto, and 23 alone covers IntradayForecastDto.
            case 16:
                return InsightDto.typeSerializer();
            case 17:
                return InsightDto.validTimeSerializer();
            case 18:
                return InsightDto.iconSerializer();
            case 19:
                return InsightDto.titleSerializer();
            case 20:
                return InsightDto.actionsSerializer();
            case 21:
                return InsightDto.prioritySerializer();
            case 22:
                return InsightDto.textSerializer();
            case 23:
                return IntradayForecastDto.createForecastsSerializer();
            // From 24 on, PollenForecastDailyDto list factories are used, and their numeric
            // suffixes do not match the case numbers, as with intListSerializer18 at 25.
            case 24:
                return PollenForecastDailyDto.longListSerializer();
            case 25:
                return PollenForecastDailyDto.intListSerializer18();
            case 26:
                return PollenForecastDailyDto.stringListSerializer0();
            case 27:
                return PollenForecastDailyDto.intListSerializer19();
            case 28:
                return PollenForecastDailyDto.doubleListSerializer20();
            // Kind 29 and every unlisted kind, such as 32 or -1, return doubleListSerializer21.
            default:
                return PollenForecastDailyDto.doubleListSerializer21();
        }
    }
}
