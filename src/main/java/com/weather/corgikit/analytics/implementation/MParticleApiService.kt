/*
 * Retrofit definition for fetching one version of an mParticle data plan; the workspace, plan and
 * version fill the URL path, and the caller supplies the whole Authorization header value.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.DataPlan
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MParticleApiService {
    @GET("platform/v2/workspaces/{workspace_id}/plans/{plan_id}/versions/{version_number}")
    suspend fun getDataPlan(
        @Path("workspace_id") workspaceId: Int,
        @Path("plan_id") planId: String,
        @Path("version_number") versionNumber: Int,
        @Header("Authorization") bearerToken: String,
    ): DataPlan
}
