/*
 * Holds a minimum loading time, in milliseconds unless another unit is given.
 */
package com.weather.Weather.snapshot

import java.util.concurrent.TimeUnit

data class LoadingScreenConfig(val minLoadingTime: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS)
