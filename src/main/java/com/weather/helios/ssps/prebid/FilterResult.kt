/*
 * Bundles a filtered string keyword map with a set of invalid bidder names.
 */
package com.weather.helios.ssps.prebid

data class FilterResult(val filteredKeywords: Map<String, String>, val invalidBidders: Set<String>)
