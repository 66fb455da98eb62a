package com.weather.corgikit.ui.stateless.navigator

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import kotlin.math.roundToInt

val LocalNavigatorRegistry: ProvidableCompositionLocal<NavigatorRegistry?> = staticCompositionLocalOf { null }

/**
 * Publishes this composable's on-screen bounds, tagged with [testTag], to the registry
 * from [LocalNavigatorRegistry] whenever it is positioned. The entry is removed
 * when the composable leaves the composition. Without a registry the modifier
 * is returned unchanged.
 */
fun Modifier.navigatorTarget(testTag: String): Modifier = composed {
	val registry = LocalNavigatorRegistry.current ?: return@composed this
	val view = LocalView.current
	// One identity object per call site that survives recomposition, so each target keeps exactly
	// one map entry.
	val key = remember { Any() }
	// Keyed on the registry too, so switching registries removes the entry from the old one.
	DisposableEffect(registry, key) {
		onDispose { registry.targets.remove(key) }
	}
	onGloballyPositioned { coords ->
		// Root-relative bounds shifted by the view's position on screen
		val origin = IntArray(2).also(view::getLocationOnScreen)
		val bounds = coords.boundsInRoot()
		// Overwritten on every positioning pass, so the stored rectangle follows scrolling and
		// resizing.
		registry.targets[key] = testTag to IntRect(
			left = origin[0] + bounds.left.roundToInt(),
			top = origin[1] + bounds.top.roundToInt(),
			right = origin[0] + bounds.right.roundToInt(),
			bottom = origin[1] + bounds.bottom.roundToInt(),
		)
	}
}
