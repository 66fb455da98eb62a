package com.weather.pangea.mapbox.internal

/**
 * A data filter made by MapboxFactory.createDataFilter; closing it releases the renderer's filter.
 */
interface DataFilter : AutoCloseable
