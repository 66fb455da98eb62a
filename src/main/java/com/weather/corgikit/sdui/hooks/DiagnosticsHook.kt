/*
 * Renders an SDUI node whose view data failed by drawing the wrapped definition as usual and
 * overlaying a small badge in the same Box. Each time the node composes, a debug line naming its
 * _id and _name goes to every logger adapter whose filter accepts the tag and module. The badge
 * appears only when the diagnostics view model reports debug UI and diagnostics both enabled and
 * the description has visible text. Tapping it opens a full-screen modal with the description and
 * a collapsible serialization of the node.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.weather.corgikit.R
import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ExpandableContext
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.ViewDataErrorNodeAdapter
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors
import com.weather.util.logging.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.get

/**
 * Passed to each adapter's filter check and log call, so adapters match log entries by this name.
 */
private const val TAG = "ViewDataErrorNode"

/**
 * The _id of the node that a ViewDataErrorNode is rendering again inside itself, so that
 * DiagnosticsHook does not wrap that node a second time.
 */
private val LocalViewDataErrorNodeId = compositionLocalOf<String?> { null }

/**
 * Displays view data errors within UI nodes ("Enable UI debugging" in the diagnostics screens).
 * ViewDataAdapter reports each view data that fails to decode through [onError], by the view
 * data's key. While debug UI and diagnostics are both on, a node whose _viewData names such a key
 * is rendered through ViewDataErrorNode, with a badge that shows the decoding errors. The node is
 * then rendered twice through Render, so its hooks run twice as well.
 */
class DiagnosticsHook : AbstractSduiHook<PageDefinition> {

    companion object {
        /** The decoding error of each view data that failed, by its key. */
        private val viewDataErrors = MutableStateFlow<Map<String, String?>>(emptyMap())

        /** Records that the view data [key] failed to decode with [error]. */
        fun onError(error: String?, key: String) {
            viewDataErrors.update { it + (key to error) }
        }

        /**
         * One entry per page the hook has seen while diagnostics were on (the SDUI node inspector
         * lists them): its context parameters, the nodes decorated on it and their view data
         * errors (view data name -> key -> error).
         */
        val diagnosticsPageInfoList: MutableList<DiagnosticsPageInfo> = mutableListOf()
    }

    /** The entry of the page being presented, if diagnostics were on when it arrived. */
    private var currentPage: DiagnosticsPageInfo? = null

    override fun onNewPage(viewData: PageDefinition, isPageVisible: Boolean) {
        currentPage = diagnosticsPageInfoList.firstOrNull { it.pageName == viewData.pageKey }
            ?: DiagnosticsPageInfo(viewData.pageKey, viewData.pageContextParams.contextParamsJson)
                .also { diagnosticsPageInfoList.add(it) }
    }

    @Composable
    override fun decorate(node: SduiNodeDefinition): SduiNodeDefinition {
        val isDiagnosticsEnabled by rememberDiagnosticsValue { isDiagnosticsEnabled }
        val isEnabled by rememberDiagnosticsValue { isDebugUIEnabled && isDiagnosticsEnabled }
        val errors by viewDataErrors.collectAsState()
        if (isDiagnosticsEnabled) {
            currentPage?.let { page ->
                page.pageToNodes.add(node)
                node._viewData.orEmpty().forEach { (name, keys) ->
                    keys.values.filter { it in errors }.forEach { key ->
                        page.viewDataErrors.getOrPut(name) { mutableMapOf() }[key] = errors[key]
                    }
                }
            }
        }
        if (!isEnabled || node is ViewDataErrorNodeAdapter || LocalViewDataErrorNodeId.current == node._id) {
            return node
        }
        val failedKeys = node._viewData.orEmpty().values.flatMap { it.values }.filter { it in errors }
        if (failedKeys.isEmpty()) return node
        return ViewDataErrorNodeAdapter(
            _id = node._id,
            _name = node._name,
            viewDataErrorMessage = failedKeys.joinToString("\n") { key -> "ViewData $key: ${errors[key]}" },
            original = node,
        )
    }
}

@Composable
fun ViewDataErrorNode(
    modifier: Modifier,
    _id: String,
    _name: String,
    description: String?,
    original: SduiNodeDefinition,
    logger: Logger = get(),
) {
    // Read once so the filter checks and the log calls below all use the same module value.
    val module = LoggingMetaTags.module
    // Only build the message when at least one adapter accepts this tag.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of ViewDataErrorNode with _id=$_id, _name=$_name"
        // Each adapter is checked again because the outer check only shows that at least one
        // accepts, and adapters that reject the tag must get nothing.
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // Box draws its children in order, so the badge goes over the rendered node at the top-start
    // corner.
    Box {
        CompositionLocalProvider(LocalViewDataErrorNodeId provides _id) {
            Render(original, modifier)
        }
        ViewDataErrorBadge(_name, original, description)
    }
}

@Composable
private fun ViewDataErrorBadge(
    _name: String,
    definition: SduiNodeDefinition,
    description: String?,
    whenData: DiagnosticsViewModel = viewModel(),
) {
    // Read during composition so that the click handler, which runs later outside composition, can
    // reach them.
    val modal = LocalModal.current
    val dove = appColors.dove
    val volcano = appColors.volcano
    val panther10 = appColors.panther10
    // With debug UI and diagnostics both on, a description of "  " still hides the badge, because
    // isNullOrBlank treats text that is only whitespace as blank.
    if (whenData.uiState.isDebugUIEnabled && whenData.uiState.isDiagnosticsEnabled && !description.isNullOrBlank()) {
        Image(
            painter = painterResource(R.drawable.diagnostics_view_data_error_badge),
            contentDescription = null,
            modifier = Modifier
                .safeDrawingPadding()
                .size(24.dp)
                .clickable(onClick = {
                    modal.show(ModalVariant.FullNonStack(), dove) {
                        Column {
                            ModalScaffold(
                                ModalShelfConfig(
                                    ShelfAction.CloseShelfAction(),
                                    ShelfAction.TextAction(_name),
                                ),
                            ) {
                                LazyColumn {
                                    item {
                                        // The check above guarantees this is non-null, and
                                        // translate = false shows the text exactly as given.
                                        LocalizedText(description, color = volcano, translate = false)
                                    }
                                    item {
                                        ExpandableContext(
                                            Modifier.background(panther10),
                                            text = "Node details",
                                        ) {
                                            // Serialization runs when this content lambda composes
                                            // inside the modal, not when the badge first appears.
                                            LocalizedText(whenData.serializeNode(definition), translate = false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        )
    }
}
