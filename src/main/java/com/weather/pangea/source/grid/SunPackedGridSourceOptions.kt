package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Customizable options for viewing a gridded data domain where each point has a single value from a quantized range.
 */
public class SunPackedGridSourceOptions {
    /**
     * Unique identification for the gridded data.
     */
    public var id: String? = null

    /**
     * How many tiles to fetch across all visible data times, defaults to 100.
     */
    public var tileLimit: Int = 100

    /**
     * Represents the supported validity ranges for gridded data available for viewing, defaults to
     * [Validity.INFINITE_FORWARD].
     */
    public var validity: Validity = Validity.INFINITE_FORWARD

    /**
     * Represents the earliest supported validity for gridded data available for display, defaults to `null`.
     */
    public var earliestValidity: Validity? = null

    /**
     * Represents the latest supported validity for gridded data available for display, defaults to `null`.
     */
    public var latestValidity: Validity? = null

    /**
     * Determines how new data interpolates from an existing zoom level when panning or zooming, defaults to
     * [SunGridInterpolation.BICUBIC].
     */
    public var interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC

    /**
     * Defines how gridded data can be over-zoomed, defaults to 6.
     */
    public var overzoom: Int = 6

    /**
     * Defines a set of filters to be applied across each [DataTime] supported.
     */
    public var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()

    /**
     * Defines a coroutine execution context this object will run operations on, defaults to
     * [Dispatchers.Main][Dispatchers].
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Defines a coroutine execution context this object will use to process new data.
     */
    public var backgroundContext: CoroutineContext = Dispatchers.Default

    /**
     * Holds any value, including null, which is also the default; withUnits sets it with no type
     * or value check.
     */
    public var units: Any? = null

    /**
     * Sets the background coroutine execution context.
     */
    public fun withBackgroundContext(backgroundContext: CoroutineContext): SunPackedGridSourceOptions = apply { this.backgroundContext = backgroundContext }

    /**
     * Sets the coroutine execution context.
     */
    public fun withCoroutineContext(coroutineContext: CoroutineContext): SunPackedGridSourceOptions = apply { this.coroutineContext = coroutineContext }

    /**
     * Defines the earliest data time supported by the grid.
     */
    public fun withEarliestValidity(earliestValidity: Validity?): SunPackedGridSourceOptions = apply { this.earliestValidity = earliestValidity }

    /**
     * Defines a set of filters to be applied across each [DataTime] supported.
     */
    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunPackedGridSourceOptions = apply { this.filter = filter }

    /**
     * Identifies the grid.
     */
    public fun withId(id: String): SunPackedGridSourceOptions = apply { this.id = id }

    /**
     * Sets the interpolation for new tiles.
     */
    public fun withInterpolation(interpolation: SunGridInterpolation): SunPackedGridSourceOptions = apply { this.interpolation = interpolation }

    /**
     * Defines the latest data time supported by the grid.
     */
    public fun withLatestValidity(latestValidity: Validity?): SunPackedGridSourceOptions = apply { this.latestValidity = latestValidity }

    /**
     * Sets the overzoom parameter as a number of additional levels.
     */
    public fun withOverzoom(overzoom: Int): SunPackedGridSourceOptions = apply { this.overzoom = overzoom }

    /**
     * Sets the maximum number of tiles to load, accounting for all data times together.
     */
    public fun withTileLimit(tileLimit: Int): SunPackedGridSourceOptions = apply { this.tileLimit = tileLimit }

    /**
     * Assigns the units of this source.
     */
    public fun withUnits(units: Any?): SunPackedGridSourceOptions = apply { this.units = units }

    /**
     * Assigns the validity of this source.
     */
    public fun withValidity(validity: Validity): SunPackedGridSourceOptions = apply { this.validity = validity }
}
