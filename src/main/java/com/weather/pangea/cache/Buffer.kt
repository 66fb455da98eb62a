/*
 * Wraps a natively allocated buffer identified by a Long handle. Instances come only from the
 * companion factories, which first make sure the native library is loaded. Callers share ownership
 * through retain and release: the count starts at 1, and the handle is destroyed when the count
 * reaches zero or when the object is finalized, whichever happens first.
 */
package com.weather.pangea.cache

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class Buffer private constructor(nativePeer: Long) {

    /**
     * Zero marks a destroyed peer. Because release and finalize both use getAndSet(0), only the
     * first of them passes the handle to destroyNativePeer.
     */
    private val ptr: AtomicLong = AtomicLong(nativePeer)

    /**
     * Starts at 1 for the creator, so a single release with no matching retain frees the peer.
     */
    private val refCount: AtomicInteger = AtomicInteger(1)

    private external fun bytesEqual(other: Buffer): Boolean

    external operator fun get(offset: Int): Byte

    external fun get(destination: ByteArray, destinationOffset: Int, amount: Int, position: Int): Int

    external fun get(destination: ByteArray, position: Int): Int

    external fun getBytes(): ByteArray

    external fun getFloat(offset: Int): Float

    external fun put(source: ByteArray, position: Int, amount: Int)

    external fun putBuffer(source: Buffer, position: Int)

    external fun putByte(value: Byte, position: Int)

    external fun putFloat(value: Float, position: Int, bigEndian: Boolean)

    external fun putInt(value: Int, position: Int, bigEndian: Boolean)

    val size: Int
        external get

    external fun flipBytes()

    external fun toFloatArray(bigEndian: Boolean): FloatArray

    external fun glTexImage2D(
        target: Int,
        level: Int,
        internalFormat: Int,
        width: Int,
        height: Int,
        border: Int,
        format: Int,
        type: Int,
        offset: Int
    )

    /**
     * Sizes are compared first, so the native byte comparison runs only on buffers of equal
     * length.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Buffer) return false
        if (size != other.size) return false
        return bytesEqual(other)
    }

    /**
     * Size is a valid hash because buffers that are equal under equals always have the same size.
     * All buffers of one size share a bucket.
     */
    override fun hashCode(): Int {
        return size
    }

    fun retain() {
        refCount.incrementAndGet()
    }

    fun release() {
        if (refCount.decrementAndGet() == 0) {
            val oldPtr = ptr.getAndSet(0)
            if (oldPtr != 0L) destroyNativePeer(oldPtr)
        }
    }

    /**
     * Acts only if release never brought the count to zero. Otherwise ptr is already 0 and nothing
     * is destroyed a second time.
     */
    fun finalize() {
        val oldPtr = ptr.getAndSet(0)
        if (oldPtr != 0L) destroyNativePeer(oldPtr)
    }

    companion object {
        /**
         * Loading the native library here makes it available before any of the external factories
         * below is called.
         */
        init {
            RendererInitializer.getInstance()
        }

        fun fromByteArray(data: ByteArray): Buffer =
            Buffer(newNativePeerFromByteArray(data))

        fun fromFloatArray(data: FloatArray, bigEndian: Boolean): Buffer =
            Buffer(newNativePeerFromFloatArray(data, bigEndian))

        fun withSize(size: Int): Buffer =
            Buffer(newNativePeerWithSize(size))

        @JvmStatic
        private external fun newNativePeerFromByteArray(data: ByteArray): Long

        @JvmStatic
        private external fun newNativePeerFromFloatArray(data: FloatArray, bigEndian: Boolean): Long

        @JvmStatic
        private external fun newNativePeerWithSize(size: Int): Long

        @JvmStatic
        private external fun destroyNativePeer(ptr: Long)
    }
}
