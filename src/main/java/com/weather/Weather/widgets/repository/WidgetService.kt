/*
 * Retrofit endpoint that posts a widget payload and returns the HomeScreenWidget view data wrapped
 * in a Response.
 */
package com.weather.Weather.widgets.repository

import com.weather.corgikit.sdui.viewdata.HomeScreenWidget
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface WidgetService {

    @POST("api/v1/sdui/view_data")
    suspend fun getWidgetData(
        @Body payload: WidgetDataRequestPayload,
    ): Response<HomeScreenWidget>
}
