/*
 * Maps strings or ints to enum constants whose key matches, else to the first declared constant's
 * default.
 */
package com.weather.util.enums

interface EnumConverter<EnumType> {
    val key: String
    val default: EnumType
}
inline fun <reified EnumType> String.enumOf(): EnumType where EnumType : Enum<EnumType>, EnumType : EnumConverter<EnumType> = enumValues<EnumType>().firstOrNull { it.key == this }
    ?: enumValues<EnumType>().first().default

/**
 * Returns null instead of a default when no key matches.
 */
inline fun <reified EnumType> String.enumOfOrNull(): EnumType? where EnumType : Enum<EnumType>, EnumType : EnumConverter<EnumType> = enumValues<EnumType>().firstOrNull { it.key == this }

/**
 * Compares keys as decimal text, so 3 matches key "3".
 */
inline fun <reified EnumType> Int.enumOf(): EnumType where EnumType : Enum<EnumType>, EnumType : EnumConverter<EnumType> = enumValues<EnumType>().firstOrNull { it.key == this.toString() }
    ?: enumValues<EnumType>().first().default
