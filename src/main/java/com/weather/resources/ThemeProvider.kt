/*
 * Chooses the app color palette and hands it to composables through LocalAppColors.
 * AppThemeProvider picks it from the collected override and, in System mode, from the
 * configuration's night bits; ForceDarkTheme and ForceLightTheme pass a fixed palette to
 * ForceTheme. A ForceTheme nested inside AppThemeProvider replaces the palette for its own
 * subtree. Only AppThemeProvider writes isLight, so a forced subtree leaves that flag unchanged.
 */
package com.weather.resources

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Composable wrapper that provides [AppColors] to all children via [LocalAppColors].
 *
 * Respects [ThemeOverrideState]: if the user has pinned light or dark mode,
 * that palette is used regardless of the OS setting. In [ThemeOverrideMode.System]
 * mode the OS preference is followed.
 *
 * Also updates the [isLight] state so code outside Compose reflects the active theme.
 */
@Composable
public fun AppThemeProvider(
    content: @Composable () -> Unit,
) {
    // Collecting the override as state makes this provider recompose whenever the override
    // changes, so the palette switches in place.
    val override by ThemeOverrideState.override.collectAsState()

    val colors =
        when (override) {
            ThemeOverrideMode.ForceLight -> LightColors
            ThemeOverrideMode.ForceDark -> DarkColors
            ThemeOverrideMode.System -> {
                // uiMode packs several flags, and masking keeps only the night bits: a value equal
                // to UI_MODE_NIGHT_YES selects DarkColors, while NO or UNDEFINED fall back to
                // LightColors.
                val isDarkSystem = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                if (isDarkSystem) DarkColors else LightColors
            }
        }

    // SideEffect runs after each successful composition, so isLight is written only once the
    // chosen palette is committed. It compares the palette key, so any palette whose key is not
    // "light" counts as dark.
    SideEffect {
        isLight.value = colors.key == "light"
    }

    CompositionLocalProvider(LocalAppColors provides colors) {
        content()
    }
}

/**
 * Forces the dark app color scheme to all children regardless of system setting.
 */
@Composable
public fun ForceDarkTheme(
    content: @Composable () -> Unit,
) {
    ForceTheme(colors = DarkColors, content = content)
}

/**
 * Forces the light app color scheme to all children regardless of system setting.
 *
 * Mirrors the structure of [ForceDarkTheme].
 */
@Composable
public fun ForceLightTheme(
    content: @Composable () -> Unit,
) {
    ForceTheme(colors = LightColors, content = content)
}

/**
 * Injects a specific [AppColors] instance into the [LocalAppColors] composition scope.
 */
@Composable
public fun ForceTheme(
    colors: AppColors,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalAppColors provides colors) {
        content()
    }
}
