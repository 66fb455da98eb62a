/*
 * Fixed popup spacing values: a top inset chosen by window size, plus an allowance for the camera
 * pointer.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RadarPopupDefaults {
    private val PhoneTopInset = 150.dp

    /**
     * topInset(true) returns this 200.dp; topInset(false) returns the 150.dp phone value.
     */
    private val LargeWindowTopInset = 200.dp

    /**
     * Extra room for the camera pointer, exposed unchanged through cameraPointerAllowance.
     */
    private val CameraPointerAllowance = 72.dp

    val phoneTopInset: Dp
        get() = PhoneTopInset

    val largeWindowTopInset: Dp
        get() = LargeWindowTopInset

    /** Popup top inset: the larger one on large windows, the phone one otherwise. */
    fun topInset(isLargeWindow: Boolean): Dp =
        if (isLargeWindow) LargeWindowTopInset else PhoneTopInset

    val cameraPointerAllowance: Dp get() = CameraPointerAllowance
}
