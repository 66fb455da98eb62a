/*
 * Gets the Host binding from the Koin scope, then suspends until its deferred SDUI data resolves
 * before building the endpoint.
 */
package com.weather.corgikit.di

import com.weather.corgikit.model.CorgiEndpoint
import com.weather.corgikit.services.Host
import com.weather.util.coroutines.DeferredValueWithDefault
import org.koin.core.scope.Scope

/**
 * Awaits the SDUI host data from the `Host` DI service and wraps its URL in a
 * [CorgiEndpoint].
 */
suspend fun Scope.corgiEndpointLookup(): CorgiEndpoint {
    val host = get<Host>(Host::class, null, null)
    val resolvedEndpointData: DeferredValueWithDefault<Host.HostData> = host.sdui
    // Suspends until the deferred host data yields a value, and keeps only its URL.
    return CorgiEndpoint(resolvedEndpointData.await().url)
}
