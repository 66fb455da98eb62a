/*
 * Serializable FCM registration toggle, and the default factory turns registration on.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
data class FcmConfig(val isRegistrationEnabled: Boolean) {
    companion object {
        fun defaultConfig() = FcmConfig(true)
    }
}
