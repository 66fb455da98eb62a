/*
 * Supplies two small composables for widget configuration screens, a tinted logo image and a
 * localized location label, each taking its placement from the caller's modifier.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Draws the logo at a fixed 36 dp, added after the caller's modifier, and tints it with SrcIn so
 * the drawable keeps its shape but takes the theme's blue80 color; the null contentDescription
 * marks it as decorative.
 */
@Composable
internal fun WidgetLogoContent(
    modifier: Modifier,
) =
    Image(
        painter = painterResource(id = R.drawable.twc_logo),
        contentDescription = null,
        modifier = modifier.size(36.dp),
        colorFilter = ColorFilter.tint(getAppColors().blue80, blendMode = BlendMode.SrcIn),
    )

/**
 * Passes the key string "Widgets:widgetLocation" to LocalizedText as is, with bold body typography
 * and the panther color from the current theme.
 */
@Composable
internal fun WidgetLocationTextContent(modifier: Modifier) =
    LocalizedText(
        text = "Widgets:widgetLocation",
        modifier = modifier,
        style = AppTheme.typography.bodyMBold,
        color = getAppColors().panther,
    )
