/*
 * Routes every app launch: it checks device compatibility, waits for application initialization,
 * blocks use in listed locations, and then lets the injected presenter decide whether privacy
 * onboarding is shown. After initialization succeeds, the activity injects its dependencies and
 * hands any deep-link location to the presenter. The presenter calls back through the view
 * interface to showPrivacyOnboarding or goToApp, and both go through setupNextIntent. That method
 * resolves a dynamic link, a deep link, a nested intent, a shortcut or a default screen into the
 * next intent. The next intent is wrapped in the onboarding chain and either started directly or,
 * for a widget configuration request, started for a result that is forwarded back to the caller.
 */
package com.weather.Weather.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatToast
import androidx.core.content.ContextCompat

import com.android.spreadsheet.s1
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jakewharton.processphoenix.ProcessPhoenix
import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockFeature
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.onboarding.AppOnboardingActivity
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.locations.LocationUtils
import com.weather.Weather.permissions.NotificationPermissionActivity
import com.weather.Weather.privacy.LocationPermissionActivity
import com.weather.Weather.privacy.OnboardingActivity
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.util.OrientationUtils
import com.weather.Weather.video.AppShortcutVideoStarterActivity
import com.weather.Weather.widgets.WidgetConfigurationScreenActivity
import com.weather.airlock.sdk.AirlockManager
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.android.ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY
import com.weather.util.android.WAITING_FOR_RESULT_KEY
import com.weather.util.android.isActivityForResult
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.app.AppInitExempt
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import com.weather.util.push.GooglePlayUtils
import com.weather.util.time.SystemTimeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.system.exitProcess

/**
 * Starts the main app [activity][MainActivity] or one of the other main activities if the app was opened
 * with an intent that asks for one of them.  Displays the privacy onboarding when the presenter asks for it.
 */
@AppInitExempt
class SplashScreenActivity : AppCompatActivity(), SplashScreenContract.SplashScreenView {
    /**
     * Used only by terminateAndRestartAppProcess to delay the process exit. Like the other
     * injected fields, it is set only in onStartPlusInitialized, after app initialization
     * completes.
     */
    @Inject
    lateinit var mainHandler: Handler

    @Inject
    lateinit var locationManager: LocationManager
    
    /**
     * Injected late, so it is uninitialized until initialization succeeds; onStop checks this
     * before calling it.
     */
    @Inject
    lateinit var presenter: SplashScreenActivityPresenter

    @Inject
    lateinit var lbsUtil: LbsUtil

    @Inject
    lateinit var airlockManager: AirlockManager

    @Inject
    lateinit var privacyManager: PrivacyManager

    /**
     * ISO country codes that shouldBlock rejects outright.
     */
    private val blockedCountries = listOf("CU", "IR", "KP", "SD", "SY", "BY", "RU", "CN")
    /**
     * Region name prefixes matched only when the country is "UA"; shouldBlock uses startsWith, so
     * a region such as "Donetsk Oblast" also matches.
     */
    private val blockedRegionsInUkraine = listOf("Crimea", "Donetsk", "Donbas", "Kherson", "Zaporizhzhia")
    private var progressBar: ProgressBar? = null
    /**
     * True while an onboarding chain started for a result is open. It stops onStart from running
     * initialization and navigation again when the activity returns to the foreground, and it is
     * saved across recreation.
     */
    private var waitingForResult = false
    /**
     * Starts disposed, so onStop can dispose it even when onStart never subscribed.
     */
    private var disposable: Disposable = Disposables.disposed()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatToast.makeText(this)
        s1.k(this)
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onCreate: savedInstanceState=%s, intent=%s", savedInstanceState, LogUtil.intentToString(intent))
        super.onCreate(savedInstanceState)
        // Only devices with Google Play services, and not of the "ActivPanel" brand, get the
        // splash layout; all other devices see only the incompatibility dialog.
        if (GooglePlayUtils.isGooglePlayAvailable(applicationContext) && Build.BRAND != "ActivPanel") {
            // Locks to user-portrait on devices the utility reports as portrait-only.
            if (OrientationUtils.isPortraitOnly()) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onCreate: %s", OrientationUtils.getOrientationString())
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
            }
            // Lets the layout draw under the navigation bar area.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            setContentView(R.layout.activity_splash_screen)
            // Restores the flag written by onSaveInstanceState so a recreated activity still knows
            // it is waiting for the onboarding result.
            if (savedInstanceState != null) {
                waitingForResult = savedInstanceState.getBoolean(WAITING_FOR_RESULT_KEY)
            }
            // The same progress bar is looked up again if the presenter swaps in the animated
            // splash layout.
            progressBar = findViewById(R.id.progressBar)
            progressBar?.setVisibility(View.VISIBLE)
            // Clears the app's user data when the preference asks for it
            if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.CAN_CLEAR_APP_DATA, false)) {
                (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                        .clearApplicationUserData()
            }
        } else {
            // The user cannot go on; Close cancels the dialog and finishes the activity.
            AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.device_incompatible_title))
                    .setView(R.layout.device_incompatible)
                    .setNeutralButton("Close") { dialog, which ->
                        dialog.cancel()
                        finish()
                    }
                    .show()
        }
    }

    /**
     * Keeps waitingForResult across configuration changes and process recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WAITING_FOR_RESULT_KEY, waitingForResult)
    }

    /**
     * Satisfies the view contract with the static splash layout; the presenter may supply a
     * different layout id through splashScreenId.
     */
    override fun getDefaultSplashScreenId(): Int {
        return R.layout.activity_splash_screen
    }

    /**
     * Checks only that the extra is present, not its value, so it is also true when
     * restartAppOnSubscriptionChanged stored false.
     */
    fun isReturningFromSubscriptionPurchase(): Boolean = intent?.hasExtra("com.weather.adFreePurchase") ?: false

    /**
     * Skipped without Google Play services, because onCreate showed the incompatibility dialog in
     * that case.
     */
    override fun onStart() {
        super.onStart()
        if (!GooglePlayUtils.isGooglePlayAvailable(applicationContext)) {
            return
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onStart: waitingForResult=%s", waitingForResult)
        // When returning from an onboarding chain started for a result, nothing is started;
        // onActivityResult finishes the activity instead.
        if (!waitingForResult) {
            val startTimeNanos = SystemTimeProvider.getInstance().nanoTime()
            val app = FlagshipApplication.getInstance()
            // Waits for application initialization, then continues on the main thread. The start
            // time is captured before waiting so the presenter can measure startup. The
            // subscription is disposed in onStop, so a late result after the activity stops is not
            // delivered.
            disposable = app.getAppInitialized("SplashScreenActivity")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { onStartPlusInitialized(app, startTimeNanos) },
                            Consumer { onStartInitializationFailed(it) })
        }
    }

    /**
     * Same Google Play guard as onStart, which keeps the two methods symmetric.
     */
    override fun onStop() {
        if (GooglePlayUtils.isGooglePlayAvailable(applicationContext)) {
            // The presenter is injected only after initialization succeeds, so stopping earlier
            // must not touch it.
            val initialized = ::presenter.isInitialized
            LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onStop: initialized=%s", initialized)
            disposable.dispose()
            if (initialized) {
                presenter.onStop()
            }
        }
        super.onStop()
    }

    /**
     * Reached when the onboarding chain launched with WIDGET_REQUEST_CODE ends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onActivityResult: requestCode=%s, resultCode=%s, data=%s",
                requestCode, resultCode, LogUtil.intentToString(data))
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the chain's result code and data straight back to this activity's caller, for
        // example a widget host, and then closes the splash screen.
        setResult(resultCode, data)
        finish()
    }

    /**
     * Only logs the code here; nothing else is stored.
     */
    override fun recordBarGeoIPCountryCode(countryCode: String) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "recordBarGeoIPCountryCode: countryCode=%s", countryCode)
    }

    /**
     * Both presenter callbacks share one path and differ only in whether the full onboarding chain
     * is used.
     */
    override fun showPrivacyOnboarding() {
        setupNextIntent(true)
    }

    override fun goToApp() {
        setupNextIntent(false)
    }

    /**
     * Resolves the dynamic link first, because the link is only known asynchronously. Both
     * listeners are bound to this activity, so they are not called after it is destroyed. If the
     * lookup fails, the default intent is used without the incoming extras.
     */
    private fun setupNextIntent(showOnboarding: Boolean, defaultNextActivity: Class<out Activity?> = defaultActivity) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) {
                    // Null when the intent carries no dynamic link; dynamicLinkIntent then returns
                    // null.
                    val deepLinkUrl = it?.link
                    var nextIntent = intent?.run {
                        dynamicLinkIntent(this@SplashScreenActivity, deepLinkUrl)
                                ?: deepLinkIntent(this@SplashScreenActivity, this)
                                ?: extras?.let { bundle ->
                                    try {
                                        // Reading the nested parcelable can throw for a malformed
                                        // bundle; the catch logs it and falls through to the
                                        // shortcut and default choices.
                                        appIntentOrNull(bundle.getParcelable<Parcelable>(Intent.EXTRA_INTENT) as? Intent)
                                    } catch (e: RuntimeException) {
                                        LogUtil.e("ParcelableSafe", LoggingMetaTags.TWC_GENERAL, e, "Error getting parcelable")
                                        null
                                    }
                                            ?: shortcutIntent(this@SplashScreenActivity, bundle)?.also { shortcutIntent -> shortcutIntent.data = data }
                                            ?: defaultNextIntent(this@SplashScreenActivity, defaultNextActivity)
                                                    .putExtras(bundle)
                                                    .also { nextIntent -> nextIntent.data = data }
                                }
                    } ?: defaultNextIntent(this@SplashScreenActivity, defaultNextActivity)

                    // set launchSource as APP_LAUNCH if no other value has been set (e.g. push, widget)
                    setLaunchSourceIfMissing(nextIntent)

                    // Logs the incoming intent and the chosen one side by side for startup
                    // tracing.
                    LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "getNextIntent: intent=%s", LogUtil.intentToString(intent))
                    LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "getNextIntent: next=%s", LogUtil.intentToString(nextIntent))

                    finishOnboarding(showOnboarding, nextIntent)
                }.addOnFailureListener(this) {
                    // A failed link lookup still navigates, so the user is never left on the
                    // splash screen.
                    finishOnboarding(showOnboarding, defaultNextIntent(this@SplashScreenActivity, defaultNextActivity))
                }
    }

    /**
     * Accepts a nested intent only if it resolves to an activity in this app's own package.
     * Otherwise it returns null and the next candidate is tried.
     */
    private fun appIntentOrNull(nested: Intent?): Intent? {
        val target = nested ?: return null
        // Returns null when no activity handles the intent.
        val component = target.resolveActivity(packageManager) ?: return null
        if (component.packageName != packageName) {
            return null
        }
        // Pins the resolved component so the intent cannot be rerouted when it is started.
        target.component = component
        // Clears all four URI permission grant flags, so the forwarded intent carries no read,
        // write, persistable or prefix URI grants.
        target.flags = target.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return target
    }

    /**
     * Chooses between the full onboarding chain and the short chain that has only the location
     * permission step.
     */
    private fun finishOnboarding(showOnboarding: Boolean, nextIntent: Intent) =
            if (showOnboarding) finishShowPrivacyOnboarding(nextIntent) else finishSkipPrivacyOnboarding(nextIntent)

    /**
     * Builds nested intents so that AppOnboardingActivity is launched first and wraps the
     * onboarding, notification permission and location permission intents in turn, with nextIntent
     * innermost.
     */
    private fun finishShowPrivacyOnboarding(nextIntent: Intent) {
        if (isActivityForResult(this)) {
            // Pass the request code along the activity chain so the result can be processed at its end.
            val intentBundle = defaultIntentBundle
            // The same bundle, holding the widget request code, is given to every link so each one
            // can pass the result back. The chain is started for a result, and onActivityResult
            // forwards that result to the caller.
            startActivityForResult(AppOnboardingActivity.createIntent(this,
                    OnboardingActivity.createIntent(this,
                            NotificationPermissionActivity.createIntent(this,
                                    LocationPermissionActivity.createIntent(this, nextIntent, intentBundle),
                                    intentBundle),
                            intentBundle)),
                    WIDGET_REQUEST_CODE)
            // Set after starting the chain so onStart does not restart navigation while the chain
            // is open.
            waitingForResult = true
        } else {
            // Not for a result: the chain owns navigation from here, so the splash screen finishes
            // at once.
            startActivity(AppOnboardingActivity.createIntent(this,
                    OnboardingActivity.createIntent(this,
                            NotificationPermissionActivity.createIntent(this,
                                    LocationPermissionActivity.createIntent(this, nextIntent)))))
            finish()
        }
    }

    /**
     * Same two modes as finishShowPrivacyOnboarding, but the onboarding, notification and
     * permission screens are left out; only AppOnboardingActivity wrapping the location permission
     * step remains.
     */
    private fun finishSkipPrivacyOnboarding(nextIntent: Intent) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "skipPrivacyOnboarding: nextIntent=%s", nextIntent)
        if (isActivityForResult(this)) {
            // Pass the request code along the activity chain so the result can be processed at its end.
            val intentBundle = defaultIntentBundle
            // For a widget configuration request, the request code bundle travels down the chain
            // and the result returns to onActivityResult.
            startActivityForResult(AppOnboardingActivity.createIntent(this,
                    LocationPermissionActivity.createIntent(this,
                            nextIntent, intentBundle),
                    intentBundle),
                    WIDGET_REQUEST_CODE)
            waitingForResult = true
        } else {
            startActivity(AppOnboardingActivity.createIntent(this,
                    LocationPermissionActivity.createIntent(this, nextIntent)))
            finish()
        }
    }

    /**
     * Logs the error, reports it as an InitializationFailedException whose message includes the
     * exception class and message, shows a long toast, and then ends the process.
     */
    private fun onStartInitializationFailed(throwable: Throwable) {
        val prefix = "onStartInitializationFailed: Error during initialization. "
        val message = prefix + throwable.javaClass.simpleName + ':' + throwable.message
        LogUtil.e(TAG, LoggingMetaTags.TWC_STARTUP, throwable, message)
        FirebaseCrashlytics.getInstance().recordException(FlagshipApplication.InitializationFailedException(message, throwable))
        Toast.makeText(this, "There was an error initializing, please try again later.", Toast.LENGTH_LONG).show()
        // Wait until the toast is off screen, then finish and exit the process
        Thread {
            // Sleeps 4000 ms on a background thread so the toast can leave the screen without
            // blocking the UI thread. It then posts finish and exits the process with status -1.
            Thread.sleep(4000L)
            runOnUiThread {
                finish()
            }
            exitProcess(-1)
        }.start()
    }

    /**
     * Shows the startup error toast and hides the spinner; the activity stays open.
     */
    fun showAppIsBlockedOnSplashScreen() {
        showToast(R.string.error_app_startup)
        progressBar?.visibility = View.GONE
    }

    fun showAttemptingToRetry(@StringRes retryStringRes: Int) {
        showToast(retryStringRes)
    }

    /**
     * Runs on the main thread after initialization succeeds. The injection must come first,
     * because privacyManager and presenter are lateinit fields filled by it.
     */
    private fun onStartPlusInitialized(app: FlagshipApplication, startTimeNanos: Long) {
        app.getSplashScreenDiComponent(this).inject(this)
        val country = privacyManager.getCountry()
        val region = privacyManager.getRegion()

        // Blocks when the privacy manager's location matches shouldBlock, or when the remote
        // "app.App Blocked" feature is on. The dialog's Close button finishes the activity, and
        // the presenter is never started.
        if (shouldBlock(country, region) || AirlockFeature("app.App Blocked").isOn()) {
            // Blocked by location or remotely through Airlock
            AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.location_incompatible_title))
                .setView(R.layout.location_incompatible)
                .setNeutralButton("Close") { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                .show()
            return
        }

        // The launch source is computed from the original intent before any navigation, and it is
        // passed to the application's lifecycle callbacks.
        val appLaunchSourceType = getAppLaunchSourceType()
        FlagshipApplication.getInstance().initBrazeLifecycleCallbacks(appLaunchSourceType)
        // Swaps in the presenter's animated layout. The theme logo is hidden first, so it does not
        // show behind the new layout, and the spinner is looked up again in that layout.
        if (presenter.shouldShowAnimatedSplashScreen()) {
            hideSplashScreenWeatherChannelIconFromInsideStyle()
            setContentView(presenter.splashScreenId)
            progressBar = findViewById(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE
        }
        // These values default to null when the launch intent or its extras are missing.
        var deepLinkUrl: Uri? = null
        var locationFromDeepLink: String? = null
        var locationCode: String? = null
        intent?.apply {
            deepLinkUrl = LocationUtils.getViewIntentUri(this)
            if (extras != null) {
                locationFromDeepLink = extras!!.getString("com.weather.Weather.ui.LOCATION_KEY")
                locationCode = extras!!.getString(AlertResponseField.LOCATION_CODE.fieldName)
            }
        }
        // The presenter decides on onboarding and later calls showPrivacyOnboarding or goToApp.
        presenter.onStart(startTimeNanos, deepLinkUrl, locationFromDeepLink, locationCode)
    }

    /**
     * A missing intent or missing extras count as LAUNCHER. The push flag from
     * makeIntentForPushNotification takes priority. Otherwise a non-empty "cid" extra marks a
     * campaign push notification; for example, cid="abc" gives BRAZE_PUSH_NOTIFICATION and cid=""
     * gives LAUNCHER.
     */
    private fun getAppLaunchSourceType(): AppLaunchSourceType {
        val intent = intent ?: return AppLaunchSourceType.LAUNCHER
        val bundle = intent.extras ?: return AppLaunchSourceType.LAUNCHER

        return if (bundle.getBoolean(EXTRA_KEY_SOURCE_PUSH, false)) {
            return AppLaunchSourceType.SEVERE_WEATHER_PUSH_NOTIFICATION
        } else {
            val brazeCampaignId = bundle.getString("cid", "")
            return if (brazeCampaignId.isNullOrEmpty()) {
                return AppLaunchSourceType.LAUNCHER
            } else {
                return AppLaunchSourceType.BRAZE_PUSH_NOTIFICATION
            }
        }
    }

    /**
     * A widget configuration launch defaults to the widget configuration screen; every other
     * launch defaults to MainActivity.
     */
    private val defaultActivity: Class<out TWCBaseActivity>
        get() = if (isWidgetConfigurationRequest) WidgetConfigurationScreenActivity::class.java else MainActivity::class.java

    /**
     * Handles only ACTION_VIEW intents with the weather scheme. The host "hourlyDetail" maps to
     * the hourly screen, and every other host returns null, so the next candidate in
     * setupNextIntent is tried.
     */
    private fun deepLinkIntent(activity: SplashScreenActivity, intent: Intent): Intent? {
        if (intent.action == Intent.ACTION_VIEW) {
            val uri = intent.data
            if (uri != null && uri.scheme == "weather") {
                val nextActivity: Class<*>? = when (uri.host) {
                    "hourlyDetail" -> Navigator.getHourlyClass()
                    else -> null
                }
                nextActivity?.let {
                    return Intent(activity, it).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .apply {
                                // Pass along any extras that may have been set.
                                intent.extras?.let {
                                    putExtras(it)
                                }
                                data = uri
                            }
                }
            }
        }
        return null
    }

    /**
     * Records in preferences whether this is the first launch and whether sign-up onboarding is
     * shown. These preference writes happen on every call, including the fallback in the failure
     * listener.
     */
    private fun defaultNextIntent(activity: SplashScreenActivity, c: Class<out Activity?>): Intent {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_FIRST_TIME_LAUNCH, FlagshipApplication.getInstance().isFirstTimeLaunch)
        val signUpAirlockFeature = AirlockFeature("app.Onboarding Sign Up")
        // Sign-up onboarding is chosen only when all of these hold: the feature is on, its
        // configuration sets showSignUpOnboarding to true, the user is in the US, no sign-up
        // action was recorded, and the user is not logged in.
        if (signUpAirlockFeature.isOn() && (signUpAirlockFeature.configuration?.getBoolean("showSignUpOnboarding") == true)
            && activity.privacyManager.isInCountry("US")
            && !TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SIGN_UP_ACTION_PERFORMED, false)
            && !TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USER_LOGGED_IN, false)
        ) {
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SHOW_SIGN_UP_ONBOARDING, true)
                with(Intent(activity, OnboardingSignUpActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
                    putExtras(activity.defaultIntentBundle)
                    return this
                }
        }

        // Any other case records false and targets the requested class c, cleared to the top, with
        // the default bundle.
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SHOW_SIGN_UP_ONBOARDING, false)
        return with(Intent(activity, c).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
            putExtras(activity.defaultIntentBundle)
            this
        }
    }

    /**
     * Handles only https links with more than three path segments, and segment 1 selects the
     * shared card type. For example, a path /a/hourly-seg/c/d has four segments, and the type is
     * compared with the hourly segment string resource.
     */
    private fun dynamicLinkIntent(activity: SplashScreenActivity, uri: Uri?): Intent? {
        if (uri != null && uri.scheme == "https") {
            val segments = uri.pathSegments
            if (segments.size > 3) {
                // The location from the link is set on the presenter as soon as the segment count
                // passes, even if the type matches no known card.
                activity.presenter.setActiveLocation(uri, null, null)
                var nextActivity: Class<*>? = null
                val cardShared: String
                val type = segments[1]
                if (type == activity.getString(R.string.share_hourly_card_url_segment)) {
                    nextActivity = Navigator.getHourlyClass()
                    cardShared = activity.getString(R.string.share_hourly_card_launch_source)
                } else if (type == activity.getString(R.string.share_daily_card_url_segment)) {
                    nextActivity = Navigator.getDailyClass()
                    cardShared = activity.getString(R.string.share_daily_card_launch_source)
                } else if (type == activity.getString(R.string.share_radar_card_url_segment)) {
                    nextActivity = Navigator.getRadarClass()
                    cardShared = activity.getString(R.string.share_radar_card_launch_source)
                } else if (type == activity.getString(R.string.share_severe_card_url_segment)) {
                    nextActivity = activity.defaultActivity
                    cardShared = activity.getString(R.string.share_severe_card_launch_source)
                } else if (type == activity.getString(R.string.share_current_card_url_segment)) {
                    nextActivity = activity.defaultActivity
                    cardShared = activity.getString(R.string.share_current_card_launch_source)
                } else if (type == activity.getString(R.string.share_precip_card_url_segment)) {
                    nextActivity = activity.defaultActivity
                    cardShared = activity.getString(R.string.share_precip_card_launch_source)
                } else if (type == activity.getString(R.string.share_severe_page_url_segment)) {
                    nextActivity = Navigator.getAlertsClass()
                    cardShared = activity.getString(R.string.share_severe_page_launch_source)
                } else {
                    // An unknown type leaves nextActivity null, so the method returns null and the
                    // empty label is never used.
                    cardShared = ""
                }
                // The intent uses the SHARE action and carries the launch source label for the
                // shared card, plus all extras from the incoming intent.
                nextActivity?.let {
                    return Intent(activity, it)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .apply {
                                action = "com.weather.Weather.SHARE"
                                putExtra(EXTRA_KEY_SOURCE_CARD_SHARED, cardShared)
                                activity.intent?.extras?.let(this::putExtras)
                            }
                }
            }
        }
        return null
    }

    /**
     * Looks up the shortcut extra by its string resource key and maps the video, radar, daily and
     * hourly values to their screens. Any other or missing value returns null. The whole extras
     * bundle is copied onto the result.
     */
    private fun shortcutIntent(activity: SplashScreenActivity, extras: Bundle): Intent? {
        val value = extras.getString(activity.getString(R.string.shortcutExtraName))
        val c: Class<*>? = when (value) {
            activity.getString(R.string.shortcutExtraVideo) -> AppShortcutVideoStarterActivity::class.java
            activity.getString(R.string.shortcutExtraRadar) -> Navigator.getRadarClass()
            activity.getString(R.string.shortcutExtraDaily) -> Navigator.getDailyClass()
            activity.getString(R.string.shortcutExtraHourly) -> Navigator.getHourlyClass()
            else -> null
        }
        return c?.let {
            Intent(activity, it).putExtras(extras).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * A null country never blocks. A listed country always blocks. For "UA", a region blocks when
     * it starts with any listed name; for example, "Kherson Oblast" matches "Kherson", while a
     * null region does not block.
     */
    private fun shouldBlock(country: String?, region: String?): Boolean {
        if (country == null) {
            return false
        } else if (blockedCountries.contains(country)) {
            return true
        } else if (country == "UA" && region != null) {
            for (blockedRegion in blockedRegionsInUkraine) {
                if (region.startsWith(blockedRegion)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when the app was opened by a widget host asking for configuration.
     */
    private val isWidgetConfigurationRequest: Boolean
        get() = intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

    /**
     * Builds a fresh bundle on each read. For widget configuration requests, each read also sets
     * the activity result to RESULT_CANCELED, so a read made after the result is changed would
     * reset it.
     */
    private val defaultIntentBundle: Bundle
        get() {
            val extras = Bundle()
            if (isWidgetConfigurationRequest) {
                // Add the widget request code to the bundle.
                extras.putInt(ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY, WIDGET_REQUEST_CODE)

                // Set the default (failure) activity result code. The activity result code can be reset by the
                // receiver of the intent, but if the result code is not reset then the widget is not added.
                setResult(RESULT_CANCELED)
            }
            return extras
        }

    /**
     * Hides the logo layer of the window background set by the splash theme.
     */
    private fun hideSplashScreenWeatherChannelIconFromInsideStyle() {
        // The window background comes from the splash theme; when it is not a LayerDrawable,
        // nothing changes.
        val background = window.decorView.background
        val layerDrawable = if (background is LayerDrawable) background else null
        // mutate() gives this drawable its own state, so setting alpha to 0 does not change other
        // drawables built from the same resource.
        layerDrawable?.findDrawableByLayerId(R.id.splash_twc_logo)?.mutate()?.alpha = 0
    }

    /**
     * Keeps any source already set by a push, widget or shortcut, so only plain launches are
     * marked as APP_LAUNCH.
     */
    private fun setLaunchSourceIfMissing(intent: Intent) {
        if (!intent.hasExtra("source")) {
            intent.putExtra("source", BeaconAttributeValue.APP_LAUNCH.value)
        }
    }

    /**
     * Long toast with a dark tinted background and white text. The styling is applied only when
     * the toast exposes a view containing the message TextView; otherwise it is shown unstyled.
     */
    private fun showToast(@StringRes stringRes: Int) {
        val toast = Toast.makeText(this, stringRes, Toast.LENGTH_LONG)
        val toastView = toast.view
        if (toastView != null) {
            val textView = toastView.findViewById<TextView>(android.R.id.message)
            if (textView != null) {
                if (toastView.background != null) {
                    toastView.background!!.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.BlackHigh), PorterDuff.Mode.SRC_IN)
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
        toast.show()
    }

    /**
     * For a widget configuration request started for a result, the app shows an error, then exits
     * the process after 2 seconds (2000 ms) so the snackbar can be seen. Every other case restarts
     * the process through ProcessPhoenix.
     */
    fun terminateAndRestartAppProcess() {
        if (isActivityForResult(this) && isWidgetConfigurationRequest) {
            Snackbar.make(findViewById(android.R.id.content), R.string.unable_to_add_widget_error_message, Snackbar.LENGTH_SHORT).show()
            mainHandler.postDelayed({
                                        exitProcess(0)
                                    }, TimeUnit.SECONDS.toMillis(2))
        } else {
            ProcessPhoenix.triggerRebirth(this)
        }
    }

    companion object {
        /**
         * The log tag for this class: "SplashScreenActivity"
         */
        private const val TAG = "SplashScreenActivity"
        /**
         * The request code for widget configuration in the context of [Activity.startActivityForResult].
         */
        const val WIDGET_REQUEST_CODE = 10001
        /**
         * Boolean extra set by makeIntentForPushNotification and read by getAppLaunchSourceType.
         */
        const val EXTRA_KEY_SOURCE_PUSH = "EXTRA_KEY_SOURCE_PUSH"
        /**
         * Extra holding the shared-card launch source label written by dynamicLinkIntent.
         */
        const val EXTRA_KEY_SOURCE_CARD_SHARED = "EXTRA_KEY_SOURCE_CARD_SHARED"

        /**
         * Wraps the target intent as EXTRA_INTENT. setupNextIntent later reads it through
         * appIntentOrNull, which forwards it only if it resolves to an activity in this app.
         */
        fun makeIntent(context: Context, activityIntent: Intent): Intent {
            return Intent(context, SplashScreenActivity::class.java).apply {
                putExtra(Intent.EXTRA_INTENT, activityIntent)
            }
        }

        /**
         * Same as makeIntent, plus the push flag, so the launch source becomes a severe weather
         * push notification.
         */
        fun makeIntentForPushNotification(context: Context, activityIntent: Intent): Intent {
            return makeIntent(context, activityIntent).putExtra(EXTRA_KEY_SOURCE_PUSH, true)
        }

        /**
         * Relaunches the splash screen in a fresh task so the app restarts with the new
         * subscription state.
         */
        fun restartAppOnSubscriptionChanged(context: Context) {
            val intent = Intent(AbstractTwcApplication.getRootContext(), SplashScreenActivity::class.java)
            // isReturningFromSubscriptionPurchase checks only that this extra exists, so the
            // premium value itself is not used there.
            intent.putExtra("com.weather.adFreePurchase", Upsx.repository.hasValidPremiumStatus())
            // NEW_TASK together with CLEAR_TASK removes the existing task's activities before the
            // splash screen starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            context.startActivity(intent)
        }
    }
}
