/*
 * Publishes the app's safe areas to composition, taking the top from the status bars and the
 * bottom, start and end from the navigation bars. Below API 30, a zero bottom inset is replaced
 * with the last positive one seen for the same orientation and screen size. That memory is a
 * LastNonZeroInset, either shared through a private static local installed by
 * rememberWindowSafeAreaMemory or remembered per call. The other helpers override the provided
 * values for nested content or previews.
 */
package com.weather.corgikit.ui.stateless

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Safe areas for the active screen.
 */
val LocalSafeAreas = compositionLocalOf { SafeAreas() }

/** Safe areas used in previews. */
val PreviewSafeAreas = SafeAreas(top = 44.dp, bottom = 24.dp)

/** Shared last-non-zero bottom inset memory; `null` when none is installed. */
private val LocalWindowBottomInset = staticCompositionLocalOf<LastNonZeroInset?> { null }

/** Provides [LocalSafeAreas] measured from the system bars. */
@Composable
internal fun ProvideSystemSafeAreas(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSafeAreas provides systemSafeAreas(), content = content)
}

/**
 * Remembers a [LastNonZeroInset] and returns it as a value for [LocalWindowBottomInset].
 */
@Composable
internal fun rememberWindowSafeAreaMemory(): ProvidedValue<LastNonZeroInset?> {
    // Remembered so the same instance, with its stored inset, survives recomposition; the returned
    // value must be passed to a CompositionLocalProvider for systemSafeAreas to share it.
    val memory = remember { LastNonZeroInset() }
    return LocalWindowBottomInset provides memory
}

/**
 * Provides [LocalSafeAreas] with the top inset set to zero.
 */
@Composable
internal fun ConsumeTopSafeArea(content: @Composable () -> Unit) {
    // Reads the enclosing safe areas, so content below keeps the outer bottom, start and end
    // unchanged.
    CompositionLocalProvider(
        LocalSafeAreas provides LocalSafeAreas.current.copy(top = 0.dp),
        content = content
    )
}

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun systemSafeAreas(): SafeAreas {
    val statusBars = WindowInsets.statusBars.asPaddingValues()
    val bottomInsets = WindowInsets.navigationBarsIgnoringVisibility.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    val configuration = LocalConfiguration.current
    val fallback = remember { LastNonZeroInset() }
    // An installed shared memory takes precedence over the per-call fallback.
    val memory = LocalWindowBottomInset.current ?: fallback
    val bottomSafeArea = with(bottomInsets) {
        val rawBottomSafeArea = calculateBottomPadding()
        // Below API 30, fall back to the last non-zero bottom inset for the same configuration.
        if (Build.VERSION.SDK_INT < 30) {
            // The key is a Triple of orientation, width and height, compared by value, so rotating
            // or resizing starts again from zero.
            memory.floor(rawBottomSafeArea, Triple(configuration.orientation, configuration.screenWidthDp, configuration.screenHeightDp))
        } else {
            rawBottomSafeArea
        }
    }
    // Start and end come from the navigation bar insets, not from the status bars.
    return SafeAreas(
        top = statusBars.calculateTopPadding(),
        bottom = bottomSafeArea,
        start = bottomInsets.calculateStartPadding(layoutDirection),
        end = bottomInsets.calculateEndPadding(layoutDirection)
    )
}
