/*
 * Dispatches an int selector, fixed at construction, to one of 30 no-argument static accessors on
 * HourlyForecast360ViewData, so each accessor can be passed around as a Function0 and called
 * later. Each invoke calls the accessor again and hands back its result as an Object; this class
 * keeps nothing besides the selector.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData;

import kotlin.jvm.functions.Function0;

public final class HourlyForecast360ViewDataSupplier implements Function0 {
    /**
     * Only 0 to 28 hit a named case.
     */
    public final int selector;

    public HourlyForecast360ViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Letters are scattered across selectors, from C at 0 to t as the default, so the mapping
        // can only be read from the cases: 8 gives A(), 28 gives c(), and 29 or any negative gives
        // t().
        switch (selector) {
            case 0: return HourlyForecast360ViewData.C();
            case 1: return HourlyForecast360ViewData.n();
            case 2: return HourlyForecast360ViewData.f();
            case 3: return HourlyForecast360ViewData.v();
            case 4: return HourlyForecast360ViewData.x();
            case 5: return HourlyForecast360ViewData.r();
            case 6: return HourlyForecast360ViewData.a();
            case 7: return HourlyForecast360ViewData.p();
            case 8: return HourlyForecast360ViewData.A();
            case 9: return HourlyForecast360ViewData.g();
            case 10: return HourlyForecast360ViewData.B();
            case 11: return HourlyForecast360ViewData.u();
            case 12: return HourlyForecast360ViewData.E();
            case 13: return HourlyForecast360ViewData.y();
            case 14: return HourlyForecast360ViewData.q();
            case 15: return HourlyForecast360ViewData.l();
            case 16: return HourlyForecast360ViewData.d();
            case 17: return HourlyForecast360ViewData.e();
            case 18: return HourlyForecast360ViewData.b();
            case 19: return HourlyForecast360ViewData.s();
            case 20: return HourlyForecast360ViewData.m();
            case 21: return HourlyForecast360ViewData.h();
            case 22: return HourlyForecast360ViewData.w();
            case 23: return HourlyForecast360ViewData.z();
            case 24: return HourlyForecast360ViewData.D();
            case 25: return HourlyForecast360ViewData.k();
            case 26: return HourlyForecast360ViewData.j();
            case 27: return HourlyForecast360ViewData.o();
            case 28: return HourlyForecast360ViewData.c();
            default: return HourlyForecast360ViewData.t();
        }
    }
}
