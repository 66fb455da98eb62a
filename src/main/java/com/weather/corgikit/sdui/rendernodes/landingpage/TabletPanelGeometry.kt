/*
 * Works out how wide the right-hand landing-page panel should be from the window's width in dp and
 * its orientation. The composable reads the current configuration and passes its width and
 * orientation to the pure function, so both use one set of thresholds and fixed widths. The checks
 * run in order: phone width, then orientation, then small-tablet inset.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Minimum `screenWidthDp` for tablet geometry. Below this the right panel
 * takes the full screen width.
 */
const val TABLET_MIN_WIDTH = 600

/**
 * Minimum screen width for **large** tablets. Portrait widths in the 600–767 dp
 * range are treated as small tablets and get an inset panel; widths from this
 * value up get the fixed portrait panel width.
 */
const val MIN_LARGE_TABLET_WIDTH = 768
/** True when the screen is narrower than [MIN_LARGE_TABLET_WIDTH]. */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun isSmallTabletDevice(): Boolean =
    LocalConfiguration.current.screenWidthDp < MIN_LARGE_TABLET_WIDTH

/**
 * Used only on portrait screens at least 768 dp wide, so on a 768 dp screen 338 dp remain beside
 * the panel.
 */
val rightPanelWidthPortrait: Dp = 430.dp
/**
 * Returned for every landscape screen of 600 dp or more, however wide it is.
 */
val rightPanelWidthLandscape: Dp = 375.dp

/** Symmetric inset on portrait small tablets (600–767 dp wide). */
private val SMALL_TABLET_INSET = 85.dp

/**
 * Returns the right-panel width to use at the current window configuration:
 *
 * - Phone (`screenWidthDp < TABLET_MIN_WIDTH`): full width.
 * - Tablet landscape: fixed [rightPanelWidthLandscape] (375 dp).
 * - Tablet portrait, small (600–767 dp wide): screen width minus
 *   [SMALL_TABLET_INSET] on each side.
 * - Tablet portrait, large (≥768 dp wide): fixed [rightPanelWidthPortrait] (430 dp).
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun rightPanelWidth(): Dp {
    // Reading the configuration here means a rotation or resize recomposes the caller, so the
    // width follows the window.
    val config = LocalConfiguration.current
    return rightPanelWidthFor(
        screenWidthDp = config.screenWidthDp,
        isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT,
    )
}

/**
 * Pure-function counterpart of [rightPanelWidth] for cases that don't have
 * a Compose context to read [LocalConfiguration] from. Same logic: phone
 * (`< TABLET_MIN_WIDTH`) → full width; tablet landscape → [rightPanelWidthLandscape]
 * (375 dp); tablet portrait small (600..767 dp) → inset by [SMALL_TABLET_INSET];
 * tablet portrait large (≥768 dp) → [rightPanelWidthPortrait] (430 dp).
 */
fun rightPanelWidthFor(
    screenWidthDp: Int,
    isPortrait: Boolean,
): Dp =
    when {
        // The phone check runs before orientation, so a landscape phone narrower than 600 dp still
        // gets its full width, for example 412 dp gives 412 dp.
        screenWidthDp < TABLET_MIN_WIDTH -> screenWidthDp.dp
        // Reached only at 600 dp or more.
        !isPortrait -> rightPanelWidthLandscape
        // At 700 dp this gives 700 − 170 = 530 dp. At 600 dp it gives exactly 430 dp, matching the
        // large-tablet width.
        screenWidthDp < MIN_LARGE_TABLET_WIDTH -> screenWidthDp.dp - SMALL_TABLET_INSET * 2
        else -> rightPanelWidthPortrait
    }
