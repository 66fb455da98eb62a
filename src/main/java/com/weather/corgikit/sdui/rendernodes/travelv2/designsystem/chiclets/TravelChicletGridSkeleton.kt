/*
 * Loading placeholders for the chiclet grid: a tagged shimmer container for the whole grid and a
 * shimmer block for a single chiclet. Both pass ShimmerContainer the same three-colour list, with
 * the unavailable tint at both ends and the sunk colour between them. The cell resolves its label
 * through LocalResourceProvider and attaches it only as semantics, so accessibility services can
 * announce a loading item without any visible text.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId

/**
 * Shimmer skeleton shown in place of a chiclet grid.
 */
@Composable
fun TravelChicletGridSkeleton(modifier: Modifier = Modifier) {
    // The test tag is appended after the caller's modifier, so the caller's modifiers are applied
    // first.
    ShimmerContainer(
        modifier.testTagId("travelChicletGridSkeleton"),
        ShimmerConfig(
            listOf(
                chicletUnavailableTint(),
                chicletSunkColor(),
                chicletUnavailableTint(),
            ),
        ),
    ) {
    }
}

/**
 * Loading state for one chiclet — a rounded shimmer block sized to match
 * a settled chiclet.
 *
 * No label is drawn; the resolved label is only exposed as the content
 * description.
 */
@Composable
fun TravelChicletLoadingCell(
    labelKey: String,
    modifier: Modifier = Modifier,
    testTag: String = "travelChicletLoadingCell",
) {
    // labelKey is a resource key, not display text, and it is resolved against the provider in the
    // current composition.
    val label = LocalResourceProvider.current.string(labelKey)
    ShimmerContainer(
        modifier,
        ShimmerConfig(
            listOf(
                chicletUnavailableTint(),
                chicletSunkColor(),
                chicletUnavailableTint(),
            ),
        ),
    ) {
        // fillMaxHeight lets the block fill a row built with chicletGridRowModifier. Clipping
        // comes before shimmer, so the shimmer is drawn inside the rounded corners.
        Box(
            modifier = chicletCardSizeModifier(Modifier.fillMaxHeight())
                .clip(RoundedCornerShape(ChicletDefaults.cornerRadius))
                .shimmer()
                .semantics {
                    contentDescription = label
                    // An indeterminate range marks the node as a progress indicator with no known
                    // value, so it is reported as busy rather than as a percentage.
                    progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                }
                .testTagId(testTag),
        )
    }
}

// Number of placeholder cells in the skeleton grid.
private const val SKELETON_CELLS = 4
