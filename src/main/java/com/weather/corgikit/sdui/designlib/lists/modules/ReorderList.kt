/*
 * Emits a fixed 100 dp blank space as an item inside a lazy list's item scope.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space

@Composable
fun LazyItemScope.reorderSpacerItem() {
    // The size is a constant, not computed from list contents.
    Space(100.dp)
}
