/*
 * Holds the server endpoint URLs. Unset fields fall back to other fields: cms and ups use the dsx
 * root, and v3BaseUrl uses the sun root.
 */
package com.weather.Weather.app

/**
 * turboUrl and v3DataUrl are built from v3BaseUrl, so overriding only v3BaseUrl also moves both
 * paths.
 */
data class AppServerConfig(
        private val dsxRootEndpoint: String = "https://dsx.weather.com",
        private val sunRootEndpoint: String = "https://api.weather.com",
        private val cmsRootEndpoint: String = dsxRootEndpoint,
        val upsRootEndpoint: String = dsxRootEndpoint,
        val v3BaseUrl: String = sunRootEndpoint,
        val turboUrl: String = "$v3BaseUrl/v3/aggcommon/",
        val v3DataUrl: String = "$v3BaseUrl/v3/location"
 )
