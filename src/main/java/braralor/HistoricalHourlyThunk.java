/*
 * Exposes a fixed integer as a Kotlin Function0 that, when invoked, selects one static method on
 * HistoricalHourlyForecastDto and returns its result as an Object. All thirty targets live on that
 * single class: cases 0 to 28 name one each and the default takes any other value. The index is
 * set in the constructor and read only by invoke, and no result is retained between calls.
 */
package braralor;

import com.weather.weatherkit.data.HistoricalHourlyForecastDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTO's lazy initializers, selected by index.
 */
public final class HistoricalHourlyThunk implements Function0 {
    /**
     * Final selector, so an instance never switches to a different target after it is built.
     */
    public final int index;

    /**
     * Any int is accepted. Out-of-range values are not rejected but resolve to the default branch.
     */
    public HistoricalHourlyThunk(int index) {
        this.index = index;
    }

    /**
     * Each call performs the dispatch again and returns the target's value directly. Exceptions
     * from the target are not caught.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return HistoricalHourlyForecastDto.precipChance24Hr_delegate$lambda$3();
            case 1:
                return HistoricalHourlyForecastDto.uvIndex_delegate$lambda$3();
            case 2:
                return HistoricalHourlyForecastDto.precipIce12Hr_delegate$lambda$9();
            case 3:
                return HistoricalHourlyForecastDto.precipSnow24Hr_delegate$lambda$3();
            case 4:
                return HistoricalHourlyForecastDto.humidity_delegate$lambda$3();
            case 5:
                return HistoricalHourlyForecastDto.lightningcount6Hr_delegate$lambda$3();
            case 6:
                return HistoricalHourlyForecastDto.precipIce24Hr_delegate$lambda$3();
            case 7:
                return HistoricalHourlyForecastDto.windSpeedEnglishSd_delegate$lambda$3();
            case 8:
                return HistoricalHourlyForecastDto.qpfIce12Hr_delegate$lambda$3();
            case 9:
                return HistoricalHourlyForecastDto.apparentTemperatureSd_delegate$lambda$3();
            case 10:
                return HistoricalHourlyForecastDto.uvDescription_delegate$lambda$9();
            case 11:
                // Cases 11 and 12 both target windSpeed_delegate, with suffixes $lambda$3 and
                // $lambda$10 respectively, so they are distinct methods.
                return HistoricalHourlyForecastDto.windSpeed_delegate$lambda$3();
            case 12:
                return HistoricalHourlyForecastDto.windSpeed_delegate$lambda$10();
            case 13:
                return HistoricalHourlyForecastDto.relativeHumidity24Hr_delegate$lambda$9();
            case 14:
                return HistoricalHourlyForecastDto.precipType12Hr_delegate$lambda$9();
            case 15:
                return HistoricalHourlyForecastDto.qpfRain6Hr_delegate$lambda$3();
            // Index 16 runs precipFf24Hr_delegate$lambda$3 and index 21 runs
            // qpfFf24Hr_delegate$lambda$3; the two names differ only in prefix.
            case 16:
                return HistoricalHourlyForecastDto.precipFf24Hr_delegate$lambda$3();
            case 17:
                return HistoricalHourlyForecastDto.solarRadiation_delegate$lambda$3();
            case 18:
                return HistoricalHourlyForecastDto.windDirectionCardinal24Hr_delegate$lambda$9();
            case 19:
                return HistoricalHourlyForecastDto.snowdepthIch0_delegate$lambda$3();
            case 20:
                return HistoricalHourlyForecastDto.windDirection24Hr_delegate$lambda$3();
            case 21:
                return HistoricalHourlyForecastDto.qpfFf24Hr_delegate$lambda$3();
            case 22:
                return HistoricalHourlyForecastDto.qualifierCode_delegate$lambda$9();
            case 23:
                return HistoricalHourlyForecastDto.qpfFf3Hr_delegate$lambda$3();
            case 24:
                return HistoricalHourlyForecastDto.precipSnow6Hr_delegate$lambda$3();
            case 25:
                return HistoricalHourlyForecastDto.rain24Hr_delegate$lambda$3();
            case 26:
                return HistoricalHourlyForecastDto.pressure24Hr_delegate$lambda$3();
            case 27:
                return HistoricalHourlyForecastDto.rain12Hr_delegate$lambda$3();
            case 28:
                return HistoricalHourlyForecastDto.qpf24Hr_delegate$lambda$3();
            // Handles 29 and every other unmatched index by running
            // pressureTendency24Hr_delegate$lambda$3. For example, index 42 ends here.
            default:
                return HistoricalHourlyForecastDto.pressureTendency24Hr_delegate$lambda$3();
        }
    }
}
