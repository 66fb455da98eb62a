/*
 * Exposes thirty parameterless static calls through a single no-argument function type. They span
 * storage utilities, an in-app stat event, weather-window composables and several weather data
 * classes. The index is the only captured state, so the result depends only on which static it
 * selects. Each invoke calls that static again rather than keeping an earlier result.
 */
package app.storage.factories;

import com.moengage.core.internal.storage.StorageUtilsKt;
import com.moengage.inapp.internal.model.stats.InAppStatEvent;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.ComposableSingletons$WeatherWindowConditionsKt;
import com.weather.weatherkit.data.AirQualityHourlyForecastDto;
import com.weather.weatherkit.data.AirportDelaysDto;
import com.weather.weatherkit.data.AlertHeadlinesFullDto;
import com.weather.weatherkit.data.AlertsHeadlinesDto;
import com.weather.weatherkit.data.AlmanacDailyDto;

import kotlin.jvm.functions.Function0;

public final class StorageAndEventGetter implements Function0 {

    /**
     * Valid choices run from 0 to 29; values outside that range are not rejected but reach the
     * default branch.
     */
    public final int index;

    public StorageAndEventGetter(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // Indices 0 to 2 use storage utilities, 3 uses the in-app stat event, and 4 to 6 use
            // the weather-window composable singletons.
            case 0:
                return StorageUtilsKt.a();
            case 1:
                return StorageUtilsKt.f();
            case 2:
                return StorageUtilsKt.e();
            case 3:
                return InAppStatEvent.a();
            case 4:
                return ComposableSingletons$WeatherWindowConditionsKt.b();
            case 5:
                return ComposableSingletons$WeatherWindowConditionsKt.a();
            case 6:
                return ComposableSingletons$WeatherWindowConditionsKt.d();
            // Indices 7 to 14 cover the hourly air-quality class and 15 to 18 its nested pollutant
            // class.
            case 7:
                return AirQualityHourlyForecastDto.h();
            case 8:
                return AirQualityHourlyForecastDto.d();
            case 9:
                return AirQualityHourlyForecastDto.b();
            case 10:
                return AirQualityHourlyForecastDto.c();
            case 11:
                return AirQualityHourlyForecastDto.f();
            case 12:
                return AirQualityHourlyForecastDto.g();
            case 13:
                return AirQualityHourlyForecastDto.e();
            case 14:
                return AirQualityHourlyForecastDto.a();
            case 15:
                return AirQualityHourlyForecastDto.PollutantDto.c();
            case 16:
                return AirQualityHourlyForecastDto.PollutantDto.b();
            case 17:
                return AirQualityHourlyForecastDto.PollutantDto.a();
            case 18:
                return AirQualityHourlyForecastDto.PollutantDto.d();
            // Indices 19 to 23 map to the airport delay and alert headline classes, with 22 and 23
            // going to the nested alert class.
            case 19:
                return AirportDelaysDto.a();
            case 20:
                return AlertHeadlinesFullDto.a();
            case 21:
                return AlertsHeadlinesDto.a();
            case 22:
                return AlertsHeadlinesDto.AlertDto.b();
            case 23:
                return AlertsHeadlinesDto.AlertDto.a();
            // Indices 24 to 28 and the default reach the daily almanac class, so index 29 and
            // index 40 both call AlmanacDailyDto.b.
            case 24:
                return AlmanacDailyDto.f();
            case 25:
                return AlmanacDailyDto.k();
            case 26:
                return AlmanacDailyDto.m();
            case 27:
                return AlmanacDailyDto.h();
            case 28:
                return AlmanacDailyDto.l();
            default:
                return AlmanacDailyDto.b();
        }
    }
}
