/*
 * Adapts blocking feature loading to the suspending CustomFeatureSourceDelegate contract.
 * Subclasses implement doLoadTile and optionally doInitialize, and both run under withContext on
 * the given context; the secondary constructors use Dispatchers.IO.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class SimpleCustomFeatureSourceDelegate(
    private val tileset: Tileset?,
    private val coroutineContext: CoroutineContext
) : CustomFeatureSourceDelegate {
    constructor() : this(null, Dispatchers.IO)
    constructor(tileset: Tileset) : this(tileset, Dispatchers.IO)

    private var disposed = false
    final override val isDisposed: Boolean get() = disposed
    /**
     * Only sets the flag; it does not cancel work already running in loadTile.
     */
    override fun dispose() { disposed = true }

    final override suspend fun initialize(): Tileset? {
        // When a Tileset was passed to the constructor, it is returned directly, with no context
        // switch and no call to doInitialize.
        return tileset ?: withContext(coroutineContext) { doInitialize() }
    }

    open fun doInitialize(): Tileset? {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        // Logs only when the configured minimum severity is Warn or lower, sending the message to
        // every registered writer, then returns null.
        if (config.minSeverity <= severity) {
            val tag = "${config.tag}: CustomFeatureSource"
            for (writer: LogWriter in config.logWriterList) {
                writer.log(severity, "doInitialize isn't initialized and tileset isn't passed", tag, null)
            }
        }
        return null
    }

    final override suspend fun loadTile(tile: DataTile<Set<Feature>>): Set<Feature> {
        return withContext(coroutineContext) {
            // A null result from doLoadTile becomes an empty set, so callers never receive null.
            doLoadTile(tile) ?: emptySet()
        }
    }

    abstract fun doLoadTile(tile: DataTile<Set<Feature>>): Set<Feature>?
}
