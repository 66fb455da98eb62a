/*
 * Maps an integer id to one of thirty static factories on PollenForecastDailyViewData and exposes
 * the chosen call as a Function0. The id is fixed at construction and read on every invoke(),
 * which returns the factory's result as a plain Object.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData;

import kotlin.jvm.functions.Function0;

public final class PollenDailySupplier implements Function0 {
    // Selects which factory invoke() calls.
    public final int id;

    /**
     * Any int is stored as given, with no range check, so an unknown id shows up only through the
     * default result.
     */
    public PollenDailySupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each id appears once, so the order of the cases does not affect the outcome. What
        // matters is that an id keeps pointing at the same method, since callers hold only the
        // number.
        switch (this.id) {
            case 0:
                return PollenForecastDailyViewData.m();
            case 1:
                return PollenForecastDailyViewData.x();
            case 2:
                return PollenForecastDailyViewData.f();
            case 3:
                return PollenForecastDailyViewData.a();
            case 4:
                return PollenForecastDailyViewData.g();
            case 5:
                return PollenForecastDailyViewData.F();
            case 6:
                return PollenForecastDailyViewData.H();
            case 7:
                return PollenForecastDailyViewData.A();
            case 8:
                return PollenForecastDailyViewData.k();
            case 9:
                return PollenForecastDailyViewData.N();
            case 10:
                return PollenForecastDailyViewData.E();
            case 11:
                return PollenForecastDailyViewData.c();
            case 12:
                return PollenForecastDailyViewData.r();
            case 13:
                return PollenForecastDailyViewData.t();
            case 14:
                return PollenForecastDailyViewData.s();
            case 15:
                return PollenForecastDailyViewData.p();
            case 16:
                return PollenForecastDailyViewData.y();
            case 17:
                return PollenForecastDailyViewData.o();
            case 18:
                return PollenForecastDailyViewData.e();
            case 19:
                return PollenForecastDailyViewData.d();
            case 20:
                return PollenForecastDailyViewData.u();
            case 21:
                return PollenForecastDailyViewData.z();
            case 22:
                return PollenForecastDailyViewData.h();
            case 23:
                return PollenForecastDailyViewData.G();
            case 24:
                return PollenForecastDailyViewData.L();
            case 25:
                return PollenForecastDailyViewData.b();
            case 26:
                return PollenForecastDailyViewData.K();
            case 27:
                return PollenForecastDailyViewData.I();
            case 28:
                return PollenForecastDailyViewData.w();
            // Ids 29 and above, and all negative ids, share this branch. For example, new
            // PollenDailySupplier(29).invoke() and new PollenDailySupplier(-5).invoke() both
            // return PollenForecastDailyViewData.v().
            default:
                return PollenForecastDailyViewData.v();
        }
    }
}
