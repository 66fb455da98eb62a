/*
 * A saved place of app state as UPSx stores it among the user's preferences: the reverse of what
 * the profile sync reads back, where a custom user tag becomes the nickname and a known one
 * (home, work, school, other) one of the tags.
 */
package com.weather.corgikit.context

import com.weather.upsx.model.Coordinate

fun AppState.Location.toUPSxLocation(position: Int = 0): com.weather.upsx.model.Location =
    com.weather.upsx.model.Location(
        coordinate = Coordinate(lat = lat, lon = lng),
        name = displayName ?: city.orEmpty(),
        placeId = placeId,
        position = position,
        userTag = nickname ?: tags.firstOrNull().orEmpty(),
        type = type,
        locationTags = locationTags,
        streetAddress = address,
    )
