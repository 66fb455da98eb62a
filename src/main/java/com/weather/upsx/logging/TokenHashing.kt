package com.weather.upsx.logging

import java.security.MessageDigest

/**
 * %02x keeps every byte two characters, and a negative byte prints unsigned, e.g. -1 gives "ff".
 */
private fun Byte.toHexByte(): CharSequence = "%02x".format(this)

/**
 * Generates a shortened hash value from the current string.
 *
 * @return the first 10 hex characters of the SHA-256 hash of the string.
 */
fun String.shortHash(): String =
    MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
        .joinToString("") { it.toHexByte() }
        .take(10)
