/*
 * Delivers a configuration for a token immediately and refreshes it from the remote source in the
 * background. The cached "<token>.tmt" JSON is parsed when present. A missing or unparsable file
 * yields defaults with the default supported classes. The result goes to the callback first, then
 * to the config applier.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.Feature2.*
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class LocalConfigLoader(
    val owner: SdkComponentBridge,
    val token: String,
    val callback: (SdkConfiguration) -> Unit
) {

    /**
     * The cached or default configuration is handed over synchronously. The remote load runs in
     * the background and applies its own result when it finishes.
     */
    fun run() {
        val localDataSource = owner.configurationBuilder.localConfigurationDataSource
        val fileName = "$token.tmt"
        val file = localDataSource.storage.getFile(fileName)
        // A missing file leaves the stream null, which skips parsing and falls through to the
        // default configuration.
        val stream = if (file.exists()) FileInputStream(file) else null
        val localConfiguration = stream?.let { input ->
            val text = BufferedReader(InputStreamReader(input, Charsets.UTF_8), 8192).use { it.readText() }
            try {
                // Only a JSONException from parsing is caught, so errors while reading the file
                // propagate out of run.
                JsonParser.parseSdkConfig(text)
            } catch (exception: JSONException) {
                Logger2.logDebug("h0", "Configuration file is corrupted or the schema was changed. Purging local cache.")
                // Deleting the corrupt file means later runs use defaults until a remote load
                // writes the file again.
                val cachedFile = localDataSource.storage.getFile(fileName)
                if (cachedFile.exists()) {
                    cachedFile.delete()
                }
                null
            }
        } ?: SdkConfiguration(
            token = token,
            features = setOf(ENABLE_SDK, FILTERING, REPORTING, DISABLE_EARLY_DETECTION),
            supportedClasses = owner.configurationBuilder.defaultClasses
        )
        // Runs on the IO dispatcher. Uncaught errors go to ErrorLogger.exceptionHandler.
        CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
            // This is launched before the local configuration is delivered and runs on another
            // thread, so its apply may happen before or after the local apply below.
            RemoteConfigLoader(owner, token).run()
        }
        callback(localConfiguration)
        owner.configApplier.applyConfiguration(localConfiguration)
    }
}
