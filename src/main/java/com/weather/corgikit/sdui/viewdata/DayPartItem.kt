package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** UI model for a group of DayPart elements **/
@JsonClass(generateAdapter = true)
public data class DayPartItem(

    val cloudCover: ImmutableList<Int?> = persistentListOf(),

    val dayOrNight: ImmutableList<String?> = persistentListOf(),

    val daypartName: ImmutableList<String?> = persistentListOf(),

    val iconCode: ImmutableList<Int?> = persistentListOf(),

    val iconCodeExtend: ImmutableList<Int?> = persistentListOf(),

    val narrative: ImmutableList<String?> = persistentListOf(),

    val precipChance: ImmutableList<Int?> = persistentListOf(),

    val precipType: ImmutableList<String?> = persistentListOf(),

    val qpf: ImmutableList<Float?> = persistentListOf(),

    val qpfSnow: ImmutableList<Float?> = persistentListOf(),

    val qualifierCode: ImmutableList<String?> = persistentListOf(),

    val qualifierPhrase: ImmutableList<String?> = persistentListOf(),

    val relativeHumidity: ImmutableList<Int?> = persistentListOf(),

    val snowRange: ImmutableList<String?> = persistentListOf(),

    val temperature: ImmutableList<Int?> = persistentListOf(),

    val temperatureHeatIndex: ImmutableList<Int?> = persistentListOf(),

    val temperatureWindChill: ImmutableList<Int?> = persistentListOf(),

    val temperatureFeelsLike: ImmutableList<Int?> = persistentListOf(),

    val thunderCategory: ImmutableList<String?> = persistentListOf(),

    val thunderIndex: ImmutableList<Int?> = persistentListOf(),

    val uvDescription: ImmutableList<String?> = persistentListOf(),

    val uvIndex: ImmutableList<Int?> = persistentListOf(),

    val windDirection: ImmutableList<Int?> = persistentListOf(),

    val windDirectionCardinal: ImmutableList<String?> = persistentListOf(),

    val windPhrase: ImmutableList<String?> = persistentListOf(),

    val windSpeed: ImmutableList<Int?> = persistentListOf(),

    val wxPhraseLong: ImmutableList<String?> = persistentListOf(),

    val wxPhraseShort: ImmutableList<String?> = persistentListOf()
)
