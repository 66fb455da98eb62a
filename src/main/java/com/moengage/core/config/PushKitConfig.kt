/*
 * Serializable configuration holding a single flag that toggles push kit registration.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
data class PushKitConfig(
    val isRegistrationEnabled: Boolean,
) {
    companion object {
        /**
         * Default keeps registration disabled.
         */
        fun defaultConfig(): PushKitConfig {
            return PushKitConfig(
                isRegistrationEnabled = false,
            )
        }
    }
}
