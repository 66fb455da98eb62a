/*
 * Adapts the header view model so sub-tab bounds updates reach it as a plain callback.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.ui.unit.IntRect
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel

private fun subTabsBoundsCallback(
    expandableHeaderViewModel: ExpandableHeaderViewModel,
): (IntRect) -> Unit = expandableHeaderViewModel::updateSubTabsBounds
