/*
 * Renders a server-driven module made of an optional title and a list of text items, shown either
 * as bulleted rows or as plain rows. Each composition first sends a debug log line to every logger
 * adapter whose filter accepts this tag and logging module. It then builds a top-aligned column
 * whose test tag comes from the title. Each item gets its own row tagged by its index, so item
 * order sets both the layout and the tags. A separate preview entry point wraps an empty content
 * lambda in the preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import org.koin.compose.koinInject

private const val TAG = "TitleAndContentModule"

/**
 * Passes an empty content lambda, so no module is rendered inside the preview provider.
 */
@Composable
fun PreviewTitleAndContentModule() = PreviewDependencyProvider(
    previewContent = { }
)

/**
 * The logger defaults to the Koin-injected instance, and a caller may pass its own.
 */
@Composable
fun TitleAndContentModule(
    nodeInfo: NodeInfo,
    modifier: Modifier,
    title: String?,
    content: List<String>,
    contentType: ContentType,
    logger: Logger = koinInject()
) {
    val loggingModule = LoggingMetaTags.module
    // The any() check avoids building the message when no adapter accepts debug output. Each
    // adapter is then checked again, so only the accepting ones receive the message.
    if (logger.adapters.any { it.filter.d(TAG, loggingModule) }) {
        val message = "composition of TitleAndContentModule with nodeInfo=$nodeInfo"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, loggingModule)) {
                adapter.d(TAG, loggingModule.distinct(), message)
            }
        }
    }
    // A null title, or a title whose toTestTag yields null, leaves the column untagged. Otherwise
    // the tag is titleAndContent_ followed by the converted title.
    val titleAndContentTag = title?.toTestTag()?.let { "titleAndContent_$it" }
    // Only the outer column uses the caller's modifier. The title and the rows start from a fresh
    // Modifier.
    val tagId = if (titleAndContentTag != null) modifier.testTagId(titleAndContentTag) else modifier
    Column(
        modifier = tagId,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When title is null, both the title text and its 16dp bottom gap are left out.
        title?.let {
            LocalizedText(
                it,
                Modifier
                    .padding(bottom = 16.dp)
                    .testTagId("contentTitle"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther
            )
        }
        // Both branches tag rows contentItem_0, contentItem_1 and so on, with 5dp of padding below
        // each row. They differ only in the bullet glyph.
        when (contentType) {
            ContentType.BULLET -> {
                // An empty content list renders no rows, leaving only the title if there is one.
                content.forEachIndexed { index, item ->
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .testTagId("contentItem_$index")
                    ) {
                        // softWrap = false keeps the bullet from wrapping. With its 8dp end
                        // padding, it sits left of the item text, aligned to the top.
                        LocalizedText(
                            "•",
                            Modifier.padding(end = 8.dp),
                            style = AppTheme.typography.bodyLRegular,
                            color = appColors.panther,
                            softWrap = false
                        )
                        LocalizedText(
                            item,
                            style = AppTheme.typography.bodyLRegular,
                            color = appColors.panther
                        )
                    }
                }
            }

            // Uses the same row padding and index tags as the bullet branch but draws only the
            // item text.
            ContentType.PARAGRAPH -> {
                content.forEachIndexed { index, item ->
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .testTagId("contentItem_$index")
                    ) {
                        LocalizedText(
                            item,
                            style = AppTheme.typography.bodyLRegular,
                            color = appColors.panther
                        )
                    }
                }
            }
        }
    }
}
