package com.weather.Weather.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.weather.Weather.daybreak.MainActivity
import com.weather.util.android.WAITING_FOR_RESULT_KEY
import com.weather.util.android.getRequestCode
import com.weather.util.android.isActivityForResult
import com.weather.util.intent.IntentUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Base of the older start-up chain's steps that the splash screen strings together (app
 * onboarding, privacy onboarding, location permission): each step is started with the intent of
 * the step after it in EXTRA_INTENT. The current app's main screen runs its own onboarding (its
 * privacy consent and location permission pages), so a step shows nothing of its own: it starts
 * the next intent (or [MainActivity] with this intent's extras) and closes, as
 * NotificationPermissionActivity does once its request is answered. Started for a result (a
 * widget's configuration), it starts the next step for the request code the chain carries, stays
 * until that answers and passes the result back to its caller.
 */
@ImmuneToGdprInterruption
abstract class OnboardingStepActivity : AppInitEnforcerBaseActivity() {

    private var waitingForResult = false

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        // After a recreation the next step is already open; only its result is awaited.
        waitingForResult = savedInstanceState?.getBoolean(WAITING_FOR_RESULT_KEY) ?: false
        if (!waitingForResult) {
            moveOn()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WAITING_FOR_RESULT_KEY, waitingForResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The next step's result code and data go back to this step's caller unchanged.
        setResult(resultCode, data)
        finish()
    }

    private fun getNextIntent(): Intent {
        val extras = intent?.extras ?: return Intent(this, MainActivity::class.java)
        val nextIntent = try {
            extras.getParcelable<Parcelable>(Intent.EXTRA_INTENT) as? Intent
        } catch (e: RuntimeException) {
            LogUtil.e("ParcelableSafe", LoggingMetaTags.TWC_GENERAL, e, "Error getting parcelable")
            null
        }
        return nextIntent ?: Intent(this, MainActivity::class.java).putExtras(extras)
    }

    private fun moveOn() {
        val nextIntent = getNextIntent()
        val requestCode = getRequestCode()
        if (isActivityForResult() && requestCode != null) {
            LogUtil.d(javaClass.simpleName, LoggingMetaTags.TWC_STARTUP, "moveOn: startActivityForResult. requestCode=%s, nextIntent=%s",
                requestCode, LogUtil.intentToString(nextIntent))
            IntentUtils.startActivityForResult(this, nextIntent, requestCode, MainActivity::class.java)
            waitingForResult = true
        } else {
            LogUtil.d(javaClass.simpleName, LoggingMetaTags.TWC_STARTUP, "moveOn: startActivity. nextIntent=%s",
                LogUtil.intentToString(nextIntent))
            IntentUtils.startActivity(this, nextIntent, MainActivity::class.java)
            finish()
        }
    }

    companion object {
        /**
         * The intent of [step], followed by [afterMe] (kept in EXTRA_INTENT); [extras] (e.g. the
         * chain's request code) are added after it.
         */
        @JvmStatic
        fun createStepIntent(context: Context, step: Class<out Activity>, afterMe: Intent, extras: Bundle): Intent =
            Intent(context, step).putExtra(Intent.EXTRA_INTENT, afterMe).putExtras(extras)
    }
}
