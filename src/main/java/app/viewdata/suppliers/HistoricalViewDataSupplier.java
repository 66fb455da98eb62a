/*
 * Maps a fixed integer, chosen when the object is built, to one of thirty static serializer
 * factories on two view-data classes, and returns that factory's result through the Kotlin
 * no-argument function interface. Indexes 0 to 23 reach the hourly-forecast class and 24 to 28
 * reach the pollen-averages class. Every other value lands on the total pollen count serializer,
 * including 29, negatives and anything above 29. The class holds no state but the index, so one
 * instance can be called any number of times.
 */
package app.viewdata.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalHourlyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData;

import kotlin.jvm.functions.Function0;

// One supplier class shared by several lazily created values; the index picks which one.
public final class HistoricalViewDataSupplier implements Function0 {
    /**
     * Set once in the constructor and never changed, so a given instance always goes to the same
     * factory.
     */
    public final int index;

    /**
     * No range check is done here, so an out-of-range value is accepted and only shows up later as
     * the default branch.
     */
    public HistoricalViewDataSupplier(int i) {
        index = i;
    }

    /**
     * Calls the selected factory on each invocation rather than storing its result; for example
     * index 3 calls the fourth-field factory of the hourly class, and index 25 calls the
     * month-name factory. The return type is Object, so callers must cast.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return HistoricalHourlyForecastViewData.firstFieldSerializer();
            case 1: return HistoricalHourlyForecastViewData.secondFieldSerializer();
            case 2: return HistoricalHourlyForecastViewData.thirdFieldSerializer();
            case 3: return HistoricalHourlyForecastViewData.fourthFieldSerializer();
            case 4: return HistoricalHourlyForecastViewData.fifthFieldSerializer();
            case 5: return HistoricalHourlyForecastViewData.sixthFieldSerializer();
            case 6: return HistoricalHourlyForecastViewData.seventhFieldSerializer();
            case 7: return HistoricalHourlyForecastViewData.eighthFieldSerializer();
            case 8: return HistoricalHourlyForecastViewData.ninthFieldSerializer();
            case 9: return HistoricalHourlyForecastViewData.tenthFieldSerializer();
            case 10: return HistoricalHourlyForecastViewData.eleventhFieldSerializer();
            case 11: return HistoricalHourlyForecastViewData.twelfthFieldSerializer();
            case 12: return HistoricalHourlyForecastViewData.thirteenthFieldSerializer();
            case 13: return HistoricalHourlyForecastViewData.fourteenthFieldSerializer();
            case 14: return HistoricalHourlyForecastViewData.fifteenthFieldSerializer();
            case 15: return HistoricalHourlyForecastViewData.sixteenthFieldSerializer();
            case 16: return HistoricalHourlyForecastViewData.seventeenthFieldSerializer();
            case 17: return HistoricalHourlyForecastViewData.eighteenthFieldSerializer();
            case 18: return HistoricalHourlyForecastViewData.nineteenthFieldSerializer();
            case 19: return HistoricalHourlyForecastViewData.twentiethFieldSerializer();
            case 20: return HistoricalHourlyForecastViewData.twentyFirstFieldSerializer();
            case 21: return HistoricalHourlyForecastViewData.twentySecondFieldSerializer();
            case 22: return HistoricalHourlyForecastViewData.twentyThirdFieldSerializer();
            case 23: return HistoricalHourlyForecastViewData.twentyFourthFieldSerializer();
            case 24: return HistoricalPollenAveragesViewData.monthSerializer();
            case 25: return HistoricalPollenAveragesViewData.monthNameSerializer();
            case 26: return HistoricalPollenAveragesViewData.treePollenCountAvgSerializer();
            case 27: return HistoricalPollenAveragesViewData.grassPollenCountAvgSerializer();
            case 28: return HistoricalPollenAveragesViewData.ragweedPollenCountAvgSerializer();
            default: return HistoricalPollenAveragesViewData.totalPollenCountAvgSerializer();
        }
    }
}
