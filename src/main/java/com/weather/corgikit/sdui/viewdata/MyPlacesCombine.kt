/*
 * Casts both ViewData inputs to MyPlacesViewDataViewData and hands them to toMyPlaces.
 */
package com.weather.corgikit.sdui.viewdata

internal class MyPlacesCombine {
    suspend operator fun invoke(first: ViewData, second: ViewData) =
        toMyPlaces(arrayOf(first as MyPlacesViewDataViewData, second as MyPlacesViewDataViewData))
}
