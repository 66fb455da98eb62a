package com.weather.util.ui

import androidx.compose.ui.Modifier
import org.koin.core.context.GlobalContext

/**
 * Lets the host app mark a Compose element as masked in session replay (its content is not
 * recorded). Shared UI code reaches it through [sessionReplayMask].
 */
fun interface SessionReplayMaskHook {
    fun apply(modifier: Modifier): Modifier
}

/**
 * Masks this element in session replay through the [SessionReplayMaskHook] that the app's DI provides;
 * unchanged when none is provided (or Koin has not started).
 */
fun Modifier.sessionReplayMask(): Modifier {
    val hook = try {
        GlobalContext.getOrNull()?.getOrNull<SessionReplayMaskHook>()
    } catch (_: Exception) {
        null
    }
    return hook?.apply(this) ?: this
}
