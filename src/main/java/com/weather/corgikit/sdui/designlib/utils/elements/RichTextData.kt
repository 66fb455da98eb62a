package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.ui.text.TextStyle

/**
 * Rich Text Data holds everything necessary to represent a block of rich text.
 *
 * @property text String of actual text to display. This may or may not contain html.
 * @property style Style to apply to this block of text.
 * @property formatters List of #{Formatter} elements formatting elements that may or may not be present.
 */
data class RichTextData(
    val text: String? = null,
    val style: TextStyle? = null,
    val formatters: List<Formatter> = emptyList()
) {
    /**
     * Markers for HTML anchor tags in text.
     */
    companion object {
        const val ANCHOR_START = "<a href="
        /**
         * Closes the opening tag; the href value lies between ANCHOR_START and this character.
         */
        const val ANCHOR_START_TERMINATOR = ">"
        const val ANCHOR_END = "</a>"
    }
}
