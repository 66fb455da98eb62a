/*
 * Serializable configuration holding a single flag for background sync.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
data class RttConfig(
    val isBackgroundSyncEnabled: Boolean,
) {
    companion object {
        /**
         * Default turns background sync on.
         */
        fun defaultConfig(): RttConfig {
            return RttConfig(
                isBackgroundSyncEnabled = true
            )
        }
    }
}
