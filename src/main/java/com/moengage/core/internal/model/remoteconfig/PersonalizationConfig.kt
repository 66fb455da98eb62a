/*
 * Carries the experience metadata sync interval and payload cache duration settings.
 */
package com.moengage.core.internal.model.remoteconfig

internal data class PersonalizationConfig(
    val experienceMetaSyncInterval: Long,
    val experiencePayloadCacheDuration: Long,
)
