/*
 * Renders server-supplied rich text as a Compose AnnotatedString and passes it to LinkText.
 * RichTextView picks one of two parsers. If the text contains an HTML-style anchor, WebLinkText
 * turns each anchor into a URL link annotation. Otherwise RichTextView scans [[...]] markup and
 * styles each label from its matching formatters or from the inline bold rule. Both parsers push a
 * style or link onto the builder, append text, then pop, so each push needs a matching pop.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import android.net.Uri
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.AppTheme
import com.weather.resources.RewriteTheme
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import java.util.Locale

/**
 * Compared against the lowercased tag, so the prefix matches in any letter case.
 */
private const val INLINE_BOLD_PREFIX = "boldtext"

@Preview
@Composable
fun RichTextPreview() {
    // The preview shows only an empty theme wrapper, with no text.
    RewriteTheme {}
}

@Composable
fun RichTextView(
    data: RichTextData,
    overflow: TextOverflow,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Null text becomes empty, so the loop is skipped and the base style is only pushed and
    // popped.
    val text = data.text ?: ""
    val isDarkTheme = isSystemInDarkTheme()

    // Any text containing an anchor goes entirely to WebLinkText, which ignores formatters,
    // overflow, modifier, onClick and maxLines.
    if (!text.contains("<a href=")) {
        val builder = AnnotatedString.Builder()
        // sortedBy is stable, so when names repeat, the first one listed still wins in the find
        // below.
        val formatters = data.formatters.sortedBy { it.name }
        val style = data.style ?: AppTheme.typography.bodyLRegular.copy(color = AppTheme.colors.onBackground)
        // The base span wraps all the output and is popped after the loop.
        builder.pushStyle(style.toSpanStyle())

        // index marks the first character not yet copied, while start and end are the search
        // positions for the two delimiters.
        var index = 0
        var start = 0
        var end = 0

        // Markup is [[name|label]]; names starting with INLINE_BOLD_PREFIX may carry ":lightColor:darkColor".
        while (index < text.length) {
            // For example, "Hi [[b|x]]!" gives start 3 and end 8, which appends "Hi " and the
            // label "x". Then index becomes 10, no further "[[" is found, and "!" is appended.
            start = text.indexOf("[[", start)
            end = text.indexOf("]]", start + 2)
            // Once either delimiter runs out, the rest of the text is copied literally and
            // scanning stops.
            if (start == -1 || end == -1) {
                builder.append(text.substring(index, text.length))
                break
            }
            builder.append(text.substring(index, start))
            val fullMatch = text.substring(start + 2, end)
            val split = fullMatch.split("|")
            val tag = split[0]
            // Only the first two pipe segments count, and with no pipe the label is empty, so the
            // marker renders as nothing.
            val label = if (1 < split.size) split[1] else ""
            // The lookup uses the whole tag, including any color suffix.
            val format = formatters.find { it.name == tag }
            val formatMap = format?.format ?: listOf()
            // The bold branch takes priority, even if a formatter has the same name.
            if (tag.lowercase(Locale.US).startsWith(INLINE_BOLD_PREFIX)) {
                val nameParts = tag.split(":")
                val colorName = nameParts.getOrNull(1)
                // The color names are used as written, not lowercased. For "boldText:a:b", "a" is
                // the light color and "b" the dark one. A name that resolves to Unspecified counts
                // as absent.
                val lightColor = colorName?.let {
                    getAppColors().resolveByName(it)
                }.takeIf { it != Color.Unspecified }
                val colorDarkName = nameParts.getOrNull(2)
                val darkColor = colorDarkName?.let {
                    getAppColors().resolveByName(it)
                }.takeIf { it != Color.Unspecified }
                builder.withStyle(
                    SpanStyle(
                        color = if (isDarkTheme && darkColor != null) darkColor else lightColor ?: style.color,
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    builder.append(label)
                }
            } else if (formatMap.isNotEmpty()) {
                builder.withStyle(SpanStyle()) {
                    // Each entry pushes its own style in list order, so later entries override
                    // earlier ones on the label.
                    formatMap.forEach {
                        when (it.type) {
                            FormatterType.link -> {
                                if (it.value is String) {
                                    val uri = Uri.parse(it.value)
                                    val color = AppTheme.colors.secondary
                                    // The link is shown in the secondary color with no decoration,
                                    // unless a later underline entry changes that.
                                    pushLink(LinkAnnotation.Url(uri.toString()))
                                    pushStyle(
                                        style = SpanStyle(
                                            color = color,
                                            textDecoration = TextDecoration.None,
                                        ),
                                    )
                                }
                            }
                            FormatterType.style -> {
                                // The value must be a TextStyle, otherwise the bold body style is
                                // used.
                                val textStyle = (it.value as? TextStyle) ?: AppTheme.typography.bodyLBold
                                pushStyle(textStyle.toSpanStyle())
                            }
                            FormatterType.underline -> {
                                if (it.value is String) {
                                    // parseBoolean returns true only for "true" in any case, and
                                    // every other value explicitly removes the underline.
                                    val isUnderlined = java.lang.Boolean.parseBoolean(it.value)
                                    pushStyle(
                                        SpanStyle(
                                            textDecoration = if (isUnderlined) TextDecoration.Underline else TextDecoration.None,
                                        ),
                                    )
                                }
                            }
                            else -> {
                                // Any other formatter type makes the label bold in body style.
                                pushStyle(AppTheme.typography.bodyLBold.toSpanStyle())
                            }
                        }
                    }
                    append(label)
                    pop()
                }
            } else {
                // A tag with no formatter and no bold prefix leaves only its label as plain text.
                builder.append(label)
            }
            // Skips past "]]" and restarts both searches after it.
            index = end + 2
            start = index
            end = start
        }
        builder.pop()
        val result = builder.toAnnotatedString()
        LinkText(
            text = result,
            style = style,
            overflow = overflow,
            modifier = modifier,
            maxLines = maxLines,
            onClick = onClick,
        )
    } else {
        WebLinkText(data)
    }
}

@Composable
private fun WebLinkText(
    data: RichTextData,
) {
    var annotatedString: AnnotatedString? = null
    data.text?.let { text ->
        val builder = AnnotatedString.Builder()
        var position = 0
        while (position < text.length) {
            val linkTagStart = text.indexOf("<a href=", startIndex = position)
            // 8 is the length of "<a href=".
            val linkTagLength = 8
            // For "<a href=x.com>Go</a>", hrefEnd is 13, the URL is "x.com", the label is "Go" and
            // linkEnd is 20. Any quotes around the URL stay in linkUrl.
            val hrefEnd = text.indexOf(">", startIndex = linkTagStart + linkTagLength)
            val linkTextStart = hrefEnd + 1
            val linkTextEnd = text.indexOf("</a>", startIndex = hrefEnd)
            val linkEnd = linkTextEnd + 4

            // When no further complete anchor is found, the remaining text is appended literally
            // and the loop ends.
            if (linkTagStart == -1 || linkTagStart + linkTagLength == -1 || hrefEnd == -1 || linkTextStart == -1 || linkTextEnd == -1 || linkEnd == -1) {
                builder.append(text.substring(position))
                position = text.length
                continue
            }

            builder.append(text.substring(position, linkTagStart))
            val index1 = linkTagStart + linkTagLength
            val linkUrl = text.substring(index1, hrefEnd)
            val index2 = linkTextStart
            val index3 = linkTextEnd

            // The link annotation spans the label and is popped after it.
            builder.pushLink(LinkAnnotation.Url(url = linkUrl))
            // The label gets the data style's color, size and weight, plus an underline.
            data.style?.let { style ->
                builder.withStyle(
                    style = SpanStyle(
                        color = style.color,
                        fontSize = style.fontSize,
                        fontWeight = style.fontWeight,
                        textDecoration = TextDecoration.Underline,
                    ),
                ) {
                    builder.append(text.substring(index2, index3))
                }
            }
            builder.pop()
            position = linkEnd
        }
        annotatedString = builder.toAnnotatedString()
    }
    annotatedString?.let {
        // Nothing is drawn without a style, and the output always has visible overflow, unlimited
        // lines and no click handler.
        data.style?.let { textStyle ->
            LinkText(
                text = it,
                style = textStyle,
                overflow = TextOverflow.Visible,
                modifier = Modifier,
                maxLines = Int.MAX_VALUE,
            )
        }
    }
}
