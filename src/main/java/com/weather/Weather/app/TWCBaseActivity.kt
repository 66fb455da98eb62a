package com.weather.Weather.app

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Base of the older app's screens. A screen that records its own page view answers false from
 * [shouldSendPageViewedBeacon]; [setWindowBackgroundDrawable] sets the window's background and
 * screens that need a fixed one override it.
 */
abstract class TWCBaseActivity : AppInitEnforcerBaseActivity() {

    /** A handler on the main thread for the screen's delayed work. */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        if (shouldSendPageViewedBeacon()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "page viewed: %s", javaClass.simpleName)
        }
    }

    /** Whether the generic page-viewed record is made for this screen when it resumes. */
    open fun shouldSendPageViewedBeacon(): Boolean = true

    open fun setWindowBackgroundDrawable(backgroundDrawable: Drawable) {
        window.setBackgroundDrawable(backgroundDrawable)
    }

    private companion object {
        const val TAG = "TWCBaseActivity"
    }
}
