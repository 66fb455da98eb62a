/*
 * Declares factories for the Pangea source kinds the radar map uses (feature, storm-cell feature,
 * raster, vector and grid), each built from a sun API key and a product key.
 */
package com.weather.corgikit.maps

import com.weather.pangea.data.Validity
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.vector.VectorSource

/**
 * Creates Pangea source instances for a product, bound to the given API key.
 */
interface SourceProvider {
    /**
     * Validity defaults to null so callers may omit it; the implementation decides how it is used.
     */
    fun featureSource(
        sunApiKey: String,
        productKey: String,
        validity: Validity? = null,
    ): FeatureSource

    fun stormCellFeatureSource(
        sunApiKey: String,
        productKey: String,
        validity: Validity? = null,
    ): FeatureSource

    /**
     * Only raster sources take a product set and an optional stencil.
     */
    fun createRasterSource(
        sunApiKey: String,
        productKey: String,
        productSet: String,
        stencil: SunStencil?,
    ): SunRasterSource

    fun createVectorSource(
        sunApiKey: String,
        productKey: String,
    ): VectorSource

    fun createGridSource(
        sunApiKey: String,
        productKey: String,
    ): GridSource
}
