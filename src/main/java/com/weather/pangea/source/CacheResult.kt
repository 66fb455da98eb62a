/*
 * Closed set of cache lookup outcomes, whose subclasses are CacheHit and CacheMiss.
 */
package com.weather.pangea.source

internal sealed class CacheResult<DataT : Any>
