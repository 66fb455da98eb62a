/*
 * Supplies, on each invoke, the result of one no-argument static accessor on the fifteen-day
 * daily, daypart, intraday or fifteen-minute view-data classes, picked by a selector set at
 * construction. A selector thus encodes both the class and the accessor, so this numbering must
 * stay in step with the values passed to the constructor; the result comes back as an Object for
 * the caller to cast.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastDaypartViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenMinuteForecastViewData;

import kotlin.jvm.functions.Function0;

public final class FifteenDayViewDataSupplier implements Function0 {
    public final int selector;

    public FifteenDayViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 reach FifteenDayDailyForecastDaypartViewData, 2 to 25
        // FifteenDayDailyForecastViewData, 26 FifteenDayIntradayForcastViewData, and 27, 28 and
        // the default FifteenMinuteForecastViewData. For instance 19 returns
        // FifteenDayDailyForecastViewData.a(), and since only 29 cases are listed, 29 and any
        // out-of-range value such as -5 all return FifteenMinuteForecastViewData.g().
        switch (selector) {
            case 0: return FifteenDayDailyForecastDaypartViewData.l();
            case 1: return FifteenDayDailyForecastDaypartViewData.k();
            case 2: return FifteenDayDailyForecastViewData.j();
            case 3: return FifteenDayDailyForecastViewData.o();
            case 4: return FifteenDayDailyForecastViewData.m();
            case 5: return FifteenDayDailyForecastViewData.p();
            case 6: return FifteenDayDailyForecastViewData.k();
            case 7: return FifteenDayDailyForecastViewData.l();
            case 8: return FifteenDayDailyForecastViewData.v();
            case 9: return FifteenDayDailyForecastViewData.s();
            case 10: return FifteenDayDailyForecastViewData.q();
            case 11: return FifteenDayDailyForecastViewData.c();
            case 12: return FifteenDayDailyForecastViewData.f();
            case 13: return FifteenDayDailyForecastViewData.u();
            case 14: return FifteenDayDailyForecastViewData.x();
            case 15: return FifteenDayDailyForecastViewData.g();
            case 16: return FifteenDayDailyForecastViewData.i();
            case 17: return FifteenDayDailyForecastViewData.w();
            case 18: return FifteenDayDailyForecastViewData.e();
            case 19: return FifteenDayDailyForecastViewData.a();
            case 20: return FifteenDayDailyForecastViewData.b();
            case 21: return FifteenDayDailyForecastViewData.t();
            case 22: return FifteenDayDailyForecastViewData.h();
            case 23: return FifteenDayDailyForecastViewData.n();
            case 24: return FifteenDayDailyForecastViewData.r();
            case 25: return FifteenDayDailyForecastViewData.d();
            case 26: return FifteenDayIntradayForcastViewData.a();
            case 27: return FifteenMinuteForecastViewData.e();
            case 28: return FifteenMinuteForecastViewData.a();
            default: return FifteenMinuteForecastViewData.g();
        }
    }
}
