package com.weather.permissions

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads whether the app may post notifications: AllowAllTheTime when it may, Denied otherwise.
 * From Android 13 on that takes the POST_NOTIFICATIONS grant; on every version the user can also
 * turn the app's notifications off.
 */
class NotificationPermissionReader(
    private val context: Context,
    private val apiUtils: ApiUtils,
) : PermissionLevelReader {

    private val _stream = MutableStateFlow<PermissionLevel>(PermissionLevel.Unknown)

    override val stream: StateFlow<PermissionLevel> = _stream

    override fun read(): PermissionLevel {
        val granted = (!apiUtils.is33AndAbove() ||
            ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        return (if (granted) PermissionLevel.AllowAllTheTime else PermissionLevel.Denied)
            .also { _stream.value = it }
    }
}
