/*
 * Keeps the shared isLight value in step with the system night-mode flag and calls the listener
 * only when that value flips. The composable re-checks whenever uiMode changes and again after
 * every recomposition.
 */
package com.weather.resources

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
fun SystemThemeObserver(
    onThemeChanged: ((isLight: Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current
    val uiMode = LocalConfiguration.current.uiMode

    LaunchedEffect(uiMode) {
        updateThemeFromSystemMode(context, onThemeChanged)
    }

    // Also update after every successful recomposition.
    SideEffect {
        updateThemeFromSystemMode(context, onThemeChanged)
    }
}

fun updateThemeFromSystemMode(
    context: Context,
    onThemeChanged: ((isLight: Boolean) -> Unit)? = null,
): Boolean {
    // Any mode other than UI_MODE_NIGHT_YES, including an undefined one, counts as light.
    val isSystemLight =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

    // The old value is read before the assignment so the callback fires only on a real change. The
    // current value is returned either way.
    val changed = isLight.value != isSystemLight
    isLight.value = isSystemLight
    if (changed) {
        onThemeChanged?.invoke(isLight.value)
    }
    return isLight.value
}
