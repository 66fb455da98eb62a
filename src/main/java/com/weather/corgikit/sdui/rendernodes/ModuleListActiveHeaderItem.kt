/*
 * Renders an SDUI header node as a lazy list item. A CurrentConditionsHeaderModuleAdapter is
 * wrapped in a Box sized at least to its expanded header height and pinned so the list keeps it
 * composed. Any other node is rendered directly with no wrapper.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.CurrentConditionsHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes
import com.weather.util.ui.toDp

internal class ModuleListActiveHeaderItem(
    private val activeHeader: SduiNodeDefinition,
) : @Composable LazyItemScope.() -> Unit {
    @Suppress("ComposableFunctionNaming")
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        if (activeHeader is CurrentConditionsHeaderModuleAdapter) {
            // HeaderSizes.of can return null, and so can expanded; the minimum height then falls
            // back to 0.dp, so the box just wraps the header.
            val expanded = HeaderSizes.of(activeHeader)?.expanded
            Box(
                modifier = Modifier.defaultMinSize(
                    minHeight = expanded?.toDp() ?: 0.dp,
                ),
            ) {
                // Pin the header so the lazy list keeps it composed when it scrolls out of view
                val pinnableContainer = LocalPinnableContainer.current
                // Keyed on the container so a different container gets pinned again; the handle is
                // released in onDispose, which un-pins the item when it leaves composition.
                DisposableEffect(pinnableContainer) {
                    val pinnedHandle = pinnableContainer?.pin()
                    onDispose { pinnedHandle?.release() }
                }
                activeHeader.Render()
            }
        } else {
            activeHeader.Render()
        }
    }
}
