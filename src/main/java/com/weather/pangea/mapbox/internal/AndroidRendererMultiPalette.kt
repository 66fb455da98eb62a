/*
 * Holds a set of palette builders together with their rules. Disposal is tracked by a
 * SimpleDisposable delegate whose action closes each builder in array order.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.renderer.PaletteRulesWarpper

internal class AndroidRendererMultiPalette constructor(
    internal val palettes: Array<PaletteBuilder>,
    internal val rules: PaletteRulesWarpper
) : RendererMultiPalette, Disposable {

    private val delegate: Disposable = SimpleDisposable {
        closePalettes(palettes)
    }

    @UnspecifiedThread
    override fun dispose() {
        delegate.dispose()
    }

    @UnspecifiedThread
    override val isDisposed: Boolean get() = delegate.isDisposed

    companion object {
        private fun closePalettes(palettes: Array<PaletteBuilder>) {
            // An exception from one close leaves the loop, so later builders in the array are not
            // closed.
            for (builder in palettes) {
                builder.close()
            }
        }
    }

}
