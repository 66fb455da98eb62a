/*
 * Adds a LazyItemScope extension that emits the design library Divider as its own lazy-list item.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.Divider

@Composable
fun LazyItemScope.dividerItem() {
    Divider()
}
