package com.weather.pangea.layer.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.particle.ParticleSource

/**
 * The source type parameter keeps the exposed layer's source type the same as the adapter's.
 * Failures reach the listener untyped, as Any.
 */
@InternalPangeaApi
public interface ParticleAdapter<SourceT : ParticleSource> : LayerAdapter {

    /**
     * The underlying [ParticleLayer] that this adapter will render into the map.
     */
    override val layer: ParticleLayer<SourceT>

    /**
     * Configure a failure listener that will be notified in case of a failure.
     * @param listener a listener that will be notified in case of failures.
     */
    public fun attachFailureListener(listener: (Any?) -> Unit)
}
