package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A text composable that supports link annotations, explicit click callbacks, or both.
 *
 * If [onClick] is provided, the whole text is clickable as a button without an indication.
 * If [onClick] is omitted and the text has link annotations, its semantics are merged.
 */
@Composable
fun LinkText(
    text: AnnotatedString,
    style: TextStyle,
    overflow: TextOverflow,
    modifier: Modifier = Modifier,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // The branch order matters. A non-null onClick wins even when the text has link annotations,
    // so the whole text is one button. Empty text has no annotations in range 0..0 and falls
    // through to the plain Modifier.
    val clickModifier = when {
        // Case 1: parent handles the event
        onClick != null -> Modifier.clickable(
            interactionSource = null,
            indication = null,
            role = Role.Button,
            onClick = onClick
        )
        // Case 2: no parent callback & has link annotations
        text.hasLinkAnnotations(0, text.length) -> Modifier.semantics(mergeDescendants = true) {}
        // Case 3: no parent callback & no link annotations → non-interactive
        else -> Modifier
    }
    // The caller's modifier comes before clickModifier in the chain, so padding the caller sets
    // lies outside the clickable area.
    BasicText(
        text = text,
        modifier = modifier.then(clickModifier),
        style = style,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
