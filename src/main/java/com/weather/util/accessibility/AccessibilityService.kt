package com.weather.util.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import javax.inject.Inject

/**
 * Tells whether the device's accessibility services change how the app is to be used.
 */
open class AccessibilityService @Inject constructor(private val context: Context) {

    /**
     * Whether a touch exploration service (e.g. TalkBack) is on; false where the
     * AccessibilityManager is unavailable.
     */
    open fun isTalkbackEnabled(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
