/*
 * Wraps status bar padding as a no-argument function whose result is the top inset.
 */
package com.weather.corgikit.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal class CorgiActivityTopInset(private val statusBars: PaddingValues) :
    Function0<Dp> {
    override fun invoke(): Dp {
        return statusBars.calculateTopPadding()
    }
}
