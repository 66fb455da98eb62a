/*
 * The application class named in the manifest. It extends AbstractTwcApplication, which keeps the
 * root context for code without a context of its own, and initializes the older data layer
 * (DataAccessLayer) before the start chain. onCreate then builds the start-up provider and runs the
 * app's start chain: StartupDependencyProvider.create -> MainStartupDependencyProvider ->
 * Startup.initialize(), which starts Koin with the app's modules, registers the activity callbacks
 * and launches the essential and non-essential start-up workers. The companion gives older code
 * the running instance and its context.
 */
package com.weather.Weather.app

import android.app.Activity
import android.content.Context
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.Weather.startup.Startup
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.Weather.upsx.Upsx
import com.weather.dal2.DataAccessLayer
import io.reactivex.Single
import com.weather.util.app.AbstractTwcApplication
import org.koin.core.context.GlobalContext

open class FlagshipApplication : AbstractTwcApplication() {

    /**
     * The provider and the start-up built in onCreate; Koin holds the same Startup instance for
     * later reactivation by the activity.
     */
    lateinit var startupDependencyProvider: StartupDependencyProvider
        private set
    lateinit var startup: Startup
        private set

    /**
     * Shared by the snapshot call-to-action views of the older home screen: the zoom-in plays only
     * while this is true, and the coin flip only a limited number of times.
     */
    var isNeedSnapshotAnimation: Boolean = true
    var snapshotCoinFlipAnimationCount: Int = 0
        private set

    /** Fills the @Inject fields of the older screens and their helpers. */
    val appDiComponent: AppDiComponent by lazy { AppDiComponent(listOf(AppDiModule, com.weather.Weather.beacons.BeaconsDiModule())) }

    /** The weather data of the places, as the older (tablet) screens read it. */
    @JvmField
    val weatherDataManager: com.weather.Weather.facade.WeatherDataManager = com.weather.Weather.facade.WeatherDataManager()

    /** The snapshot screens' injector. */
    val snapshotDiComponent: AppDiComponent
        get() = appDiComponent

    /** The injector of [activity]'s fields. */
    fun getActivityDiComponent(activity: Activity): AppDiComponent = appDiComponent

    /** The splash screen's injector: the app's modules with the splash screen as its view. */
    fun getSplashScreenDiComponent(view: SplashScreenContract.SplashScreenView): AppDiComponent =
        AppDiComponent(listOf(SplashScreenDiModule(view), AppDiModule, com.weather.Weather.beacons.BeaconsDiModule()))

    /**
     * How the app was opened last, as the splash screen told it ([initBrazeLifecycleCallbacks]);
     * null until then.
     */
    var appLaunchSourceType: AppLaunchSourceType? = null
        private set

    /**
     * Emits this application once its start-up (run in onCreate, before any screen) is done; the
     * splash screen ([caller]) waits for it before it reads the app's state.
     */
    fun getAppInitialized(caller: String): Single<FlagshipApplication> =
        Single.fromCallable {
            check(::startup.isInitialized) { "start-up of $caller's application has not run" }
            this
        }

    /**
     * Records how the app was opened. The current app's analytics start-up registers Braze's
     * activity callbacks itself, so only the launch source is kept here.
     */
    fun initBrazeLifecycleCallbacks(launchSourceType: AppLaunchSourceType) {
        appLaunchSourceType = launchSourceType
    }

    /** Whether the app's start-up (run in onCreate) has been done. */
    val isInitializationCompleted: Boolean
        get() = ::startup.isInitialized

    /**
     * Brings the app's UPSx state up to date after the user signed in or up: the signed-in user's
     * account data (profile and premium status) are read again. [isAppLaunch] tells whether this
     * runs at the app's start (it is logged).
     */
    fun updateUpsxStatus(isAppLaunch: Boolean = false) {
        com.weather.util.log.LogUtil.d("FlagshipApplication", com.weather.util.log.LoggingMetaTags.TWC_UPS, "updateUpsxStatus: isAppLaunch=%s", isAppLaunch)
        Upsx.withLoggedOutDeviceAccount { it.getLoggedInUserAccount()?.refreshAccountData() }
    }

    /** Whether this is the app's first launch, as the app state records it. */
    val isFirstTimeLaunch: Boolean
        get() = appState()?.isFirstTimeLaunch ?: false

    /** Whether the user holds a premium subscription, as the app state records it. */
    val isPremiumUser: Boolean
        get() = appState()?.premiumSubscriptions?.isNotEmpty() ?: false

    private fun appState(): AppState? =
        runCatching { GlobalContext.getOrNull()?.getOrNull<AppStateRepository>()?.snapshot() }.getOrNull()

    override fun onCreate() {
        // AbstractTwcApplication keeps the root context that Prefs and the older data layer read.
        super.onCreate()
        app = this
        DataAccessLayer.init(this)
        startupDependencyProvider = StartupDependencyProvider.create(this)
        startup = Startup(startupDependencyProvider)
        startup.initialize()
    }

    fun increaseSnapshotCoinFlipAnimationIfNeeded() {
        if (snapshotCoinFlipAnimationCount < MAX_SNAPSHOT_COIN_FLIP_ANIMATIONS) {
            snapshotCoinFlipAnimationCount++
        }
    }

    /**
     * Reported as a non-fatal when the start-up of the older splash screen fails; the cause is
     * kept.
     */
    class InitializationFailedException(message: String, cause: Throwable?) : Exception(message, cause)

    companion object {
        private const val MAX_SNAPSHOT_COIN_FLIP_ANIMATIONS = 4

        private var app: FlagshipApplication? = null
        private var lastOrientation: Int? = null

        /**
         * The running application; set at the start of onCreate, so reading it earlier throws.
         */
        @JvmStatic
        fun getInstance(): FlagshipApplication =
            checkNotNull(app) { "FlagshipApplication has not been created" }

        @get:JvmName("instance")
        val instance: FlagshipApplication
            get() = getInstance()

        // Java callers reach AbstractTwcApplication's static of the same name through this class.
        fun getRootContext(): Context = AbstractTwcApplication.getRootContext()

        /**
         * Records [orientation] as the current one and tells whether it differs from the one
         * recorded before (the first call always does).
         */
        @JvmStatic
        fun compareAndSetOrientation(orientation: Int): Boolean {
            val changed = lastOrientation != orientation
            lastOrientation = orientation
            return changed
        }
    }
}
