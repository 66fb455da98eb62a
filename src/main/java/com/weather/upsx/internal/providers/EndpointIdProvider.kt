/*
 * Declares one suspending call returning a nullable endpoint id wrapped in Result.
 */
package com.weather.upsx.internal.providers

interface EndpointIdProvider {

    suspend fun getEndpointId(): Result<String?>
}
