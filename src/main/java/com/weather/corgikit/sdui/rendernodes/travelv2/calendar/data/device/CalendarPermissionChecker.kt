package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds the calendar read permission, asked anew on every call. */
class CalendarPermissionChecker(private val context: Context) {
    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
}
