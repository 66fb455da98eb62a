/*
 * Declares an empty interface that requires nothing of any class implementing it.
 */
package com.weather.Weather.app.insights

interface InsightBindable {
}
