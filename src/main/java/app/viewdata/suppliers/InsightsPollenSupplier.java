/*
 * Selects, by an index fixed at construction, one of thirty static serializer factories spread
 * over six view-data and parameter classes, and returns what that factory gives through the Kotlin
 * no-argument function interface. Index 0 continues the hourly 360 list serializers, and 1 to 3
 * reach the insights parameters. Then 4 to 10 reach the insights view data, 11 and 12 the places
 * parameters, 13 to 15 the personalized-asset classes, and 16 onward the daily pollen forecast.
 * The numbers on the daily pollen factories do not follow the case order.
 */
package app.viewdata.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData;

import kotlin.jvm.functions.Function0;

// One supplier class shared by several lazily created values; the index picks which one.
public final class InsightsPollenSupplier implements Function0 {
    /**
     * Read on every invoke call and never reassigned, so the mapping for an instance cannot change
     * after it is created.
     */
    public final int index;

    public InsightsPollenSupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // As a worked case, index 12 returns the nullable string-list serializer from the places
        // parameters, while index 11 returns the non-nullable one from the same class.
        switch (index) {
            case 0: return HourlyForecast360ViewData.intListSerializerSeventeenth();
            case 1: return InsightsParams.mockIconSerializer();
            case 2: return InsightsParams.mockTempSerializer();
            case 3: return InsightsParams.mockPrecipSerializer();
            case 4: return InsightsViewData.createTextLongListSerializer();
            case 5: return InsightsViewData.createTextListSerializer();
            case 6: return InsightsViewData.createHeadlineSerializer();
            case 7: return InsightsViewData.createStringListSerializer();
            case 8: return InsightsViewData.createLinksAnchorSerializer();
            case 9: return InsightsViewData.createImageListSerializer();
            case 10: return InsightsViewData.createLinksElementSerializer();
            case 11: return MyPlacesParams.stringListSerializer();
            case 12: return MyPlacesParams.nullableStringListSerializer();
            case 13: return PersonalizedAssetsParams.stringListSerializer();
            case 14: return PersonalizedAssetsViewData.firstFieldSerializer();
            case 15: return PersonalizedAssetsViewData.secondFieldSerializer();
            case 16: return PollenForecastDailyViewData.longListSerializer();
            case 17: return PollenForecastDailyViewData.intListSerializer18();
            case 18: return PollenForecastDailyViewData.stringListSerializer0();
            case 19: return PollenForecastDailyViewData.intListSerializer19();
            case 20: return PollenForecastDailyViewData.doubleListSerializer20();
            case 21: return PollenForecastDailyViewData.doubleListSerializer21();
            case 22: return PollenForecastDailyViewData.doubleListSerializer22();
            case 23: return PollenForecastDailyViewData.stringListSerializer23();
            case 24: return PollenForecastDailyViewData.stringListSerializer24();
            case 25: return PollenForecastDailyViewData.stringListSerializer25();
            case 26: return PollenForecastDailyViewData.intListSerializer26();
            case 27: return PollenForecastDailyViewData.intListSerializer9();
            case 28: return PollenForecastDailyViewData.intListSerializer27();
            // Reached by index 29 and by any negative or larger value, all of which return the
            // daily int-list serializer numbered 28.
            default: return PollenForecastDailyViewData.intListSerializer28();
        }
    }
}
