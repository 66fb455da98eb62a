package com.weather.util.ui

import androidx.compose.ui.Modifier
import org.koin.core.context.GlobalContext

/**
 * Lets the host app mark a Compose element as masked in session replay (its content is not
 * recorded). Shared UI code reaches it through [norlaVoMask].
 */
fun interface NorlaVoMaskHook {
    fun apply(modifier: Modifier): Modifier
}

/**
 * Masks this element in session replay through the [NorlaVoMaskHook] that the app's DI provides;
 * unchanged when none is provided (or Koin has not started).
 */
fun Modifier.norlaVoMask(): Modifier {
    val hook = try {
        GlobalContext.getOrNull()?.getOrNull<NorlaVoMaskHook>()
    } catch (_: Exception) {
        null
    }
    return hook?.apply(this) ?: this
}
