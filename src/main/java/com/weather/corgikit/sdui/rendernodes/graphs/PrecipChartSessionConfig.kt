/*
 * Holds one mutable flag that starts false and stays so until a caller sets it.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

class PrecipChartSessionConfig {
    var toggleEnabledInCurrentSession = false
}
