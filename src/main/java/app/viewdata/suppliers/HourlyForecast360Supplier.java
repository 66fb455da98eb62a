/*
 * Turns a fixed integer into a call to one of thirty static list-serializer factories on the
 * hourly 360 forecast view-data class, and returns the result as a plain Object through the Kotlin
 * no-argument function interface. The index order does not follow the factory names: case 0
 * reaches a factory suffixed C, case 1 one named for the eighteenth entry, and case 2 one named
 * first. Values of 29 and up, and negatives, all take the default branch.
 */
package app.viewdata.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData;

import kotlin.jvm.functions.Function0;

// One supplier class shared by several lazily created values; the index picks which one.
public final class HourlyForecast360Supplier implements Function0 {
    /**
     * Fixed at construction, and it alone decides which factory every invoke call reaches.
     */
    public final int index;

    public HourlyForecast360Supplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so no branch falls through; index 5, for example, calls the
        // long-list factory B and index 21 the double-list factory B.
        switch (index) {
            case 0: return HourlyForecast360ViewData.intListSerializerC();
            case 1: return HourlyForecast360ViewData.stringListSerializerEighteenth();
            case 2: return HourlyForecast360ViewData.stringListSerializerFirst();
            case 3: return HourlyForecast360ViewData.intListSerializerNineteenth();
            case 4: return HourlyForecast360ViewData.stringListSerializerTwentieth();
            case 5: return HourlyForecast360ViewData.longListSerializerB();
            case 6: return HourlyForecast360ViewData.doubleListSerializerA();
            case 7: return HourlyForecast360ViewData.intListSerializerTwentyThird();
            case 8: return HourlyForecast360ViewData.stringListSerializerA();
            case 9: return HourlyForecast360ViewData.intListSerializerTwentyFifth();
            case 10: return HourlyForecast360ViewData.intListSerializerB();
            case 11: return HourlyForecast360ViewData.doubleListSerializerC();
            case 12: return HourlyForecast360ViewData.stringListSerializerE();
            case 13: return HourlyForecast360ViewData.stringListSerializerTwentyEighth();
            case 14: return HourlyForecast360ViewData.stringListSerializerSecond();
            case 15: return HourlyForecast360ViewData.intListSerializerTwentyNinth();
            case 16: return HourlyForecast360ViewData.longListSerializerA();
            case 17: return HourlyForecast360ViewData.intListSerializerThird();
            case 18: return HourlyForecast360ViewData.intListSerializerFourth();
            case 19: return HourlyForecast360ViewData.intListSerializerFifth();
            case 20: return HourlyForecast360ViewData.stringListSerializerSixth();
            case 21: return HourlyForecast360ViewData.doubleListSerializerB();
            case 22: return HourlyForecast360ViewData.intListSerializerTenth();
            case 23: return HourlyForecast360ViewData.doubleListSerializerD();
            case 24: return HourlyForecast360ViewData.intListSerializerD();
            case 25: return HourlyForecast360ViewData.stringListSerializerTwelfth();
            case 26: return HourlyForecast360ViewData.intListSerializerThirteenth();
            case 27: return HourlyForecast360ViewData.intListSerializerFourteenth();
            case 28: return HourlyForecast360ViewData.intListSerializerFifteenth();
            // Covers index 29 and every unlisted value, so a mistyped index silently yields the
            // sixteenth int-list serializer instead of failing.
            default: return HourlyForecast360ViewData.intListSerializerSixteenth();
        }
    }
}
