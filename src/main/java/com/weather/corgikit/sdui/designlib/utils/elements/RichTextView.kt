/*
 * Renders a string that mixes plain text with [[key|text]] markers as one annotated text element,
 * turning markers into bold, styled or clickable spans and configured phrases in the plain
 * stretches into underlined URL links. RichTextView walks the string once and hands each plain
 * stretch to appendWithVisibleTextLinks. That function asks resolveVisibleLinkMatches for a
 * sorted, non-overlapping list of phrase hits. Marker keys are looked up in the view model's
 * richTextConfig and actions. Finally, the line height and minimum height are derived from
 * minLines, and everything is passed to LinkText.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.getLocalActionDependencyProvider
import com.weather.corgikit.staticassets.features.RichTextFormatter
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.resolveByName
import java.util.Locale

/**
 * Prefix for inline bold text segments in rich text strings.
 * Matches keys like `boldtext` or `boldtext:lightColor:darkColor`.
 */
private const val INLINE_BOLD_PREFIX = "boldtext"

/**
 * Tag on every phrase link made by appendWithVisibleTextLinks; marker links use their numeric
 * segment start as tag instead, so the two kinds can be told apart.
 */
const val VISIBLE_LINK_TAG = "Link"

/**
 * getAction maps a lowercased marker key to an action, and preferCustomAction makes it the only
 * source. onAction and openUrl are called on each marker click, openUrl with the key rather than a
 * URL. linkColor colors only clickable marker spans, and links maps visible phrases to URLs for
 * the plain stretches.
 */
@Composable
fun RichTextView(
    text: String,
    overflow: TextOverflow,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.bodyLRegular,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = TextDecoration.None,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    preferCustomAction: Boolean = false,
    getAction: ((String) -> Action?)? = null,
    onAction: ((Action) -> Unit)? = null,
    linkColor: Color = Color.Unspecified,
    openUrl: ((String) -> Unit)? = null,
    links: Map<String, String>? = null,
) {
    // View model state supplying richTextConfig and actions for marker lookups.
    val ui = singleViewModel<RichTextViewModel>().ui

    // The caller's color replaces the style's color, so colorVal below equals color.
    val style = style.copy(
        color = color
    )

    val focusManager = LocalSoftwareKeyboardController.current
    val isDarkMode = isSystemInDarkTheme()
    val colorVal = style.color
    val localActionDependencyProvider = getLocalActionDependencyProvider()
    val uriHandler = LocalUriHandler.current
    // Remembered per keyboard controller and URI handler; hides the soft keyboard, then opens the
    // URL through the platform handler. Used only by phrase links.
    val onOpenUrl = remember(focusManager, uriHandler) {
        { url: String ->
            focusManager?.hide()
            uriHandler.openUri(url)
        }
    }

    val annotatedString = buildAnnotatedString {
        pushStyle(style.toSpanStyle())
        // index is where the next search for [[ begins, and start is the first character not yet
        // appended; both move past each closing ]] together.
        var index = 0
        var start = 0
        while (start < text.length) {
            val open = text.indexOf("[[", startIndex = index)
            // An unclosed [[ or a missing ]] sends the whole rest, brackets included, through as
            // plain text.
            val close = text.indexOf("]]", startIndex = open + 2)
            if (open == -1 || close == -1) {
                appendWithVisibleTextLinks(text.substring(start, text.length), links, colorVal, onOpenUrl)
                break
            }
            appendWithVisibleTextLinks(text.substring(start, open), links, colorVal, onOpenUrl)
            val content = text.substring(open + 2, close)
            // The piece before the first | is the key and the next piece is the shown text.
            // [[key]] with no | shows nothing, and text after a second | is dropped.
            val rich = content.split("|")
            val key = rich[0].lowercase(Locale.US)
            val replacement = if (rich.size > 1) rich[1] else ""
            val formatter: RichTextFormatter? = ui.richTextConfig?.get(key)
            // Checked before the formatter, so a boldtext key wins even if richTextConfig has an
            // entry for it.
            val isInlineBoldKey = key.startsWith(INLINE_BOLD_PREFIX)

            if (isInlineBoldKey) {
                // Color names come from the original casing, e.g. [[boldtext:a:b|Hi]] gives a for
                // light and b for dark; a name resolving to Unspecified counts as absent.
                val parts = rich[0].split(":")
                val colorHexLight = parts.getOrNull(1)
                val colorHexDark = parts.getOrNull(2)
                val colorLight = colorHexLight?.let {
                    appColors.resolveByName(it)
                }.takeIf { it != Color.Unspecified }
                val colorDark = colorHexDark?.let {
                    appColors.resolveByName(it)
                }.takeIf { it != Color.Unspecified }

                // Dark mode prefers the dark color, then the light one, then the caller's; light
                // mode ignores the dark color. With [[boldtext|Hi]] both are null, so Hi is bold
                // in color.
                val boldColor = if (isDarkMode) colorDark ?: colorLight ?: color else colorLight ?: color
                withStyle(SpanStyle(
                    color = boldColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                )) {
                    append(replacement)
                }
            } else if (formatter != null) {
                // With preferCustomAction only getAction is asked. Otherwise the formatter's own
                // action wins, then the view model action named by staticAssetsAction, then
                // getAction; a null result leaves the span unclickable.
                val clickAction = if (preferCustomAction) {
                    getAction?.invoke(key)
                } else {
                    formatter.action
                        ?: ui.actions[formatter.staticAssetsAction]
                        ?: getAction?.invoke(key)
                }
                withStyle(SpanStyle()) {
                    // Shadows the outer style inside this block; only its span part is used, with
                    // color, size, weight and decoration overridden.
                    val style = formatter.convert()
                    // Exact string compare: only the lowercase value true underlines.
                    val decoration = if (formatter.underline == "true") {
                        TextDecoration.Underline
                    } else  {
                        TextDecoration.None
                    }

                    if (clickAction != null) {
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = index.toString(),
                                linkInteractionListener = remember(
                                    openUrl,
                                    focusManager,
                                    key,
                                    onAction,
                                    clickAction,
                                    localActionDependencyProvider
                                ) {
                                    // Order on click: hide keyboard, report the key to openUrl,
                                    // pass the action to onAction, then run it with the dependency
                                    // provider.
                                    LinkInteractionListener {
                                        focusManager?.hide()
                                        openUrl?.invoke(key)
                                        onAction?.invoke(clickAction)
                                        clickAction.invoke(localActionDependencyProvider)
                                    }
                                },
                            )
                        ) {
                            // linkColor applies only here. A bold flag that is false or null gives
                            // a null weight, leaving weight to the enclosing styles.
                            withStyle(
                                style.toSpanStyle().copy(
                                    color = if (linkColor != Color.Unspecified) linkColor else color,
                                    fontSize = fontSize,
                                    fontWeight = if (formatter.bold == true) FontWeight.Bold else null,
                                    textDecoration = decoration,
                                )
                            ) {
                                append(replacement)
                            }
                        }
                    } else {
                        withStyle(
                            style.toSpanStyle().copy(
                                color = color,
                                fontSize = fontSize,
                                fontWeight = if (formatter.bold == true) FontWeight.Bold else null,
                                textDecoration = decoration,
                            )
                        ) {
                            append(replacement)
                        }
                    }
                }
            } else {
                // Unknown key: the shown text is appended unstyled, and the key itself never
                // appears.
                append(replacement)
            }
            // Jumping past ]] guarantees progress, so the loop always ends.
            index = close + 2
            start = index
        }
        // Closes the base style pushed above so it spans the whole string.
        pop()
    }

    // Line height used for the minimum height and for the text style.
    // When minLines > 1 it is derived from the font size.
    val baseLineHeight = if (minLines > 1) {
        // E.g. 12.sp gives 16.sp. This uses the style's size, not the fontSize argument, and
        // overrides any lineHeight passed in.
        style.fontSize * 4 / 3
    } else if (lineHeight != TextUnit.Unspecified) {
        lineHeight
    } else {
        style.lineHeight
    }

    // When minLines > 1, reserve minLines lines of height on the text element itself.
    val modifierWithMinHeight = if (minLines > 1) {
        val density = LocalDensity.current
        // With minLines = 3 and a 16.sp line, this reserves 48.sp converted to dp.
        modifier.sizeIn(minHeight = with(density) { (baseLineHeight * minLines).toDp() })
    } else {
        modifier
    }

    // Element-wide attributes; span styles in annotatedString still take precedence over their
    // ranges. textAlign falls back to Start.
    val adjustedStyle = style.copy(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign ?: TextAlign.Start,
        lineHeight = baseLineHeight,
    )

    LinkText(
        text = annotatedString,
        overflow = overflow,
        modifier = modifierWithMinHeight,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = adjustedStyle,
    )
}

/**
 * Splits one plain stretch into unchanged text and clickable underlined phrase spans. It walks the
 * matches with a single cursor, so it relies on them being sorted and non-overlapping.
 */
private fun AnnotatedString.Builder.appendWithVisibleTextLinks(
    segment: String,
    links: Map<String, String>?,
    linkColor: Color,
    openUrl: (String) -> Unit,
) {
    // Empty stretches, such as between two adjacent markers, add nothing.
    if (segment.isEmpty()) return
    val matches = resolveVisibleLinkMatches(segment, links ?: emptyMap())
    if (matches.isEmpty()) {
        append(segment)
        return
    }

    val linkSpanStyle = SpanStyle(
        color = linkColor,
        textDecoration = TextDecoration.Underline,
    )
    var index = 0
    matches.forEach { match ->
        if (index < match.start) {
            append(segment.substring(index, match.start))
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = VISIBLE_LINK_TAG,
                linkInteractionListener = LinkInteractionListener {
                    openUrl(match.url)
                },
            )
        ) {
            withStyle(linkSpanStyle) {
                append(segment.substring(match.start, match.end))
            }
        }
        index = match.end
    }
    // Trailing text after the last match.
    if (index < segment.length) {
        append(segment.substring(index))
    }
}

/**
 * Finds every occurrence of every non-empty phrase and keeps a sorted, non-overlapping subset.
 * E.g. phrases New York and York over New York give hits 0..8 and 4..8; only 0..8 is kept because
 * 4 is before the cursor 8.
 */
fun resolveVisibleLinkMatches(
    text: String,
    links: Map<String, String>,
): List<VisibleLinkMatch> {
    if (links.isEmpty()) return emptyList()
    val matches = mutableListOf<VisibleLinkMatch>()
    // Empty phrases are skipped, since an empty string matches at the same index forever.
    links.forEach { (phrase, url) ->
        if (phrase.isEmpty()) return@forEach
        var fromIndex = 0
        while (true) {
            val start = text.indexOf(phrase, startIndex = fromIndex)
            if (start < 0) break
            matches += VisibleLinkMatch(start, start + phrase.length, url)
            // Resuming after the phrase means overlapping repeats of one phrase, such as aa in
            // aaa, count once.
            fromIndex = start + phrase.length
        }
    }

    // Earliest match first; for equal starts the longest phrase wins.
    val sortedMatches = matches.sortedWith(
        compareBy<VisibleLinkMatch> { it.start }.thenByDescending { it.end - it.start }
    )
    val filtered = mutableListOf<VisibleLinkMatch>()
    // cursor is the end of the last kept match; any match starting before it overlaps and is
    // dropped.
    var cursor = 0
    sortedMatches.forEach { match ->
        if (match.start >= cursor) {
            filtered += match
            cursor = match.end
        }
    }
    return filtered
}
