/*
 * Hands tile sets from the main thread to the render thread through an atomic slot. Each set is
 * retained on entry, and whichever set is displaced is released, so only the pending and rendered
 * sets stay retained.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.release
import com.weather.pangea.data.retain

import java.util.concurrent.atomic.AtomicReference

internal class TileThreadReference {

    private val mainThreadValue: AtomicReference<Set<DataTile<SunPackedData>>?> = AtomicReference(null)

    internal var renderValue: Set<DataTile<SunPackedData>> = emptySet()
        private set

    /**
     * If two changes arrive before useCurrent, the first pending set is released without being
     * rendered.
     */
    internal fun change(tiles: Set<DataTile<SunPackedData>>) {
        tiles.retain()
        val oldValue = mainThreadValue.getAndSet(tiles)
        oldValue?.release()
    }

    /**
     * Returns true only when the render set changed; a set identical to the current one just drops
     * its extra retain.
     */
    internal fun useCurrent(): Boolean {
        val newValue = mainThreadValue.getAndSet(null) ?: return false
        return if (newValue === renderValue) {
            newValue.release()
            false
        } else {
            renderValue.release()
            renderValue = newValue
            true
        }
    }
}
