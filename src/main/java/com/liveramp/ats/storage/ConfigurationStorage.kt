/*
 * Keeps a Configuration as JSON in a private app file and reads it back, doing both on the IO
 * dispatcher. getConfiguration returns null when the file is missing or can't be read or decoded.
 * storeConfiguration overwrites the file and logs failures instead of throwing. deleteFile and
 * deleteFolder remove whatever path they are given.
 */
package com.liveramp.ats.storage

import android.content.Context
import com.liveramp.ats.model.Configuration
import com.liveramp.ats.util.logE
import com.liveramp.ats.util.logI
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlin.io.deleteRecursively

/**
 * Class which manages the storing and retrieval of the configuration in persistent storage.
 */
open class ConfigurationStorage internal constructor(val context: Context) {
    companion object {
        /**
         * File name in the app's private files directory, used by both reading and writing.
         */
        private const val ConfigurationFile = "ats_on_device_selmemex.json"
    }


    /**
     * A null path is ignored and the delete result is discarded.
     */
    fun deleteFile(file: String?) {
        file?.let { File(it).delete() }
    }

    fun deleteFolder(folder: String?) {
        // deleteRecursively removes the folder's contents and then the folder itself.
        folder?.let { File(it).deleteRecursively() }
    }

    /**
     * Get the stored [Configuration] instance, will be null if no configuration has been stored or it could not be read.
     * To be executed in coroutine scope.
     */
    @OptIn(ExperimentalSerializationApi::class)
    open suspend fun getConfiguration(): Configuration? = withContext(Dispatchers.IO) {
        var fis: FileInputStream? = null
        var ir: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            fis = context.openFileInput(ConfigurationFile)
            ir = InputStreamReader(fis)
            br = BufferedReader(ir)
            val sb = StringBuilder()
            // Only the first line is read, which holds the whole document because
            // storeConfiguration writes compact JSON. An empty file makes readLine return null,
            // and the loop then throws, ending in the generic catch.
            val readString = br.readLine()
            for (c in readString) {
                sb.append(c)
            }
            // ignoreUnknownKeys lets stored JSON with extra fields still decode.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString<Configuration?>(sb.toString())
        } catch (e: FileNotFoundException) {
            logI(
                this,
                "Configuration file not found because SDK is started for the first time."
            )
            null
        } catch (e: IOException) {
            logE(this, "Error reading stored configuration.")
            null
        } catch (e: Exception) {
            logE(
                this,
                "Configuration reading failed."
            )

            null
        } finally {
            // Runs on success and on every caught failure, so any stream that was opened gets
            // closed.
            fis?.close()
            ir?.close()
            br?.close()
        }
    }

    /**
     * Store a [Configuration] as serialized json string.
     * To be executed in coroutine scope.
     */
    @OptIn(ExperimentalSerializationApi::class)
    suspend fun storeConfiguration(configuration: Configuration?) = withContext(Dispatchers.IO) {
        var fos: FileOutputStream? = null

        try {

            val json = Json.encodeToString<Configuration?>(configuration)
            // MODE_PRIVATE replaces any existing content rather than appending.
            fos = context.openFileOutput(ConfigurationFile, Context.MODE_PRIVATE)
            fos.write(json.toByteArray())
            logI(this, "Configuration stored successfully.")
        } catch (e: Exception) {
            // Failure is only logged, so the caller gets no signal that nothing was saved.
            logE(this,"Configuration saving failed.")
        } finally {
            fos?.close()
        }
    }
}
