/*
 * Holds the pair of background and foreground colors used to style a content banner.
 */
package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.compose.ui.graphics.Color

public data class BannerColors(
  public val background: Color,
  public val foreground: Color,
)
