/*
 * Defines a byte-array DataStore on Context whose corruption handler replaces a damaged file with
 * the bundled raw resource bytes.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.Weather.R
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.ByteArraySerializer
import com.weather.util.ui.ResourceProvider
import org.koin.core.context.GlobalContext

/**
 * The file name comes from MainKeyFetchStartupJob's class name plus a suffix.
 */
internal val Context.store by dataStore(
    fileName = MainKeyFetchStartupJob::class.java.name + "-store",
    Logger.run { ByteArraySerializer(logcat, R.raw.secrets) },
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { handleCorruption(it) }
    )
)

/**
 * Gives the replacement contents, or null when the resource cannot be read; both outcomes are
 * logged.
 */
private fun handleCorruption(e: CorruptionException): ByteArray? {
    Logger.logcat.e("MainKeyFetchStartupJob", LoggingMetaTags.startup) {
        "Corrupted file, replacing with default"
    }

    return try {
        // Uses the global Koin context because this top-level function has no injection scope.
        GlobalContext.get().get<ResourceProvider>().byteArray(R.raw.secrets)
    } catch (exception: Exception) {
        Logger.logcat.e("MainKeyFetchStartupJob", LoggingMetaTags.startup, exception) {
            "Unable to replace corrupted file"
        }
        null
    }
}
