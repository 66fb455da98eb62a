/*
 * Draws one module of an SDUI module list as a lazy item. The module sits in a full-width box
 * painted with the resolved background, shifted down by the nav bar offset and moved vertically
 * with pull-to-refresh progress. The translation block is remembered on the four values it reads,
 * so the same lambda is reused until one of them changes. The gap after the module depends on
 * where index falls in modules.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.hooks.shouldSuppressBottomSeparator
import com.weather.corgikit.view.PullToRefreshViewModel

/**
 * Renders [module] followed by a spacer for every module except the last.
 * The spacer is 16dp when [honorSeparatorSuppression] is true and the module suppresses its
 * bottom separator; otherwise it uses [paddingBtwComponents] in dp, or 32dp when that is null.
 */
internal class ModuleListSeparatorItem(
    private val topNavBarExperimentOffset: Dp,
    private val isCurrentPagerPage: Boolean,
    private val pullToRefreshOffsetHandledByParent: Boolean,
    private val pullToRefreshState: PullToRefreshViewModel,
    private val pullToRefreshOffsetPx: Float,
    private val resolvedBackgroundColor: Color,
    private val module: SduiNodeDefinition,
    private val customModifier: Modifier,
    private val index: Int,
    private val modules: List<SduiNodeDefinition>,
    private val honorSeparatorSuppression: Boolean,
    private val paddingBtwComponents: Int?,
) : @Composable LazyItemScope.() -> Unit {
    @Suppress("ComposableFunctionNaming")
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Copied into locals so the remembered lambda captures these plain values, matching its
        // remember keys, rather than reading them through the instance.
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
                    // Example: progress 0.5 with pullToRefreshOffsetPx 200f gives translationY
                    // 100f; on a page that is not current, or when the parent moves the list, it
                    // stays 0f.
                    pullToRefreshState.progress() * pullToRefreshOffsetPx
                } else {
                    0f
                }
            }
        }
        // offset comes before graphicsLayer, so the nav bar shift and the pull translation add
        // together; background follows, so the colour covers the moved full-width area.
        val modifier1 = Modifier
            .offset(y = topNavBarExperimentOffset)
            .graphicsLayer(layerBlock)
            .fillMaxWidth()
            .background(color = resolvedBackgroundColor)
        Box(
            modifier = modifier1,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                module.Render(customModifier)
                // Only the last module gets no spacer. With three modules, indexes 0 and 1 get one
                // and index 2 does not.
                if (index < modules.lastIndex) {
                    val shouldSuppressStandardPadding =
                        honorSeparatorSuppression && module.shouldSuppressBottomSeparator()
                    // Suppression takes priority over paddingBtwComponents. A value of 24 gives
                    // 24.dp and null gives 32.dp, but a suppressing module gets 16.dp either way.
                    val spacerHeight = if (shouldSuppressStandardPadding) {
                        16.dp
                    } else {
                        (paddingBtwComponents ?: 32).dp
                    }
                    Spacer(
                        modifier = Modifier.fillMaxWidth()
                            .height(height = spacerHeight),
                    )
                }
            }
        }
    }
}
