/*
 * Serializable metadata wrapping the integration list used as ConfigPayload's optional meta.
 */
package com.moengage.core.internal.model.network.config

import com.moengage.core.internal.model.IntegrationMeta
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigMeta(
    val integrations: List<IntegrationMeta>
)
