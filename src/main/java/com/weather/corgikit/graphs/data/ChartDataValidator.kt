/*
 * Decides whether a ChartData value can be drawn as a given ChartType by checking that the series
 * for that type line up. validate picks one sub-object of ChartData based on the type and ignores
 * the rest. Within that sub-object, every list must be as long as its axis list (time, weekDay or
 * validTimeLocal), and the axis must not be empty. Three types are always rejected, Unknown is
 * rejected and logged, and Sun is accepted without any check. The class holds no state, so calls
 * may come in any order.
 */
package com.weather.corgikit.graphs.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent

class ChartDataValidator: KoinComponent {

    /**
     * Returns true only when the selected series can be plotted index by index. The when is an
     * expression over the enum, so adding a ChartType constant without a branch here will not
     * compile. logger is used only in the Unknown branch.
     */
    fun validate(type: ChartType, data: ChartData, logger: Logger): Boolean {

        return when (type) {
            ChartType.FeelsLike -> {

                with (data.feelsLike) {
                    // Every series must match time in length, so that index i of each list
                    // describes the same point. For example, 24 times with only 23 precipChance
                    // values gives false. When all lists are empty their sizes are still equal, so
                    // the final isNotEmpty check is what rejects that case.
                    time.size              == temperatureFeelsLike.size       &&
                            time.size      == temperature.size                &&
                            time.size      == temperatureFeelsLikeLabel.size  &&
                            time.size      == iconCode.size                   &&
                            time.size      == precipChance.size               &&
                            time.isNotEmpty()
                }

            }

            ChartType.LowHigh -> {

                with (data.lowHigh) {
                    // This daily chart uses weekDay as its axis instead of time, and it checks
                    // both a min and a max series, each with its own label list.
                    weekDay.size               == temperatureMin.size        &&
                            weekDay.size       == temperatureMinLabel.size   &&
                            weekDay.size       == temperatureMax.size        &&
                            weekDay.size       == temperatureMaxLabel.size   &&
                            weekDay.size       == iconCode.size              &&
                            weekDay.size       == precipChance.size          &&
                            weekDay.isNotEmpty()
                }

            }

            ChartType.Temperature -> {

                with (data.temperature) {
                    time.size              == temperature.size        &&
                            time.size      == temperatureLabel.size   &&
                            time.size      == iconCode.size           &&
                            time.size      == precipChance.size       &&
                            time.isNotEmpty()
                }
            }

            ChartType.Wind -> {
                with (data.wind) {
                    time.size                         == windSpeed.size       &&
                            time.size                 == windSpeedLabel.size  &&
                            time.size                 == windDirection.size   &&
                            time.size                 == iconCode.size        &&
                            time.size                 == precipChance.size    &&
                            time.isNotEmpty()
                }
            }

            ChartType.Humidity -> {
                with (data.humidity) {
                    time.size                    == humidity.size        &&
                            time.size            == humidityLabel.size   &&
                            time.size            == iconCode.size        &&
                            time.size            == precipChance.size    &&
                            time.isNotEmpty()
                }
            }

            ChartType.DewPoint -> {
                with (data.dewPoint) {
                    time.size                 == dewPoint.size        &&
                            time.size         == dewPointLabel.size   &&
                            time.size         == iconCode.size        &&
                            time.size         == precipChance.size    &&
                            time.isNotEmpty()
                }
            }

            ChartType.Pressure -> {
                with (data.pressure) {
                    time.size                 == pressure.size        &&
                            time.size         == pressureLabel.size   &&
                            time.size         == iconCode.size        &&
                            time.size         == precipChance.size    &&
                            time.isNotEmpty()
                }
            }

            ChartType.UvIndex -> {
                with (data.uvIndex) {
                    time.size                  == uvIndex.size        &&
                            time.size          == uvIndexLabel.size   &&
                            time.size          == iconCode.size       &&
                            time.size          == precipChance.size   &&
                            time.isNotEmpty()
                }
            }

            // These types are reported invalid whatever data contains.
            ChartType.BreathingAirQuality,
            ChartType.HourlyDrySkin,
            ChartType.HourlySunburn -> false

            ChartType.Unknown ->  {
                // On this branch, type is always Unknown.
                logger.d(TAG, LoggingMetaTags.ui){"unknown chart type=$type"}
                false
            }

            // Only three lists are compared here, using validTimeLocal as the axis; this chart has
            // no label, iconCode or precipChance list to check.
            ChartType.PrecipIntensity -> {

                with (data.precipitationIntensity) {
                    validTimeLocal.size                          == precipRate.size &&
                            validTimeLocal.size                  == precipType.size &&
                            validTimeLocal.isNotEmpty()
                }

            }

            ChartType.PrecipChance -> {

                with (data.precipChanceChart) {
                    // precipChance is checked with its own label list and iconCode, and no other
                    // value series is compared.
                    time.size        == precipChance.size        &&
                            time.size        == precipChanceLabel.size   &&
                            time.size        == iconCode.size            &&
                            time.isNotEmpty()
                }

            }

            // Returns true even when data is empty, because nothing is inspected.
            ChartType.Sun -> true // no explicit data here to check

        }

    }

    companion object {
        /**
         * Log tag passed to logger.d in the Unknown branch.
         */
        const val TAG = "ChartDataValidator"
    }

}
