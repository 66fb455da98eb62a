/*
 * Declares the suspend operations that store, load, clear and initialize the cached SDK init
 * response, plus a factory that builds the SharedPreferences-backed implementation.
 */
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.scheduling.DispatcherProviders

@Suppress("InvalidPackageDeclaration")
internal interface InitRepository {

    suspend fun storeInitResponse(
        canvasState: CanvasState,
        metricsRecorder: MetricsRecorder,
        sdkInitResponse: SDKInitResponse
    )

    /**
     * The result is nullable, so callers must handle an absent response.
     */
    suspend fun loadInitResponse(
        canvasState: CanvasState,
        metricsRecorder: MetricsRecorder
    ): SDKInitResponse?

    suspend fun clearInitResponse()

    suspend fun initialize(
        canvasState: CanvasState,
        metricsRecorder: MetricsRecorder
    )

    companion object Factory {
        fun create(sharedPreferences: SharedPreferences): InitRepository {
            // Every create call builds a new repository, handing it the shared IO dispatcher
            // together with the given preferences.
            val dispatcher = DispatcherProviders.getInstance().io
            return SharedPrefsInitRepository(sharedPreferences, dispatcher)
        }
    }
}
