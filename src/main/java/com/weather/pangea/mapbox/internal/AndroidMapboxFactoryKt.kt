/*
 * Holds the process-wide factory used to build Mapbox objects. Tests swap it with
 * useMockMapboxFactory and restore it with resetMapboxFactory. mapboxFactory exposes it as the
 * platform-neutral MapboxFactory.
 */
@file:JvmName("AndroidMapboxFactoryKt")

package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable
import org.jetbrains.annotations.TestOnly

internal var androidMapboxFactory: AndroidMapboxFactory = RealMapboxFactory
    private set

@TestOnly
internal fun resetMapboxFactory() {
    (androidMapboxFactory as? Disposable)?.dispose()
    androidMapboxFactory = RealMapboxFactory
}

@TestOnly
internal fun useMockMapboxFactory(mockFactory: AndroidMapboxFactory) {
    androidMapboxFactory = mockFactory
}

internal val mapboxFactory: MapboxFactory
    get() = androidMapboxFactory
