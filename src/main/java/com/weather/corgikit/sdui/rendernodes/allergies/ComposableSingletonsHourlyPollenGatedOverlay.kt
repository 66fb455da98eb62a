/*
 * Holds four composable lambdas. Each one runs a preview of HourlyPollenGatedOverlay with the same
 * bars, the list 0, 6, 12, 18, a zero argument and three no-op callbacks. The force-dark preview
 * passes lambda_651616161 to ForceDarkTheme, so that preview's overlay also renders inside the
 * theme wrapper.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.resources.ForceDarkTheme
import kotlinx.collections.immutable.persistentListOf

/** Static lambda singletons and preview wrappers for [HourlyPollenGatedOverlay]. */
object ComposableSingletonsHourlyPollenGatedOverlay {
    @Composable
    private fun previewHourlyPollenGatedOverlay() {
        HourlyPollenGatedOverlay(
            previewGatedBars(),
            persistentListOf(0, 6, 12, 18),
            0,
            remember { { _: Int, _: Boolean -> } },
            remember { {} },
            remember { {} },
        )
    }

    @Composable
    private fun previewHourlyPollenGatedOverlayAlt() {
        HourlyPollenGatedOverlay(
            previewGatedBars(),
            persistentListOf(0, 6, 12, 18),
            0,
            remember { { _: Int, _: Boolean -> } },
            remember { {} },
            remember { {} },
        )
    }

    @Composable
    private fun previewDarkHourlyPollenGatedOverlay() {
        HourlyPollenGatedOverlay(
            previewGatedBars(),
            persistentListOf(0, 6, 12, 18),
            0,
            remember { { _: Int, _: Boolean -> } },
            remember { {} },
            remember { {} },
        )
    }

    @Composable
    private fun previewForceDarkHourlyPollenGatedOverlay() {
        // lambda_651616161 is read only when this function runs, which is after the object is
        // initialised, so its later declaration causes no problem.
        ForceDarkTheme(lambda_651616161)
    }

    internal val lambda1456070460: @Composable () -> Unit = { previewHourlyPollenGatedOverlay() }
    internal val lambda_651616161: @Composable () -> Unit = { previewDarkHourlyPollenGatedOverlay() }
    internal val lambda1582814026: @Composable () -> Unit = { previewForceDarkHourlyPollenGatedOverlay() }
    internal val lambda1452832464: @Composable () -> Unit = { previewHourlyPollenGatedOverlayAlt() }
}
