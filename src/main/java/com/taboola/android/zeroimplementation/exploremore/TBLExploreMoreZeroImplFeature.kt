/*
 * Listens for activity resumes and attaches an Explore More back-button trigger to each newly
 * resumed AppCompatActivity. The classic page is created and Explore More is initialized only
 * once, on the first eligible activity, from the config's page URL, type, placement, mode and
 * cseg. Later activities reuse that page and only rebind the trigger. A weak reference to the last
 * bound activity skips repeat resumes of the same instance without keeping it alive.
 */
package com.taboola.android.zeroimplementation.exploremore

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.taboola.android.TBLClassicPage
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLZeroImplementationKustoReport
import com.taboola.android.utils.TBLLogger
import com.taboola.android.zeroimplementation.TBLZeroImplFeatureConfig
import com.taboola.android.zeroimplementation.TBLZeroImplManager
import com.taboola.android.zeroimplementation.tracking.TBLCurrentActivityTracker
import com.taboola.android.zeroimplementation.tracking.TBLLifecycleObservers
import java.lang.ref.WeakReference

class TBLExploreMoreZeroImplFeature(
    private val config: TBLZeroImplFeatureConfig,
    private val networkManager: TBLNetworkManager,
    private val classicPageFactory: TBLZeroImplManager.ClassicPageFactory,
    lifecycleObservers: TBLLifecycleObservers
) : TBLCurrentActivityTracker.OnActivityResumedListener {

    // Activity the back button trigger is currently bound to
    private var boundActivity: WeakReference<Activity>? = null

    /**
     * Created on the first AppCompatActivity resume; the isInitialized check below guards every
     * earlier read.
     */
    private lateinit var classicPage: TBLClassicPage

    init {
        lifecycleObservers.currentActivityTracker.subscribe(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // Identity check, so a repeat resume of the same instance does not register the trigger
        // twice; a cleared reference gives null and rebinds.
        if (boundActivity?.get() === activity) {
            TBLLogger.d(TAG, "[ZeroImpl] already bound to ${activity.javaClass.simpleName}, skipping")
            return
        }

        // The fragment manager and back-press dispatcher used below come from this type.
        if (activity !is AppCompatActivity) {
            TBLLogger.d(TAG, "[ZeroImpl] skipping — ${activity.javaClass.name} (extends ${activity.javaClass.superclass?.name}) is not AppCompatActivity")
            return
        }

        val supportFragmentManager = activity.supportFragmentManager

        if (!::classicPage.isInitialized) {
            classicPage = classicPageFactory.createPage(config.pageUrl, config.pageType)
            TBLLogger.d(TAG, "[ZeroImpl] initExploreMore placement = ${config.placementName}")
            classicPage.initExploreMore(
                activity,
                null,
                config.placementName,
                config.mode,
                config.cseg,
                supportFragmentManager
            )
        }

        // Runs for every newly bound activity, so the back-press callback follows the current
        // activity.
        classicPage.setExploreMoreBackButtonTrigger(
            activity,
            activity.onBackPressedDispatcher,
            activity,
            supportFragmentManager
        )

        boundActivity = WeakReference(activity)
        TBLLogger.d(TAG, "[ZeroImpl] trigger bound on ${activity.javaClass.simpleName}")

        // Sent after each bind, so once per distinct activity rather than once per feature.
        networkManager.getKustoHandler().sendEventToKusto(
            TBLZeroImplementationKustoReport(FEATURE_INIT_EVENT_STATUS),
            null
        )
    }

    private companion object {
        internal const val FEATURE_NAME = "exploreMore"
        val TAG = "TBLExploreMoreZeroImplFeature"
        internal const val FEATURE_INIT_EVENT_STATUS = "exploreMore initialized with back button"
    }
}
