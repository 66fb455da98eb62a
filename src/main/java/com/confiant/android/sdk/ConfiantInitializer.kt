package com.confiant.android.sdk

import android.content.Context
import androidx.startup.Initializer

@ConfiantAPIRuntime
internal class ConfiantInitializer : Initializer<ConfiantStartup> {
    @ConfiantAPIRuntime
    override fun create(context: Context): ConfiantStartup = kotlin.run {
        // Startup failures are caught here, so app startup continues and ConfiantStartup is
        // returned either way.
        Confiant.exceptionWrapper {
            ConfiantStartup.start(context)
        }
        ConfiantStartup
    }

    @ConfiantAPIRuntime
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
