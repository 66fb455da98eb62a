/*
 * Holds shared composable lambdas for the node inspector: three empty content slots, a row hint
 * prompting a tap for node info, and a preview that feeds the inspector generated sample pages.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

internal object ComposableSingletons {
    /**
     * As object fields, these lambdas are created once and the same instance is reused.
     */
    val firstEmptyContent: @Composable () -> Unit = {}

    val secondEmptyContent: @Composable () -> Unit = {}

    /**
     * The panther color is passed both inside the style and as the color argument.
     */
    val tapToSeeNodeInfoContent: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Tap to see Node info",
            style = AppTheme.typography.bodySRegular.copy(color = getAppColors().panther),
            color = getAppColors().panther
        )
    }

    val thirdEmptyContent: @Composable () -> Unit = {}

    // Ten sample pages, each with ten preview nodes and ten view data entries of ten errors
    val sduiNodeInspectorPreview: @Composable () -> Unit = {
        SduiNodeInspector(
            SduiNodeInspectorViewModel.UI(
                List(10) { pageIndex ->
                    Page(
                        name = "Test Page $pageIndex",
                        contextParams = previewContextParams,
                        sduiNodes = List(10) { nodeIndex -> previewNode("Preview $nodeIndex") }.toPersistentList(),
                        viewDataErrors = List(10) { it }.associate { viewDataIndex ->
                            "ViewData$viewDataIndex" to List(10) { it }.associate { errorIndex ->
                                "Error$errorIndex" to "Error$errorIndex"
                            }.toPersistentMap()
                        }.toPersistentMap()
                    )
                }.toPersistentList()
            )
        )
    }
}
