package com.weather.Weather.app

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject

/**
 * Base of the older app's screens. A screen that records its own page view answers false from
 * [shouldSendPageViewedBeacon]; [setWindowBackgroundDrawable] sets the window's background and
 * screens that need a fixed one override it.
 */
abstract class TWCBaseActivity : AppInitEnforcerBaseActivity() {

    /** A handler on the main thread for the screen's delayed work. */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    /** The beacon service; set when the screen injects its fields (AppDiComponent). */
    @Inject
    lateinit var beaconService: BeaconService

    /** The app's Airlock features and entitlements. */
    protected val airlockManager: AirlockManager
        get() = AirlockManager.getInstance()

    override fun onResume() {
        super.onResume()
        if (shouldSendPageViewedBeacon()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "page viewed: %s", javaClass.simpleName)
        }
    }

    /** Whether the generic page-viewed record is made for this screen when it resumes. */
    open fun shouldSendPageViewedBeacon(): Boolean = true

    /** Called when the screen hands back to the main feed; screens with work to end override it. */
    open fun onReturnToMainFeed() {}

    open fun setWindowBackgroundDrawable(backgroundDrawable: Drawable) {
        window.setBackgroundDrawable(backgroundDrawable)
    }

    private companion object {
        const val TAG = "TWCBaseActivity"
    }
}
