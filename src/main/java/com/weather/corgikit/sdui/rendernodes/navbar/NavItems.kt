/*
 * Two Compose previews draw GenericNavbarButton on a padded panther-colored background; they
 * differ only in icon name and in passing decorators as an empty list or as null.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun renderNavbarPreviewClose() {
    // The panther background and 16 dp padding give the button a visible surround in the preview
    // pane.
    Box(
        modifier = Modifier.background(getAppColors().panther).padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Passes an empty persistent list for decorators, the counterpart to the null passed in
        // the ic_plus preview.
        GenericNavbarButton(
            screenName = "preview",
            modifier = Modifier,
            iconName = "close",
            decorators = persistentListOf()
        )
    }
}

@Preview
@Composable
private fun renderNavbarPreviewPlus() {
    Box(
        modifier = Modifier.background(getAppColors().panther).padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Passes null for decorators, so this preview covers the case that the close preview's
        // empty list does not.
        GenericNavbarButton(
            screenName = "preview",
            modifier = Modifier,
            iconName = "ic_plus",
            decorators = null
        )
    }
}
