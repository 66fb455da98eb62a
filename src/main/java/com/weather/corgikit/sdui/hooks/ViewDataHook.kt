/*
 * Forwards SDUI rendering events to an injected ViewDataProvider. A new root is passed on as
 * onNewRoot, each new page hands over its view data, and each node about to render reports its
 * NodeInfo.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewDataHook : AbstractSduiHook<PageDefinition>, KoinComponent {
    private val viewDataProvider: ViewDataProvider by inject()

    override fun onNewRoot() {
        viewDataProvider.onNewRoot()
    }

    override fun onBeforeRender(nodeId: NodeInfo, node: SduiNodeDefinition) {

        viewDataProvider.onViewDataKeysForModule(nodeId)
    }

    override fun onNewPage(viewData: PageDefinition, isPageVisible: Boolean) {
        // Shadows the parameter with the page's data.viewData, which is the only part of the
        // PageDefinition passed on; isPageVisible is ignored.
        val viewData = viewData.data.viewData

        viewDataProvider.onNewViewData(viewData)
    }
}
