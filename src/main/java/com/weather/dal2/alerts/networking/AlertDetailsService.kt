package com.weather.dal2.alerts.networking

import com.weather.dal2.turbo.sun.poko.V3AlertDetailsData
import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface defining the versioned v3 API used for loading alert details
 */
interface AlertDetailsService {
    /**
     * Loads a [V3AlertDetailsData] for the given [alertId] from the Alerts v3 detail API.
     */
    @GET("v3/alerts/detail")
    fun loadAlertDetailByAlertId(@Query("alertId") alertId: String): Maybe<V3AlertDetailsData>
}
