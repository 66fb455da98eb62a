/*
 * Turns an int selector into a deferred call to one no-argument static accessor on airport-delay,
 * dynamic-tab or fifteen-day daypart view-data classes, letting a Function0 instance stand in
 * where the accessor's result is wanted later. The selector is stored once and never changes, so
 * each instance always yields the same accessor, while each invoke calls it afresh with no caching
 * in this class.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.DynamicTabsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastDaypartViewData;

import kotlin.jvm.functions.Function0;

public final class AirportDelaysViewDataSupplier implements Function0 {
    /**
     * Values 0 to 28 hit named cases and anything else takes the catch-all; no range check is
     * made.
     */
    public final int selector;

    public AirportDelaysViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // 0 gives CurrentAirportDelaysParams, 1 CurrentAirportDelaysViewData, 2
        // DynamicTabsViewData, and 3 through the default all go to
        // FifteenDayDailyForecastDaypartViewData accessors in no letter order. Tracing 12 gives
        // A() and 13 gives g(); 29 maps to p() just like any negative or larger value.
        switch (selector) {
            case 0: return CurrentAirportDelaysParams.a();
            case 1: return CurrentAirportDelaysViewData.delayReasonsSerializer();
            case 2: return DynamicTabsViewData.a();
            case 3: return FifteenDayDailyForecastDaypartViewData.x();
            case 4: return FifteenDayDailyForecastDaypartViewData.C();
            case 5: return FifteenDayDailyForecastDaypartViewData.q();
            case 6: return FifteenDayDailyForecastDaypartViewData.u();
            case 7: return FifteenDayDailyForecastDaypartViewData.h();
            case 8: return FifteenDayDailyForecastDaypartViewData.j();
            case 9: return FifteenDayDailyForecastDaypartViewData.d();
            case 10: return FifteenDayDailyForecastDaypartViewData.o();
            case 11: return FifteenDayDailyForecastDaypartViewData.r();
            case 12: return FifteenDayDailyForecastDaypartViewData.A();
            case 13: return FifteenDayDailyForecastDaypartViewData.g();
            case 14: return FifteenDayDailyForecastDaypartViewData.y();
            case 15: return FifteenDayDailyForecastDaypartViewData.n();
            case 16: return FifteenDayDailyForecastDaypartViewData.c();
            case 17: return FifteenDayDailyForecastDaypartViewData.w();
            case 18: return FifteenDayDailyForecastDaypartViewData.f();
            case 19: return FifteenDayDailyForecastDaypartViewData.b();
            case 20: return FifteenDayDailyForecastDaypartViewData.B();
            case 21: return FifteenDayDailyForecastDaypartViewData.s();
            case 22: return FifteenDayDailyForecastDaypartViewData.a();
            case 23: return FifteenDayDailyForecastDaypartViewData.m();
            case 24: return FifteenDayDailyForecastDaypartViewData.v();
            case 25: return FifteenDayDailyForecastDaypartViewData.z();
            case 26: return FifteenDayDailyForecastDaypartViewData.e();
            case 27: return FifteenDayDailyForecastDaypartViewData.i();
            case 28: return FifteenDayDailyForecastDaypartViewData.t();
            default: return FifteenDayDailyForecastDaypartViewData.p();
        }
    }
}
