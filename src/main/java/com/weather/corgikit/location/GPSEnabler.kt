/*
 * Asks the user to turn on device location through the Play services settings check, and reports
 * the outcome through stored callbacks. register must run first so that askForGPSOn has a launcher
 * for the resolution dialog; the launcher's result then picks which stored callback runs. The
 * callbacks live in fields, so a later askForGPSOn call replaces those of an earlier one that is
 * still waiting. isGPSOn is a separate synchronous check of the GPS provider.
 */
package com.weather.corgikit.location

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.sensorkit.location.Priority
import com.weather.util.logging.Logger

open class GPSEnabler(private val context: Context) : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "GPSEnabler"
    }

    /**
     * Stays null until register runs; until then askForGPSOn skips launching the dialog and raises
     * no error.
     */
    private var enableGPSLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var onGPSEnabledSuccess: () -> Unit = {}
    private var onGPSEnabledFailure: () -> Unit = {}

    fun askForGPSOn(
        activity: ComponentActivity,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        this.onGPSEnabledSuccess = onSuccess
        this.onGPSEnabledFailure = onFailure
        // Balanced-power request with a 1000 ms interval, built here only to describe the settings
        // the check must satisfy.
        val locationRequest =
            LocationRequest
                .Builder(Priority.BalancedPowerAccuracy.value, 1000)
                .build()

        val builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // Only a failure that Play services can resolve opens the dialog. When settings already
        // satisfy the request, or the failure can't be resolved, neither callback runs.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(e.resolution).build()
                    enableGPSLauncher?.launch(intentSenderRequest)
                } catch (exception: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    open fun isGPSOn(): Boolean {
        return try {
            // Any exception thrown here is logged as a warning and reported as GPS off.
            val locationManager: LocationManager = context.getSystemService(LocationManager::class.java)!!
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (exception: Exception) {
            val logcat = Logger.logcat
            val location = LoggingMetaTags.location
            // The message string is built only when at least one adapter's filter accepts it.
            if (logcat.adapters.any { it.filter.w(TAG, location) }) {
                val message = "isGPSOn check failed, assuming GPS off: ${exception.message}"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.w(TAG, location)) {
                        adapter.w(TAG, location.distinct(), message)
                    }
                }
            }
            false
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Must be called while the activity may still register result launchers, as
     * registerForActivityResult requires. RESULT_OK from the dialog runs the success callback, and
     * any other code runs the failure callback.
     */
    fun register(activity: ComponentActivity) {
        // Initialize the ActivityResultLauncher
        enableGPSLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onGPSEnabledSuccess()
            } else {
                onGPSEnabledFailure()
            }
        }
    }

    /**
     * Releases the launcher set up by register, and does nothing if register never ran.
     */
    fun unregister() {
        enableGPSLauncher?.unregister()
    }

}
