/*
 * Turns a small HTML subset into a Compose AnnotatedString by walking the input once with a shared
 * cursor. parse splits the input into tags and text runs, and parseTag and parseAttributes move
 * the same cursor forward. Each opening tag pushes a SpanStyle onto a stack, and its closing tag
 * pops one off. Each text run has its entities decoded and is then appended with the merge of
 * every style on the stack at that moment. The cursor and stack are never reset, so an instance
 * serves a single parse call.
 */
package com.weather.corgikit.utils.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

internal class HtmlParser(
  private val html: String,
  private val defaultColor: Color?,
  private val logger: Logger
) {
  /**
   * Index of the next unread character; parse, parseTag and parseAttributes all move it forward
   * and never back.
   */
  private var position = 0
  /**
   * Styles of the tags now open, innermost last; the optional default color sits at the bottom.
   */
  private val styleStack = mutableListOf<SpanStyle>()

  private fun appendStyledText(builder: AnnotatedString.Builder, text: String) {
    // Folding from the bottom lets inner tags override outer ones for the fields they set, so
    // "<font color=red><font color=blue>x" paints x blue.
    val activeStyle = styleStack.fold(SpanStyle()) { acc, style -> acc.merge(style) }
    val start = builder.length
    builder.append(text)

    // With no tag open and no default color, the merge stays empty, so the run is appended with no
    // span.
    if (activeStyle != SpanStyle()) {
      builder.addStyle(activeStyle, start, builder.length)
    }
  }

  /**
   * Applied to each text run between tags on its own; its spaces are kept, so "a <b>bold</b> word"
   * reads "a bold word", and parse drops only an empty run.
   */
  private fun decodeHtmlEntities(text: String) = text
    .replace("&nbsp;", " ")
    .replace("&amp;", "&")
    .replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&quot;", "\"")
    .replace("&apos;", "'")
    .replace("&ndash;", "–")
    .replace("&mdash;", "—")
    .replace("&lsquo;", "‘")
    .replace("&rsquo;", "’")
    .replace("&ldquo;", "“")
    .replace("&rdquo;", "”")
    .replace("&hellip;", "…")
    .replace("&bull;", "•")
    .replace("&copy;", "©")
    .replace("&reg;", "®")
    .replace("&trade;", "™")
    .replace("&deg;", "°")
    .replace("&plusmn;", "±")
    .replace("&times;", "×")
    .replace("&divide;", "÷")
    .decodeNumericEntities()

  /**
   * Decimal form first, then hex: "&#169;" and "&#xA9;" both become "©".
   */
  private fun String.decodeNumericEntities(): String {
    // Decimal entities are replaced first, so "&#65;" becomes 65 and then "A"; the hex regex then
    // sees only what is left.
    return DECIMAL_ENTITY_REGEX.replace(this) { match ->
      decodeDecimalEntity(match)
    }.let { result ->
      HEX_ENTITY_REGEX.replace(result) { match ->
        decodeHexEntity(match)
      }
    }
  }

  private fun decodeDecimalEntity(matchResult: MatchResult): String {
    @Suppress("TooGenericExceptionCaught")
    return try {
      // A digit run too long for Int throws here, and the catch returns the entity text unchanged.
      val decimal = matchResult.groupValues[1].toInt()
      // Values above the highest code point, such as "&#1114112;", are kept verbatim and never
      // passed to Character.toChars.
      if (decimal in 0..MAX_UNICODE_CODE_POINT) {
        String(Character.toChars(decimal))
      } else {
        logger.w(tag = "HtmlTextParser", metaTags = LoggingMetaTags.ui) { "Invalid Unicode code point: $decimal" }
        matchResult.value
      }
    } catch (e: Exception) {
      logger.w(tag = "HtmlTextParser", metaTags = LoggingMetaTags.ui) { "Failed to decode decimal entity: ${matchResult.value}" }
      matchResult.value
    }
  }

  private fun decodeHexEntity(matchResult: MatchResult): String {
    @Suppress("TooGenericExceptionCaught")
    return try {
      // "&#x1F600;" parses to 128512, which toChars turns into a two-char surrogate pair.
      val hex = matchResult.groupValues[1].toInt(16)
      if (hex in 0..MAX_UNICODE_CODE_POINT) {
        String(Character.toChars(hex))
      } else {
        logger.w(tag = "HtmlTextParser", metaTags = LoggingMetaTags.ui) { "Invalid Unicode code point: $hex" }
        matchResult.value
      }
    } catch (e: Exception) {
      logger.w(tag = "HtmlTextParser", metaTags = LoggingMetaTags.ui) { "Failed to decode hex entity: ${matchResult.value}" }
      matchResult.value
    }
  }

  private fun handleClosingTag(tagName: String) {
    // Pops the most recent entry whatever its name, so tags are paired by order alone; a closing
    // tag on an empty stack does nothing.
    if (styleStack.isNotEmpty() && tagName !in listOf("br")) {
      styleStack.removeLastOrNull()
    }
  }

  private fun handleOpeningTag(tagName: String, attributes: Map<String, String>) {
    // <br> has no closing tag, so it must not leave a style on the stack
    if (tagName == "br") return

    // Tags without a style still push an empty SpanStyle, so their closing tag pops their own
    // entry and not an outer one.
    val style = when (tagName) {
      "b", "strong" -> SpanStyle(fontWeight = FontWeight.Bold)
      "i", "em" -> SpanStyle(fontStyle = FontStyle.Italic)
      "u" -> SpanStyle(textDecoration = TextDecoration.Underline)
      "font" -> {
        val color = attributes["color"]
        if (color != null) {
          @Suppress("TooGenericExceptionCaught")
          try {
            // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and named colors; anything
            // else throws and falls back below.
            SpanStyle(color = Color(android.graphics.Color.parseColor(color)))
          } catch (e: Exception) {
            logger.w(tag = "HtmlTextParser", metaTags = LoggingMetaTags.ui) { "Failed to parse color attribute: $color" }
            // A bad color falls back to the default color, or to no color when none was given.
            defaultColor?.let { SpanStyle(color = it) } ?: SpanStyle()
          }
        } else {
          SpanStyle()
        }
      }
      else -> SpanStyle()
    }
    styleStack.add(style)
  }

  private fun parseAttributes(): Map<String, String> {
    val attributes = mutableMapOf<String, String>()
    // Entered with the cursor just after the tag name and stops at '>' or '/', so a quoted value
    // may hold either character but an unquoted one may not.
    while (position < html.length && html[position] !in ">/") {
      while (position < html.length && html[position].isWhitespace()) {
        position++
      }
      if (position >= html.length || html[position] in ">/") break

      val attrStart = position
      while (position < html.length && html[position] !in "= >/") {
        position++
      }
      val attrName = html.substring(attrStart, position).lowercase()

      // A name with no '=' is read past but not stored.
      if (position < html.length && html[position] == '=') {
        position++
        val quote = if (position < html.length && html[position] in "\"'") {
          html[position++]
        } else null

        val valueStart = position
        if (quote != null) {
          while (position < html.length && html[position] != quote) {
            position++
          }
          val attrValue = html.substring(valueStart, position)
          // Steps over the closing quote; an unclosed quote leaves the cursor at the end of the
          // input.
          if (position < html.length) {
            position++
          }
          attributes[attrName] = attrValue
        } else {
          while (position < html.length && html[position] !in " >/") {
            position++
          }
          attributes[attrName] = html.substring(valueStart, position)
        }
      }
    }
    return attributes
  }

  private fun parseTag(builder: AnnotatedString.Builder) {
    // Skips the '<'; a '<' as the last character ends parsing with nothing added.
    position++
    if (position >= html.length) return

    val isClosingTag = html[position] == '/'
    if (isClosingTag) {
      position++
    }

    val tagStart = position
    // Tag names end at a space, '>' or '/', so "<br/>" yields "br", and "<B>" becomes "b" after
    // lowercasing.
    while (position < html.length && html[position] !in " >/") {
      position++
    }
    val tagName = html.substring(tagStart, position).lowercase()

    val attributes = if (!isClosingTag) {
      parseAttributes()
    } else {
      emptyMap()
    }

    // Skips whatever is left before '>', such as attributes on a closing tag.
    while (position < html.length && html[position] != '>') {
      position++
    }
    if (position < html.length) {
      position++
    }

    if (isClosingTag) {
      handleClosingTag(tagName)
    } else {
      handleOpeningTag(tagName, attributes)
    }
  }

  fun parse(builder: AnnotatedString.Builder) {
    // Pushed before any tag, so it colors every run unless an inner font color overrides it.
    defaultColor?.let { styleStack.add(SpanStyle(color = it)) }

    while (position < html.length) {
      if (html[position] == '<') {
        parseTag(builder)
      } else {
        val textStart = position
        while (position < html.length && html[position] != '<') {
          position++
        }
        // Decoding happens after splitting on '<', so "&lt;b&gt;" comes out as the literal text
        // "<b>", not a tag.
        val text = decodeHtmlEntities(html.substring(textStart, position))

        if (text.isNotEmpty()) {
          appendStyledText(builder, text)
        }
      }
    }
  }

  companion object {
    /**
     * Highest Unicode code point; numeric entities above it are left undecoded.
     */
    private const val MAX_UNICODE_CODE_POINT = 0x10FFFF
    private val DECIMAL_ENTITY_REGEX = "&#(\\d+);".toRegex()
    private val HEX_ENTITY_REGEX = "&#[xX]([0-9a-fA-F]+);".toRegex()
  }
}
