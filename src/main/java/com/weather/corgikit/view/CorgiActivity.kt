/*
 * Hosts the app's Compose UI in one activity and ties its Koin-provided services to that
 * activity's lifecycle. onCreate starts warm-start tracking. It then builds settings,
 * authentication and permission helpers against this activity and publishes each one through its
 * own Koin module. Next it initializes the view model and sets a content tree of orientation,
 * system-bar, modal, navigation, splash and diagnostics composables. The view model's showLoading
 * flow drives the splash screen, the navigation-bar controller and the diagnostics toast, so all
 * three switch when loading ends. Deep links reach the view model from the first intent and from
 * onNewIntent, and start metrics are reset in the background on stop and destroy.
 */
package com.weather.corgikit.view

import com.weather.corgikit.diagnostics.ui.mockpurchase.MockPurchaseHook
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weather.corgikit.R
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.permissions.createLocationPermissionRequester
import com.weather.corgikit.permissions.createNotificationPermissionRequester
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationResultStreamer
import com.weather.corgikit.retromode.LocalEffectiveRetro
import com.weather.corgikit.retromode.RetroModeRepository
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.SnackBarViewModel
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.modalViewModel
import com.weather.corgikit.sdui.designlib.launcscreen.SplashScreen as LaunchScreen
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModule
import com.weather.corgikit.viewmodel.CorgiViewModel
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.permissions.PermissionResultStreamer
import com.weather.resources.dove
import com.weather.util.android.SessionEventProvider
import com.weather.util.android.SystemUIController
import com.weather.util.android.isForWidgetConfiguration
import com.weather.util.koin.lifeCycleAwareModule
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.profiling.Profiler
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.screenHeight
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.compose.get
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Open for subclassing; implementing AndroidScopeComponent lets Koin resolve activity-scoped
 * definitions through the scope property.
 */
open class CorgiActivity : AppCompatActivity(), AndroidScopeComponent {

    /**
     * The activityScope delegate creates a Koin scope bound to this activity, lazily on first
     * access.
     */
    override val scope: Scope by activityScope()

    /**
     * The inject() delegates resolve lazily on first access, so each dependency is looked up only
     * when a member first uses it.
     */
    internal val navigation: MainNavigation by inject()
    /**
     * Obtained through the AndroidX ViewModel store, so the same instance survives
     * configuration-change recreation while the fields beside it are re-resolved.
     */
    internal val viewModel: CorgiViewModel by viewModel()
    private val appStateRepo: AppStateRepository by inject()
    private val resourceProvider: ResourceProvider by inject()
    internal val repository: SduiRepository by inject()
    internal val logger: Logger by inject()
    internal val profiler: Profiler by inject()
    private val applicationModal: ApplicationModal by inject()
    private val retroModeRepository: RetroModeRepository by inject()
    internal val snackBarViewModel: SnackBarViewModel by inject()

    /**
     * Two readers of the same type, told apart only by their Koin qualifiers; each feeds both a
     * settings streamer and a permission requester in onCreate.
     */
    private val locationPermissionReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val notificationPermissionReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.notification)

    private val sessionEventProvider: SessionEventProvider by inject()
    private val gpsEnabler: GPSEnabler by inject()

    private val safeActivityProvider: SafeActivityProvider by inject()
    private val safeLocationPermissionRequester: SafeLocationPermissionRequester by inject()

    private val monitor: Monitor by inject()

    /**
     * resetMetrics runs from onDestroy, while lifecycleScope is being cancelled, so the resets are
     * launched on this injected scope instead.
     */
    private val backgroundScope: CoroutineScope by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before everything else so the warm-start check begins as early as possible; the
        // check itself happens in a lifecycleScope coroutine.
        trackWarmStart()
        // Lets the window draw behind the system bars, which is why the status and navigation bar
        // colors are set from Compose below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        installSplashScreen()

        val intent = getIntent()
        // Read from the launching intent and passed to viewModel.init below.
        val isForWidgetConfiguration = intent.isForWidgetConfiguration()

        // Published in the companion so other code can reach the live activity without holding it
        // past onDestroy, where it is cleared.
        activity = WeakReference(this)

        // Reads the extras of the app's launch intent; the result is not used
        applicationContext.packageManager?.getLaunchIntentForPackage("com.weather.Weather")?.extras

        // Each streamer is built for this activity instance and then bound in Koin, so consumers
        // resolve the instance belonging to the current activity.
        val locationPermissionStreamer =
            PermissionResultStreamer.createSettingsStreamer(this, locationPermissionReader)

        val notificationPermissionStreamer =
            PermissionResultStreamer.createSettingsStreamer(this, notificationPermissionReader)

        val authResultStreamer =
            AuthenticationResultStreamer.createAuthenticationResultStreamer(this)

        // The location and notification settings streamers share a type, so each module binds its
        // single under a separate KoinNamed qualifier.
        lifeCycleAwareModule(
            this,
            module { single(KoinNamed.SettingsResultStreamer.location) { locationPermissionStreamer } }
        )

        lifeCycleAwareModule(
            this,
            module { single(KoinNamed.SettingsResultStreamer.notification) { notificationPermissionStreamer } }
        )

        lifeCycleAwareModule(this, module { single { authResultStreamer } })

        // The location requester is bound in Koin and also handed to
        // safeLocationPermissionRequester, which first registers as an observer of this activity's
        // lifecycle.
        val permissionRequester =
            createLocationPermissionRequester(this, locationPermissionReader)
        lifeCycleAwareModule(
            this,
            module { single { permissionRequester } }
        )
        safeLocationPermissionRequester.addLifecycleObserver(lifecycle)
        safeLocationPermissionRequester.set(permissionRequester)

        val notificationPermissionRequester =
            createNotificationPermissionRequester(this, notificationPermissionReader)
        lifeCycleAwareModule(
            this,
            module { single { notificationPermissionRequester } }
        )

        sessionEventProvider.start(this)

        // Called on every onCreate, including recreations, with the widget-configuration flag
        // taken from the intent.
        viewModel.init(isForWidgetConfiguration)

        // Set inside lifecycleScope, so the call is tied to this activity's lifecycle and is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            safeActivityProvider.set(this@CorgiActivity)
        }

        setContent {
            val modalViewModel = modalViewModel()
            // Points the injected applicationModal at the composable-owned modal view model, so
            // callers of applicationModal reach the same modal state the UI renders.
            applicationModal.setModalHandler(modalViewModel)

            // Starts as false and follows the repository's flow afterwards.
            val effectiveRetro by retroModeRepository.effectiveRetro.collectAsState(false)

            // Provides retro mode, navigation and resources to every composable below, including
            // pages, splash and diagnostics.
            CompositionLocalProvider(LocalEffectiveRetro provides effectiveRetro, LocalNavigation provides navigation, LocalResourceProvider provides resourceProvider) {
                WithRuntimeOrientation {
                    StatusBarsController()
                    NavigationBarsController()
                    CompositionLocalProvider(LocalModal provides modalViewModel) { modalViewModel.Modal { PageContents() } }
                    // Emitted after the page contents, so the splash or error overlay is drawn
                    // above them while loading.
                    SplashScreen()
                    DiagnosticsToast()
                    // Shows the diagnostics' mock purchase sheet whenever the purchases library
                    // asks for one (mock billing turned on in diagnostics).
                    CompositionLocalProvider(LocalModal provides modalViewModel) { MockPurchaseHook() }
                }
            }
        }

        // Skipped when state is being restored, because the restored activity's intent was already
        // handled; later intents arrive through onNewIntent.
        if (savedInstanceState == null && intent != null) {
            viewModel.setDeepLinkUriFromIntent(intent)
        }
    }

    /**
     * Clears the shared reference before teardown so companion readers get null rather than a
     * destroyed activity.
     */
    override fun onDestroy() {
        activity.clear()
        resetMetrics()

        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Unlike onCreate, there is no restore check here: every delivered intent is passed on for
        // deep-link parsing.
        viewModel.setDeepLinkUriFromIntent(intent)
    }

    @Composable
    private fun WithRuntimeOrientation(content: @Composable (() -> Unit)) {
        // The first effect runs once per composition: tablets get SCREEN_ORIENTATION_SENSOR and
        // other devices get portrait.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        LaunchedEffect(Unit) {
            requestedOrientation = when {
                isTablet -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        val configuration = LocalConfiguration.current
        val screenWidth = screenWidth()
        val screenHeight = screenHeight()

        // Reruns whenever the screen size or configuration orientation changes; width is checked
        // first, so a narrow screen stays portrait whatever its height. Example: 400 by 800 gives
        // portrait, 900 by 500 gives landscape, and 900 by 700 gives sensor.
        LaunchedEffect(screenWidth, screenHeight, configuration.orientation) {
            val appliedOrientation = when {
                screenWidth < 576.dp -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                screenHeight < 576 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            logger.d("CorgiActivity", LoggingMetaTags.general) {
                // Maps the constant to a readable name for the log line only; it has no effect on
                // the value applied.
                val orientation = when (appliedOrientation) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR -> "sensor"
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> "portrait"
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> "landscape"
                    else -> "unknown($appliedOrientation)"
                }
                "with screenWidth: $screenWidth, screenHeight: $screenHeight, and " +
                    "configuration.orientation: ${configuration.orientation}, " +
                    "requestedOrientation: $orientation"
            }
            this@CorgiActivity.requestedOrientation = appliedOrientation
        }

        content()
    }

    @Composable
    private fun PageContents() {
        logger.d("CorgiActivity", LoggingMetaTags.applicationStates, "composition of PageContents")
        // The controller is remembered for the life of this composition and rebuilt only when
        // PageContents leaves and re-enters composition.
        val navController = rememberNavController()
        logger.d(
            "CorgiActivity",
            LoggingMetaTags.applicationStates
        ) { "setNavBarHostController navController=${navController.hashCode()}" }
        // The controller is handed over on every resume rather than once, so navigation keeps
        // pointing at this composition's controller after the activity returns to the foreground.
        LifeCycleDisposable(
            onResume = { with(navigation) { setNavBarHostController { navController } } },
        )
        NavHost(
            navController,
            startDestination = MainNavigation.MAIN_DEFINITION_ROUTE
        ) {
            // The graph is built by navigation with this activity passed in, and the NavHost
            // starts at MAIN_DEFINITION_ROUTE.
            navigation.mainGraph(this, this@CorgiActivity)
        }
    }

    /**
     * Clears both start timers so the next launch is measured from zero; called from both onStop
     * and onDestroy.
     */
    private fun resetMetrics() {
        backgroundScope.launch {
            monitor.reset(MonitorEvents.warmStart)
            monitor.reset(MonitorEvents.coldStart)
        }
    }

    private fun trackWarmStart() {
        lifecycleScope.launch {
            // Starts a warm-start timer only when no cold start is in progress. A cold start that
            // has begun and not yet ended means this creation is part of the cold launch. For
            // example, started true and ended false skips; never started, or started and ended,
            // restarts the warm timer.
            if (monitor.hasEnded(MonitorEvents.coldStart)
                || !monitor.hasStarted(MonitorEvents.coldStart)
            ) {
                monitor.reset(MonitorEvents.warmStart)
                monitor.start(MonitorEvents.warmStart)
            }
        }
    }

    @Composable
    fun SplashScreen() {
        // Nothing is drawn once showLoading is false; while it is true, initializationError
        // chooses between the error module and the launch screen.
        val showLoading by viewModel.showLoading.collectAsState()
        if (showLoading) {
            val error by viewModel.initializationError.collectAsState()
            if (error) {
                LocalOnlyErrorModule("UNIQUE")
            } else {
                LaunchScreen()
            }
        }
    }

    @Composable
    private fun SnackBarView(
        canShowSnackBar: () -> Boolean,
        snackbar: AppSnackbar,
        snackbarHostState: SnackbarHostState
    ) {
        // canShowSnackBar is re-evaluated on each recomposition; when it returns false, the
        // snackbar is reset instead of shown.
        if (canShowSnackBar()) {
            // The optional body composable receives the same host state that showSnackbarAndReset
            // uses below.
            snackbar.snackBarBody?.invoke(snackbarHostState)
            // Keyed on the style, so a new style restarts the effect and shows the snackbar again.
            // showSnackbar suspends until the snackbar is dismissed or times out, and only then is
            // the snackbar reset.
            LaunchedEffect(snackbar.snackbarStyle) {
                showSnackbarAndReset(snackbarHostState, snackbar)
            }
        } else {
            snackbar.reset()
        }
    }

    @Composable
    private fun DiagnosticsToast() {
        val diagnosticsRepository: DiagnosticsRepository = get()
        val context = LocalContext.current
        val showLoading by viewModel.showLoading.collectAsState()

        // The effect sits inside this branch, so it starts once loading ends. If showLoading turns
        // true again, the effect leaves composition and is cancelled, and it starts anew on the
        // next false.
        if (!showLoading) {
            LaunchedEffect(Unit) {
                DiagnosticsToastJob(diagnosticsRepository, this@CorgiActivity, context)()
            }
        }
    }

    @Composable
    private fun screenWidth(): Dp {
        val configuration = LocalConfiguration.current
        // Taken from the current configuration, so it updates on resize or rotation and acts as a
        // key in WithRuntimeOrientation.
        return configuration.screenWidthDp.dp
    }

    override fun attachBaseContext(newBase: Context) {
        logger.d("CorgiActivity", LoggingMetaTags.general, "Production mode. Lock font scale to 1f")

        // The override sets only fontScale to 1, so system font-size settings do not enlarge text
        // in this activity. It is applied before super.attachBaseContext, ahead of resource use.
        applyOverrideConfiguration(
            Configuration().apply {
                fontScale = 1f
            }
        )
        super.attachBaseContext(newBase)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        // Registered in onStart and unregistered first in onStop, so the enabler only holds the
        // activity while it is visible.
        gpsEnabler.register(this)
    }

    override fun onStop() {
        gpsEnabler.unregister()
        viewModel.onStop()
        // Resetting on every stop means a later return is timed afresh by trackWarmStart in the
        // next onCreate.
        resetMetrics()
        super.onStop()
    }

    @Composable
    private fun StatusBarsController() {
        val systemUiController: SystemUiController = rememberSystemUiController()
        val systemUIController: SystemUIController = get()
        // Recomposes whenever the injected controller emits a new status bar state, and reapplies
        // its color through the Accompanist controller.
        val statusBar by systemUIController.statusBar.collectAsState()

        systemUiController.setStatusBarColor(
            color = Color(statusBar.color.toColorInt())
        )
    }

    @Composable
    private fun NavigationBarsController() {
        val systemUiController: SystemUiController = rememberSystemUiController()

        val showLoading by viewModel.showLoading.collectAsState()

        // Tied to the same showLoading flow as the splash screen. While loading, the bar is made
        // transparent and hidden; afterwards it is shown and then tinted dove.
        if (showLoading) {
            // Make the navigation bars invisible
            systemUiController.setNavigationBarColor(Color.Transparent)
            systemUiController.isNavigationBarVisible = false
        } else {
            systemUiController.isNavigationBarVisible = true
            systemUiController.setNavigationBarColor(dove)
        }
    }

    @Composable
    private fun navigationBars(): PaddingValues {
        // Returns the navigation-bar insets as padding, needed because the window draws edge to
        // edge.
        return WindowInsets.navigationBars.asPaddingValues()
    }

    @Composable
    private fun statusBarInsets(): PaddingValues {
        // Returns the status-bar insets as padding, for the same edge-to-edge reason.
        return WindowInsets.statusBars.asPaddingValues()
    }

    @Composable
    internal fun rememberPageRefresh(navigationData: MainNavigation.NavigationData): State<PageDefinition?> {
        logger.d("CorgiActivity", LoggingMetaTags.startup) { "rememberPageRefresh with NavigationData=$navigationData" }

        val appStateRepository: AppStateRepository = get()

        // Taken synchronously from the repository and null when getView returns nothing.
        // produceState uses it only on first composition, so a later navigationData change keeps
        // the previous value until the producer sets a new one.
        val initialPageDefinition: PageDefinition? =
            repository.getView(navigationData.pageKey, navigationData.navigationParam)?.pageDefinition

        // Keyed on navigationData, so the producer is cancelled and restarted for each new page
        // key or parameter; it receives the produce-state scope to update the value.
        return produceState(initialPageDefinition, navigationData) {
            CorgiActivityRememberPageRefresh1(appStateRepository, this@CorgiActivity, navigationData)(this)
        }
    }

    companion object {
        const val TAG = "CorgiActivity"

        /**
         * Empty by default, so get() returns null before any onCreate and after onDestroy clears
         * it.
         */
        var activity: WeakReference<CorgiActivity> = WeakReference(null)
    }
}
