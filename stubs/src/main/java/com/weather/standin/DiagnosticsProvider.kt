/*
 * Stands in for the content provider of the diagnostics app (content://<authority>/diagnostics),
 * which the app reads for its LokiData: diagnostics on, and every host (sdui, staticAssets,
 * translations, sun, upsx, article, trust, mew, dsr, ...) as a "manual" endpoint on the stand-in
 * server (StandIn.kt). Column 0 of the first row holds the JSON. With the system property
 * standin.logs naming a file, log collection is on and the logs the app inserts (content://<authority>/logs)
 * are appended to that file.
 */
package com.weather.standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.io.File
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DiagnosticsProvider(private val baseUrl: String = StandIn.start()) : ContentProvider() {

    private val logFile = System.getProperty("standin.logs")?.takeIf { it.isNotEmpty() }?.let { File(it) }

    /** The LokiData JSON: each host a manual endpoint on [baseUrl]. */
    fun lokiData(): String = buildJsonObject {
        put("isDiagnosticsEnabled", true)
        put("isLogCollectionEnabled", logFile != null)
        put("endpoints", JsonArray(HOSTS.map { key ->
            buildJsonObject {
                put("displayName", "Stand-in $key")
                put("key", key)
                put("env", "manual")
                put("manual", baseUrl)
            }
        }))
    }.toString()

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        if (uri.lastPathSegment == "diagnostics") MatrixCursor(arrayOf("data")).apply { addRow(arrayOf(lokiData())) } else null

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val logs = values?.getAsString("logs") ?: return uri
        logFile?.let { file -> synchronized(this) { file.appendText(logs.replace("{{LOG_END}}", "\n") + "\n") } }
        return uri
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        val HOSTS = listOf("sdui", "staticAssets", "translations", "sun", "upsx", "article", "trust", "mew", "dsr", "emailCommunications", "supportExternalReference")
    }
}
