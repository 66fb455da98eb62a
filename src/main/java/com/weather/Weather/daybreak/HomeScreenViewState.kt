/*
 * Models the home screen's possible states as a closed set: loading, an error carrying its
 * throwable, and four display modes that all hold a location name, its weather, a severe rule and
 * the top alert. Since the class is sealed, a `when` over it can cover every case without an else
 * branch. Every field is a nullable, defaulted var, so a mode can be built empty and filled in
 * later.
 */
package com.weather.Weather.daybreak

import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.severe.SevereRule

sealed class HomeScreenViewState {

    object Loading : HomeScreenViewState()

    /**
     * Subclasses override these properties, so reads and writes go to the subclass's own fields,
     * not the values this constructor stores.
     */
    abstract class LocationState(
        open var currentLocName: String? = null,
        open var currentWeather: WeatherForLocation? = null,
        open var severeRule: SevereRule? = null,
        open var highestPriorityAlert: Alert? = null
    ) : HomeScreenViewState()

    data class Error(val error: Throwable) : HomeScreenViewState()

    data class AdsFreeMode(
        override var currentLocName: String? = null,
        override var currentWeather: WeatherForLocation? = null,
        override var severeRule: SevereRule? = null,
        override var highestPriorityAlert: Alert? = null
    ) : LocationState(currentLocName, currentWeather, severeRule, highestPriorityAlert)

    data class BreakingNewsMode(
        override var currentLocName: String? = null,
        override var currentWeather: WeatherForLocation? = null,
        override var severeRule: SevereRule? = null,
        override var highestPriorityAlert: Alert? = null
    ) : LocationState(currentLocName, currentWeather, severeRule, highestPriorityAlert)

    data class PremiumMode(
        override var currentLocName: String? = null,
        override var currentWeather: WeatherForLocation? = null,
        override var severeRule: SevereRule? = null,
        override var highestPriorityAlert: Alert? = null,
        var isVideoAd: Boolean,
        var adVideoUrl: String?
    ) : LocationState(currentLocName, currentWeather, severeRule, highestPriorityAlert)

    data class ProgrammaticMode(
        override var currentLocName: String? = null,
        override var currentWeather: WeatherForLocation? = null,
        override var severeRule: SevereRule? = null,
        override var highestPriorityAlert: Alert? = null
    ) : LocationState(currentLocName, currentWeather, severeRule, highestPriorityAlert)

}
