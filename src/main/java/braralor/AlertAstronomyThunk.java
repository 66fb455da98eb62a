/*
 * Adapts a fixed integer into a Kotlin Function0. The number is stored once at construction, and
 * each call to invoke uses it in a switch to reach one static method on AlertsHeadlinesDto, its
 * nested AlertDto, or AstronomyDto, returning that method's result as an Object. Cases 0 to 28
 * each name one target and the default branch takes every other value, so thirty targets are
 * reachable and no index is rejected. Nothing is cached here, so each invoke calls the chosen
 * method again.
 */
package braralor;

import com.weather.weatherkit.data.AlertsHeadlinesDto;
import com.weather.weatherkit.data.AstronomyDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class AlertAstronomyThunk implements Function0 {
    /**
     * Selector for invoke. It is final, so one instance reaches the same target for its whole
     * life.
     */
    public final int index;

    /**
     * Accepts any int without checking. Values outside 0 to 28, including negatives, are later
     * routed to the default branch rather than failing.
     */
    public AlertAstronomyThunk(int index) {
        this.index = index;
    }

    /**
     * Returns whatever the selected static method returns, unchanged, and lets any exception it
     * throws pass to the caller.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // The two AlertDto cases come first; from 2 onward every target is on AstronomyDto.
            case 0:
                return AlertsHeadlinesDto.AlertDto._init_$_anonymous_();
            case 1:
                return AlertsHeadlinesDto.AlertDto._init_$_anonymous_$lambda$1();
            case 2:
                return AstronomyDto.moonPhaseDayNumberSerializer_delegate$lambda$3();
            case 3:
                return AstronomyDto.sunsetTimeLocalSerializer_delegate$lambda$3();
            case 4:
                return AstronomyDto.sunriseTimeUtcSerializer_delegate$lambda$3();
            case 5:
                return AstronomyDto.moonriseTimeLocalSerializer_delegate$lambda$3();
            case 6:
                return AstronomyDto.moonsetTimeUtcSerializer_delegate$lambda$3();
            case 7:
                return AstronomyDto.moonriseTimeUtcSerializer_delegate$lambda$3();
            case 8:
                return AstronomyDto.darkHoursPercentSerializer_delegate$lambda$3();
            case 9:
                return AstronomyDto.sunsetTimeUtcSerializer_delegate$lambda$3();
            case 10:
                return AstronomyDto.bestHuntingTimeDayEndLocalSerializer_delegate$lambda$3();
            case 11:
                return AstronomyDto.daylightHoursSerializer_delegate$lambda$3();
            case 12:
                return AstronomyDto.daylightHoursPercentSerializer_delegate$lambda$3();
            case 13:
                return AstronomyDto.bestSkiingTimeDayTodayEndLocalSerializer_delegate$lambda$3();
            case 14:
                return AstronomyDto.darkHoursSerializer_delegate$lambda$3();
            case 15:
                return AstronomyDto.moonPhaseCodeSerializer_delegate$lambda$3();
            // Index 16 and index 9 differ only in the suffix: 9 calls
            // sunsetTimeUtcSerializer_delegate$lambda$3 and 16 calls its $lambda$4, so the two are
            // not interchangeable.
            case 16:
                return AstronomyDto.sunsetTimeUtcSerializer_delegate$lambda$4();
            case 17:
                return AstronomyDto.bestGolfTimeDayNightStartUtcSerializer_delegate$lambda$3();
            case 18:
                return AstronomyDto.moonPhaseDescriptionSerializer_delegate$lambda$3();
            case 19:
                return AstronomyDto.darkHoursTypeSerializer_delegate$lambda$3();
            case 20:
                return AstronomyDto.daylightHoursTypeSerializer_delegate$lambda$3();
            case 21:
                return AstronomyDto.bestGolfTimeDayStartUtcSerializer_delegate$lambda$3();
            case 22:
                return AstronomyDto.bestHuntingTimeDayStartUtcSerializer_delegate$lambda$3();
            case 23:
                return AstronomyDto.bestSkiingTimeDayNightEndLocalSerializer_delegate$lambda$3();
            case 24:
                return AstronomyDto.validTimeLocalSerializer_delegate$lambda$3();
            case 25:
                return AstronomyDto.moonPhaseDaySerializer_delegate$lambda$3();
            case 26:
                return AstronomyDto.daylightHoursLengthSerializer_delegate$lambda$3();
            case 27:
                return AstronomyDto.bestSkiingTimeDayTodayStartLocalSerializer_delegate$lambda$3();
            case 28:
                return AstronomyDto.bestGolfTimeDayEndLocalSerializer_delegate$lambda$3();
            // Catches 29 and every other unlisted value. For example, index 29, 100 or -1 all call
            // bestGolfTimeDayStartLocalSerializer_delegate$lambda$3.
            default:
                return AstronomyDto.bestGolfTimeDayStartLocalSerializer_delegate$lambda$3();
        }
    }
}
