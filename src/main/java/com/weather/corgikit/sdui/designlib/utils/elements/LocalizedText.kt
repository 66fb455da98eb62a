/*
 * Renders a translated string as Compose text and picks one of three paths. If the translation
 * contains both "[[" and "]]" it goes to RichTextView with the link and action callbacks.
 * Otherwise, if an inline content builder is supplied, its annotated string and placeholder map go
 * to Text. If neither applies, the plain string goes to Text. requiresFormatting decides the first
 * branch, and the preview helper shows a builder that appends an icon slot after the translated
 * text.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.view.rememberTranslation

/**
 * LocalizedText composable gets the translation for [text].
 *
 * @param text The key to get the translation.
 * @param modifier The modifier to be applied to the text.
 * @param args The arguments to be used to format the translation string.
 * @param style The style to be applied to the text.
 * @param color The color to be applied to the text.
 * @param textAlign The alignment to be applied to the text.
 * @param fontSize The font size to be applied to the text.
 * @param fontWeight The font weight to be applied to the text.
 * @param fontFamily The font family to be applied to the text.
 * @param letterSpacing The letter spacing to be applied to the text.
 * @param decoration The text decoration to be applied to the text.
 * @param lineHeight The line height to be applied to the text.
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks.
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 * @param minLines The minimum height in terms of minimum number of visible lines. It is required
 * that 1 <= [minLines] <= [maxLines].
 * @param translate Whether the text should be translated.
 * @param allCaps Whether to convert the string to uppercase.
 * @param onTextLayout Callback that is executed when a new text layout is calculated.
 * @param selectable Whether the text can be selected by touch and selection.
 * @param actionFor Resolves the action for a link in formatted text.
 * @param onAction Callback that receives a resolved action.
 * @param inlineContentFor Builds inline content from the translated text.
 * @param linkColor The color to be applied to links in formatted text.
 * @param onLinkClick Callback that is executed when a link is clicked.
 */
@SuppressWarnings("InjectDispatcher", "LongParameterList")
@Composable
fun LocalizedText(
    text: String,
    modifier: Modifier = Modifier,
    args: Map<String, Any>? = null,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    translate: Boolean = true,
    allCaps: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    selectable: Boolean = false,
    actionFor: ((String) -> Action?)? = null,
    onAction: ((Action) -> Unit)? = null,
    inlineContentFor: ((String) -> InlineContent)? = null,
    linkColor: Color = Color.Unspecified,
    onLinkClick: ((String) -> Unit)? = null
) {
    // Declared as var because the rich and plain branches may replace it with an uppercased copy
    // before rendering.
    var translated = rememberTranslation(stringKey = text, args = args, translate = translate).value
    // The builder receives the translation before any uppercasing, and it is invoked on every
    // composition whichever branch ends up rendering.
    val inlineContent: InlineContent? = inlineContentFor?.invoke(translated)
    // Formatting markers take precedence over inline content, so "Tap [[here]]" goes to
    // RichTextView even when inlineContentFor returns a value.
    if (translated.requiresFormatting()) {
        // Uppercasing happens before RichTextView receives the string, so the bracket markers are
        // still present when it renders.
        if (allCaps) {
            translated = translated.uppercase()
        }
        // A null decoration becomes TextDecoration.None for this call, while the two Text branches
        // pass null through unchanged.
        RichTextView(
            text = translated,
            overflow = overflow,
            modifier = modifier,
            style = style,
            color = color,
            textAlign = textAlign,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = decoration ?: TextDecoration.None,
            lineHeight = lineHeight,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            getAction = actionFor,
            onAction = onAction,
            linkColor = linkColor,
            openUrl = onLinkClick
        )
    } else if (inlineContent != null) {
        // The annotated text comes entirely from the builder, so allCaps has no effect here, and
        // selectable, actionFor, onAction, linkColor and onLinkClick are not used on this path.
        Text(
            text = inlineContent.annotatedText,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = decoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent.annotatedMap,
            onTextLayout = onTextLayout,
            style = style
        )
    } else {
        if (allCaps) {
            translated = translated.uppercase()
        }
        // Plain path: the string is rendered as is, and the selection and link parameters are not
        // used.
        Text(
            text = translated,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = decoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}

/**
 * Both markers only need to appear somewhere in the string, and their order is not checked. "a]]
 * b[[" returns true, "[[open" returns false, and an empty string returns false.
 */
fun String.requiresFormatting(): Boolean = this.indexOf("[[") != -1 && this.indexOf("]]") != -1

@Preview
@Composable
private fun LocalizedTextPreview() {
    // Two entries exercise the plain Text path with different keys, and the third exercises the
    // inline content path.
    Column {
        LocalizedText(text = "hello:key")
        LocalizedText(text = "missing key")
        LocalizedText(
            text = "hello:key",
            inlineContentFor = { buildInlineContent(transltedText = it) }
        )
    }
}

/**
 * Appends an inline slot with id "inlineContent" after the translated text. "[icon]" is the
 * alternate text Compose shows when the map has no entry for that id.
 */
private fun buildInlineContent(transltedText: String): InlineContent {
    val builder = AnnotatedString.Builder().apply {
        append(transltedText)
        appendInlineContent("inlineContent", "[icon]")
    }

    // The map key must match the id passed to appendInlineContent, or the placeholder is not
    // filled. The slot is a 20.sp square, vertically centred on the text line.
    return InlineContent(
        annotatedText = builder.toAnnotatedString(),
        annotatedMap = mapOf(
            "inlineContent" to InlineTextContent(
                Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                // The icon is drawn inside the placeholder bounds given above.
                Icon(imageVector = Icons.Default.Info, contentDescription = "hello")
            }
        )
    )
}
