/*
 * Wraps the POST_NOTIFICATIONS runtime permission, which exists only from API 33. Below that
 * level, creation yields no launcher and launching reports granted at once.
 * createRequestPermissionLauncher is called first, on the caller that receives the result, and its
 * launcher is handed to launchPermissionRequest. The launch step reports granted if the permission
 * is already held. It shows a non-cancelable rationale dialog when the system says one should be
 * shown. Otherwise it starts the system request through the launcher, whose boolean result selects
 * onIsGranted or onIsDenied.
 */
package com.weather.Weather.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.weather.Weather.R
import javax.inject.Inject

class NotificationPermissionHelper @Inject constructor(){

    fun createRequestPermissionLauncher(
        context: Context?,
        activityResultCaller: ActivityResultCaller,
        onIsGranted: () -> Unit,
        onIsDenied: () -> Unit
    ): ActivityResultLauncher<String>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context == null) return null

            // -1 is PackageManager.PERMISSION_DENIED. A launcher is registered only while the
            // permission is not held, so callers that already hold it get null.
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.POST_NOTIFICATIONS) == -1) {
                // The result callback is tied to activityResultCaller, and the lambda maps the
                // returned boolean to one of the two callbacks.
                activityResultCaller.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    if (isGranted) {
                        onIsGranted()
                    } else {
                        onIsDenied()
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    fun launchPermissionRequest(
        activity: Activity?,
        requestPermissionLauncher: ActivityResultLauncher<String>?,
        onIsGranted: () -> Unit,
        onIsDenied: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A null activity returns without invoking either callback.
            if (activity == null) return
            // The permission is checked again at launch time, so a grant made after the launcher
            // was created is reported without any dialog.
            if (ContextCompat.checkSelfPermission(activity,Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                onIsGranted()
            } else {
                // if we have previously denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    // Both buttons report denied. The positive button only opens this app's system
                    // settings page, so no grant is known when its callback runs.
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.twcAlarmDialog))
                        .setMessage(activity.getString(R.string.notification_permission_rationalization))
                        .setPositiveButton(R.string.permission_rationalization_yes_text) { dialog, _ ->
                            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // The "package" scheme with this app's package name points the
                            // settings screen at this app's own details page.
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivity(intent)
                            onIsDenied()
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.permission_rationalization_no_text) { dialog, _ ->
                            onIsDenied()
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .create().apply {
                            // With cancel disabled on both the builder and the dialog, and outside
                            // taps ignored, the user can leave only through a button, and each
                            // button calls onIsDenied.
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                        }.show()

                } else {
                    // if first time launch or has not been denied
                    requestPermissionLauncher?.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }

        } else {
            // Below API 33 there is no runtime permission for posting notifications, so the caller
            // proceeds as granted.
            onIsGranted()
        }
    }
}
