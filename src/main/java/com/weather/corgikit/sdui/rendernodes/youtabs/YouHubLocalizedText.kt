/*
 * Shows localized text, or a fallback given by the caller when the lookup returns no usable
 * translation. rememberYouHubTranslation keeps the looked-up string in Compose state and looks it
 * up again on each reload signal from the resource provider, so the text recomposes with the new
 * value. youHubDisplayText then decides whether that string or the fallback is shown.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.looksLikeTranslationKey
import com.weather.corgikit.view.LocalResourceProvider

@Composable
/** Reactive localized text; shows [fallback] when the translation equals the key or looks like a raw key. */
fun LocalizedTextWithFallback(
    key: String,
    fallback: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    val translated = rememberYouHubTranslation(key)
    val displayText = youHubDisplayText(translated, key, fallback)

    Text(
        text = displayText,
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
    )
}

@Composable
fun rememberYouHubTranslation(stringKey: String): String {
    val resourceProvider = LocalResourceProvider.current
    // Keying on both stringKey and resourceProvider means a change to either creates a fresh
    // state, filled by a synchronous lookup, so the first frame already has a value before the
    // effect starts.
    val translated = remember(stringKey, resourceProvider) {
        mutableStateOf(resourceProvider.string(stringKey))
    }
    // Re-resolve the string whenever the resources are reloaded.
    LaunchedEffect(stringKey, resourceProvider) {
        // Collection suspends for as long as the effect lives; a new key or provider cancels it
        // and starts a new collection.
        resourceProvider.reloadFlow().collect {
            translated.value = resourceProvider.string(stringKey)
        }
    }
    return translated.value
}

internal fun youHubDisplayText(translated: String, key: String, fallback: String): String =
    when {
        // Example: key "a.b" resolving to "a.b" returns fallback "Title"; a translation that
        // looksLikeTranslationKey flags also yields the fallback.
        translated == key || translated.looksLikeTranslationKey() -> fallback
        else -> translated
    }
