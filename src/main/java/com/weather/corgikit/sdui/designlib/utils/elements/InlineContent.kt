/*
 * Bundles an annotated string with a string-keyed map of InlineTextContent, the two pieces Compose
 * text takes together to draw inline content.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class InlineContent(
    val annotatedText: AnnotatedString,
    val annotatedMap: Map<String, InlineTextContent>,
)
