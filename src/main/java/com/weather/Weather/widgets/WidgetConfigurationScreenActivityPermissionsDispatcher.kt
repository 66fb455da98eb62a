/*
 * Guards the activity's two follow-me location actions behind runtime permission checks. Each
 * WithPermissionCheck function either runs the action at once or stores a pending request and asks
 * the system. Stored requests live in file-level mutable fields. onRequestPermissionsResult
 * matches the result by request code and then grants, reports denial, or reports never-ask-again.
 * In every matched case it clears the pending slot.
 */
@file:JvmName("WidgetConfigurationScreenActivityPermissionsDispatcher")

package com.weather.Weather.widgets

import android.Manifest
import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * The request codes 14 and 15 must differ so onRequestPermissionsResult can tell which flow a
 * result belongs to.
 */
private const val REQUEST_ADDLOCATIONSWITHFOLLOWME21 = 14

private val PERMISSION_ADDLOCATIONSWITHFOLLOWME21 = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * This is a single shared slot. A second request made before the result arrives replaces the
 * first, and only the latest one is granted.
 */
private var PENDING_ADDLOCATIONSWITHFOLLOWME21: GrantableRequest? = null

private const val REQUEST_ADDLOCATIONSWITHFOLLOWME29 = 15

/**
 * The 29 flow also needs background location. Both permissions must be held, or granted together,
 * for the action to run.
 */
private val PERMISSION_ADDLOCATIONSWITHFOLLOWME29 = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

private var PENDING_ADDLOCATIONSWITHFOLLOWME29: GrantableRequest? = null

/**
 * When fine location is already held, the action runs synchronously and no request code is used.
 */
internal fun WidgetConfigurationScreenActivity.addLocationsWithFollowMe21WithPermissionCheck(locationAlreadyGranted: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ADDLOCATIONSWITHFOLLOWME21)) {
        addLocationsWithFollowMe21(locationAlreadyGranted)
    } else {
        // The request is stored before the system prompt is shown, so it is in place when the
        // result callback reads it.
        PENDING_ADDLOCATIONSWITHFOLLOWME21 = WidgetConfigurationScreenActivityAddLocationsWithFollowMe21PermissionRequest(this, locationAlreadyGranted)
        ActivityCompat.requestPermissions(this, PERMISSION_ADDLOCATIONSWITHFOLLOWME21, REQUEST_ADDLOCATIONSWITHFOLLOWME21)
    }
}

internal fun WidgetConfigurationScreenActivity.addLocationsWithFollowMe29WithPermissionCheck(locationAlreadyGranted: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ADDLOCATIONSWITHFOLLOWME29)) {
        addLocationsWithFollowMe29(locationAlreadyGranted)
    } else {
        PENDING_ADDLOCATIONSWITHFOLLOWME29 = WidgetConfigurationScreenActivityAddLocationsWithFollowMe29PermissionRequest(this, locationAlreadyGranted)
        ActivityCompat.requestPermissions(this, PERMISSION_ADDLOCATIONSWITHFOLLOWME29, REQUEST_ADDLOCATIONSWITHFOLLOWME29)
    }
}

/**
 * grantResults is checked as a whole: the action runs only if every entry is granted. Request
 * codes other than 14 and 15 fall through and nothing happens.
 */
internal fun WidgetConfigurationScreenActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ADDLOCATIONSWITHFOLLOWME21 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_ADDLOCATIONSWITHFOLLOWME21?.grant()
            } else {
                // After a denial, a false rationale flag is treated as the user having chosen
                // never ask again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ADDLOCATIONSWITHFOLLOWME21)) {
                    onNeverAskAgain21()
                }
            }
            // The slot is cleared whatever the outcome, so a later stray result cannot re-run an
            // old action.
            PENDING_ADDLOCATIONSWITHFOLLOWME21 = null
        }
        REQUEST_ADDLOCATIONSWITHFOLLOWME29 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_ADDLOCATIONSWITHFOLLOWME29?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ADDLOCATIONSWITHFOLLOWME29)) {
                    onNeverAskAgain29()
                } else {
                    // Only the 29 flow has a callback for a plain denial where a rationale can
                    // still be shown.
                    onLocationPermissionDenied29()
                }
            }
            PENDING_ADDLOCATIONSWITHFOLLOWME29 = null
        }

    }
}
