/*
 * Same pinning as the first article item, but passes 20 instead of 30 to MoshiAdapters.renderItem,
 * which does the drawing while the item stays held in the lazy list.
 */
package com.weather.corgikit.sdui.rendernodes.article

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import com.weather.Weather.di.MoshiAdapters

// Keeps the item pinned in the lazy list, then renders it with 20.
@Composable
fun LazyItemScope.ArticlePageModuleItem2() {
    val pinnableContainer = LocalPinnableContainer.current
    // Restarts when the container changes, releasing the previous pin first; a null container
    // skips pinning entirely.
    DisposableEffect(pinnableContainer) {
        val pinnedHandle = pinnableContainer?.pin()
        // Without this release the list could never recycle or drop the item after it leaves
        // composition.
        onDispose { pinnedHandle?.release() }
    }
    MoshiAdapters.renderItem(20, Modifier, currentComposer, 6)
}
