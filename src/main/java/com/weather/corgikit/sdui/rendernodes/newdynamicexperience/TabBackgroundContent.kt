package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.resources.getAppColors

/**
 * Optional top scrim and the page-specific [content] stacked inside the outer Box.
 *
 * The top scrim is drawn only when [header] is null, the page has no background image
 * and [isSubAdNav] is true. It fills the width, is [LocalTopScrimHeight] tall and is
 * aligned to the top center.
 */
@Composable
internal fun BoxScope.TabBackgroundContent(
    tabHasBackgroundImage: List<Boolean>,
    page: Int,
    header: SduiNodeDefinition?,
    isSubAdNav: Boolean,
    content: SduiNodeDefinition,
) {
    // A page index with no entry counts as having no background image, so the scrim can still
    // show.
    val pageMayRenderBackground = tabHasBackgroundImage.getOrElse(page) { false }
    // Top scrim only without header and background image, in sub ad nav mode
    if (header == null && !pageMayRenderBackground && isSubAdNav) {
        // Drawn before the content, so the content is stacked on top of the scrim in the outer
        // Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTopScrimHeight.current)
                .background(getAppColors().whale4)
                .align(Alignment.TopCenter),
        )
    }
    // The content fills the whole Box, including the area under the scrim.
    Render(
        module = content,
        modifier = Modifier.fillMaxSize(),
    )
}
