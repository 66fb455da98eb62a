/*
 * Sends crash reports to Crashlytics. Before each recorded exception it first writes every log
 * line from the injected LogProviders, so those lines appear before the exception in the report.
 */
package com.weather.Weather.analytics.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class ExceptionLogger @Inject constructor(
        private val crashlytics: FirebaseCrashlytics,
        private val defaultLogs: Set<@JvmSuppressWildcards LogProvider>
) {

    fun log(e: Throwable) {
        logDefaults()
        crashlytics.recordException(e)
    }

    fun logDefaults() {
        // Each provider's get() is called at the moment of logging, so the values are current
        // rather than captured at injection.
        defaultLogs.map { it.get() }.forEach(crashlytics::log)
    }
}
