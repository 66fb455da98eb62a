package com.weather.helios.ui.backfill

import com.weather.helios.AdParameters

/**
 * Which [BackfillPath] the reveal uses, the [AdParameters] its request sends, and whether that
 * request fires at reveal time ([requestOnReveal]).
 */
internal class BackfillRoute(
    val path: BackfillPath,
    val adParameters: AdParameters,
    val requestOnReveal: Boolean,
)
