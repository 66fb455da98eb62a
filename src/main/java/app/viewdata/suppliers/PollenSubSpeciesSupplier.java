/*
 * Dispatches on an index fixed at construction to one of thirty static serializer factories over
 * ten view-data and parameter classes, and returns the result as an Object through the Kotlin
 * no-argument function interface. Indexes 0 to 10 finish the hourly pollen forecast fields, 11
 * reaches the pollen observations, and 12 to 20 reach the daily sub-species lists. Indexes 21 to
 * 28 reach the snowfall, routines, alerts, skin health and smart content classes. Anything else
 * ends on the stargazing category serializer.
 */
package app.viewdata.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastHourlyViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenSubSpeciesDaily;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.RoutinesViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SevereAlertsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData;

import kotlin.jvm.functions.Function0;

// One supplier class shared by several lazily created values; the index picks which one.
public final class PollenSubSpeciesSupplier implements Function0 {
    /**
     * Final and public, so callers can read which factory an instance targets but cannot change
     * it.
     */
    public final int index;

    public PollenSubSpeciesSupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // The sub-species block is not in name order: index 12 calls the double-list factory
        // numbered 3, 13 the unnumbered one and 14 the one numbered 2. The string lists follow the
        // same 3, none, 2 order, while the int lists go none, 3, 2.
        switch (index) {
            case 0: return PollenForecastHourlyViewData.treePollenCountSerializer();
            case 1: return PollenForecastHourlyViewData.treePollenRiskSerializer();
            case 2: return PollenForecastHourlyViewData.treePollenIndexSerializer();
            case 3: return PollenForecastHourlyViewData.weedPollenCountSerializer();
            case 4: return PollenForecastHourlyViewData.weedPollenRiskSerializer();
            case 5: return PollenForecastHourlyViewData.weedPollenIndexSerializer();
            case 6: return PollenForecastHourlyViewData.pollenSpeciesSerializer();
            case 7: return PollenForecastHourlyViewData.validTimeLocalSerializer();
            case 8: return PollenForecastHourlyViewData.totalPollenCountSerializer();
            case 9: return PollenForecastHourlyViewData.totalPollenRiskSerializer();
            case 10: return PollenForecastHourlyViewData.totalPollenIndexSerializer();
            case 11: return PollenObsViewData.getJsonElementListSerializer();
            case 12: return PollenSubSpeciesDaily.doubleListSerializer3();
            case 13: return PollenSubSpeciesDaily.doubleListSerializer();
            case 14: return PollenSubSpeciesDaily.doubleListSerializer2();
            case 15: return PollenSubSpeciesDaily.stringListSerializer3();
            case 16: return PollenSubSpeciesDaily.stringListSerializer();
            case 17: return PollenSubSpeciesDaily.stringListSerializer2();
            case 18: return PollenSubSpeciesDaily.intListSerializer();
            case 19: return PollenSubSpeciesDaily.intListSerializer3();
            case 20: return PollenSubSpeciesDaily.intListSerializer2();
            case 21: return ProbabilisticSnowfallForecastViewData.thresholdListSerializer();
            case 22: return RoutinesViewData.createTipsSerializer();
            // Indexes 23 and 24 both reach the severe-alert parameters, the first for a string
            // list and the second for a nullable string list.
            case 23: return SevereAlertsParams.createStringListSerializer();
            case 24: return SevereAlertsParams.createNullableStringListSerializer();
            case 25: return SkinHealthViewData.forecastPeriodsSerializer();
            case 26: return SmartContentParams.labelsSerializer();
            case 27: return SmartContentViewData.stringListSerializer();
            case 28: return SmartContentViewData.jsonElementListSerializer();
            // Covers 29 and all unlisted values, including negatives.
            default: return StargazingHourlyForecastViewData.stargazingCategorySerializer();
        }
    }
}
