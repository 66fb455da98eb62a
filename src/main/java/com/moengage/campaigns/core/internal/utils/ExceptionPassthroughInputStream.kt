/*
 * Wraps an input stream so that read errors are caught instead of thrown: each read override
 * catches any Throwable, stores it in throwable and returns -1, which readers treat as end of
 * stream. The caller checks throwable after reading to tell a real end from a failure.
 */
package com.moengage.campaigns.core.internal.utils

import java.io.FilterInputStream
import java.io.InputStream

/**
 * @param inputStream The source stream whose exceptions will be passed through
 * to interested clients.
 */
class ExceptionPassthroughInputStream constructor(inputStream: InputStream) :
    FilterInputStream(inputStream) {
    /** The last [Throwable] thrown when reading [inputStream]. This will be null
     * if nothing has been thrown yet.  */
    internal var throwable: Throwable? = null
        private set

    override fun read(): Int {
        var result = -1
        try {
            result = super.read()
        } catch (e: Throwable) {
            // Overwrites any earlier error, so only the latest one is kept.
            throwable = e
        }
        return result
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        var result = -1
        try {
            result = super.read(b, off, len)
        } catch (e: Throwable) {
            throwable = e
        }
        return result
    }
}
