/*
 * Carries one nullable host string, compared by value as a data class.
 */
package com.moengage.core.internal.remoteconfig

internal data class DataCenterConfig(
    val host: String?
)
