/*
 * Lets a radar layer drive a renderer. Each sweep is turned into reference-counted renderer data
 * in a suspending call, and a list of that data is then bound along with display units.
 */
package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.LayerAdapter

/**
 * @suppress for internal use only.
 */
@ExperimentalPangeaApi
@InternalPangeaApi
public interface RadarAdapter<SweepRendererDataT : RefCounted> : LayerAdapter {

    override val layer: RadarLayer

    suspend fun convertToRenderer(sweep: RadarSweep): SweepRendererDataT

    fun bind(sweeps: List<SweepRendererDataT>, units: RadarUnit?)

    /**
     * Values at the point come back through the callback and may be null; a Disposable is
     * returned.
     */
    fun inspect(point: Point, units: RadarUnit?, callback: (DoubleArray?) -> Unit): Disposable
}
