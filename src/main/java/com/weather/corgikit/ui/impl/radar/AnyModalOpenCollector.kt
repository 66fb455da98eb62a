/*
 * Records modal visibility on the view model. When a modal opens, it closes a side-card menu and
 * leaves full screen, and it always refreshes the tooltip.
 */
package com.weather.corgikit.ui.impl.radar

import kotlinx.coroutines.flow.FlowCollector

internal class AnyModalOpenCollector(private val viewModel: RadarPageViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(anyModalOpen: Boolean) {
        viewModel.anyModalOpen = anyModalOpen
        // This snapshot is taken before setMenuOpen runs, so both checks below test the menu state
        // from before this emission.
        val menu = viewModel._chrome.value.menu
        if (anyModalOpen && menu.isOpen && menu.presentation == RadarMenuPresentation.SideCard) {
            viewModel.setMenuOpen(false)
        }
        if (anyModalOpen && menu.presentation == RadarMenuPresentation.SideCard) {
            viewModel.setFullScreen(false)
        }
        viewModel.updateTooltip()
    }
}
