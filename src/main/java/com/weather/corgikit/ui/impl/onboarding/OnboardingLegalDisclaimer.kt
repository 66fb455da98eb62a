/*
 * Resolves a key through rememberTranslation and renders the result as full-width RichTextView
 * text with visible overflow; the three composables differ only in typography, color and
 * alignment, and any modifier passed in is extended with fillMaxWidth.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextView
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun OnboardingAdvertisingDescription(
    text: String,
    modifier: Modifier = Modifier
) {
    // The parameter is passed as the key to rememberTranslation, so callers supply a key, not
    // display text.
    val translated = rememberTranslation(text).value
    RichTextView(
        text = translated,
        overflow = TextOverflow.Visible,
        modifier = modifier.fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther,
        textAlign = TextAlign.Center,
    )
}

/**
 * Unlike its siblings, the caption color comes from the caller rather than from appColors.
 */
@Composable
fun OnboardingLegalDisclaimer(
    key: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val text = rememberTranslation(key).value
    RichTextView(
        text = text,
        overflow = TextOverflow.Visible,
        modifier = modifier.fillMaxWidth(),
        style = AppTheme.typography.captionMRegular,
        color = color,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun OnboardingOptInLabel(
    key: String,
    modifier: Modifier = Modifier
) {
    val text = rememberTranslation(key).value
    // Start-aligned rather than centered, with the smaller bodySRegular style and koala50 color.
    RichTextView(
        text = text,
        overflow = TextOverflow.Visible,
        modifier = modifier.fillMaxWidth(),
        style = AppTheme.typography.bodySRegular,
        color = appColors.koala50,
        textAlign = TextAlign.Start,
    )
}
