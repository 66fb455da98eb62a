/*
 * Supplies the Theme that nudge composables read through LocalNudgeTheme, and derives a light or
 * dark mode and a usable height in dp from an Activity's configuration and system-bar insets.
 */
package com.amplitude.android.engagement.ui.theme

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Because this is a static local, changing the provided Theme recomposes the whole provided
 * subtree, and readers outside any NudgeTheme get Theme.light.
 */
internal val LocalNudgeTheme: ProvidableCompositionLocal<Theme> = staticCompositionLocalOf { Theme.light }

@Composable
internal fun NudgeTheme(
    theme: Theme? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // An explicit theme wins over darkTheme; for example, theme = null with darkTheme = true
    // yields Theme.dark.
    val currentTheme = theme ?: if (darkTheme) Theme.dark else Theme.light

    CompositionLocalProvider(
        LocalNudgeTheme provides currentTheme,
        content = content
    )
}

internal fun Activity.getDeviceThemeMode(): ThemeMode {
    // Missing resources or configuration fall back to LIGHT.
    val uiMode = resources?.configuration?.uiMode ?: return ThemeMode.LIGHT
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED also gives LIGHT.
    return if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        ThemeMode.DARK
    } else {
        ThemeMode.LIGHT
    }
}

internal fun android.app.Activity.getSafeAreaAwareMaxHeight(): Float? {
    return safeAreaAwareMaxHeight(this)
}

private fun safeAreaAwareMaxHeight(activity: android.app.Activity?): Float? {
    if (activity == null) return null

    val screenHeightDp = activity.resources.configuration.screenHeightDp

    val rootView = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
    // The inset path runs only on API 30 or later with a content view present; every other case
    // uses 95% of the screen height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && rootView != null) {
        return try {
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(rootView)
                ?.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())

            if (insets != null) {
                val density = activity.resources.displayMetrics.density
                // Insets come in pixels and are divided by density to match screenHeightDp; for
                // example, 63px at density 2.625 is 24dp.
                val topDp = insets.top / density
                val bottomDp = insets.bottom / density

                screenHeightDp - topDp - bottomDp
            } else {
                screenHeightDp * 0.95f
            }
        } catch (e: Exception) {
            screenHeightDp * 0.95f
        }
    }

    // Without system bar insets, use 95% of the screen height
    return screenHeightDp * 0.95f
}
