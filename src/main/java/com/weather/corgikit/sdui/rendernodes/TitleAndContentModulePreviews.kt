/*
 * Previews TitleAndContentModule with NodeInfo.preview as its node info, a title, and three
 * content strings shown as ContentType.PARAGRAPH. The logger is resolved through koinInject.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.preview
import org.koin.compose.koinInject

@Composable
@MultiDevicePreviews
@MultiThemePreviews
private fun renderTitleAndContentPreview() {
    // The three strings differ clearly in length, so spacing between uneven paragraphs can be
    // seen.
    TitleAndContentModule(
        nodeInfo = NodeInfo.preview,
        modifier = Modifier,
        title = "Title",
        content = listOf(
            "Join an astronomy club to start a party!",
            "Download a stargazing app to help you identify stars and planets in the night sky.",
            "Bring binoculars",
        ),
        contentType = ContentType.PARAGRAPH,
        logger = koinInject(),
    )
}
