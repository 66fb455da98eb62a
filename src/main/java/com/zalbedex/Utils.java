/*
 * Static helpers for unit display: a check on the current unit type, wind speed conversion from
 * km/h to m/s, and pressure conversion from millibars to mmHg.
 */
package com.zalbedex;

import com.weather.Weather.daybreak.trending.model.TrendingConditionsStringProvider;
import com.weather.baselib.util.units.UnitType;
import com.weather.util.DataUnits;

public final class Utils {
    public static boolean isMetricTypeSelected() {
        UnitType currentUnitType = DataUnits.INSTANCE.getCurrentUnitType();
        // A null unit type becomes -1, so the result is false; otherwise it is true only when the
        // enum switch mapping gives 1 for the type's ordinal.
        return (currentUnitType == null ? -1 : TrendingConditionsStringProvider.WhenMappings.$EnumSwitchMapping$0[currentUnitType.ordinal()]) == 1;
    }

    public static final int wind_speed_string_ms = 2131888575;
    public static final int number_and_mmofmercury_symbol = 2131888576;

    public static String kmh2ms(Integer wind_speed_kmh) {
        float wind_speed_ms = wind_speed_kmh.intValue() / 3.6f;

        // Formatting uses the default locale, so a decimal comma is swapped for a dot: 36 km/h
        // gives 10.0 and then "10.0".
        return String.format("%.1f", wind_speed_ms).replace(',', '.');
    }

    public static Double mbar2mmhg(Double mbar) {
        // For example, 1013.25 mbar divided by 1.3332236842105263 gives 760.0 mmHg.
        return mbar / 1.3332236842105263;
    }
}
