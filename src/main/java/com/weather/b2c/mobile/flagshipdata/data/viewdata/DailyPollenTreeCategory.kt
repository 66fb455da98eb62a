/*
 * Holds one day's tree pollen data as a name plus nine nullable per-species readings, decoded with
 * kotlinx.serialization.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes to null and does not
 * fail deserialization.
 */
@Serializable
public data class DailyPollenTreeCategory(
    val name: String? = null,
    val oak: PollenSubSpeciesDaily? = null,
    val ash: PollenSubSpeciesDaily? = null,
    val birch: PollenSubSpeciesDaily? = null,
    val cypressJuniperCedar: PollenSubSpeciesDaily? = null,
    val elm: PollenSubSpeciesDaily? = null,
    val maple: PollenSubSpeciesDaily? = null,
    val mulberry: PollenSubSpeciesDaily? = null,
    val pine: PollenSubSpeciesDaily? = null,
    val poplarCottonwood: PollenSubSpeciesDaily? = null
)
