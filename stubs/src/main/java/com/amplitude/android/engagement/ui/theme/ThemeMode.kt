// Stand-in for the Amplitude Engagement SDK's theme mode (served by no registry).
package com.amplitude.android.engagement.ui.theme

enum class ThemeMode(val mode: String) {
    LIGHT("lightMode"),
    DARK("darkMode"),
    AUTO("auto"),
}
