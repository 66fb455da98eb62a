package com.weather.corgikit.context.usecases.notification

import com.weather.permissions.PermissionLevel

/** Maps a permission level to the ask-once pass/fail result. */
fun PermissionLevel.toAskOnceResult(): NotificationUseCase.PermissionResult = when (this) {
    // Both levels count as allowed; every other level maps to DENIED.
    PermissionLevel.AllowAllTheTime, PermissionLevel.OnlyWhileUsingTheApp -> NotificationUseCase.PermissionResult.ALLOWED
    else -> NotificationUseCase.PermissionResult.DENIED
}
