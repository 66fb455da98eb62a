/*
 * Sealed base for packed styles such as PackedContourStyle and PackedRasterStyle, which each wrap
 * one grid style.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public sealed class PackedStyle
