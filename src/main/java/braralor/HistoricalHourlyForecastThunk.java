/*
 * Provides a Kotlin Function0 whose single stored integer picks one static method on
 * HistoricalHourlyForecastDto or HourlyForecastDto at every invoke and returns its result as an
 * Object. The integer is set once in the constructor and never changes. Cases 0 through 28 each
 * have their own target and the default takes all other values, so thirty methods are reachable
 * and each invoke runs exactly one of them.
 */
package braralor;

import com.weather.weatherkit.data.HistoricalHourlyForecastDto;
import com.weather.weatherkit.data.HourlyForecastDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the DTOs' lazy initializers, selected by index.
 */
public final class HistoricalHourlyForecastThunk implements Function0 {
    /**
     * Decides the target. Being final, it ties each instance to one method permanently.
     */
    public final int index;

    /**
     * There is no bounds check: an index beyond 28 or below 0 is stored as is and later resolved
     * by the default case.
     */
    public HistoricalHourlyForecastThunk(int index) {
        this.index = index;
    }

    /**
     * The switch evaluates the stored index on each call. The returned Object is whatever the
     * target produced, with no wrapping or casting.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            // Indices 0 to 6 use HistoricalHourlyForecastDto. From 7 onward, including the
            // default, every target is on HourlyForecastDto.
            case 0:
                return HistoricalHourlyForecastDto.precipIce6Hr_delegate$lambda$3();
            case 1:
                return HistoricalHourlyForecastDto.indoorRelativeHumidity24Hr_delegate$lambda$3();
            case 2:
                return HistoricalHourlyForecastDto.cloudHeight12Hr_delegate$lambda$9();
            case 3:
                return HistoricalHourlyForecastDto.lightningcount1Hr_delegate$lambda$3();
            case 4:
                return HistoricalHourlyForecastDto.windDirectionCardinal_delegate$lambda$10();
            case 5:
                return HistoricalHourlyForecastDto.snowdepthIch12Hr_delegate$lambda$3();
            case 6:
                return HistoricalHourlyForecastDto.cloudHeight24Hr_delegate$lambda$3();
            case 7:
                return HourlyForecastDto.validTimeUtcSerializer_delegate$lambda$7();
            case 8:
                return HourlyForecastDto.qpfIceSd_delegate$lambda$9();
            case 9:
                return HourlyForecastDto.validTimeLocalSerializer_delegate$lambda$7();
            case 10:
                return HourlyForecastDto.qpfRainSd_delegate$lambda$6();
            case 11:
                return HourlyForecastDto.qpfSnowSd_delegate$lambda$5();
            case 12:
                return HourlyForecastDto.uvIndexSd_delegate$lambda$3();
            case 13:
                return HourlyForecastDto.uvDescription_delegate$lambda$3();
            case 14:
                // Indices 14 and 15 both reach windSpeedEnglishSd_delegate but differ in suffix,
                // $lambda$6 versus $lambda$7, so swapping them changes which method runs.
                return HourlyForecastDto.windSpeedEnglishSd_delegate$lambda$6();
            case 15:
                return HourlyForecastDto.windSpeedEnglishSd_delegate$lambda$7();
            case 16:
                return HourlyForecastDto.windDirectionSd_delegate$lambda$6();
            case 17:
                return HourlyForecastDto.windDirectionCardinalSd_delegate$lambda$6();
            case 18:
                return HourlyForecastDto.relativeHumiditySd_delegate$lambda$3();
            case 19:
                return HourlyForecastDto.wxPhraseLong_delegate$lambda$3();
            case 20:
                return HourlyForecastDto.wxPhraseShort_delegate$lambda$3();
            case 21:
                return HourlyForecastDto.expirationTimeUtcSerializer_delegate$lambda$3();
            case 22:
                return HourlyForecastDto.wxSeveritySd_delegate$lambda$3();
            case 23:
                return HourlyForecastDto.stormId_delegate$lambda$3();
            case 24:
                return HourlyForecastDto.dayOfWeek_delegate$lambda$3();
            case 25:
                return HourlyForecastDto.dayOrNight_delegate$lambda$3();
            case 26:
                return HourlyForecastDto.temperatureSdEnglish_delegate$lambda$3();
            case 27:
                return HourlyForecastDto.temperatureDewPointSdEnglish_delegate$lambda$3();
            case 28:
                return HourlyForecastDto.precipChanceSd_delegate$lambda$3();
            // Reached by 29 and any unlisted value. For instance, -1 and 500 both run
            // pressureMeanSeaLevelSd_delegate$lambda$3.
            default:
                return HourlyForecastDto.pressureMeanSeaLevelSd_delegate$lambda$3();
        }
    }
}
