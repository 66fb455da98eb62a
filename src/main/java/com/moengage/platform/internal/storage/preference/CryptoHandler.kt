/*
 * Converts raw bytes to an encrypted string and back; encrypt may return null, decrypt never does,
 * and either can throw SecurityModuleMissingException.
 */
package com.moengage.platform.internal.storage.preference

import com.moengage.core.internal.exception.SecurityModuleMissingException

internal interface CryptoHandler {
    @Throws(SecurityModuleMissingException::class)
    fun encrypt(data: ByteArray): String?

    @Throws(SecurityModuleMissingException::class)
    fun decrypt(encryptedValue: String): ByteArray
}
