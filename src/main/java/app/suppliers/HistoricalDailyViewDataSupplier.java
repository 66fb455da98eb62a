/*
 * Selects, by an int fixed when the object is built, one no-argument static accessor on the
 * historical daily, flu or hourly view-data classes and calls it each time invoke runs. Most
 * selectors here reach HistoricalHourlyForecastViewData accessors named for int, long, double or
 * string list serializers; the switch simply returns whatever they give, with no wrapping, caching
 * or type check in this class.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalDailyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalHourlyForecastViewData;

import kotlin.jvm.functions.Function0;

public final class HistoricalDailyViewDataSupplier implements Function0 {
    public final int selector;

    public HistoricalDailyViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // 0 to 3 map to HistoricalDailyForecastViewData, 4 to 9 to HistoricalFluForecastViewData,
        // and 10 to 28 plus the default to HistoricalHourlyForecastViewData.
        switch (selector) {
            case 0: return HistoricalDailyForecastViewData.h();
            case 1: return HistoricalDailyForecastViewData.l();
            case 2: return HistoricalDailyForecastViewData.o();
            case 3: return HistoricalDailyForecastViewData.a();
            case 4: return HistoricalFluForecastViewData.d();
            case 5: return HistoricalFluForecastViewData.c();
            case 6: return HistoricalFluForecastViewData.a();
            case 7: return HistoricalFluForecastViewData.f();
            case 8: return HistoricalFluForecastViewData.b();
            case 9: return HistoricalFluForecastViewData.e();
            // Accessor names do not follow selector order: 10 calls intListSerializerTwo while 13
            // calls intListSerializerOne, so look up the case rather than inferring it from a
            // name.
            case 10: return HistoricalHourlyForecastViewData.intListSerializerTwo();
            case 11: return HistoricalHourlyForecastViewData.intListSerializerSix();
            case 12: return HistoricalHourlyForecastViewData.stringListSerializerFour();
            case 13: return HistoricalHourlyForecastViewData.intListSerializerOne();
            case 14: return HistoricalHourlyForecastViewData.intListSerializerFive();
            case 15: return HistoricalHourlyForecastViewData.intListSerializerNine();
            case 16: return HistoricalHourlyForecastViewData.intListSerializerEighteen();
            case 17: return HistoricalHourlyForecastViewData.intListSerializerTwelve();
            case 18: return HistoricalHourlyForecastViewData.longListSerializerThree();
            case 19: return HistoricalHourlyForecastViewData.intListSerializerThirteen();
            case 20: return HistoricalHourlyForecastViewData.stringListSerializerOne();
            case 21: return HistoricalHourlyForecastViewData.intListSerializerSeventeen();
            case 22: return HistoricalHourlyForecastViewData.intListSerializerFour();
            case 23: return HistoricalHourlyForecastViewData.stringListSerializerNine();
            case 24: return HistoricalHourlyForecastViewData.stringListSerializerSeven();
            case 25: return HistoricalHourlyForecastViewData.longListSerializerFour();
            case 26: return HistoricalHourlyForecastViewData.doubleListSerializerFour();
            case 27: return HistoricalHourlyForecastViewData.intListSerializerSixteen();
            case 28: return HistoricalHourlyForecastViewData.stringListSerializerThree();
            // Reached by 29 and by every value the cases above miss, such as 40 or -1.
            default: return HistoricalHourlyForecastViewData.intListSerializerSeven();
        }
    }
}
