/*
 * Shows an onboarding screen offering sign-up, log-in or skip, with the title and skip-button text
 * picked from a remote feature configuration. Each button records which action was chosen,
 * disables itself, shows the spinner and calls a navigate method. That method clears the
 * show-onboarding preference, sends a beacon with the seconds spent on screen and the click flags,
 * starts the next activity and finishes. Skip goes to the intent passed under EXTRA_INTENT (see
 * createIntent) or to MainActivity, while sign-up and log-in open SettingsActivity. Back presses
 * are ignored, so the screen is left only through these three actions.
 */
package com.weather.Weather.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockFeature
import com.weather.Weather.beacons.OnboardingScreenBeaconSender
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.settings.SettingsActivity
import com.weather.Weather.util.OrientationUtils
import com.weather.util.intent.IntentUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@ImmuneToGdprInterruption
class OnboardingSignUpActivity : AppInitEnforcerBaseActivity() {

    private lateinit var accountTitle: TextView
    private lateinit var accountSubtitle: TextView
    private lateinit var signUpButton: Button
    private lateinit var loginButton: Button
    private lateinit var skipButton: TextView
    private lateinit var spinner: View

    /**
     * Set in onCreateSafe and reset after each beacon, so any later beacon measures from the
     * previous one rather than from screen creation.
     */
    private var startTimeOnScreen: Long = 0
    private var endTimeOnScreen: Long = 0

    /**
     * Passed to the beacon so it reports which action led away; each click handler sets its own
     * flag before navigating.
     */
    private var clickedSignUp = false
    private var clickedLogin = false
    private var clickedSkip = false

    @Inject
    lateinit var onboardingScreenBeaconSender: OnboardingScreenBeaconSender

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        // Must run before any click handler, because the beacon sender is a lateinit field and
        // reading it uninjected throws.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        startTimeOnScreen = System.currentTimeMillis()
        if (OrientationUtils.isPortraitOnly()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        setContentView(R.layout.activity_onboarding_signup)

        val paginator = findViewById<ImageView>(R.id.paginator)
        // The wrapper lends the paginator_four style's theme, against which the vector drawable
        // resolves its theme attributes.
        val wrapper = ContextThemeWrapper(this, R.style.paginator_four)
        paginator.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_pagination, wrapper.theme))
        accountTitle = findViewById(R.id.onboarding_screen_account_header)
        accountSubtitle = findViewById(R.id.onboarding_screen_account_subtitle)
        signUpButton = findViewById(R.id.onboarding_screen_signup_button)
        loginButton = findViewById(R.id.onboarding_screen_login_button)
        skipButton = findViewById(R.id.onboarding_screen_skip_button)
        spinner = findViewById(R.id.progressBar)

        // Disabling the button before navigating keeps a second tap from starting another
        // navigation and sending another beacon.
        signUpButton.setOnClickListener {
            clickedSignUp = true
            signUpButton.isClickable = false
            signUpButton.isEnabled = false
            spinner.visibility = View.VISIBLE
            navigateToSignUp()
        }

        loginButton.setOnClickListener {
            clickedLogin = true
            loginButton.isClickable = false
            loginButton.isEnabled = false
            spinner.visibility = View.VISIBLE
            navigateToLogIn()
        }

        skipButton.setOnClickListener {
            clickedSkip = true
            skipButton.isClickable = false
            skipButton.isEnabled = false
            spinner.visibility = View.VISIBLE
            navigateToMain()
        }

        // gating of onboarding experiments
        val feature = AirlockFeature("app.Onboarding Sign Up")
        // When the feature is off or has no configuration, the texts from the layout stay. In each
        // else-if chain the first true key wins: with both showSignUpTitle and showGetStartedTitle
        // true, the sign-up title is shown. With none true, the layout text is kept.
        if (feature.isOn) {
            val config = feature.configuration

            if (config != null) {
                if (config.getBoolean(SHOW_SIGN_UP_TITLE)) {
                    accountTitle.text = resources.getString(R.string.onboarding_screen_account_header_sign_up)
                } else if (config.getBoolean(SHOW_GET_STARTED_TITLE)) {
                    accountTitle.text = resources.getString(R.string.onboarding_screen_account_header)
                } else if (config.getBoolean(SHOW_JOIN_OR_LOGIN_TITLE)) {
                    accountTitle.text = resources.getString(R.string.onboarding_screen_account_header_join_or_login)
                }

                // Same first-match rule for the skip text: showSkipForNow takes precedence over
                // showContinueAsGuest.
                if (config.getBoolean(SHOW_SKIP_FOR_NOW)) {
                    skipButton.text = resources.getString(R.string.skip_for_now)
                } else if (config.getBoolean(SHOW_CONTINUE_AS_GUEST)) {
                    skipButton.text = resources.getString(R.string.continue_as_guest)
                }
            }
        }
    }

    override fun onBackPressed() {
        // back is ignored; the user has to pick one of the actions on this screen
    }

    /**
     * Only this path also sets the sign-up-action-performed preference; the sign-up and log-in
     * paths clear only the show-onboarding flag. The beacon is sent before the next activity
     * starts.
     */
    private fun navigateToMain() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SHOW_SIGN_UP_ONBOARDING, false)
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SIGN_UP_ACTION_PERFORMED, true)
        val nextIntent: Intent = getNextIntent()
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "navigateToMain: startActivity. nextIntent=%s", LogUtil.intentToString(nextIntent))
        sendOnboardingScreenEventToAirlytics()
        IntentUtils.startActivity(this, nextIntent, MainActivity::class.java)
        spinner.visibility = View.GONE
        finish()
    }

    /**
     * Asks SettingsActivity for its "signup" setting and tags the request with the onboarding
     * source.
     */
    private fun navigateToSignUp() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SHOW_SIGN_UP_ONBOARDING, false)
        sendOnboardingScreenEventToAirlytics()
        val accountIntent =  Intent(this, SettingsActivity::class.java)
        accountIntent.putExtra("com.weather.Weather.SettingsActivity.setting", "signup")
        accountIntent.putExtra("source", ONBOARDING_SCREEN_SOURCE)
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "navigateToSignUp: startActivity. nextIntent=%s", LogUtil.intentToString(accountIntent))
        IntentUtils.startActivity(this, accountIntent, MainActivity::class.java)
        spinner.visibility = View.GONE
        finish()
    }

    /**
     * Same as navigateToSignUp except for the "login" setting value.
     */
    private fun navigateToLogIn() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SHOW_SIGN_UP_ONBOARDING, false)
        sendOnboardingScreenEventToAirlytics()
        val accountIntent =  Intent(this, SettingsActivity::class.java)
        accountIntent.putExtra("com.weather.Weather.SettingsActivity.setting", "login")
        accountIntent.putExtra("source", ONBOARDING_SCREEN_SOURCE)
        LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "navigateToLogIn: startActivity. nextIntent=%s", LogUtil.intentToString(accountIntent))
        IntentUtils.startActivity(this, accountIntent, MainActivity::class.java)
        spinner.visibility = View.GONE
        finish()
    }

    // defaults to starting the main activity if no next intent
    private fun getNextIntent(defaultNextActivity: Class<out Activity> = MainActivity::class.java): Intent {
        val extra = this.intent?.extras
        var nextIntent: Intent? = null

        if (extra != null) {
            try {
                // The safe cast yields null when the stored Parcelable is not an Intent, which
                // sends control to the fallback below.
                nextIntent = extra.getParcelable<Parcelable>(Intent.EXTRA_INTENT) as? Intent
            } catch (e: RuntimeException) {
                // A failure while reading the parcelable is logged and treated like a missing one.
                LogUtil.e("ParcelableSafe", LoggingMetaTags.TWC_GENERAL, e, "Error getting parcelable")
            }

            if (nextIntent == null) {
                nextIntent = Intent(this, defaultNextActivity).putExtras(extra)
            }
        }

        return nextIntent ?: Intent(this, defaultNextActivity)
    }

    private fun sendOnboardingScreenEventToAirlytics() {
        endTimeOnScreen = System.currentTimeMillis()
        val timeDifferenceMS = endTimeOnScreen - startTimeOnScreen
        // toSeconds truncates, so 12,750 ms becomes 12 seconds.
        val timeDiffSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDifferenceMS).toInt()
        startTimeOnScreen = System.currentTimeMillis()
        onboardingScreenBeaconSender.sendOnboardingScreenBeacons(ONBOARDING_SCREEN_NAME, timeDiffSeconds, ONBOARDING_SCREEN_NUMBER, null, clickedLogin, clickedSignUp, clickedSkip)
    }

    companion object {

        /**
         * Public so other code can recognise the "source" extra value sent with the
         * SettingsActivity intents.
         */
        const val ONBOARDING_SCREEN_SOURCE = "onboarding"
        private const val ONBOARDING_SCREEN_NAME = "onboardingSignUp"
        private const val ONBOARDING_SCREEN_NUMBER = 6

        private const val TAG = "OnboardingSignUpActivity"
        const val SHOW_SIGN_UP_ONBOARDING = "showSignUpOnboarding"
        private const val SHOW_SKIP_FOR_NOW = "showSkipForNow"
        private const val SHOW_CONTINUE_AS_GUEST = "showContinueAsGuest"
        private const val SHOW_SIGN_UP_TITLE= "showSignUpTitle"
        private const val SHOW_GET_STARTED_TITLE = "showGetStartedTitle"
        private const val SHOW_JOIN_OR_LOGIN_TITLE = "showJoinOrLoginTitle"

        /**
         * Stores afterMe under EXTRA_INTENT, which getNextIntent reads back when skip is pressed.
         * The given extras are copied alongside, and the default empty Bundle adds nothing.
         */
        fun createIntent(context: Context, afterMe: Intent, extras: Bundle = Bundle()): Intent {
            return Intent(context, OnboardingSignUpActivity::class.java).putExtra(Intent.EXTRA_INTENT, afterMe).putExtras(extras)
        }
    }
}
