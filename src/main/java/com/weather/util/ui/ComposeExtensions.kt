/*
 * Compose Modifier and unit helpers: click handling with no indication, test-tag builders that
 * expose tags as resource ids, density conversions and screen-size readers. Helpers that need
 * remember, composition locals or Koin injection are wrapped in composed or marked @Composable, so
 * they only run inside composition.
 */
package com.weather.util.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import org.koin.compose.koinInject

/**
 * Applies a click handler that ignores the default ripple indication.
 */
fun Modifier.clickableIgnoreRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier = this.composed {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on each pass.
    val interactionSource = remember { MutableInteractionSource() }

    // A null indication means presses show no ripple or other visual feedback, while clicks and
    // the enabled flag still work.
    this.then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = { onClick() }
        )
    )
}

/**
 * Applies a test tag exposed as resource id and lets the [LocalAmplitudeModifierHook] wrap the result.
 */
fun Modifier.testTagId(tag: String): Modifier = this.composed {
    val modifier = this
        .semantics { testTagsAsResourceId = true }
        .testTag(tag)

    // The hook gets the already tagged modifier plus the raw tag, and whatever it returns becomes
    // this modifier's result.
    val amplitudeModifierHook = LocalAmplitudeModifierHook.current
    amplitudeModifierHook.apply(modifier, tag)
}

// test tag made of the given tag followed by the drawable's resource name
fun Modifier.testTagId(tag: String, drawableRes: Int? = null): Modifier = this
    .semantics { testTagsAsResourceId = true }
    .composed {
        // Inside composed because toResourceName is @Composable and resolves its provider through
        // Koin.
        testTag(tag + drawableRes.toResourceName())
    }

fun Modifier.testTagId(drawableRes: Int? = null): Modifier = testTagId("", drawableRes)

@Composable
fun Dp.toPx() = with(LocalDensity.current) {
    this@toPx.toPx()
}

@Composable
fun Int.toDp(): Float = with(LocalDensity.current) {
    // Returns the plain dp number as a Float, not a Dp.
    this@toDp.toDp().value
}

@Composable
fun Float.toDp() = with(LocalDensity.current) {
    this@toDp.toDp().value
}

/**
 * Splits on colons, lower-cases the first letter of the first token, capitalises each later token
 * and strips non-alphanumerics, e.g. "Home:main-screen" becomes "homeMainscreen".
 */
fun String.toTestTag(): String {
    val tokens = this.split(":")
    val firstToken = tokens.first()
    val remainingParts = tokens.drop(1)

    val camelCaseFirst = firstToken
        .filter { it.isLetterOrDigit() }
        .replaceFirstChar { it.lowercase() }

    val capitalizedRest = remainingParts.joinToString("") { part ->
        part.filter { it.isLetterOrDigit() }
            .replaceFirstChar { it.uppercase() }
    }

    return camelCaseFirst + capitalizedRest
}

@Composable
fun Int?.toResourceName(resourceProvider: ResourceProvider = koinInject()): String =
    this?.let { resourceProvider.drawableName(it) } ?: "unknown_resource"

fun Modifier.withFallbackContentDescription(
    fallback: String,
    useFallback: Boolean
): Modifier = if (useFallback) {
    this.semantics {
        contentDescription = fallback
    }
} else {
    this
}

@Composable
fun screenWidth(): Float = LocalConfiguration.current.screenWidthDp.dp.value

@Composable
fun screenHeight(): Float = LocalConfiguration.current.screenHeightDp.dp.value
