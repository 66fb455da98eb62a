/*
 * Declares a memberless interface, so implementing it adds no methods to a class.
 */
package com.weather.Weather.app.insights

interface ContentAvailableListener {
}
