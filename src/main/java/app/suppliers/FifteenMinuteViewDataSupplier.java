/*
 * Holds an int selector and, when invoked, returns the result of one no-argument static accessor
 * on the fifteen-minute, breathing-index, headline-alert or historical-daily view-data classes.
 * Each invoke repeats the call rather than storing its result, and because the return type is
 * Object the caller must know which type each selector yields.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenMinuteForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HeadlineAlertsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalDailyForecastViewData;

import kotlin.jvm.functions.Function0;

public final class FifteenMinuteViewDataSupplier implements Function0 {
    /**
     * Final and read only by invoke, so an instance never switches targets.
     */
    public final int selector;

    public FifteenMinuteViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Grouping: 0 to 13 FifteenMinuteForecastViewData, 14 to 17
        // GenericDayBreathingIndexViewData, 18 HeadlineAlertsViewData, 19 onward
        // HistoricalDailyForecastViewData. Tracing two values: 18 returns
        // HeadlineAlertsViewData.a(); 29, or any value outside 0 to 28, returns
        // HistoricalDailyForecastViewData.b().
        switch (selector) {
            case 0: return FifteenMinuteForecastViewData.i();
            case 1: return FifteenMinuteForecastViewData.k();
            case 2: return FifteenMinuteForecastViewData.h();
            case 3: return FifteenMinuteForecastViewData.f();
            case 4: return FifteenMinuteForecastViewData.c();
            case 5: return FifteenMinuteForecastViewData.b();
            case 6: return FifteenMinuteForecastViewData.d();
            case 7: return FifteenMinuteForecastViewData.o();
            case 8: return FifteenMinuteForecastViewData.l();
            case 9: return FifteenMinuteForecastViewData.p();
            case 10: return FifteenMinuteForecastViewData.q();
            case 11: return FifteenMinuteForecastViewData.n();
            case 12: return FifteenMinuteForecastViewData.j();
            case 13: return FifteenMinuteForecastViewData.m();
            case 14: return GenericDayBreathingIndexViewData.d();
            case 15: return GenericDayBreathingIndexViewData.a();
            case 16: return GenericDayBreathingIndexViewData.b();
            case 17: return GenericDayBreathingIndexViewData.c();
            case 18: return HeadlineAlertsViewData.a();
            case 19: return HistoricalDailyForecastViewData.f();
            case 20: return HistoricalDailyForecastViewData.j();
            case 21: return HistoricalDailyForecastViewData.m();
            case 22: return HistoricalDailyForecastViewData.d();
            case 23: return HistoricalDailyForecastViewData.n();
            case 24: return HistoricalDailyForecastViewData.k();
            case 25: return HistoricalDailyForecastViewData.e();
            case 26: return HistoricalDailyForecastViewData.i();
            case 27: return HistoricalDailyForecastViewData.g();
            case 28: return HistoricalDailyForecastViewData.c();
            default: return HistoricalDailyForecastViewData.b();
        }
    }
}
