/*
 * Merges nullable view-data objects into one MyPlaces: nulls are dropped, every response entry
 * becomes a place, and duplicate places are removed by geocode, or by placeId where geocode is
 * null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.util.datetime.DateFormatters

/**
 * The Boolean records which field supplied the key, so a geocode and a placeId with equal text
 * never match; places with both null share the key (false, null) and collapse into one.
 */
fun placeIdentity(geocode: String?, placeId: String?): Pair<Boolean, String?> {
    return if (geocode != null) {
        true to geocode
    } else {
        false to placeId
    }
}

fun toMyPlaces(vararg viewDatas: MyPlacesViewDataViewData?): MyPlaces? {
    val nonNullViewDatas = viewDatas.filterNotNull()
    // With no arguments, or only nulls, the result is null rather than an empty MyPlaces.
    if (nonNullViewDatas.isEmpty()) return null

    val responses = nonNullViewDatas.flatMap { it.response.orEmpty() }

    // distinctBy keeps the first place seen for each key, so entries from earlier arguments win.
    val places = responses.map { it.toPlace() }
        .distinctBy { placeIdentity(it.geocode, it.placeId) }

    return MyPlaces(
        places = places
    )
}

private fun MyPlacesViewDataInstanceResponse.toPlace(): MyPlaces.Place {
    return MyPlaces.Place(
        placeId = placeId,
        geocode = geocode,
        temperature = temperature,
        temperatureMax = temperatureMax,
        temperatureMin = temperatureMin,
        iconCode = iconCode,
        validTimeLocal = DateFormatters.US.ISOFormatZZ.toText(validTimeLocal.date)
    )
}
