/*
 * Data holder for one service: an optional id plus its document.
 */
package com.weather.Weather.airlock.context

data class Service(val id: String? = null,
                   val doc: ServiceDoc? = null)
