package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.hooks.shouldSuppressBottomSeparator
import com.weather.corgikit.view.LocalHorizontalPadding
import kotlinx.collections.immutable.ImmutableList

// Default horizontal padding applied to each node.
val CONTENT_NODE_HORIZONTAL_PADDING = 24.dp

// Default vertical gap between nodes.
val CONTENT_NODE_SPACING = 24.dp

// Vertical gap used after a node that suppresses its bottom separator.
val COLLAPSED_NODE_SPACING = 16.dp

// Default spacer height above the first node.
val CONTENT_NODE_TOP_SPACING = 24.dp

/**
 * Renders the SDUI [nodes] in a column. Empty/null payload renders nothing.
 *
 * - A leading spacer of [topSpacing] comes before the first node.
 * - [horizontalPadding] is provided as [LocalHorizontalPadding] and applied to each node.
 * - Nodes are separated by [nodeSpacing], or by [COLLAPSED_NODE_SPACING] after a node for which
 *   [shouldSuppressBottomSeparator] is true.
 */
@Composable
fun TripDetailContentNodes(
    nodes: ImmutableList<SduiNodeDefinition>?,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = CONTENT_NODE_HORIZONTAL_PADDING,
    nodeSpacing: Dp = CONTENT_NODE_SPACING,
    topSpacing: Dp = CONTENT_NODE_TOP_SPACING,
) {
    // Returning before the provider and column means an empty payload also emits no top spacer.
    if (nodes.isNullOrEmpty()) return
    CompositionLocalProvider(LocalHorizontalPadding provides horizontalPadding) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(topSpacing))
            // Example: 3 nodes with default spacing give a 24dp top spacer, then 2 gaps between
            // nodes and none after the last.
            nodes.forEachIndexed { index, node ->
                Render(node, modifier = Modifier.padding(horizontal = horizontalPadding))
                if (index < nodes.lastIndex) {
                    // The node above the gap decides its height: 16dp if that node suppresses its
                    // bottom separator, otherwise nodeSpacing.
                    val suppressBottomPadding = node.shouldSuppressBottomSeparator()
                    Spacer(
                        modifier = Modifier.fillMaxWidth()
                            .height(if (suppressBottomPadding) COLLAPSED_NODE_SPACING else nodeSpacing),
                    )
                }
            }
        }
    }
}
