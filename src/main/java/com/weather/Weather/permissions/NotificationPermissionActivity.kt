/*
 * Shows a spinner while the notification permission is requested, then forwards to the next
 * screen. onStart builds a launcher and starts the request through NotificationPermissionHelper,
 * and both its granted and denied callbacks call moveOn. moveOn takes the next Intent from the
 * EXTRA_INTENT extra, falling back to MainActivity. When this activity was itself started for a
 * result, it starts the next one with the same request code, sets waitingForResult and relays the
 * answer in onActivityResult; otherwise it starts the next one and finishes. waitingForResult is
 * saved across recreation so onStart does not ask twice.
 */
package com.weather.Weather.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import com.weather.Weather.R
import com.weather.Weather.app.AppInitEnforcerBaseActivity
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.ImmuneToGdprInterruption
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.util.OrientationUtils
import com.weather.util.android.WAITING_FOR_RESULT_KEY
import com.weather.util.android.getRequestCode
import com.weather.util.android.isActivityForResult
import com.weather.util.intent.IntentUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject

@ImmuneToGdprInterruption
class NotificationPermissionActivity: AppInitEnforcerBaseActivity() {

    companion object {
        private const val TAG = "NotificationPermissionActivity"
        /**
         * The caller's extras travel alongside afterMe, and getNextIntent forwards them when
         * afterMe cannot be read.
         */
        fun createIntent(context: Context, afterMe: Intent, extras: Bundle = Bundle()): Intent =
            Intent(context, NotificationPermissionActivity::class.java)
                .putExtra(Intent.EXTRA_INTENT, afterMe)
                .putExtras(extras)

        private fun defaultNextIntent(activity: NotificationPermissionActivity, c:Class<out Activity>): Intent =
            Intent(activity, c)
    }

    @Inject
    lateinit var notificationHelper: NotificationPermissionHelper

    private var startTimeOnScreen: Long = 0L
    private lateinit var spinner: View
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var waitingForResult = false

    /**
     * If EXTRA_INTENT holds a readable Intent, it is used as is and no other extras are added. If
     * the extra is missing, is not an Intent, or fails to unparcel, an Intent for
     * defaultNextActivity carrying all of this activity's extras is used. With no extras at all, a
     * bare Intent for defaultNextActivity is used.
     */
    private fun getNextIntent(defaultNextActivity: Class<out Activity> = MainActivity::class.java): Intent =
        intent?.extras?.let { bundle ->
            val nextIntent = try {
                bundle.getParcelable<Parcelable>(Intent.EXTRA_INTENT) as? Intent
            } catch (e: RuntimeException) {
                // Unparcelling failures are logged and treated like a missing extra rather than
                // stopping the screen.
                LogUtil.e("ParcelableSafe", LoggingMetaTags.TWC_GENERAL, e, "Error getting parcelable")
                null
            }
            (nextIntent ?: defaultNextIntent(this, defaultNextActivity).putExtras(bundle))
        } ?: defaultNextIntent(this, defaultNextActivity)

    private fun moveOn(reason: String) {
        val nextIntent = getNextIntent()
        val requestCode = getRequestCode()
        // Forwarding for a result needs a request code. When getRequestCode returns null, the
        // plain start path is taken even if isActivityForResult is true.
        if (isActivityForResult() && requestCode != null) {
            LogUtil.d(
                TAG, LoggingMetaTags.TWC_STARTUP,
                "moveOnIfNotWaitingForResult: startActivityForResult. reason=%s, requestedCode=%s, nextIntent=%s",
                reason, requestCode, LogUtil.intentToString(nextIntent)
            )
            IntentUtils.startActivityForResult(this, nextIntent, requestCode, MainActivity::class.java)
            // This activity stays alive to receive the result. The flag makes onStart, which runs
            // again when the next screen returns, skip a second permission request.
            waitingForResult = true
        }
        else {
            LogUtil.d(
                TAG, LoggingMetaTags.TWC_STARTUP,
                "moveOnIfNotWaitingForResult: startActivity. reason=%s, nextIntent=%s",
                reason, LogUtil.intentToString(nextIntent)
            )
            IntentUtils.startActivity(this, nextIntent, MainActivity::class.java)
            // Finishing removes this spinner screen from the back stack behind the next screen.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the forwarded screen's resultCode and data unchanged to this activity's own
        // caller, then closes.
        setResult(resultCode, data)
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        startTimeOnScreen = System.currentTimeMillis()

        FlagshipApplication.getInstance().getActivityDiComponent(this).inject(this)

        if(OrientationUtils.isPortraitOnly()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        setContentView(R.layout.activity_permission)

        // Restoring the flag after recreation, for example a rotation while the next screen is
        // open, keeps the request from being repeated.
        savedInstanceState?.let { waitingForResult = savedInstanceState.getBoolean(WAITING_FOR_RESULT_KEY) }

        spinner = findViewById<View>(R.id.progressBar).apply {
            visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WAITING_FOR_RESULT_KEY, waitingForResult)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onStart() {
        super.onStart()
        // The early return also leaves requestPermissionLauncher as it was.
        if (waitingForResult) return
        requestPermissionLauncher = notificationHelper.createRequestPermissionLauncher(this, this,
            onIsGranted = { moveOn("") },
            onIsDenied = { moveOn("") })
        // The helper's paths lead to moveOn in these ways. An already held permission calls
        // onIsGranted at once. Both rationale dialog buttons call onIsDenied. The system dialog's
        // answer arrives through the launcher's callbacks.
        notificationHelper.launchPermissionRequest(
            activity = this,
            requestPermissionLauncher = requestPermissionLauncher,
            onIsGranted = { moveOn("") },
            onIsDenied = { moveOn("") }
        )
    }
}
