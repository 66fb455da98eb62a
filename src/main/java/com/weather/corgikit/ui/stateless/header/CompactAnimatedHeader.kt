/*
 * Draws a two-layer scroll header driven by a vertical offset read through a lambda: a collapsed
 * title inside the nav bar region, stacked above the full CompactHeader. Both alphas come from the
 * same offset and the same fade distance, so one layer fades out before the other fades in. The
 * offset lambda is read inside graphicsLayer and the titleAlpha lambda, not as a plain value. The
 * previews pin the offset at fixed values to show each stage.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.weather.corgikit.ui.stateless.ConsumeTopSafeArea
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.navbar.NavBarRegion
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.abs
import kotlin.math.min

/**
 * Animated header: the collapsed title in the nav bar fades in as the header collapses,
 * while the [CompactHeader] below it fades out.
 *
 * @param collapseOffsetPx 0 when fully expanded; negative when collapsed.
 * @param navBar wraps the collapsed title slot shown in the nav bar region.
 */
@Composable
fun CompactAnimatedHeader(
    data: CompactHeaderData,
    collapseOffsetPx: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = appColors.whale4,
    navBar: @Composable (content: @Composable () -> Unit) -> Unit,
) {
    // The fade distance is converted to pixels here so that it uses the same unit as the offset.
    val fadeTravelPx = with(LocalDensity.current) { CollapseFadeTravel.toPx() }

    // Only whether the title is visible is tracked as state, so recomposition happens when that
    // boolean flips, not on every scroll frame. The remember keys mean that a new offset lambda
    // instance rebuilds this derived state.
    val collapsedTitleOnScreen by remember(collapseOffsetPx, fadeTravelPx) {
        derivedStateOf { collapsedTitleAlpha(collapseOffsetPx(), fadeTravelPx) > 0f }
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier.fillMaxWidth(),
    ) {
        // zIndex 1 keeps the nav bar and its scrim drawn above the expanded header that follows it
        // in the Column.
        NavBarRegion(
            modifier = Modifier.zIndex(1f),
            scrimColor = color,
            content = {
                navBar {
                    Box(
                        modifier = Modifier
                            .graphicsLayer {
                                // Alpha is set inside the layer block, so scroll changes update
                                // drawing without recomposing this Box.
                                alpha = collapsedTitleAlpha(collapseOffsetPx(), fadeTravelPx)
                            }
                            .then(
                                if (collapsedTitleOnScreen) {
                                    Modifier
                                } else {
                                    // Hidden title is removed from accessibility.
                                    Modifier.clearAndSetSemantics { }
                                },
                            )
                            .testTagId("compactAnimatedHeaderCollapsedTitle"),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Copying the property into a local lets the null check below smart-cast
                        // it for onClick.
                        val titleClick = data.onTitleClick
                        CompactHeaderCollapsedTitle(
                            title = data.title,
                            modifier =
                                if (collapsedTitleOnScreen && titleClick != null) {
                                    // Clicks are attached only while the title has some alpha, so
                                    // the invisible title cannot take taps meant for content under
                                    // it.
                                    Modifier.clickable(
                                        role = Role.Button,
                                        onClick = titleClick,
                                    )
                                } else {
                                    Modifier
                                },
                            // Pill drawer only when the title is actionable.
                            isPicker = titleClick != null,
                            color = data.contentColor,
                        )
                    }
                }
            },
        )
        // Expanded header content, faded out as the header collapses.
        ConsumeTopSafeArea {
            // CompactHeader receives a lambda rather than a number, so it can read the alpha
            // lazily as the offset changes.
            CompactHeader(
                data,
                titleAlpha = { expandedContentAlpha(collapseOffsetPx(), fadeTravelPx) },
            )
        }
    }
}

/**
 * The preview offsets are raw pixels while the fade distance is density-scaled, so a stage can
 * look different on different screens. For example, at density 1 the fade distance is 32px and
 * -120 already gives the collapsed title full alpha.
 */
private const val EXPANDED_OFFSET_PX = 0f
private const val MID_COLLAPSE_OFFSET_PX = -120f
private const val FULLY_COLLAPSED_OFFSET_PX = -320f
private val CollapseFadeTravel = 32.dp

/** Alpha of the collapsed nav bar title; starts rising once [fadeTravelPx] has been scrolled. */
fun collapsedTitleAlpha(collapseOffsetPx: Float, fadeTravelPx: Float): Float {
    // With no fade distance, the division below is skipped and the collapsed title is simply fully
    // shown.
    if (fadeTravelPx <= 0f) return 1f
    // Alpha stays 0 for the first fadeTravelPx of travel and reaches 1 at twice that distance.
    // With fadeTravelPx 32, an offset of -48 gives (48-32)/32 = 0.5. abs means a positive offset
    // is treated like a negative one.
    return ((abs(collapseOffsetPx) - fadeTravelPx) / fadeTravelPx).coerceIn(0f, 1f)
}

/** Alpha of the expanded header content; 1 when expanded, 0 once [fadeTravelPx] has been scrolled. */
fun expandedContentAlpha(collapseOffsetPx: Float, fadeTravelPx: Float): Float {
    // This mirrors the guard above: with no fade distance, the expanded content is hidden.
    if (fadeTravelPx <= 0f) return 0f
    // With fadeTravelPx 32, an offset of -16 gives 1-0.5 = 0.5, and -32 or beyond gives 0, exactly
    // where the collapsed title starts to rise.
    return 1f - min(1f, abs(collapseOffsetPx) / fadeTravelPx)
}

@ScreenClasses
@Composable
fun CompactAnimatedHeaderExpandedPreview() {
    StatelessPreviewScaffold {
        CompactAnimatedHeader(
            data = ComposePreviewFixtures.CompactHeaderPlain,
            collapseOffsetPx = { EXPANDED_OFFSET_PX },
            navBar = { content -> BareNavBar(headerData = content) },
        )
    }
}

@ScreenClasses
@Composable
fun CompactAnimatedHeaderCollapseStagesPreview() {
    // The two headers are stacked with a divider so the mid and fully collapsed stages can be
    // compared on the same layer-only fixture.
    StatelessPreviewScaffold {
        Column {
            CompactAnimatedHeader(
                data = ComposePreviewFixtures.CompactHeaderLayersOnly,
                collapseOffsetPx = { MID_COLLAPSE_OFFSET_PX },
                navBar = { content -> BareNavBar(headerData = content) },
            )
            HorizontalDivider()
            CompactAnimatedHeader(
                data = ComposePreviewFixtures.CompactHeaderLayersOnly,
                collapseOffsetPx = { FULLY_COLLAPSED_OFFSET_PX },
                navBar = { content -> BareNavBar(headerData = content) },
            )
        }
    }
}

@ScreenClasses
@Composable
fun CompactAnimatedHeaderMidCollapsePreview() {
    StatelessPreviewScaffold {
        CompactAnimatedHeader(
            data = ComposePreviewFixtures.CompactHeaderPlain,
            collapseOffsetPx = { MID_COLLAPSE_OFFSET_PX },
            navBar = { content -> BareNavBar(headerData = content) },
        )
    }
}

/**
 * Only this preview uses a fixture with a title click, so it shows the pill drawer and the
 * clickable collapsed title.
 */
@ScreenClasses
@Composable
fun CompactAnimatedHeaderCollapsedPickerPreview() {
    StatelessPreviewScaffold {
        CompactAnimatedHeader(
            data = ComposePreviewFixtures.CompactHeaderWithTitleClick,
            collapseOffsetPx = { FULLY_COLLAPSED_OFFSET_PX },
            navBar = { content -> BareNavBar(headerData = content) },
        )
    }
}
