/*
 * Stand-in for the MoEngage SDK's MoEInAppHelper (not served): the in-app messaging entry point.
 * No campaigns reach it, so showInApp and showNudge show nothing and no listener is ever called;
 * the listeners and the screen context are kept as set.
 */
package com.moengage.inapp

import android.content.Context
import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.listeners.OnClickActionListener

class MoEInAppHelper private constructor() {
    private var clickActionListener: OnClickActionListener? = null
    private val lifeCycleListeners = LinkedHashSet<InAppLifeCycleListener>()
    private var inAppContext: Set<String> = emptySet()

    fun setClickActionListener(listener: OnClickActionListener) {
        clickActionListener = listener
    }

    fun addInAppLifeCycleListener(listener: InAppLifeCycleListener) {
        lifeCycleListeners.add(listener)
    }

    fun showInApp(context: Context) {
    }

    fun showNudge(context: Context) {
    }

    fun setInAppContext(contexts: Set<String>) {
        inAppContext = contexts
    }

    fun resetInAppContext() {
        inAppContext = emptySet()
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
