/*
 * Groups the narrative and source texts for strains A and B into one value for the results view
 * state.
 */
package com.weather.Weather.watsonmoments.strain

data class NarrativeData(val strainANarrative: String, val strainASource: String, val strainBNarrative: String, val strainBSource: String)
