/*
 * Builds an Optable SDK from the service's context, tenant and origin slug, adding the configured
 * host only when one is given.
 */
package com.weather.helios.module.optable

import co.optable.sdk.OptableConfig
import co.optable.sdk.OptableSDK

internal fun createSdk(host: String?, service: OptableService): OptableSDK {
    // Without a configured host the SDK's default host is used
    val config = if (host != null) {
        OptableConfig(
            service.context,
            service.optableConfig.config.tenant,
            service.optableConfig.config.originSlug,
            host,
        )
    } else {
        OptableConfig(
            service.context,
            service.optableConfig.config.tenant,
            service.optableConfig.config.originSlug,
        )
    }

    // Each call creates a new SDK object; runInitJob stores the result on the service.
    return OptableSDK(config)
}
