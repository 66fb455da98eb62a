/*
 * Builds sample data for previewing the SDUI node inspector. Preview_WithPages fills ten pages,
 * each with ten preview nodes and a nested map of view-data errors. It then hands them to
 * SduiNodeInspector inside AppTheme. A private helper draws the "Tap to see Node info" hint in the
 * panther colour.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

@Composable
private fun Preview_EmptyContentOne() {
}

@Composable
private fun Preview_EmptyContentTwo() {
}

@Composable
private fun Preview_EmptyContentThree() {
}

@Composable
fun Preview_WithPages() {

    // Each page gets the keys ViewData0 to ViewData9, and each of those maps Error0 to Error9 to
    // the same string. That gives every page 100 error entries.
    val pageList: PersistentList<Page> = List(10) { index ->
        val viewDataMap: Map<String, PersistentMap<String, String>> = List(10) { it }.associate { i ->
            "ViewData$i" to List(10) { it }.associate { j ->
                "Error$j" to "Error$j"
            }.toPersistentMap()
        }

        Page(
            name = "Test Page $index",
            contextParams = previewContextParams,
            sduiNodes = List(10) { linkedIndex ->
                previewNode(title = "Preview $linkedIndex")
            }.toPersistentList(),
            viewDataErrors = viewDataMap.toPersistentMap()
        )
    }.toPersistentList()

    AppTheme {
        SduiNodeInspector(
            SduiNodeInspectorViewModel.UI(
                pages = pageList,
            )
        )
    }
}

@Composable
private fun tapToSeeNodeInfoText(scope: RowScope) {
    // The panther colour is set twice, once through the copied text style and once as the explicit
    // color argument.
    LocalizedText(
        text = "Tap to see Node info",
        style = AppTheme.typography.bodySRegular.copy(color = appColors.panther),
        color = appColors.panther,
    )
}
