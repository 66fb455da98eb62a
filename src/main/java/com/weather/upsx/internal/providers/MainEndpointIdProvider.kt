/*
 * Returns the UUID provider's persisted UUID as the endpoint ID, always wrapped as a successful
 * Result.
 */
package com.weather.upsx.internal.providers

import com.weather.util.uuid.UUIDProvider

internal class MainEndpointIdProvider(
    private val uuidProvider: UUIDProvider
) : EndpointIdProvider {
    override suspend fun getEndpointId(): Result<String> = Result.success(uuidProvider.persistedUUID())
}
