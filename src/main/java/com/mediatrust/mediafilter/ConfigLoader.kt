/*
 * Loads the configuration for one token by reading and parsing a cached "<token>.tmt" file,
 * deleting that file on a JSON error and falling back to a default set of features. A remote fetch
 * starts in the background, the callback gets the local configuration at once, and the same
 * configuration is then emitted through the intercom's scope.
 */
package com.mediatrust.mediafilter

import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class ConfigLoader(
    private val components: SdkComponents2,
    private val token: String,
    private val callback: (Configuration2) -> Unit
) {
    suspend fun load() {
        val repository = components.repository
        val cache = repository.cache
        val fileName = "$token.tmt"
        val file = cache.fileProvider.getFile(fileName)
        // A missing file leaves stream, json and storedConfig null, so the default configuration
        // below is used.
        val stream = if (file.exists()) FileInputStream(file) else null
        val json = stream?.use { it.bufferedReader().readText() }
        val storedConfig = json?.let {
            try {
                parseConfiguration(it)
            } catch (e: JSONException) {
                MediaFilterLogger.logDebug(
                    "h0",
                    "Configuration file is corrupted or the schema was changed. Purging local cache."
                )
                val corruptedFile = cache.fileProvider.getFile(fileName)
                if (corruptedFile.exists()) {
                    corruptedFile.delete()
                }
                null
            }
        }
        // Without a usable cached file, start from a default configuration for this token.
        val initialConfig = storedConfig ?: Configuration2(
            token = token,
            features = setOf(
                Feature2.ENABLE_SDK,
                Feature2.FILTERING,
                Feature2.REPORTING,
                Feature2.DISABLE_EARLY_DETECTION
            ),
            entries = repository.defaultEntries
        )
        // The remote fetch is not awaited, so the callback always receives the cached or default
        // configuration, never the remote one.
        CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
            components.repository.getRemoteConfig(token)
        }
        callback(initialConfig)

        val intercom = components.intercom
        intercom.scope.launch {
            intercom.emit(initialConfig)
        }
    }
}
