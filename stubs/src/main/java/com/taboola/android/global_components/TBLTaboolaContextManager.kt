// Stand-in for the recommendation-ads SDK's context holder (com.taboola.android, not served).
package com.taboola.android.global_components

import android.content.Context

class TBLTaboolaContextManager private constructor() {
    var applicationContext: Context? = null
        private set

    fun setApplicationContext(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    companion object {
        private val instance = TBLTaboolaContextManager()

        @JvmStatic
        fun getInstance(): TBLTaboolaContextManager = instance
    }
}
