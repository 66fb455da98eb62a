/*
 * Supplies full-width lazy-list spacer items as tall as LocalPageLayoutInfo's bottom value, plus
 * an empty preview.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.view.LocalPageLayoutInfo

@Composable
internal fun LazyItemScope.leadingSpacerItem() {
    Spacer(Modifier.height(LocalPageLayoutInfo.current.bottom).fillMaxWidth())
}

@Composable
internal fun LazyItemScope.trailingSpacerItem() {
    // Same height as leadingSpacerItem, so both list ends reserve the same space.
    Spacer(Modifier.height(LocalPageLayoutInfo.current.bottom).fillMaxWidth())
}

@Preview
@Composable
private fun emptyPlaceholder() {
}
