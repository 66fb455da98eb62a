/*
 * Holds the log tag and the time limit for repeatedly cancelled background filtering.
 */
@file:JvmName("FeatureProcessPipelineKt")

package com.weather.pangea.layer.feature

import com.weather.pangea.time.TimeSpan

internal const val TAG = "FeatureLayer"

internal val LONG_FILTER_THRESHOLD = TimeSpan(0L, 0L, 0L, 0L, 32L)
