/*
 * Exposes the Application passed to init as a Context, resolved lazily on first read.
 */
package com.weather.util

import android.app.Application
import android.content.Context

object UtilKit {

    private var application: Application? = null

    /**
     * Caches the first successful resolution, so calling init again after that leaves context
     * unchanged; a read before init throws.
     */
    private val contextDelegate = lazy { resolveApplication() }

    @get:JvmName("getContext")
    val context: Context by contextDelegate

    fun init(application: Application) {
        this.application = application
    }

    private fun resolveApplication(): Application {
        return application ?: error("You must call UtilKit.init(application) on you Application.onCreate")
    }
}
