/*
 * Wraps an ExpandableHeaderViewModel as an (IntRect) -> Unit function value that forwards each
 * rectangle to its updateSubTabsBounds.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.compose.ui.unit.IntRect
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel

private class UpdateSubTabsBoundsReference(private val receiver: ExpandableHeaderViewModel) : (IntRect) -> Unit {
    override fun invoke(p1: IntRect) =
        receiver.updateSubTabsBounds(p1)
}
