/*
 * Resolves an integer kind to one serializer factory call, made lazily when invoke runs through
 * Function0, covering fifteen-minute forecast, five-day pollen, flu history, global air quality
 * and golf daypart DTOs. Each case returns its factory's result directly with no caching, so each
 * invoke makes a fresh factory call. Case numbers are the contract with callers, and renumbering
 * one changes what every caller passing that kind receives.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.FifteenMinuteForecastDto;
import com.weather.weatherkit.data.FiveDayPollenIndexDto;
import com.weather.weatherkit.data.FluHistoricalDto;
import com.weather.weatherkit.data.GlobalAirQualityDto;
import com.weather.weatherkit.data.GolfDaypartIndexDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class FifteenMinutePollenSupplier implements Function0 {
    /**
     * Set once by the constructor, so the same kind on two instances selects the same factory.
     */
    public final int kind;

    public FifteenMinutePollenSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 5 finish the FifteenMinuteForecastDto fields that DaypartDrySkinSupplier
            // begins at 19.
            case 0:
                return FifteenMinuteForecastDto.qpfSerializer();
            case 1:
                return FifteenMinuteForecastDto.precipTypeSerializer();
            case 2:
                return FifteenMinuteForecastDto.precipChanceSerializer();
            case 3:
                return FifteenMinuteForecastDto.windSpeedSerializer();
            case 4:
                return FifteenMinuteForecastDto.validTimeLocalSerializer();
            case 5:
                return FifteenMinuteForecastDto.snowRateSerializer();
            case 6:
                return FiveDayPollenIndexDto.Forecast12HourDto.createFcstValidSerializer();
            // Pollen entries come in index and category pairs for each plant: 7 and 8 for ragweed,
            // 13 and 14 for grass, and 15 and 16 for tree.
            case 7:
                return FiveDayPollenIndexDto.Forecast12HourDto.createRagweedPollenIndexSerializer();
            case 8:
                return FiveDayPollenIndexDto.Forecast12HourDto.createRagweedPollenCategorySerializer();
            case 9:
                return FiveDayPollenIndexDto.Forecast12HourDto.createFcstValidLocalSerializer();
            case 10:
                return FiveDayPollenIndexDto.Forecast12HourDto.createDayIndSerializer();
            case 11:
                return FiveDayPollenIndexDto.Forecast12HourDto.createNumSerializer();
            case 12:
                return FiveDayPollenIndexDto.Forecast12HourDto.createDaypartNameSerializer();
            case 13:
                return FiveDayPollenIndexDto.Forecast12HourDto.createGrassPollenIndexSerializer();
            case 14:
                return FiveDayPollenIndexDto.Forecast12HourDto.createGrassPollenCategorySerializer();
            case 15:
                return FiveDayPollenIndexDto.Forecast12HourDto.createTreePollenIndexSerializer();
            case 16:
                return FiveDayPollenIndexDto.Forecast12HourDto.createTreePollenCategorySerializer();
            // FluHistoricalDto occupies only kinds 17 to 20.
            case 17:
                return FluHistoricalDto.createAdminDistrictCodeSerializer();
            case 18:
                return FluHistoricalDto.createReportTimeLocalSerializer();
            case 19:
                return FluHistoricalDto.createFluOutbreakColorSerializer();
            case 20:
                return FluHistoricalDto.createFluOutbreakDescriptionSerializer();
            // GlobalAirQualityDto has just two entries, 21 and 22.
            case 21:
                return GlobalAirQualityDto.globalAirQualitySerializer();
            case 22:
                return GlobalAirQualityDto.metadataSerializer();
            // From 23 on, including the default, GolfDaypartIndexDto.Forecast12HourDto is
            // targeted.
            case 23:
                return GolfDaypartIndexDto.Forecast12HourDto.createFcstValidSerializer();
            case 24:
                return GolfDaypartIndexDto.Forecast12HourDto.createFcstValidLocalSerializer();
            case 25:
                return GolfDaypartIndexDto.Forecast12HourDto.createDayIndSerializer();
            case 26:
                return GolfDaypartIndexDto.Forecast12HourDto.createNumSerializer();
            case 27:
                return GolfDaypartIndexDto.Forecast12HourDto.createDaypartNameSerializer();
            case 28:
                return GolfDaypartIndexDto.Forecast12HourDto.createGolfIndexSerializer();
            // Catches 29 and every unlisted value, for example 50 or -1, by returning
            // createGolfCategorySerializer.
            default:
                return GolfDaypartIndexDto.Forecast12HourDto.createGolfCategorySerializer();
        }
    }
}
