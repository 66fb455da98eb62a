/*
 * Holds the state for the SDUI node inspector screen. When the view model is constructed, it reads
 * DiagnosticsHook.diagnosticsPageInfoList once and turns each entry into a Page inside a
 * Compose-observable UI object.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.weather.corgikit.sdui.hooks.DiagnosticsHook
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap

class SduiNodeInspectorViewModel : ViewModel() {

    /**
     * The list is copied when the view model is created, so later changes to the hook's list are
     * not shown unless ui is reassigned. Null error values become empty strings, so {"v": {"e":
     * null}} becomes {"v": {"e": ""}}.
     */
    var ui: UI by mutableStateOf(
        UI(
            pages = DiagnosticsHook.diagnosticsPageInfoList.map { info ->
                Page(
                    name = info.pageName,
                    contextParams = info.contextParamsJson,
                    sduiNodes = info.pageToNodes.toImmutableList(),
                    viewDataErrors = info.viewDataErrors.mapValues { it.value.mapValues { e -> e.value.orEmpty() }.toPersistentMap() }.toPersistentMap(),
                )
            }.toImmutableList()
        )
    )

    @Immutable
    class UI(val pages: ImmutableList<Page> = persistentListOf())
}
