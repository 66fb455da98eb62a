@file:JvmName("ChicletSeverityKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken

/** Alpha of the semantically-colored "filled" background. */
private const val BACKGROUND_TINT_ALPHA = 0.10f

/** "filled" background tint: the token content color at 10 % alpha. */
@Composable
fun ChicletSeverity.backgroundTint(): Color = contentColor().copy(alpha = BACKGROUND_TINT_ALPHA)

/** Neutral background for unavailable chiclets (koala10  ↔ koala70). */
@Composable
fun chicletUnavailableTint(): Color = getAppColors().getColorToken(getAppColors().koala10, getAppColors().koala70)

/** "sunk" background color (koala20 ↔ koala30). */
@Composable
fun chicletSunkColor(): Color = getAppColors().getColorToken(getAppColors().koala20, getAppColors().koala30)

/** Text/icon tint per severity. */
@Composable
fun ChicletSeverity.contentColor(): Color = when (this) {
    // backgroundTint derives from these same tokens at 10% alpha, so changing a shade here also
    // changes that severity's filled background.
    ChicletSeverity.Low -> getAppColors().getColorToken(getAppColors().iguana60, getAppColors().iguana40)
    ChicletSeverity.Med -> getAppColors().getColorToken(getAppColors().canary60, getAppColors().canary40)
    ChicletSeverity.High -> getAppColors().getColorToken(getAppColors().lobster70, getAppColors().lobster40)
}
