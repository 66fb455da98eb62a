package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.data.TimeSequence
import kotlin.time.Instant

/**
 * A no-op implementation of a [LayerDataBinder] that does nothing.
 *
 * This is useful to provide a default data binder for layers that do not have a specific data binding.
 */
internal class EmptyLayerDataBinder :
    LayerDataBinder,
    Activatable by ActivatableReference() {

    /**
     * Every call is accepted and ignored; changeSecondarySequence and updateTween keep the
     * interface's Unit defaults.
     */
    override fun changeSequence(sequence: TimeSequence?) {}

    override fun bind(displayTime: Instant?, preloadTime: Instant?, isPreloading: Boolean, tweendDisplayEndTime: Instant?, tweenLoadEndTime: Instant?) {}

    override fun retry() {}

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {}

    /**
     * Starts at false, and nothing in this class changes it, because no method here ever starts a
     * load.
     */
    override val isLoadingChanged: EventSource<Boolean> = eventSourceOf(false)
}
