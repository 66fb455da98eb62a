/*
 * Holds one dial's label, its percentage text and its progress fraction.
 */
package com.weather.Weather.watsonmoments.strain

data class DialData(val text: String, val value:String, val progress:Float)
