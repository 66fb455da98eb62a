/*
 * Returns, for an index fixed at construction, the result of one of thirty static serializer
 * factories through the Kotlin no-argument function interface. Indexes 0 to 25 reach the daily
 * pollen forecast class, 26 to 28 reach the hourly pollen forecast class, and the default branch
 * takes every other value. The numbers in the daily factory names are not in case order, so the
 * index cannot be worked out from a factory's number.
 */
package app.viewdata.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastHourlyViewData;

import kotlin.jvm.functions.Function0;

// One supplier class shared by several lazily created values; the index picks which one.
public final class PollenForecastDailySupplier implements Function0 {
    /**
     * The only state the class holds; an instance built with 11 always yields the pollen-species
     * entry list serializer.
     */
    public final int index;

    public PollenForecastDailySupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // The factory is called again on each invoke, so whatever it returns is not held here; for
        // example index 8 calls the int-list factory numbered 10, not 8.
        switch (index) {
            case 0: return PollenForecastDailyViewData.stringListSerializer1();
            case 1: return PollenForecastDailyViewData.doubleListSerializer29();
            case 2: return PollenForecastDailyViewData.doubleListSerializer30();
            case 3: return PollenForecastDailyViewData.doubleListSerializer31();
            case 4: return PollenForecastDailyViewData.stringListSerializer32();
            case 5: return PollenForecastDailyViewData.stringListSerializer33();
            case 6: return PollenForecastDailyViewData.stringListSerializer34();
            case 7: return PollenForecastDailyViewData.intListSerializer35();
            case 8: return PollenForecastDailyViewData.intListSerializer10();
            case 9: return PollenForecastDailyViewData.intListSerializer36();
            case 10: return PollenForecastDailyViewData.intListSerializer37();
            case 11: return PollenForecastDailyViewData.pollenSpeciesEntryListSerializer38();
            case 12: return PollenForecastDailyViewData.doubleListSerializer2();
            case 13: return PollenForecastDailyViewData.doubleListSerializer3();
            case 14: return PollenForecastDailyViewData.doubleListSerializer4();
            case 15: return PollenForecastDailyViewData.stringListSerializer5();
            case 16: return PollenForecastDailyViewData.stringListSerializer6();
            case 17: return PollenForecastDailyViewData.stringListSerializer7();
            case 18: return PollenForecastDailyViewData.intListSerializer8();
            case 19: return PollenForecastDailyViewData.doubleListSerializer11();
            case 20: return PollenForecastDailyViewData.doubleListSerializer12();
            case 21: return PollenForecastDailyViewData.doubleListSerializer13();
            case 22: return PollenForecastDailyViewData.stringListSerializer14();
            case 23: return PollenForecastDailyViewData.stringListSerializer15();
            case 24: return PollenForecastDailyViewData.stringListSerializer16();
            case 25: return PollenForecastDailyViewData.intListSerializer17();
            case 26: return PollenForecastHourlyViewData.validTimeUtcSerializer();
            case 27: return PollenForecastHourlyViewData.grassPollenCountSerializer();
            case 28: return PollenForecastHourlyViewData.grassPollenRiskSerializer();
            // Index 29 lands here, and so does any value outside 0 to 28, which gives the hourly
            // grass pollen index serializer.
            default: return PollenForecastHourlyViewData.grassPollenIndexSerializer();
        }
    }
}
