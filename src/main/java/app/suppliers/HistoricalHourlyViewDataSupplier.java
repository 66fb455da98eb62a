/*
 * Wraps a selector in a Function0 whose invoke calls one of 30 no-argument static accessors on
 * HistoricalHourlyForecastViewData, HistoricalPollenAveragesViewData or the nested
 * HourlyDrySkinViewData.DrySkinIndex1Hour, returning the result unchanged as an Object. The
 * selector alone decides the target, and each invoke repeats the call, so the mapping below is the
 * only contract between a selector value and what comes back.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalHourlyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData;

import kotlin.jvm.functions.Function0;

public final class HistoricalHourlyViewDataSupplier implements Function0 {
    /**
     * Never changes after construction, so one instance always picks the same accessor.
     */
    public final int selector;

    public HistoricalHourlyViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // 0 to 16 reach HistoricalHourlyForecastViewData, 17 to 22
        // HistoricalPollenAveragesViewData, and 23 onward the nested DrySkinIndex1Hour.
        switch (selector) {
            case 0: return HistoricalHourlyForecastViewData.intListSerializerEight();
            case 1: return HistoricalHourlyForecastViewData.stringListSerializerFive();
            case 2: return HistoricalHourlyForecastViewData.stringListSerializerEight();
            case 3: return HistoricalHourlyForecastViewData.longListSerializerFive();
            case 4: return HistoricalHourlyForecastViewData.intListSerializerEleven();
            case 5: return HistoricalHourlyForecastViewData.intListSerializerFifteen();
            case 6: return HistoricalHourlyForecastViewData.doubleListSerializerFive();
            case 7: return HistoricalHourlyForecastViewData.doubleListSerializerTwo();
            case 8: return HistoricalHourlyForecastViewData.doubleListSerializerThree();
            case 9: return HistoricalHourlyForecastViewData.doubleListSerializerOne();
            case 10: return HistoricalHourlyForecastViewData.intListSerializerTen();
            case 11: return HistoricalHourlyForecastViewData.doubleListSerializerSix();
            case 12: return HistoricalHourlyForecastViewData.stringListSerializerTwo();
            case 13: return HistoricalHourlyForecastViewData.longListSerializerOne();
            case 14: return HistoricalHourlyForecastViewData.stringListSerializerSix();
            case 15: return HistoricalHourlyForecastViewData.longListSerializerTwo();
            case 16: return HistoricalHourlyForecastViewData.intListSerializerFourteen();
            // Pollen accessors are not in letter order: 17 calls d while 22 calls a.
            case 17: return HistoricalPollenAveragesViewData.d();
            case 18: return HistoricalPollenAveragesViewData.f();
            case 19: return HistoricalPollenAveragesViewData.b();
            case 20: return HistoricalPollenAveragesViewData.e();
            case 21: return HistoricalPollenAveragesViewData.c();
            case 22: return HistoricalPollenAveragesViewData.a();
            case 23: return HourlyDrySkinViewData.DrySkinIndex1Hour.fcstValidSerializer();
            case 24: return HourlyDrySkinViewData.DrySkinIndex1Hour.fcstValidLocalSerializer();
            case 25: return HourlyDrySkinViewData.DrySkinIndex1Hour.dayIndSerializer();
            case 26: return HourlyDrySkinViewData.DrySkinIndex1Hour.numSerializer();
            case 27: return HourlyDrySkinViewData.DrySkinIndex1Hour.dowSerializer();
            case 28: return HourlyDrySkinViewData.DrySkinIndex1Hour.drySkinIndexSerializer();
            // Any selector outside 0 to 28 lands here, so 29 and, say, 99 both return
            // drySkinCategorySerializer().
            default: return HourlyDrySkinViewData.DrySkinIndex1Hour.drySkinCategorySerializer();
        }
    }
}
