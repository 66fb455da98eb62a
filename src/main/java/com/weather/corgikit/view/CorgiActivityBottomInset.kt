/*
 * Wraps navigation bar padding as a no-argument function whose result is the bottom inset,
 * computed on each call.
 */
package com.weather.corgikit.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal class CorgiActivityBottomInset(private val navigationBars: PaddingValues) :
    Function0<Dp> {
    override fun invoke(): Dp {
        return navigationBars.calculateBottomPadding()
    }
}
