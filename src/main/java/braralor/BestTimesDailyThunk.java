/*
 * Wraps a stored integer as a Kotlin Function0 whose invoke dispatches, by that integer, to one
 * static method on AstronomyDto, BestTimesDto and its BlockDto, or DailyForecastDto and its
 * DaypartDto. The constructor fixes the number, so each instance is bound to a single target, and
 * every invoke calls that target afresh with no caching. Thirty targets are reachable: cases 0
 * through 28 plus a default that absorbs any other value.
 */
package braralor;

import com.weather.weatherkit.data.AstronomyDto;
import com.weather.weatherkit.data.BestTimesDto;
import com.weather.weatherkit.data.DailyForecastDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class BestTimesDailyThunk implements Function0 {
    /**
     * Chooses the target in invoke. Because it is final and never reassigned, the mapping for an
     * instance cannot change after construction.
     */
    public final int index;

    /**
     * No range check happens here, so an out-of-range number only shows its effect when invoke
     * falls through to the default.
     */
    public BestTimesDailyThunk(int index) {
        this.index = index;
    }

    /**
     * The result type is Object, so callers must cast to whatever the selected method produces;
     * the switch itself converts nothing.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Only case 0 reaches AstronomyDto and only cases 1 and 2 reach BestTimesDto. Cases 3
            // to 29 go to DailyForecastDto or its DaypartDto.
            case 0:
                return AstronomyDto.daylightHoursEventTypeSerializer_delegate$lambda$3();
            case 1:
                return BestTimesDto.window_serializer$lambda$0();
            case 2:
                return BestTimesDto.BlockDto.hours_serializer$lambda$0();
            case 3:
                return DailyForecastDto.moonPhaseTypeSerializer_delegate$lambda$5();
            case 4:
                return DailyForecastDto.daypartDerivedSerializer_delegate$lambda$5();
            case 5:
                return DailyForecastDto.precipTypeDescriptionSerializer_delegate$lambda$5();
            case 6:
                return DailyForecastDto.beaufortScaleDescriptionSerializer_delegate$lambda$4();
            case 7:
                return DailyForecastDto.future15EventTypeSerializer_delegate$lambda$5();
            case 8:
                return DailyForecastDto.beaufortScaleCodeSerializer_delegate$lambda$4();
            // Indices 4 and 9 are different methods: 4 runs
            // daypartDerivedSerializer_delegate$lambda$5 and 9 runs
            // daypartDerivedJsonSerializer_delegate$lambda$4.
            case 9:
                return DailyForecastDto.daypartDerivedJsonSerializer_delegate$lambda$4();
            case 10:
                return DailyForecastDto.droughtIndexDescriptionSerializer_delegate$lambda$5();
            case 11:
                return DailyForecastDto.cloudCover24HrSerializer_delegate$lambda$5();
            case 12:
                return DailyForecastDto.cloudCover12HrJsonSerializer_delegate$lambda$5();
            case 13:
                return DailyForecastDto.droughtIndexSerializer_delegate$lambda$4();
            case 14:
                return DailyForecastDto.weatherInterpolationSerializer_delegate$lambda$5();
            case 15:
                return DailyForecastDto.monsoonEventTypeSerializer_delegate$lambda$5();
            case 16:
                return DailyForecastDto.precipTypeDescriptionEnglishSerializer_delegate$lambda$5();
            case 17:
                return DailyForecastDto.aqiDerivedSerializer_delegate$lambda$5();
            case 18:
                return DailyForecastDto.hemisphereSerializer_delegate$lambda$5();
            case 19:
                return DailyForecastDto.precipicationChanceJsonSerializer_delegate$lambda$5();
            case 20:
                return DailyForecastDto.aqiDerivedJsonSerializer_delegate$lambda$5();
            case 21:
                return DailyForecastDto.precipChanceTypeSerializer_delegate$lambda$5();
            case 22:
                return DailyForecastDto.pollenSerializer_delegate$lambda$5();
            case 23:
                return DailyForecastDto.qpfSnowJsonSerializer_delegate$lambda$4();
            case 24:
                return DailyForecastDto.qpfRainSnowSerializer_delegate$lambda$4();
            case 25:
                return DailyForecastDto.moonsetTimeLocalSerializer_delegate$lambda$5();
            case 26:
                return DailyForecastDto.weatherPhrase3DaySerializer_delegate$lambda$5();
            case 27:
                return DailyForecastDto.precipicationChanceSerializer_delegate$lambda$4();
            case 28:
                return DailyForecastDto.DaypartDto.precipType24HrThresholdInchesSerializer_delegate$lambda$5();
            // Any index not matched above, such as 29, 30 or a negative number, runs
            // DaypartDto.uvDescriptionSerializer_delegate$lambda$4.
            default:
                return DailyForecastDto.DaypartDto.uvDescriptionSerializer_delegate$lambda$4();
        }
    }
}
