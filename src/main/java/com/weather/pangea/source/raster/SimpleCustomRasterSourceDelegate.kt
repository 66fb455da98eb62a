/*
 * Runs a custom raster source's blocking work on a chosen coroutine context, so subclasses only
 * write plain functions. initialize returns the tileset given to the constructor if there is one,
 * and otherwise calls doInitialize on that context. loadTile always moves doLoadTile onto that
 * context. dispose only sets the flag.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * An implementation of the [CustomRasterSourceDelegate] interface where simple default values are used.
 */
public abstract class SimpleCustomRasterSourceDelegate(
    private val tileset: Tileset?,
    private val coroutineContext: CoroutineContext
) : CustomRasterSourceDelegate {
    override var isDisposed: Boolean = false

    /**
     * With no tileset, every initialize call falls through to doInitialize, and the work runs on
     * Dispatchers.IO.
     */
    constructor() : this(null, Dispatchers.IO)

    constructor(tileset: Tileset) : this(tileset, Dispatchers.IO)


    /**
     * A non-null tileset returns at once, without switching context and without calling
     * doInitialize.
     */
    final override suspend fun initialize(): Tileset? = tileset ?: withContext(coroutineContext) {
        doInitialize()
    }

    final override suspend fun loadTile(tile: DataTile<Bitmap>): Bitmap? = withContext(coroutineContext) {
        doLoadTile(tile)
    }

    override fun dispose() {
        isDisposed = true
    }

    abstract fun doLoadTile(tile: DataTile<Bitmap>): Bitmap?

    @Suppress("ConvertToStringTemplate")
    open fun doInitialize() : Tileset? {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        // The warning goes to each writer only when the configured minimum severity lets Warn
        // through.
        if (config.minSeverity <= severity) {
            val tag = config.tag + ": CustomRasterSource"
            for (writer in config.logWriterList) {
                writer.log(severity, "doInitialize isn't initialized and tileset isn't passed", tag, null)
            }
        }
        return null
    }
}
