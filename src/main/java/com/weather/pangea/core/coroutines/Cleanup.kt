package com.weather.pangea.core.coroutines

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.RefCounted
import kotlin.coroutines.coroutineContext

/**
 * Releases this buffer once the [ResourceCleaner] of the calling coroutine closes. Without a
 * cleaner in the context nothing is installed and the caller keeps its hold.
 */
suspend fun Buffer.registerForCleanup() {
    coroutineContext[ResourceCleaner]?.install(this) { it.release() }
}

@JvmName("registerBufferForCleanup")
suspend fun registerForCleanup(buffer: Buffer) = buffer.registerForCleanup()

/**
 * Retains this buffer and releases that hold once the calling coroutine's [ResourceCleaner] closes,
 * so the buffer outlives the block that received it.
 */
suspend fun Buffer.retainWithAutoCleanup(): Buffer {
    retain()
    registerForCleanup()
    return this
}

@JvmName("retainBufferWithAutoCleanup")
suspend fun retainWithAutoCleanup(buffer: Buffer): Buffer = buffer.retainWithAutoCleanup()

/**
 * Releases this object once the [ResourceCleaner] of the calling coroutine closes.
 */
suspend fun RefCounted.registerForCleanup() {
    coroutineContext[ResourceCleaner]?.install(this) { it.release() }
}
