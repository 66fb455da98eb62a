/*
 * Adapts a Media3 HttpDataSource to Android's random-access MediaDataSource, so a platform player
 * can read a remote URI. The constructor opens the stream once to learn its length. readAt serves
 * sequential reads from the open stream, and reopens it at the requested offset whenever that
 * offset differs from where the last read ended.
 */
package com.weather.videokit.media

import android.media.MediaDataSource
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags
import java.io.IOException

class HttpMediaDataSource(private val httpDataSource: HttpDataSource, private val logger: Logger, private val uri: Uri) : MediaDataSource() {

    /**
     * Holds the length returned by the first open; this is C.LENGTH_UNSET (-1) when the server
     * reports no length.
     */
    private var size = -1L
    /**
     * Offset the open stream will read from next; readAt compares the requested position against
     * it to decide whether to reopen.
     */
    private var currentPosition = 0L

    init {
        try {
            // A connection failure here aborts construction with an IOException that names the
            // URI.
            size = httpDataSource.open(DataSpec(uri))
        } catch (e: HttpDataSource.HttpDataSourceException) {
            throw IOException("Unable to connect to $uri", e)
        }
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Example: after 4096 bytes are read from 0, currentPosition is 4096. A request at
        // 4096 keeps reading; a request at 0 closes the stream and reopens it from 0 with no
        // length limit.
        if (position != currentPosition) {
            httpDataSource.close()
            httpDataSource.open(DataSpec(uri, position, C.LENGTH_UNSET.toLong()))
            currentPosition = position
        }
        val bytesRead = httpDataSource.read(buffer, offset, size)
        // C.RESULT_END_OF_INPUT (-1) leaves the position unchanged and is returned as is, so
        // the caller sees -1 at the end of the data.
        if (bytesRead > 0) {
            currentPosition += bytesRead
        }
        return bytesRead
    }

    override fun getSize(): Long {
        return size
    }

    override fun close() {
        try {
            httpDataSource.close()
        } catch (e: IOException) {
            val metaTags = LoggingMetaTags.video
            // The message is built only when at least one adapter's filter accepts this tag and
            // these meta tags; each accepting adapter then receives it.
            if (logger.adapters.any { it.filter.d("HttpMediaDataSource", metaTags) }) {
                val message = "Error closing HttpMediaDataSource: ${e.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HttpMediaDataSource", metaTags)) {
                        adapter.d("HttpMediaDataSource", metaTags.distinct(), message)
                    }
                }
            }
        }
    }
}
