package com.weather.Weather.mparticle

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.weather.Weather.app.FlagshipApplication
import javax.inject.Inject

/**
 * Sends mParticle's session-end event once the app has stayed in the background for the delay
 * [MParticleService.scheduleEndSessionEvent] gives (the work is cancelled if the app returns first).
 */
class CloseSessionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var mParticleService: MParticleService

    override fun doWork(): Result {
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        mParticleService.sendEndSessionEvent()
        return Result.success()
    }

    companion object {
        const val TAG = "CloseSessionWorker"
    }
}
