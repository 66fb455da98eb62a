/*
 * Returns the stored width, read as dp units, as a Dp on every call.
 */
package com.weather.corgikit.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class CorgiActivityScreenWidth(private val screenWidth: Float) :
    Function0<Dp> {
    override fun invoke(): Dp {
        return screenWidth.dp
    }
}
