/*
 * Draws the leading item of the module list. It is a full-width box with the resolved background
 * and 24dp rounded top corners. It is shifted by the nav bar offset and translated with
 * pull-to-refresh progress in the same way as the module rows, so the list's rounded top edge
 * moves with them. Its height comes only from an optional spacer of firstItemTopPaddingDp.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.view.PullToRefreshViewModel

internal class ModuleListTopOffsetItem(
    private val topNavBarExperimentOffset: Dp,
    private val isCurrentPagerPage: Boolean,
    private val pullToRefreshOffsetHandledByParent: Boolean,
    private val pullToRefreshState: PullToRefreshViewModel,
    private val pullToRefreshOffsetPx: Float,
    private val resolvedBackgroundColor: Color,
    private val firstItemTopPadding: Int?,
    private val firstItemTopPaddingDp: Dp,
    private val drawerAlreadyRendered: Boolean,
) : @Composable LazyItemScope.() -> Unit {
    @Suppress("ComposableFunctionNaming")
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Copied into locals so the remembered lambda captures plain values that match its
        // remember keys.
        val isCurrentPagerPage = isCurrentPagerPage
        val pullToRefreshOffsetHandledByParent = pullToRefreshOffsetHandledByParent
        val pullToRefreshState = pullToRefreshState
        val pullToRefreshOffsetPx = pullToRefreshOffsetPx
        val layerBlock: GraphicsLayerScope.() -> Unit = remember(
            isCurrentPagerPage,
            pullToRefreshOffsetHandledByParent,
            pullToRefreshState,
            pullToRefreshOffsetPx,
        ) {
            {
                // Follow the pull-to-refresh gesture unless the parent already moves the list
                translationY = if (isCurrentPagerPage && !pullToRefreshOffsetHandledByParent) {
                    // Example: progress 1f with pullToRefreshOffsetPx 120f moves the rounded top
                    // by 120 pixels.
                    pullToRefreshState.progress() * pullToRefreshOffsetPx
                } else {
                    0f
                }
            }
        }
        // The background paints the rounded shape and the clip then trims the content to that
        // shape. With no spacer inside, the box has no content and so takes zero height.
        Box(
            modifier = Modifier
                .offset(y = topNavBarExperimentOffset)
                .graphicsLayer(layerBlock)
                .fillMaxWidth()
                .background(
                    color = resolvedBackgroundColor,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                )
                .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        ) {
            // firstItemTopPadding is only checked for null; the height always comes from
            // firstItemTopPaddingDp. The spacer is left out only when the padding is null and the
            // drawer was already rendered.
            if (firstItemTopPadding != null) {
                Spacer(
                    modifier = Modifier.fillMaxWidth().height(
                        height = firstItemTopPaddingDp,
                    ),
                )
            } else if (!drawerAlreadyRendered) {
                Spacer(
                    modifier = Modifier.fillMaxWidth().height(
                        height = firstItemTopPaddingDp,
                    ),
                )
            }
        }
    }
}
