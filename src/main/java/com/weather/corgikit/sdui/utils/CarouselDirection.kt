/*
 * Two possible orientations for a carousel: vertical or horizontal.
 */
package com.weather.corgikit.sdui.utils

enum class CarouselDirection { VERTICAL, HORIZONTAL }
