package com.weather.util.app

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import com.jakewharton.processphoenix.ProcessPhoenix
import com.weather.logging.log.LogApi
import com.weather.util.log.LoggingMetaTags

/**
 * For the most part, these exceptions, and others like them can be handled gracefully by the user:
 * we delete the data that is problematic. There's no other way to recover it.
 *
 * In order to avoid adding special handling to every single place we need to work with our data,
 * we're just going to delete the data on an uncaught exception. We know a priori which exception
 * types should be handled in this way.
 *
 * Note that we need to relaunch the app so that room has a proper connection to the newly
 * recreated database.
 */
class CorruptDbUncaughtExceptionHandler constructor(
    private val log: LogApi,
    private val context: Context,
    private val chain: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        val corruptDbException = find(e)

        if (corruptDbException is SQLiteDatabaseCorruptException) {
            // The profile kit check runs first, so a stack trace that matches both identifiers
            // deletes only the consents database.
            if (corruptDbException.stackTraceContainsIdentifier(identifier = "profilekit")) {
                deleteDatabase(corruptDbException, PROFILE_KIT_DB)
            } else if (corruptDbException.stackTraceContainsIdentifier(
                    identifier = "com.weather.privacy"
                )
            ) {
                deleteDatabase(corruptDbException, PRIVACY_DB)
            }
        }

        chain.uncaughtException(t, e)
    }

    /**
     * Walks the cause chain of the throwable and returns the first db corruption exception found.
     * Stops when a cause repeats, so cyclic cause chains end.
     */
    fun find(t: Throwable?): SQLiteDatabaseCorruptException? {
        val seen = HashSet<Throwable>()
        var current = t
        while (current != null) {
            if (current is SQLiteDatabaseCorruptException) {
                return current
            }
            // Throwable keeps identity equality, so this stops on the same instance seen again.
            if (!seen.add(current)) {
                break
            }
            current = current.cause
        }
        return null
    }

    private fun Throwable.stackTraceContainsIdentifier(identifier: String): Boolean =
        stackTrace.toList().any { it.className.contains(identifier) }

    private fun deleteDatabase(throwable: Throwable?, name: String) {
        // The log line and the restart happen even when this returns false because no file was
        // deleted.
        val result = context.deleteDatabase(name)

        log.e(
            TAG,
            LoggingMetaTags.TWC_GENERAL,
            throwable,
            "Detected corrupt DB with name='$name'. Attempted deletion was: " +
                "$result. Calling triggerRebirth()."
        )

        ProcessPhoenix.triggerRebirth(context)
    }

    companion object {
        private const val TAG: String = "CorruptDbUncaughtExceptionHandler"
        /**
         * These strings must equal the database file names that the owning libraries open.
         */
        private const val PROFILE_KIT_DB: String = "consents"
        private const val PRIVACY_DB: String = "privacy-config-db"
    }
}
