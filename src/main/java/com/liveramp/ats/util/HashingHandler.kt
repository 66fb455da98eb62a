/*
 * Computes hex digests of trimmed strings and checks a map of hash values by type, returning a
 * Result whose failure message lists each invalid value.
 */
package com.liveramp.ats.util

import com.liveramp.ats.model.HashType
import java.security.MessageDigest

internal object HashingHandler {

    internal fun sha1(input: String) = hashString(input, MessageDigest.getInstance("SHA-1"))

    internal fun sha256(input: String) = hashString(input, MessageDigest.getInstance("SHA-256"))

    internal fun md5(input: String) = hashString(input, MessageDigest.getInstance("MD5"))

    /**
     * Null or empty values are skipped; only non-empty values rejected by their type's isValid are
     * reported.
     */
    internal fun hasValidHashValues(hashes: Map<HashType, String?>): Result<String> {

        return if (hashes.values.any { !it.isNullOrEmpty() }) {
            val emptyHashesResult =
                hashes.filter { (hashType, value) -> !value.isNullOrEmpty() && hashType.isValid(value).not() }
            val listOfInvalidHash = emptyHashesResult.map { "${it.key.title} (${it.value})" }

            if (listOfInvalidHash.isEmpty()) {
                Result.success("Contains valid hash value(s)")
            } else {
                Result.failure(
                    Exception(
                        buildString {
                            append("Invalid ")
                            // One or two entries join with " & "; three or more read like "Invalid
                            // A (x), B (y) and C (z) hash values."
                            append(
                                listOfInvalidHash.takeIf { it.size <= 2 }?.joinToString(" & ")
                                    ?: (listOfInvalidHash.dropLast(1).joinToString(", ") + " and " +
                                            listOfInvalidHash.last())
                            )
                            append(" hash values.")
                        }
                    )
                )
            }
        } else {
            Result.failure(Exception("All Hash value(s) are empty or null"))
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, negatives included, so a SHA-256 digest gives 64
     * characters.
     */
    fun ByteArray.toHex() = this.joinToString("") { "%02x".format(it) }

    /**
     * Input is trimmed before encoding as UTF-8, so " a " and "a" hash the same.
     */
    private fun hashString(input: String, algorithm: MessageDigest) =
        algorithm.digest(input.trim().toByteArray()).toHex()
}
