/*
 * Callback object that forwards each measured subtab bounds rectangle to the expandable header
 * view model's updateSubTabsBounds.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.ui.unit.IntRect
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel

internal class SubTabsBoundsUpdater(
    private val viewModel: ExpandableHeaderViewModel,
) : (IntRect) -> Unit {
    override fun invoke(bounds: IntRect) {
        viewModel.updateSubTabsBounds(bounds)
    }
}
