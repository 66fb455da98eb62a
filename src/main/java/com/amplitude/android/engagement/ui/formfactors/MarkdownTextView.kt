/*
 * Renders a markdown string into a platform TextView inside Compose, with optional interception of
 * link taps. The factory builds and styles the TextView once, so later changes to size, color,
 * alignment, weight or typeface do not reach an existing view. Each update builds a Markwon from
 * getMarkwon and renders the markdown. It adds web-URL links only when rendering left no URL
 * spans. If a tap handler is given, it rebuilds the text so each URLSpan becomes a LinkTapURLSpan
 * carrying the same URL and handler.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.util.LinkifyCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import org.commonmark.node.Link

@Composable
internal fun MarkdownText(
    markdown: String,
    modifier: Modifier,
    textColor: Color,
    linkTextColor: Color,
    textAlign: Int,
    textSize: Float,
    fontWeight: FontWeight,
    typeface: Typeface?,
    onLinkTap: ((String) -> Unit)?,
) {
    val context = LocalContext.current

    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                setTextSize(textSize)
                setTextColor(textColor.toArgb())
                textAlignment = textAlign
                // LinkMovementMethod is what turns taps on URL spans into clicks; without it links
                // render but do not respond.
                movementMethod = LinkMovementMethod.getInstance()
                setLinksClickable(true)
                setLinkTextColor(linkTextColor.toArgb())
                setTypeface(typeface)
                // Reads back the typeface set just above and derives a non-italic variant at the
                // given weight, so these two calls must stay in this order.
                setTypeface(Typeface.create(this.typeface, fontWeight.weight, false))
            }
        },
        modifier = modifier,
        update = { textView ->
            val markwon = getMarkwon(context, linkTextColor)
            markwon.setMarkdown(textView, markdown)
            val rendered = textView.text
            // Linkify drops existing URL spans, so it only runs when the markdown produced none.
            if (rendered !is Spanned || rendered.getSpans(0, rendered.length, URLSpan::class.java).isEmpty()) {
                LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
            }

            // Swap URL spans for ones that report taps when a tap handler is given.
            if (onLinkTap != null) {
                val spannable = textView.text
                if (spannable is Spanned) {
                    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                    if (urlSpans.isNotEmpty()) {
                        textView.setText(replaceUrlSpansWithLinkTap(spannable, urlSpans, onLinkTap))
                    }
                }
            }
        },
    )
}

/**
 * Builds a fresh Markwon on every call, and the update block calls it on each run.
 */
internal fun getMarkwon(
    context: Context,
    linkColor: Color,
): Markwon =
    Markwon
        .builder(context)
        .usePlugin(CorePlugin.create())
        .usePlugin(TablePlugin.create(context))
        .usePlugin(TaskListPlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS))
        .usePlugin(
            object : AbstractMarkwonPlugin() {
                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // appendFactory keeps the existing factory for Link nodes, so links keep their
                    // URL span and gain a color span on top; the URL span lookups in MarkdownText
                    // depend on that.
                    builder.appendFactory(
                        Link::class.java,
                    ) { _, _ ->
                        arrayOf(ForegroundColorSpan(linkColor.toArgb()))
                    }
                }
            },
        ).build()

private fun replaceUrlSpansWithLinkTap(
    spannable: Spanned,
    urlSpans: Array<URLSpan>,
    onLinkTap: (String) -> Unit,
): SpannableStringBuilder {
    // Copies text and spans into a mutable builder, since the rendered text is only known to be
    // Spanned.
    val sb = SpannableStringBuilder(spannable)
    for (urlSpan in urlSpans) {
        sb.removeSpan(urlSpan)
        // Range and flags come from the original spannable, which still holds the span after its
        // removal from the copy, so a link over characters 6 to 10 keeps exactly that range.
        sb.setSpan(
            LinkTapURLSpan(urlSpan.url, onLinkTap),
            spannable.getSpanStart(urlSpan),
            spannable.getSpanEnd(urlSpan),
            spannable.getSpanFlags(urlSpan),
        )
    }
    return sb
}
