/*
 * Base type for toast styles, where each subtype names its type and builds a SnackBarStyle from
 * resources.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ToastVariant {
    abstract val _toastType: String

    abstract fun build(resourceProvider: ResourceProvider): SnackBarStyle

    /**
     * Each instance gets its own main-thread scope, and SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
