package com.weather.util.enums

/**
 * Looks the constants of an [EnumConverter] enum up by their key (the string they are stored and
 * sent as). An unknown key gives null.
 */
class ReverseEnumMap<EnumType>(enumClass: Class<EnumType>) where EnumType : Enum<EnumType>, EnumType : EnumConverter<EnumType> {
    private val byKey: Map<String, EnumType> = enumClass.enumConstants.orEmpty().associateBy { it.key }

    operator fun get(key: String): EnumType? = byKey[key]
}
