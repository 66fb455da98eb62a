package com.weather.Weather.util.permissions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.weather.Weather.R
import com.weather.permissions.ApiUtils

import permissions.dispatcher.PermissionUtils

/**
 * Utility class to request and handle permissions.
 */
class PermissionsUtil {

    companion object {
        /**
         * Request codes are matched in onActivityResult, so they must differ from any other
         * request code the same activity uses.
         */
        const val APP_PERMISSION_SETTINGS_REQUEST_CODE = 45809
        const val DEVICE_LOCATION_SETTINGS_REQUEST_CODE = 333
    }

    // Properties

    private var shouldRationalize = false

    /**
     * Determines if the app has already been granted the specified permission.
     *
     * @param context the context from which to determine if the permission has been granted.
     * @param permission the permission to check.
     * @return true if the permission has been granted to the app.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return PermissionUtils.hasSelfPermissions(context, permission)
    }

    /**
     * Shows a rationale dialog offering to open the app settings. Pressing NO cancels the dialog.
     *
     * @param activity the activity from which to show the launching settings rationalization.
     */
    private fun rationalizePermissionWithLinkToSettings(activity: Activity,
                                                stringRationale: CharSequence
                                                ) {
        // By default, NO only closes the dialog and leaves the permission unchanged.
        val cancelListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        }
        rationalizePermissionWithLinkToSettings(activity, stringRationale, cancelListener)
    }

    /**
     * Shows a rationale dialog offering to open the app settings.
     *
     * @param activity the activity from which to show the launching settings rationalization.
     * @param noButtonClickListener the listener which is called when NO is pressed.
     */
    private fun rationalizePermissionWithLinkToSettings(activity: Activity,
                                                stringRationale: CharSequence,
                                                noButtonClickListener: DialogInterface.OnClickListener ) {
        // YES sends the user to the app's settings page, the only place to grant a permission once
        // further requests are blocked.
        val okButtonClickListener = DialogInterface.OnClickListener { _, _ ->
            launchAppSettingsActivity(activity)
        }

        val okButtonText = activity.getString(R.string.permission_rationalization_yes_text)
        val noButtonText = activity.getString(R.string.permission_rationalization_no_text)
        showRationaleDialog(activity, stringRationale, okButtonText, noButtonText,
                okButtonClickListener, noButtonClickListener)
    }

    /**
     * Show a rationale a dialog explaining why the permission of a feature is required.
     *
     * @param stringRationale - String to show why a permission is needed.
     * @param okButtonText - String for the Yes/OK button
     * @param okButtonClickListener - The listener for when the OK button is clicked.
     * @param noButtonText - String for the No/Cancel button.
     * @param noButtonClickListener - Listener to be called when No/Cancel button is clicked
     */
    private fun showRationaleDialog(activity: Activity,
                                    stringRationale: CharSequence,
                                    okButtonText: CharSequence,
                                    noButtonText: CharSequence,
                                    okButtonClickListener: DialogInterface.OnClickListener,
                                    noButtonClickListener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(activity, R.style.twcAlarmDialog)
                .setMessage(stringRationale)
                .setCancelable(false)
                .setPositiveButton(okButtonText, okButtonClickListener)
                .setNegativeButton(noButtonText, noButtonClickListener)
                .create().show()
    }

    /**
     * show the settings screen. Settings is necessary to change the permission.
     *
     * @param activity - Activity needed to show the settings
     */
    private fun launchAppSettingsActivity(activity: Activity) {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI with this app's package name makes the details screen open for this
        // app rather than a list of apps.
        settingsIntent.data = Uri.fromParts("package", activity.applicationContext.packageName, null)
        // The caller's onActivityResult recognises the return from the settings screen by
        // APP_PERMISSION_SETTINGS_REQUEST_CODE.
        activity.startActivityForResult(settingsIntent, APP_PERMISSION_SETTINGS_REQUEST_CODE)
    }

    ///////////////////////////////////////////////////////////////////////////
    // calls permission checks for API 21 and 29+
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Perform a shouldRationalize check and then perform some action if API 29 is active and
     * another action otherwise.
     * The shouldRationalize status is necessary for the onResult.
     * @param activity Current activity
     * @param permission Permission to use
     * @param api29Block action to perform if API 29 is active.
     * @param api21Block action to perform below API 29. This usually is a permission
     * request if permission hasn't already been granted.
     */
    fun callWithCheck(activity: Activity?,
                      permission: String?,
                      api29Block:() -> Unit,
                      api21Block:() -> Unit) {
        // remember whether the system would show a rationale, used later by onNeverAskAgain
        this.shouldRationalize = ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission!!)
        // The rationale flag is captured first, so both branches leave onNeverAskAgain the same
        // state to read.
        if (ApiUtils.is29AndAbove()) {
            api29Block.invoke()
        } else {
            api21Block.invoke()
        }
    }

    /**
     * Perform actions originally intended in an onResult override callback based on whether the
     * permission was denied or granted, then reset the shouldRationalize status.
     * @param block action to perform with the permission result.
     */
    fun handleResult(block:() -> Unit) {
        block.invoke()
        // The block runs before the reset so that an onNeverAskAgain call inside it still sees the
        // value captured in callWithCheck. Each new cycle then starts from false.
        this.shouldRationalize = false
    }

    /**
     * Perform a Rationale prompt if shouldShowRequest is false. This uses a string resource.
     * @param activity Current Activity
     * @param rationalizationStringId Rationale to prompt user for how to use settings to change
     * permission. Use overload to override string.
     * @return true if the rationale prompt was shown.
     */
    fun onNeverAskAgain(activity:Activity,rationalizationStringId: Int):Boolean {
        // The resource is resolved here so both overloads share one code path.
        val rationalGiven = activity.getString(rationalizationStringId)
        return onNeverAskAgain(activity, rationalGiven)
    }


    /**
     * Perform a Rationale prompt if shouldShowRequest is false. This uses a string as rationale
     * @param activity Current Activity
     * @param rationalizationString Rationale to prompt user for how to use settings to change permission.
     * @return true if the rationale prompt was shown.
     */
    fun onNeverAskAgain(activity: Activity, rationalizationString: CharSequence):Boolean{
        // shouldRationalize is the value captured in the last callWithCheck. When it is false, the
        // settings dialog is shown and true is returned. Android also reports false before the
        // first request, so this only means "never ask again" when called after a denial.
        if (!shouldRationalize ){
            rationalizePermissionWithLinkToSettings(activity, rationalizationString)
        }
        return !shouldRationalize
    }
}
