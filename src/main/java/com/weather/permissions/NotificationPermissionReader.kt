package com.weather.permissions

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads whether the app may post notifications: AllowAllTheTime when it may, Denied otherwise.
 * From API 33 this follows the POST_NOTIFICATIONS grant, below it the user's notification switch.
 */
internal class NotificationPermissionReader(private val context: Context) : PermissionLevelReader {

    /**
     * Holds Unknown until read() is first called. Every read() publishes its result here.
     */
    private val _stream = MutableStateFlow<PermissionLevel>(PermissionLevel.Unknown)

    override val stream: StateFlow<PermissionLevel> = _stream

    override fun read(): PermissionLevel =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PermissionLevel.AllowAllTheTime
        } else {
            PermissionLevel.Denied
        }.apply { _stream.value = this }
}
