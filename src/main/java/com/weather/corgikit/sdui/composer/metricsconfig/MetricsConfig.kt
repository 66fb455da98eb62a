/*
 * Declares a metrics configuration type with no properties or constructor arguments.
 */
package com.weather.corgikit.sdui.composer.metricsconfig

internal class MetricsConfig(){

}
