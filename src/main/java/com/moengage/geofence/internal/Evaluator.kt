/*
 * Stand-in for the MoEngage geofence SDK's Evaluator (not in the tree, not served): whether the app holds
 * the location permissions that setting fences needs (fine location, and background location from
 * Android 10 on).
 */
package com.moengage.geofence.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

internal class Evaluator {
    fun hasPermissionForSettingFences(context: Context): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!fine) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }
}
