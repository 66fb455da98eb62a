/*
 * Lets one Function0 class stand for thirty different static factory calls across four pollen
 * view-data types. The id given to the constructor picks the call: ids 0 to 4 go to
 * PollenForecastDailyViewData, 5 to 19 to PollenForecastHourlyViewData, 20 to PollenObsViewData,
 * and the rest to PollenSubSpeciesDaily. invoke() returns the result as Object.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastHourlyViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenSubSpeciesDaily;

import kotlin.jvm.functions.Function0;

public final class PollenSupplier implements Function0 {
    // Selects which factory invoke() calls.
    public final int id;

    /**
     * The id is final, so a supplier always delegates to the same factory for its whole life.
     */
    public PollenSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached between calls, so invoking twice calls the factory twice. Whether the
        // two results are the same object is up to that factory.
        switch (this.id) {
            case 0:
                return PollenForecastDailyViewData.B();
            case 1:
                return PollenForecastDailyViewData.j();
            case 2:
                return PollenForecastDailyViewData.l();
            case 3:
                return PollenForecastDailyViewData.q();
            case 4:
                return PollenForecastDailyViewData.n();
            case 5:
                return PollenForecastHourlyViewData.f();
            case 6:
                return PollenForecastHourlyViewData.h();
            case 7:
                return PollenForecastHourlyViewData.g();
            case 8:
                return PollenForecastHourlyViewData.o();
            case 9:
                return PollenForecastHourlyViewData.a();
            case 10:
                return PollenForecastHourlyViewData.j();
            case 11:
                return PollenForecastHourlyViewData.k();
            case 12:
                return PollenForecastHourlyViewData.b();
            case 13:
                return PollenForecastHourlyViewData.m();
            case 14:
                return PollenForecastHourlyViewData.i();
            case 15:
                return PollenForecastHourlyViewData.c();
            case 16:
                return PollenForecastHourlyViewData.d();
            case 17:
                return PollenForecastHourlyViewData.l();
            case 18:
                return PollenForecastHourlyViewData.e();
            case 19:
                return PollenForecastHourlyViewData.n();
            case 20:
                return PollenObsViewData.a();
            case 21:
                return PollenSubSpeciesDaily.i();
            case 22:
                return PollenSubSpeciesDaily.c();
            case 23:
                return PollenSubSpeciesDaily.g();
            case 24:
                return PollenSubSpeciesDaily.f();
            case 25:
                return PollenSubSpeciesDaily.a();
            case 26:
                return PollenSubSpeciesDaily.d();
            case 27:
                return PollenSubSpeciesDaily.b();
            case 28:
                return PollenSubSpeciesDaily.h();
            // Reached for 29 and for every unlisted id, including negatives, so an out-of-range id
            // returns PollenSubSpeciesDaily.e() rather than failing.
            default:
                return PollenSubSpeciesDaily.e();
        }
    }
}
