package com.weather.corgikit.utils.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.weather.util.logging.Logger

private const val TAG = "HtmlTextParser"

/**
 * Merges this SpanStyle with another style, with the other style taking precedence.
 */
private fun SpanStyle.merge(other: SpanStyle): SpanStyle {
  // The other style wins for color, weight and font style; only these four fields are kept, any
  // other SpanStyle field is dropped.
  val color = if (other.color != Color.Unspecified) other.color else this.color
  val fontWeight = other.fontWeight ?: this.fontWeight
  val fontStyle = other.fontStyle ?: this.fontStyle
  // When both set a decoration they are combined, e.g. Underline and LineThrough give both lines.
  val textDecoration = if (other.textDecoration != null && this.textDecoration != null) {
    TextDecoration.combine(listOf(this.textDecoration!!, other.textDecoration!!))
  } else {
    other.textDecoration ?: this.textDecoration
  }

  return SpanStyle(
    color = color,
    fontWeight = fontWeight,
    fontStyle = fontStyle,
    textDecoration = textDecoration
  )
}

/**
 * Converts HTML string to AnnotatedString with formatting support.
 * Supports: bold (<b>, <strong>), italic (<i>, <em>), underline (<u>), color (<font color="">)
 * Note: Line breaks (<br>) are not supported and will be filtered out.
 *
 * @param html HTML string to parse
 * @param defaultColor Default text color (optional)
 * @return AnnotatedString with formatting applied
 */
fun parseHtmlToAnnotatedString(html: String, defaultColor: Color? = null, logger: Logger): AnnotatedString {
  // A fresh parser per call, since it holds a read position and a style stack.
  return buildAnnotatedString {
    HtmlParser(html, defaultColor, logger).parse(this)
  }
}
