/*
 * Tile downloading by tile or URL, plus tileset lookup by time; the options overload turns a
 * download result into a tile holding the buffer, or a FAILED tile after logging.
 */
package com.weather.pangea.source

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import kotlin.time.Instant

interface Tiled {
    @Deprecated("Deprecates the old tile pipeline[download(String)]")
    suspend fun download(tile: DataTile<*>): Result<Buffer>

    suspend fun download(url: String): Result<Buffer>

    suspend fun download(
        tile: DataTile<*>,
        options: DownloadOptions
    ): DataTile<Buffer>? {
        // Unchecked cast so changeData can attach the downloaded buffer to the same tile.
        val bufferTile = tile as DataTile<Buffer>
        return download(bufferTile).fold(
            onSuccess = { bufferTile.changeData(it) },
            onFailure = {
                val severity = Severity.Warn
                val config = PangeaLogConfig
                if (config.minSeverity <= severity) {
                    // Warnings are written only when the minimum severity allows them, to every
                    // writer, with the failure attached.
                    val tag = "${config.tag}: Tiled"
                    for (writer in config.logWriterList) {
                        writer.log(severity, "Failed to download a tile", tag, it)
                    }
                }
                bufferTile.changeState(TileState.FAILED)
            }
        )
    }

    fun findTileset(time: Instant): Tileset?
}
