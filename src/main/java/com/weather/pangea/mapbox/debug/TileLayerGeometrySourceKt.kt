/*
 * Swaps a main dispatcher in the context for its immediate variant and leaves any other context
 * unchanged.
 */
@file:JvmName("TileLayerGeometrySourceKt")

package com.weather.pangea.mapbox.debug

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

internal fun CoroutineContext.useImmediate(): CoroutineContext =
        (get(ContinuationInterceptor) as? MainCoroutineDispatcher)?.let {
            plus(it.immediate)
        } ?: this
