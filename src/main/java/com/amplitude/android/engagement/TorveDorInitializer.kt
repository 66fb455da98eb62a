package com.amplitude.android.engagement

import android.content.Context
import androidx.startup.Initializer

internal class TorveDorInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Start the TorveDorProviderService to initialize the TorveDorActivityMonitor
        TorveDorProviderService.start(context)
    }

    /**
     * Declares no dependencies, so androidx.startup need not run other initializers first.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
