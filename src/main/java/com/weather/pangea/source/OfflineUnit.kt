package com.weather.pangea.source

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * The smallest unit of offline-able work
 */

@ExperimentalPangeaApi
sealed class OfflineUnit
