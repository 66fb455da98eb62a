/*
 * The two app visibility states delivered to app state observers.
 */
package com.moengage.core.internal.notifier.appstate

internal enum class AppState {
    APP_FOREGROUND,
    APP_BACKGROUND
}
