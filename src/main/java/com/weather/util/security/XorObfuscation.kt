/*
 * Reversibly masks strings by XORing each character with the seed, cycled by index, then
 * Base64-encoding the result; both directions lowercase the plain text.
 */
package com.weather.util.security

import java.util.Base64

data class XorObfuscation(
    private val seed: String,
) {
    private fun String.xorStrings(): String = buildString {
        // With a seed of length 3, the character at index 4 is XORed with seed[1].
        this@xorStrings.forEachIndexed { i, c ->
            append((c.code xor seed[i % seed.length].code).toChar())
        }
    }
    fun deobfuscate(obfuscatedValue: String): String = String(
        Base64.getDecoder().decode(obfuscatedValue)
    ).xorStrings().lowercase()

    fun obfuscate(value: String): String = Base64.getEncoder().encodeToString(
        value.lowercase().xorStrings().toByteArray()
    )
}
