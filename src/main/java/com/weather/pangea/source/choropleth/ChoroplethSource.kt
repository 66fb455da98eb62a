package com.weather.pangea.source.choropleth

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.AdministrativeFeatures
import com.weather.pangea.data.AdministrativeFeaturesEvent
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source

/**
 * Abstract class representing a standardized source of choropleth data.
 *
 * A `ChoroplethSource` is fundamentally a data source which fetches [AdministrativeFeatures]
 * for given bounds.
 */
@ExperimentalPangeaApi
abstract class ChoroplethSource(id: String) : Source(id) {
    /**
     * An [EventSource] that emits an event whose event message is the [AdministrativeFeatures] that were added to the source.
     */
    open val added: EventSource<AdministrativeFeaturesEvent>
        get() = addedSource

    /**
     * Kept public so subclasses can trigger events, while [added] exposes only the subscribe side.
     */
    val addedSource: TriggerableEventSource<AdministrativeFeaturesEvent> = createEventSource()

    /**
     * An [EventSource] that emits an event whose event message is the [AdministrativeFeatures] that were removed from the source.
     */
    open val removed: EventSource<AdministrativeFeaturesEvent>
        get() = removedSource

    /**
     * Same split as [addedSource]: subclasses trigger, callers subscribe through [removed].
     */
    val removedSource: TriggerableEventSource<AdministrativeFeaturesEvent> = createEventSource()

    /**
     * Returns the [AdministrativeFeatures] of this source.
     */
    abstract val features: AdministrativeFeatures

    /**
     * Method through which a data fetch may occur for the provided [GeoBounds] at the given [zoomLevel]
     */
    abstract fun fetch(bounds: GeoBounds,
                       zoomLevel: Int,
                       options: ChoroplethFetchOptions = ChoroplethFetchOptions(),
                       callback: (FetchProgress<AdministrativeFeatures>) -> Unit = { }): FetchProgress<AdministrativeFeatures>?

    public override fun dispose() {
        // Both event sources are completed before the base class disposes, so subscribers see them
        // end even if the rest of disposal fails.
        addedSource.complete()
        removedSource.complete()
        super.dispose()
    }
}
