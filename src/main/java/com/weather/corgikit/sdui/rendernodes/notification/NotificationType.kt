package com.weather.corgikit.sdui.rendernodes.notification

/**
 * Internal, so the push payload conversion beside it can name these values.
 */
internal enum class NotificationType {
    MOENGAGE,
    ALI,
}
