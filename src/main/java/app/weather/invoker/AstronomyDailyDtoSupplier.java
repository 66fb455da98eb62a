/*
 * Defers one serializer factory call until invoke runs through Function0, with kind choosing among
 * AstronomyDto, BestTimesDto, BreathingIndexDto, CognitiveHealthConditionDto and DailyForecastDto
 * factories. No state beyond kind is kept, so repeated invoke calls repeat the same factory call.
 * Case numbers are the contract with callers, and reordering them changes what existing callers
 * receive.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.AstronomyDto;
import com.weather.weatherkit.data.BestTimesDto;
import com.weather.weatherkit.data.BreathingIndexDto;
import com.weather.weatherkit.data.CognitiveHealthConditionDto;
import com.weather.weatherkit.data.DailyForecastDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class AstronomyDailyDtoSupplier implements Function0 {
    /**
     * Final and read once per invoke; it is the only input that decides the result.
     */
    public final int kind;

    public AstronomyDailyDtoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 6 finish the AstronomyDto fields that AlmanacAstronomySupplier begins at
            // 8.
            case 0:
                return AstronomyDto.solarNoonSerializer();
            case 1:
                return AstronomyDto.goldenHourEndSerializer();
            case 2:
                return AstronomyDto.nauticalTwilightBeginSerializer();
            case 3:
                return AstronomyDto.moonsetTimeUtcSerializer();
            case 4:
                return AstronomyDto.sunsetTimeLocalSerializer();
            case 5:
                return AstronomyDto.moonIlluminationSerializer();
            case 6:
                return AstronomyDto.seasonSerializer();
            // Kind 7 targets BestTimesDto itself, while 8 reaches into its nested BlockDto.
            case 7:
                return BestTimesDto.blocksSerializer();
            case 8:
                return BestTimesDto.BlockDto.timesSerializer();
            // Kinds 9 to 15 cover BreathingIndexDto.Forecast12HourDto, and 16 to 18 cover
            // CognitiveHealthConditionDto.
            case 9:
                return BreathingIndexDto.Forecast12HourDto.fcstValidSerializer();
            case 10:
                return BreathingIndexDto.Forecast12HourDto.daypartNameSerializer();
            case 11:
                return BreathingIndexDto.Forecast12HourDto.breathingIndexSerializer();
            case 12:
                return BreathingIndexDto.Forecast12HourDto.breathingCategorySerializer();
            case 13:
                return BreathingIndexDto.Forecast12HourDto.numSerializer();
            case 14:
                return BreathingIndexDto.Forecast12HourDto.dayIndSerializer();
            case 15:
                return BreathingIndexDto.Forecast12HourDto.fcstValidLocalSerializer();
            case 16:
                return CognitiveHealthConditionDto.categorySerializer();
            case 17:
                return CognitiveHealthConditionDto.indexSerializer();
            case 18:
                return CognitiveHealthConditionDto.fcstValidLocalSerializer();
            // From 19 on, including the default, DailyForecastDto is targeted; its other top-level
            // fields come from DailyForecastSupplier kinds 0 to 13, with no overlap.
            case 19:
                return DailyForecastDto.daypartSerializer();
            case 20:
                return DailyForecastDto.validTimeLocalSerializer();
            case 21:
                return DailyForecastDto.sunsetTimeLocalSerializer();
            case 22:
                return DailyForecastDto.moonPhaseSerializer();
            case 23:
                return DailyForecastDto.qpfSerializer();
            case 24:
                return DailyForecastDto.moonriseTimeLocalSerializer();
            case 25:
                return DailyForecastDto.narrativeSerializer();
            case 26:
                return DailyForecastDto.moonPhaseCodeSerializer();
            case 27:
                return DailyForecastDto.sunsetTimeUtcSerializer();
            case 28:
                return DailyForecastDto.moonPhaseDaySerializer();
            // Handles 29 and any unlisted kind, such as 100 or -5, by returning
            // temperatureMaxSerializer instead of failing.
            default:
                return DailyForecastDto.temperatureMaxSerializer();
        }
    }
}
