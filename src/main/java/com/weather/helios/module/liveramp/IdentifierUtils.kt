/*
 * Normalizes an email by trimming and lowercasing it, then returns its SHA-256 digest as lowercase
 * hex, or null for null or blank input.
 */
package com.weather.helios.module.liveramp

import java.security.MessageDigest

object IdentifierUtils {
    private fun sha256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(input.toByteArray())
            .joinToString("") { it.formatHexByte() }
    }

    fun hashEmail(email: String?): String? {
        if (email.isNullOrBlank()) return null
        val normalized = email.trim().lowercase()
        return sha256(normalized)
    }

    /**
     * Zero-padding keeps every byte at two characters, so each digest is 64 characters long.
     */
    private fun Byte.formatHexByte(): String = "%02x".format(this)
}
