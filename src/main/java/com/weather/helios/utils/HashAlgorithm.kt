/*
 * Names hash algorithms by their standard Java digest names, with SHA1 as the converter's default.
 */
package com.weather.helios.utils

import com.weather.util.enums.EnumConverter

internal enum class HashAlgorithm(override val key: String) : EnumConverter<HashAlgorithm> {
    SHA1("SHA-1"),

    SHA256("SHA-256");

    override val default: HashAlgorithm
        get() = SHA1
}
