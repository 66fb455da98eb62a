/*
 * Immutable record pairing an index with country, phenomena and significance strings; equality
 * compares all four.
 */
package com.weather.dal2.weatherdata.severe

data class CountryPhenomSignificance(
    val index:Int,
    val countryCode:String,
    val phenomena:String,
    val significance:String
)
