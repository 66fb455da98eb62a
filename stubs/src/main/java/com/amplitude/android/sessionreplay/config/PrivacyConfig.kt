/*
 * Stand-in for the session replay SDK's privacy settings (see SessionReplay.kt).
 */
package com.amplitude.android.sessionreplay.config

data class PrivacyConfig(
    val maskLevel: MaskLevel = MaskLevel.MEDIUM,
)
