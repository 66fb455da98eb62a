/*
 * Renders a server-driven modal whose shelf shows a close action and the title, with a lazy column
 * below it. ContentWithFooter logs, builds the ModalScaffold with side and bottom padding, and
 * passes the body to contentLazyColumn, which calls addContentItems. Those LazyListScope helpers
 * add rows in a fixed order: optional subtitle, the required content node, the optional footer
 * node, then an empty trailing item.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "ContentWithFooterModal"
@Composable
fun ContentWithFooter(
    _id: String,
    title: String,
    subtitle: String?,
    content: SduiNodeDefinition,
    footer: SduiNodeDefinition?,
    modifier: Modifier,
    logger: Logger = koinInject()
) {
    // Logs on every composition, recompositions included, with the node's _id so separate
    // instances can be told apart.
    logger.d(TAG, LoggingMetaTags.module) { "composition of ContentWithFooterModal with _id=$_id" }
    // The title sits in the shelf's centre as a text action whose click does nothing; bottom
    // padding comes from the modal decorations composition local, not a fixed value.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(
                tint = getAppColors().koala50
            ),
            center = ShelfAction.TextAction(
                text = title,
                onClick = { }
            )
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding
        ),
        content = {
            contentLazyColumn(subtitle, content, footer, modifier)
        }
    )
}

@Composable
private fun contentLazyColumn(
    subtitle: String?,
    content: SduiNodeDefinition,
    footer: SduiNodeDefinition?,
    modifier: Modifier
) {
    LazyColumn {
        addContentItems(subtitle, content, footer, modifier)
    }
}

/**
 * Call order here is the on-screen order; a null subtitle or footer adds no item, so the list
 * holds two to four items.
 */
private fun LazyListScope.addContentItems(subtitle: String?, content: SduiNodeDefinition, footer: SduiNodeDefinition?, modifier: Modifier) {
    title(subtitle)
    bodyContent(content)
    footerContent(footer, modifier)
    footerSpacer()
}

private fun LazyListScope.title(subtitle: String?) {
    subtitle?.let {
        item {
            LocalizedText(
                it,
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Always appends one empty item after the footer, so the list ends with this item even when footer
 * is null.
 */
private fun LazyListScope.footerSpacer() {
    item {}
}

private fun LazyListScope.bodyContent(content: SduiNodeDefinition) {
    item {
        Render(content)
    }
}

/**
 * The caller's modifier reaches Render only here, so it affects the footer and not the subtitle or
 * content.
 */
private fun LazyListScope.footerContent(footer: SduiNodeDefinition?, modifier: Modifier) {
    if (footer != null) {
        item { Render(footer, modifier) }
    }
}
