/*
 * Emits a blank lazy-list item of fixed height to pad out list content.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space

@Composable
fun LazyItemScope.spacerItem() {
    // The height is fixed here, so callers cannot change the gap size.
    Space(100.dp)
}
