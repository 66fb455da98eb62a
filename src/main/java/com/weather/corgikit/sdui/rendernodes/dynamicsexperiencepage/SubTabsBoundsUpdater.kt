/*
 * Hands out the view model's sub-tab bounds updater as a plain rectangle callback for layout code.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.compose.ui.unit.IntRect
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel

internal fun SubTabsBoundsUpdater(
    viewModel: ExpandableHeaderViewModel,
): (IntRect) -> Unit =
    viewModel::updateSubTabsBounds
