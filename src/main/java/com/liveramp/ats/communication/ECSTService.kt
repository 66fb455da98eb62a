/*
 * Retrofit interface that POSTs a request body to the segment endpoint, passing pid, it and iv as
 * query parameters and an optional Origin header; Response<Unit> exposes only the status.
 */
package com.liveramp.ats.communication

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ECSTService {
    @POST("segment?")
    suspend fun logECSTData(@Query("pid") eCSTid:Int,
                            @Query("it") identifierType:Int,
                            @Query("iv") envelopeStr19:String,
                            @Header("Origin") origin: String?,
                            @Body eCSTData: RequestBody
    ): Response<Unit>
}
