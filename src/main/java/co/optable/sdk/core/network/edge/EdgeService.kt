/*
 * Retrofit interface for the edge API. Three POST calls send ids, witness data or traits, and one
 * GET reads targeting data as JSON.
 */
package co.optable.sdk.core.network.edge

import co.optable.sdk.core.network.data.TraitsRequest
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EdgeService {
    @POST("identify")
    suspend fun identify(@Body ids: List<String>): Response<Unit>

    @POST("witness")
    suspend fun witness(@Body witnessBody: HashMap<String, Any>): Response<Unit>

    /**
     * Unlike identify and witness, this returns the response body as a raw Gson JsonObject.
     */
    @POST("profile")
    suspend fun profile(@Body body: TraitsRequest): Response<JsonObject>

    // The targeting API takes list of unique IDs as a queryArg
    @GET("targeting")
    suspend fun targeting(@Query("id") idList: List<String>): Response<JsonObject>
}
