package com.weather.helios.web

/**
 * Which bidder libraries (Amazon, Prebid) a web ad may use.
 */
public data class WebAdBidders(val amazon: Boolean, val prebid: Boolean)
