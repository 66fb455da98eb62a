/*
 * Names whether the card is drawn over a light or dark background.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

enum class TooltipCardTheme { OnLightBackground, OnDarkBackground }
