/*
 * Uses the same index-to-supplier dispatch as the daily pollen invoker, but its thirty slots span
 * three DTO types. Indices 0–3 call accessors on PollenForecastDailyDto, 4–12 on its nested
 * SubSpeciesDto, 13–26 on PollenForecastHourlyDto, and 27 onward on PollenObservationsDto and its
 * nested ObservationDto. Each instance fixes one index at construction, and every invoke() repeats
 * the same static call.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.PollenForecastDailyDto;
import com.weather.weatherkit.data.PollenForecastHourlyDto;
import com.weather.weatherkit.data.PollenObservationsDto;

import kotlin.jvm.functions.Function0;

public final class PollenSubspeciesInvoker implements Function0 {
    /**
     * Position in the switch, fixed per instance; callers depend on each number keeping its
     * accessor.
     */
    public final int index;

    /**
     * Stores the index unchecked; out-of-range values are handled by the default branch, not
     * rejected here.
     */
    public PollenSubspeciesInvoker(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returns Object, so the caller casts it to the type produced by the accessor for that
        // index.
        switch (this.index) {
            // Indices 0–3 stay on the outer daily DTO, and SubSpeciesDto starts at 4.
            // Similar-looking names are therefore separate calls: TreeRiskListSerializer11 at 0 is
            // not SubSpeciesDto.TreeRiskListSerializer1 at 8.
            case 0:
                return PollenForecastDailyDto.TreeRiskListSerializer11();
            case 1:
                return PollenForecastDailyDto.WeedCountListSerializer12();
            case 2:
                return PollenForecastDailyDto.GrassPollenRiskMaxSerializer();
            case 3:
                return PollenForecastDailyDto.TreeIndexListSerializer3();
            case 4:
                return PollenForecastDailyDto.SubSpeciesDto.TreeCountListSerializer6();
            case 5:
                return PollenForecastDailyDto.SubSpeciesDto.GrassRiskListSerializer4();
            case 6:
                return PollenForecastDailyDto.SubSpeciesDto.GrassCountListSerializer5();
            case 7:
                return PollenForecastDailyDto.SubSpeciesDto.TreeIndexListSerializer2();
            case 8:
                return PollenForecastDailyDto.SubSpeciesDto.TreeRiskListSerializer1();
            case 9:
                return PollenForecastDailyDto.SubSpeciesDto.WeedIndexListSerializer1();
            case 10:
                return PollenForecastDailyDto.SubSpeciesDto.TreeCountListSerializer3();
            case 11:
                return PollenForecastDailyDto.SubSpeciesDto.WeedCountListSerializer5();
            case 12:
                return PollenForecastDailyDto.SubSpeciesDto.WeedRiskListSerializer4();
            case 13:
                // From 13 the calls switch to the hourly DTO, whose accessors return per-hour
                // fields rather than daily max, mean or min ones.
                return PollenForecastHourlyDto.WeedPollenCountSerializer();
            case 14:
                return PollenForecastHourlyDto.GrassCountListSerializer10();
            case 15:
                return PollenForecastHourlyDto.TreeCountListSerializer11();
            case 16:
                return PollenForecastHourlyDto.GrassPollenCountSerializer();
            case 17:
                return PollenForecastHourlyDto.WeedCountListSerializer13();
            case 18:
                return PollenForecastHourlyDto.GrassIndexSerializer();
            case 19:
                return PollenForecastHourlyDto.GrassCountListSerializer9();
            case 20:
                return PollenForecastHourlyDto.WeedPollenRiskSerializer();
            case 21:
                return PollenForecastHourlyDto.GrassPollenRiskSerializer();
            case 22:
                return PollenForecastHourlyDto.TreeCountListSerializer12();
            case 23:
                return PollenForecastHourlyDto.GrassRiskListSerializer7();
            case 24:
                return PollenForecastHourlyDto.WeedRiskListSerializer8();
            case 25:
                return PollenForecastHourlyDto.WeedCountListSerializer6();
            case 26:
                return PollenForecastHourlyDto.GrassRiskListSerializer6();
            case 27:
                return PollenObservationsDto.PollenListSerializer();
            case 28:
                return PollenObservationsDto.ObservationDto.ListSerializer();
            // Any index other than 0–28 lands here, so 29, 100 and -5 all return
            // ObservationDto.ListSerializer1().
            default:
                return PollenObservationsDto.ObservationDto.ListSerializer1();
        }
    }
}
