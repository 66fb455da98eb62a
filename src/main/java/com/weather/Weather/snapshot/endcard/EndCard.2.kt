/*
 * Converts an end card's backgroundVideo string into an Android Uri with Uri.parse.
 */
package com.weather.Weather.snapshot.endcard

import android.net.Uri

internal fun EndCardConfig.videoUri(): Uri = Uri.parse(backgroundVideo)
