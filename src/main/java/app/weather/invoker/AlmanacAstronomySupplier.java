/*
 * Maps an integer kind to one serializer factory call on AlmanacDailyDto or AstronomyDto, and
 * defers the call until invoke runs through the Kotlin Function0 interface. Nothing is cached and
 * kind is the only state read, so each invoke repeats the factory call. Callers rely on the
 * numbering, so changing a case number changes which serializer every caller passing that kind
 * gets back.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.AlmanacDailyDto;
import com.weather.weatherkit.data.AstronomyDto;

import kotlin.jvm.functions.Function0;

// Lazily supplies one DTO field serializer, chosen by kind.
public final class AlmanacAstronomySupplier implements Function0 {
    /**
     * Fixed at construction, so two instances built with the same kind return the result of the
     * same factory.
     */
    public final int kind;

    public AlmanacAstronomySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 7 address AlmanacDailyDto fields, such as the temperature record and
            // record year entries.
            case 0:
                return AlmanacDailyDto.temperatureMeanSerializer();
            case 1:
                return AlmanacDailyDto.temperatureRecordMaxSerializer();
            case 2:
                return AlmanacDailyDto.temperatureRecordMinSerializer();
            case 3:
                return AlmanacDailyDto.almanacRecordDateSerializer();
            case 4:
                return AlmanacDailyDto.almanacRecordPeriodSerializer();
            case 5:
                return AlmanacDailyDto.almanacRecordYearMaxSerializer();
            case 6:
                return AlmanacDailyDto.almanacRecordYearMinSerializer();
            case 7:
                return AlmanacDailyDto.precipitationAverageSerializer();
            // From 8 on the table targets AstronomyDto; its other fields, such as solarNoon and
            // season, are reached through AstronomyDailyDtoSupplier kinds 0 to 6, and no field
            // appears in both.
            case 8:
                return AstronomyDto.dateLocalSerializer();
            case 9:
                return AstronomyDto.moonTransitTimeSerializer();
            case 10:
                return AstronomyDto.moonPhaseSerializer();
            case 11:
                return AstronomyDto.sunsetTimeUtcSerializer();
            case 12:
                return AstronomyDto.dayLengthSerializer();
            case 13:
                return AstronomyDto.moonPhaseCodeSerializer();
            case 14:
                return AstronomyDto.astronomicalTwilightEndSerializer();
            case 15:
                return AstronomyDto.blueHourEndSerializer();
            case 16:
                return AstronomyDto.sunriseTimeLocalSerializer();
            case 17:
                return AstronomyDto.astronomicalTwilightBeginSerializer();
            case 18:
                return AstronomyDto.moonriseTimeLocalSerializer();
            case 19:
                return AstronomyDto.goldenHourBeginSerializer();
            case 20:
                return AstronomyDto.nauticalTwilightEndSerializer();
            case 21:
                return AstronomyDto.blueHourBeginSerializer();
            case 22:
                return AstronomyDto.moonsetTimeLocalSerializer();
            case 23:
                return AstronomyDto.dayOfWeekSerializer();
            case 24:
                return AstronomyDto.sunriseTimeUtcSerializer();
            case 25:
                return AstronomyDto.moonPhaseDaySerializer();
            case 26:
                return AstronomyDto.civilTwilightEndSerializer();
            case 27:
                return AstronomyDto.sunTransitTimeSerializer();
            case 28:
                return AstronomyDto.moonriseTimeUtcSerializer();
            // Catches 29 and every value not listed, for example 30 or -1, so an out-of-range kind
            // yields civilTwilightBeginSerializer rather than an error.
            default:
                return AstronomyDto.civilTwilightBeginSerializer();
        }
    }
}
