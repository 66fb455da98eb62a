/*
 * Compose layout modifiers and AdSize helpers for ad views. Both layout modifiers measure the
 * child once and place it at the origin, but only while the node's coordinates are attached.
 * Logging throughout follows one pattern: it first checks whether any adapter accepts the tag and
 * the ads meta tags, builds the message once, then sends it to each adapter whose filter accepts
 * it.
 */
package com.weather.helios.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.ads.AdSize
import com.weather.helios.ads.isAutoHeightCompat
import com.weather.helios.ads.isFluidCompat
import com.weather.helios.ads.isFullWidthCompat
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

// Places the content only while it is attached; a failed placement of a detached node is logged instead of thrown.
internal fun Modifier.guardedPlacement(logger: Logger, tag: String): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The measured size is reported even when placement is skipped, so the parent still
        // reserves the space.
        layout(placeable.width, placeable.height) {
            if (coordinates?.isAttached == true) {
                try {
                    placeable.place(0, 0)
                } catch (e: IllegalStateException) {
                    val ads = LoggingMetaTags.ads
                    // The message string is only built when at least one adapter's error filter
                    // accepts it.
                    if (logger.adapters.any { it.filter.e("AdViewCompose", ads) }) {
                        val message = "DynamicSizeLayout ($tag): skipped placement of detached LayoutNode: ${e.message}"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e("AdViewCompose", ads)) {
                                adapter.e("AdViewCompose", ads.distinct(), null, message)
                            }
                        }
                    }
                }
            }
        }
    }

// Lets the content grow by [horizontal] on both sides, past the parent's horizontal padding.
fun Modifier.ignoreHorizontalParentPadding(horizontal: Dp) =
    this.layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (constraints.hasBoundedWidth) {
                    constraints.maxWidth + 2 * horizontal.roundToPx()
                } else {
                    constraints.maxWidth
                }
            )
        )
        // Example: at density 2, horizontal = 16.dp rounds to 32 px per side, so a 300 px max
        // width becomes 364 px for the child.
        layout(placeable.width, placeable.height) {
            if (coordinates?.isAttached == true) {
                placeable.place(0, 0)
            }
        }
    }

/**
 * This is true when either dimension is bigger, so two sizes can each be larger than the other:
 * 320x50 versus 300x250 and 300x250 versus 320x50 both return true.
 */
fun AdSize.isLargerThan(other: AdSize): Boolean =
    width > other.width || height > other.height

/**
 * Writes a debug line with the size and its flags, then at most one line naming its kind.
 */
internal fun AdSize.logDetails(logger: Logger, tag: String, slotName: String) {
    val ads = LoggingMetaTags.ads
    // The flag checks run only when some adapter accepts debug output for this tag.
    if (logger.adapters.any { it.filter.d(tag, ads) }) {
        val fluidCompat = isFluidCompat()
        val autoHeightCompat = isAutoHeightCompat()
        val message = "[$slotName] Ad size is $this fluid: $fluidCompat isAutoHeight: $autoHeightCompat $height"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, ads)) {
                adapter.d(tag, ads.distinct(), message)
            }
        }
    }
    when {
        // A when takes the first true branch, so fluid wins over auto height, which wins over full
        // width.
        isFluidCompat() -> {
            val fluidAds = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(tag, fluidAds) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(tag, fluidAds)) {
                        adapter.d(tag, fluidAds.distinct(), "AD SIZE IS FLUID")
                    }
                }
            }
        }
        isAutoHeightCompat() -> {
            val autoHeightAds = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(tag, autoHeightAds) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(tag, autoHeightAds)) {
                        adapter.d(tag, autoHeightAds.distinct(), "AD SIZE IS AUTO HEIGHT")
                    }
                }
            }
        }
        isFullWidthCompat() -> {
            val fullWidthAds = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(tag, fullWidthAds) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(tag, fullWidthAds)) {
                        adapter.d(tag, fullWidthAds.distinct(), "AD SIZE IS FULL WIDTH")
                    }
                }
            }
        }
    }
}

// The lowest of the sizes with a non-zero width and height, or null if there is none.
fun List<AdSize>.smallest(): AdSize? =
    filter { it.height != 0 && it.width != 0 }.minByOrNull { it.height }

/**
 * Divides each pixel dimension by density. For example, 300x250 px at density 2.0 gives 150x125
 * dp.
 */
fun IntSize.toDp(density: Float): DpSize =
    DpSize(Dp(width / density), Dp(height / density))
