package com.amplitude.android.engagement

/**
 * The platform the engagement script is told it runs on (__GS_PLATFORM__).
 */
internal enum class DevelopmentPlatform(val platform: String) {
    Android("android"),
}
