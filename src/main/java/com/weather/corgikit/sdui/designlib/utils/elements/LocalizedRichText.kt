/*
 * Looks up a localized string by its key (text) from the resource provider in the current composition,
 * passing the optional map along with it, and hands the result to RichTextView. The style (with
 * the alignment, when a style is given) and formatters are bundled into RichTextData, while click
 * handling, the line limit and the overflow pass straight through.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.weather.corgikit.view.LocalResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

@Composable
fun LocalizedRichTextView(
    text: String,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
    map: ImmutableMap<String, Any>? = null,
    style: TextStyle? = null,
    formatters: ImmutableList<Formatter> = persistentListOf(),
    onClick: (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // The provider is read from a composition local, so the text follows whichever provider is in
    // scope where this is called.
    val translated = LocalResourceProvider.current.string(text, map)
    val textData = RichTextData(translated, style?.copy(textAlign = textAlign ?: style.textAlign), formatters)
    RichTextView(
        textData,
        overflow,
        modifier,
        onClick,
        maxLines,
    )
}
