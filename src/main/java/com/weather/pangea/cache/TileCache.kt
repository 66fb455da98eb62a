/*
 * Opens a native tile store for a path and hands out named components that read and write Buffer
 * or ByteBuffer data for each TMS tile and time. A cache and each of its components hold their own
 * native handle, taken from open and released in close. Close them explicitly or through use. A
 * component receives its parent cache in its constructor.
 */
package com.weather.pangea.cache

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

class TileCache private constructor(path: String) : AutoCloseable {

    private val ptr = AtomicLong(open(path))

    private external fun open(path: String): Long

    external fun removeAll(time: Long)

    external override fun close()

    class Component(cache: TileCache, name: String) : AutoCloseable {

        private val ptr = AtomicLong(open(cache, name))

        private external fun open(cache: TileCache, name: String): Long

        external override fun close()

        external fun contains(tile: TmsTile, time: Long): Boolean

        external fun find(tile: TmsTile, time: Long): Buffer?

        external fun remove(tile: TmsTile, time: Long)

        external fun update(tile: TmsTile, time: Long, data: Buffer)

        external fun update(tile: TmsTile, time: Long, data: ByteBuffer)
    }

    external fun remove(tile: TmsTile, time: Long)

    companion object {
        init {
            RendererInitializer.getInstance()
        }

        // The three factories differ only in the path string they pass to open: ":memory:", an
        // absolute file path, or an empty string.
        fun openInMemory(): TileCache {
            return TileCache(":memory:")
        }

        fun openOnDisk(file: File): TileCache {
            return TileCache(file.absolutePath)
        }

        fun openTemporary(): TileCache {
            return TileCache("")
        }
    }
}
