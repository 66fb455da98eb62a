package com.weather.corgikit.sdui.rendernodes.notification

/**
 * Private, so only code in this file can name these values.
 */
private enum class NotificationType {
    MOENGAGE,
    ALI,
}
