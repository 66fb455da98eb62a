/*
 * Gives a source's current time sequence when it is temporal, and writes a verbose log line
 * describing which display and preload times a layer binds. For tiled grid sources the line also
 * names the resolved tileset times and the sequence's time range.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.TiledGridSource
import kotlin.time.Instant

/**
 * Null for any source that is not Temporal.
 */
internal val Source.currentSequence: TimeSequence?
    get() = (this as? Temporal)?.currentSequence

internal fun Source.logBind(
    tag: String,
    layerId: String,
    displayTime: Instant?,
    preloadTime: Instant?,
    isPreloading: Boolean
) {
    val severity = Severity.Verbose
    val config = PangeaLogConfig
    // The message is only built when verbose logging is enabled
    if (config.minSeverity <= severity) {
        // The range runs from the last entry's earliest time to the first entry's latest time;
        // either end prints as null when the sequence is missing or empty.
        val message = if (this@logBind is TiledGridSource) {
            val pullTileset = displayTime?.let { this@logBind.findTileset(it) }
            val pushTileset = preloadTime?.let { this@logBind.findTileset(it) }
            val timeSequence = this@logBind.currentSequence
            val earliestTime = timeSequence?.times?.lastOrNull()?.earliestTime
            val latestTime = timeSequence?.times?.firstOrNull()?.lastestTime
            if (isPreloading) {
                "$layerId: Updating display to ${pullTileset?.time?.logText} for $displayTime and loading ${pushTileset?.time?.logText} for $preloadTime sources time ranges are [${earliestTime}, $latestTime]"
            } else {
                "$layerId: Updating display to ${pullTileset?.time?.logText} for $displayTime sources time ranges are [${earliestTime}, $latestTime]"
            }
        } else {
            if (isPreloading) {
                "$layerId: Updating to display $displayTime and loading $preloadTime"
            } else {
                "$layerId: Updating to display $displayTime "
            }
        }
        // Each writer receives the configured tag joined to the caller's tag, with no throwable.
        val fullTag = "${config.tag}: $tag"
        for (writer in config.logWriterList) {
            writer.log(severity, message, fullTag, null)
        }
    }
}
