/*
 * Implements SourceProvider by constructing a new Pangea source on every call, with no caching,
 * and every source shares the one HttpClient passed in. Each method passes the product key ahead
 * of the API key, reversing the interface's parameter order.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.feature.stormcell.CustomStormCellFeatureSource
import com.weather.pangea.data.Validity
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.vector.SunVectorSource
import com.weather.pangea.source.vector.VectorSource

/**
 * [SourceProvider] that returns the Pangea `Sun*Source` implementations,
 * all sharing the given [httpClient].
 */
class SunSourceProvider(
    private val httpClient: HttpClient,
) : SourceProvider {
    /**
     * The validity is passed as latestValidity.
     */
    override fun featureSource(
        sunApiKey: String,
        productKey: String,
        validity: Validity?,
    ): FeatureSource = SunFeatureSource(
        productKey,
        sunApiKey,
        httpClient,
        latestValidity = validity,
    )

    /**
     * Storm cells use CustomStormCellFeatureSource instead of SunFeatureSource, and the validity
     * is passed positionally rather than as latestValidity.
     */
    override fun stormCellFeatureSource(
        sunApiKey: String,
        productKey: String,
        validity: Validity?,
    ): FeatureSource = CustomStormCellFeatureSource(
        productKey,
        sunApiKey,
        httpClient,
        validity,
    )

    /**
     * The product set goes between the product key and the API key, and the stencil, which may be
     * null, is passed by name.
     */
    override fun createRasterSource(
        sunApiKey: String,
        productKey: String,
        productSet: String,
        stencil: SunStencil?,
    ): SunRasterSource = SunRasterSource(
        productKey,
        productSet,
        sunApiKey,
        httpClient,
        stencil = stencil,
    )

    /**
     * Vector and grid sources take only the product key, API key and shared client.
     */
    override fun createVectorSource(
        sunApiKey: String,
        productKey: String,
    ): VectorSource = SunVectorSource(
        productKey,
        sunApiKey,
        httpClient,
    )

    override fun createGridSource(
        sunApiKey: String,
        productKey: String,
    ): GridSource = SunGridSource(
        productKey,
        sunApiKey,
        httpClient,
    )
}
