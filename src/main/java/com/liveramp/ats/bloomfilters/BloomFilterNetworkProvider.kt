/*
 * Downloads a file through Android's DownloadManager and fetches the list of active bloom filters
 * through the Retrofit service. downloadFile enqueues a request carrying the API key and config ID
 * headers, then polls the download's row in a loop. Each return from that loop reports through
 * callback.onDownloadFinished. On success, copyFile moves the bytes into fileDir, and deleteFile
 * then removes the DownloadManager copy. getActiveBloomFiltersData caches each successful response
 * body in activeBloomFilters for later readers.
 */
package com.liveramp.ats.bloomfilters

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import com.liveramp.ats.ConfigurationProvider
import com.liveramp.ats.LRAtsManagerHelper
import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.model.BloomFilterResponse
import com.liveramp.ats.model.LRAtsConfiguration
import com.liveramp.ats.util.copyTo
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logW
import java.io.File
import kotlinx.coroutines.delay

/**
 * Every dependency is nullable. A null manager or resolver turns its step into a no-op or a
 * reported failure rather than a crash.
 */
internal class BloomFilterNetworkProvider(
    private val configurationProvider: ConfigurationProvider?,
    private val lrAtsConfiguration: LRAtsConfiguration?,
    private val retrofitClient: RetrofitClient?,
    private val downloadManager: DownloadManager?,
    private val lrContentResolver: ContentResolver?,
    val fileDir: File?
) {

    /**
     * Assigned only when a fetch succeeds, so a failed fetch leaves the previous list in place.
     */
    var activeBloomFilters: List<BloomFilterResponse>? = null
        private set

    @SuppressLint("Range")
    suspend fun downloadFile(url: String, callback: BloomFilterFileDownloadCallback) {

        logD(this, "Download started for: $url")

        val syncConfig = configurationProvider?.configuration?.syncConfiguration
        var previousProgress = 0
        // Set after the first wait on a paused or pending download
        var hasWaited = false
        val uri = Uri.parse(url)
        // Takes the text after the last slash, so a/b/filter.bin gives filter.bin. If the URL has
        // no slash, lastIndexOf returns -1, the start index becomes 0, and the whole URL is used
        // as the name.
        val uriFileName = url.substring(url.lastIndexOf('/') + 1)

        logD(this, "App in foreground: ${LRAtsManagerHelper.appInForeground}")
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setTitle(uriFileName)
            .setDescription("Downloading")
            .setAllowedOverMetered(syncConfig?.useMobileNetwork == true)
            .setAllowedOverRoaming(true)
            .addRequestHeader("sdk-access-key", lrAtsConfiguration?.apiKey)
            .addRequestHeader("sdkConfigId", lrAtsConfiguration?.configID)
            .setRequiresDeviceIdle(syncConfig?.isBackgroundSyncEnabled == true)
            .setRequiresCharging(false)

        var cursor: Cursor? = null
        try {
            // With no DownloadManager the id is -1. The query below is then skipped, leaving a
            // null cursor, which takes the failure branch.
            val downloadId = downloadManager?.enqueue(request) ?: -1

            while (true) {
                cursor = downloadManager?.query(DownloadManager.Query().setFilterById(downloadId))
                if (cursor != null) {
                    try {
                        // If the cursor has no row for this id, the call ends as a failure.
                        if (cursor.moveToFirst()) {
                            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            when (status) {
                                DownloadManager.STATUS_PAUSED -> {
                                    logD(this, "Download paused")
                                    delay(500L)
                                    // A second wait stops polling
                                    if (hasWaited) {
                                        callback.onDownloadFinished(false, null)
                                        return
                                    }
                                    // This flag is shared by PAUSED and PENDING, so two waits in
                                    // any mix end the call. That return reports a failed download.
                                    hasWaited = true
                                }
                                DownloadManager.STATUS_PENDING -> {
                                    logD(this, "Download pending")
                                    delay(500L)
                                    if (hasWaited) {
                                        callback.onDownloadFinished(false, null)
                                        return
                                    }
                                    hasWaited = true
                                }
                                DownloadManager.STATUS_RUNNING -> {
                                    val totalBytes =
                                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                    if (totalBytes > 0) {
                                        val downloadedBytes =
                                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                        // Integer arithmetic truncates the percentage: 512 of 2048
                                        // bytes gives 25. Progress is logged only when this value
                                        // rises above the previous poll's value.
                                        val progress = (downloadedBytes * 100 / totalBytes).toInt()
                                        val hasProgressed = previousProgress < progress
                                        previousProgress = progress
                                        if (hasProgressed) {
                                            logD(this, "Downloaded: $previousProgress%")
                                            logD(this, "File size: $totalBytes B")
                                        }
                                    }
                                }
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    logD(this, "Download finished for: $url")
                                    // copyFile reads the same cursor, which is still open because
                                    // it is closed only in the finally below.
                                    copyFile(cursor, uriFileName)
                                    callback.onDownloadFinished(true, File(fileDir, uriFileName).path)
                                    return
                                }
                                DownloadManager.STATUS_FAILED -> {
                                    logD(this, "Download failed.")
                                    callback.onDownloadFinished(false, null)
                                    return
                                }
                            }
                        } else {
                            callback.onDownloadFinished(false, null)
                            return
                        }
                    } catch (e: Exception) {
                        // Errors from reading columns or copying the file end up here and are
                        // reported as a failed download.
                        logW(this, "Bloom filter download failed. ${e.message}")
                        callback.onDownloadFinished(false, null)
                        return
                    } finally {
                        // Each query opens a new cursor, so closing it on every iteration keeps
                        // the loop from holding one cursor per poll.
                        cursor.close()
                    }
                } else {
                    callback.onDownloadFinished(false, null)
                    return
                }
            }
        } finally {
            // Closes the last cursor again on exit. The inner finally has already closed it on
            // every path that returns.
            cursor?.close()
        }
    }

    @SuppressLint("Range")
    private fun copyFile(c: Cursor, fileName: String) {

        // The status is checked again, so the copy happens only for a successful download.
        if (c.moveToFirst()) {
            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                val fileUri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                // mkdir creates only fileDir itself, not any missing parent directories.
                fileDir?.takeIf { !it.exists() }?.mkdir()
                val file = File(fileDir, fileName)
                // The source stream is opened from the download's local URI through the content
                // resolver.
                file.copyTo(lrContentResolver?.openInputStream(fileUri))
                // The source is removed only after the copy call has returned.
                deleteFile(fileUri)
            }
        }
    }

    private fun deleteFile(file: Uri) {

        // A failed delete is only logged, so a copy that has already completed is still reported
        // as a success.
        try {
            logD(this, "Rows deleted: ${lrContentResolver?.delete(file, null, null)}, $file")
        } catch (e: Exception) {
            logW(this, "BF file delete failed. ${e.message}")
        }
    }

    suspend fun getActiveBloomFiltersData(): List<BloomFilterResponse>? {

        logD(this, "Active deals fetching started...")
        return try {
            // A missing configID is sent as an empty string, while apiKey is passed as it is,
            // possibly null.
            val response = retrofitClient?.bloomFilterService?.getActiveDeals(
                lrAtsConfiguration?.apiKey,
                lrAtsConfiguration?.configID ?: ""
            )
            // A null response, for example when there is no client or service, and an unsuccessful
            // HTTP status both yield null.
            if (response != null && response.isSuccessful) {
                activeBloomFilters = response.body()
                logD(this, "Active deals fetched: $activeBloomFilters")
                activeBloomFilters
            } else {
                logW(this, "Error while fetching active bloom filters. ${response?.message()}")
                null
            }
        } catch (e: Exception) {
            logW(this, "Error while fetching active bloom filters. ${e.message}")
            null
        }
    }
}
