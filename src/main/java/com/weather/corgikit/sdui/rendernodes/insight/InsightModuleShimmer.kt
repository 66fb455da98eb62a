/*
 * Draws a loading placeholder for the insight module: a shimmering title bar, an optional chevron
 * button and two text-line bars, all inside one ShimmerContainer whose colors come from
 * dailyHeaderShimmerColors. The chevron is rendered only when list is non-null and non-empty. A
 * click runs the analytics callback first, then each action in list order. Two preview functions
 * render the composable inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.daily.dailyHeaderShimmerColors
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * @param list the list of actions to perform when the chevron is clicked. If this is null or empty, the chevron will not be shown.
 */
@Composable
fun InsightModuleShimmer(
    modifier: Modifier = Modifier,
    list: ImmutableList<Action>? = null,
    onChevronClickAnalytics: (() -> Unit)? = null,
) {
    // Horizontal padding is read from LocalHorizontalPadding, so the placeholder uses the same
    // inset that composition local provides; vertical padding is fixed at zero, so any vertical
    // spacing must come from the caller's modifier.
    ShimmerContainer(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalHorizontalPadding.current,
                vertical = 0.dp,
            ).testTagId("insightModuleShimmer"),
        config = ShimmerConfig(
            colors = dailyHeaderShimmerColors(),
        ),
    ) {
        // Rows are stacked with an 8 dp gap and left at the start edge, which flips to the right
        // edge under right-to-left layout.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the chevron to the far end of the row; when no chevron is
            // rendered, the title bar sits alone at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title shimmer
                Box(
                    modifier = Modifier
                        .width(192.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmer()
                )
                // Chevron button
                list?.let { actions ->
                    if (actions.isNotEmpty()) {
                        // Resolves the resource provider for the chevron icon and its label
                        val resources = LocalResourceProvider.current
                        // The icon follows the layout direction, "chevron--right" for
                        // left-to-right and "chevron--left" for right-to-left, so the arrow points
                        // forward in either reading direction.
                        val iconName = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                            "chevron--right"
                        } else {
                            "chevron--left"
                        }

                        // The content description is looked up by key through the resource
                        // provider, so screen readers get a localized forward label instead of
                        // nothing.
                        val chevronContentDescription = resources.string("Common:forward")

                        // The button has a fixed 40 by 32 dp size with 8 dp corners, which keeps
                        // the title row's height steady next to the 40 dp title bar.
                        FilledIconButton(
                            modifier = Modifier.size(width = 40.dp, height = 32.dp),
                            onClick = {
                                onChevronClickAnalytics?.invoke()
                                actions.forEach {
                                    // Each Action is called as a function with no arguments, one
                                    // after another in list order; the analytics callback has
                                    // already run before the first one.
                                    it()
                                }
                            },
                            shape = RoundedCornerShape(8.dp),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = appColors.surfaceOverlay,
                            ),
                        ) {
                            // The drawable is resolved by name through the resource provider,
                            // loaded with painterResource, and drawn at 16 dp in the panther
                            // color.
                            Icon(
                                painter = painterResource(resources.drawable(iconName)),
                                contentDescription = chevronContentDescription,
                                modifier = Modifier.size(16.dp),
                                tint = appColors.panther,
                            )
                        }
                    }
                }
            }

            // Descriptive text shimmers
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmer()
            )
            // The second text bar is a fixed 144 dp wide while the first fills the width, which
            // gives the placeholder a ragged, paragraph-like outline.
            Box(
                modifier = Modifier
                    .width(144.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmer()
            )
        }
    }
}

@ScreenClasses
@Composable
fun InsightModuleShimmerPreview() = PreviewDependencyProvider {
    // No arguments are passed, so list is null and only the title and text bars appear.
    InsightModuleShimmer()
}

@ScreenClasses
@Composable
fun InsightModuleShimmerWithChevronPreview() = PreviewDependencyProvider {
    InsightModuleShimmer(
        list = persistentListOf<Action>(),
        onChevronClickAnalytics = {},
    )
}
