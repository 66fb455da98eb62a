/*
 * Packs thirty no-argument static factory calls into one Function0 class. The constructor fixes an
 * integer id, and each invoke() switches on it and returns whatever the matching static method
 * returns, typed only as Object. The final id is the only state, so instances can be created in
 * any order and invoked any number of times.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData;

import kotlin.jvm.functions.Function0;

public final class ForecastViewDataSupplier implements Function0 {
    // Selects which factory invoke() calls.
    public final int id;

    /**
     * The id is not checked here. Any int is accepted, and values outside 0 to 28 are resolved
     * only later, by the default branch in invoke().
     */
    public ForecastViewDataSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call runs the chosen factory again, and nothing here stores the result, so any
        // reuse depends on the called method. Callers get a raw Object and must cast it to the
        // type they expect for their id.
        switch (this.id) {
            case 0:
                return HourlyForecast360ViewData.i();
            case 1:
                return HourlySunburnViewData.UvIndex1Hour.fcstValidSerializer();
            case 2:
                return HourlySunburnViewData.UvIndex1Hour.fcstValidLocalSerializer();
            case 3:
                return HourlySunburnViewData.UvIndex1Hour.numSerializer();
            case 4:
                return HourlySunburnViewData.UvIndex1Hour.dowSerializer();
            case 5:
                return HourlySunburnViewData.UvIndex1Hour.dayIndSerializer();
            case 6:
                return HourlySunburnViewData.UvIndex1Hour.uvIndexSerializer();
            case 7:
                return HourlySunburnViewData.UvIndex1Hour.uvDescSerializer();
            case 8:
                return HourlySunburnViewData.UvIndex1Hour.uvWarningSerializer();
            case 9:
                return HourlySunburnViewData.UvIndex1Hour.uvIndexRawSerializer();
            case 10:
                // Ids 10 to 12 reach InsightsParams and ids 13 to 19 reach InsightsViewData.
                // Changing which method a number maps to changes what every caller passing that
                // number receives.
                return InsightsParams.a();
            case 11:
                return InsightsParams.b();
            case 12:
                return InsightsParams.c();
            case 13:
                return InsightsViewData.c();
            case 14:
                return InsightsViewData.b();
            case 15:
                return InsightsViewData.d();
            case 16:
                return InsightsViewData.a();
            case 17:
                return InsightsViewData.g();
            case 18:
                return InsightsViewData.e();
            case 19:
                return InsightsViewData.f();
            case 20:
                return MyPlacesParams.a();
            case 21:
                return MyPlacesParams.b();
            case 22:
                return PersonalizedAssetsParams.a();
            case 23:
                return PersonalizedAssetsViewData.b();
            case 24:
                return PersonalizedAssetsViewData.a();
            case 25:
                return PollenForecastDailyViewData.M();
            case 26:
                return PollenForecastDailyViewData.C();
            case 27:
                return PollenForecastDailyViewData.J();
            case 28:
                return PollenForecastDailyViewData.D();
            // Every id without a case lands here, so 29, 100 or -1 all return
            // PollenForecastDailyViewData.i(). A mistyped id yields this result instead of an
            // error.
            default:
                return PollenForecastDailyViewData.i();
        }
    }
}
