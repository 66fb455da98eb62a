package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.ConsumeTopSafeArea
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Ambient chrome (pin translation, scrim alpha, height reporting) for the nav bar region.
 * Null when no chrome is provided.
 */
val LocalNavBarChrome = compositionLocalOf<NavBarChrome?> { null }

/**
 * Drawn top to bottom behind the previews so the region's translucency is visible.
 */
private val PreviewMarqueeColors = listOf(LightColors.whale4, LightColors.whale3, LightColors.whale2)

/**
 * Emit the NavBar region: a top safe-area spacer, then the tab-bar [content] inside a consumed
 * top safe area followed by the bottom clearance. A null [content] renders only the top spacer.
 */
@Composable
fun NavBarRegion(
    content: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    scrimColor: Color = appColors.whale4,
    contentBottomPadding: Dp = NavBarRegionDefaults.contentBottomPadding,
) {
    // Chrome is only read when there is content, so a bar-less region never reports its height,
    // never moves with the pin offset and never draws a scrim.
    val chrome = if (content != null) LocalNavBarChrome.current else null
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxWidth()
                .then(
                    if (chrome == null) {
                        // An empty Modifier leaves the region as a plain full-width column when no
                        // chrome is provided.
                        Modifier
                    } else {
                        Modifier
                            // Report the measured region height to the chrome.
                            .onSizeChanged { size -> chrome.onHeightMeasured(size.height.toFloat()) }
                            // Translate the region by the chrome's pin offset.
                            .graphicsLayer { translationY = chrome.pinTranslationY() }
                            // Draw the scrim behind the region while it is visible.
                            .drawBehind {
                                // The alpha is read at draw time, not during composition; an alpha
                                // of zero or below skips the rect entirely.
                                val alpha = chrome.scrimAlpha()
                                if (alpha > 0f) {
                                    drawRect(scrimColor, alpha = alpha)
                                }
                            }
                    },
                ).testTagId("navBarRegion"),
    ) {
        // The top spacer is always emitted, including for null content, so the region still clears
        // the top safe area.
        Spacer(modifier = Modifier.height(LocalSafeAreas.current.top))
        when (content) {
            null -> {}
            else -> {
                // The spacer above already covers the top inset, so the bar lays out inside a
                // consumed top safe area and does not add it again.
                ConsumeTopSafeArea {
                    content()
                }
                // Bottom clearance is only added under a real bar; a bar-less region is just the
                // top spacer.
                Spacer(modifier = Modifier.height(contentBottomPadding))
            }
        }
    }
}

@ScreenClasses
@Composable
fun NavBarRegionAtRestPreview() = NavBarRegionPreviewScaffold(translationY = 0f) { NavBarRegion(content = { PreviewBar() }) }

@ScreenClasses
@Composable
fun NavBarRegionMidScrollPreview() = NavBarRegionPreviewScaffold(translationY = 0.5f) { NavBarRegion(content = { PreviewBar() }) }

@ScreenClasses
@Composable
fun NavBarRegionScrolledPreview() = NavBarRegionPreviewScaffold(translationY = 1f) { NavBarRegion(content = { PreviewBar() }) }

// Region without a nav bar: only the top safe-area spacer is rendered.
@ScreenClasses
@Composable
fun NavBarRegionNoBarPreview() = NavBarRegionPreviewScaffold(translationY = 1f) { NavBarRegion(content = null) }

/** Preview scaffold that provides a fixed [NavBarChrome] over a gradient background. */
@Composable
private fun NavBarRegionPreviewScaffold(
    translationY: Float,
    content: @Composable () -> Unit,
) = StatelessPreviewScaffold {
    // Keyed on translationY so each preview gets a pin lambda returning its own fixed offset.
    val pinTranslationY = remember(translationY) { { translationY } }
    // Scrim alpha is fixed at zero, so previews never draw the scrim.
    val scrimAlpha = remember { { 0f } }
    val onHeightMeasured = remember { { _: Float -> } }
    val chrome = NavBarChrome(pinTranslationY, scrimAlpha, onHeightMeasured)
    CompositionLocalProvider(LocalNavBarChrome provides chrome) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(PreviewMarqueeColors)),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
internal fun PreviewBar() {
    NavBar(
        data = NavBarData(),
        modifier = Modifier.padding(vertical = 8.dp),
    )
}
