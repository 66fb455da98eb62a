/*
 * Adds a LazyItemScope extension that emits a 16.dp Space as its own lazy-list item.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space

@Composable
fun LazyItemScope.spacerItem() {
    Space(16.dp)
}
