/*
 * Clears locally held user data before a privacy data deletion. One deferred Completable runs the
 * clearing steps in order when it is subscribed to. A failed deletion does nothing further and
 * completes at once.
 */
package com.weather.Weather.app

import com.weather.Weather.locations.LocationManager
import com.weather.airlock.sdk.AirlockManager
import com.weather.privacy.ui.DeleteDataCallback
import com.weather.util.device.DeviceUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs

import io.reactivex.Completable

class FlagshipApplicationDeleteDataCallback internal constructor(private val application: FlagshipApplication) : DeleteDataCallback {
    override fun beforeDelete(): Completable {
        // fromCallable waits until subscription to do the work. If any step throws, the later
        // steps do not run and the Completable signals onError.
        return Completable.fromCallable {
            application.mParticleService.dsrDelete()
            DeviceUtils.forgetUUID()
            AirlockManager.getInstance().resetAirlockId()
            TwcPrefs.getInstance().clear()
            LocationManager.getInstance().clearAllExcept(null, true)
            LogUtil.d("FlagshipApplication", LoggingMetaTags.TWC_PRIVACY, "done clearing data")
        }
    }

    override fun deleteFailed(): Completable {
        return Completable.complete()
    }
}
