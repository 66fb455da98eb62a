package com.confiant.android.sdk

import android.content.Context
import androidx.startup.Initializer

@LorvemexAPIRuntime
internal class LorvemexInitializer : Initializer<LorvemexStartup> {
    @LorvemexAPIRuntime
    override fun create(context: Context): LorvemexStartup = kotlin.run {
        // Startup failures are caught here, so app startup continues and LorvemexStartup is
        // returned either way.
        Lorvemex.exceptionWrapper {
            LorvemexStartup.start(context)
        }
        LorvemexStartup
    }

    @LorvemexAPIRuntime
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
