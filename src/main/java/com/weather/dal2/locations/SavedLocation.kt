package com.weather.dal2.locations

import com.weather.corgikit.context.AppState
import com.weather.util.time.SystemTimeProvider
import com.weather.util.time.TimeProvider

/**
 * A place of the user's location list or the follow-me location (see [ReadonlySavedLocation]).
 * The app keeps its places in the app state; [fromAppStateLocation] makes one from such a place.
 */
data class SavedLocation(
    override val placeId: String,
    override val idName: String = "",
    override val source: LocationSource = LocationSource.FIXED,
    override val lat: Double = 0.0,
    override val lng: Double = 0.0,
    override val latLong: String = "$lat,$lng",
    override val displayName: String = "",
    override val city: String? = null,
    override val cityName: String? = city,
    override val secondName: String? = null,
    override val adminDistrictCode: String? = null,
    override val adminDistrictName: String? = null,
    override val countyId: String? = null,
    override val countryName: String? = null,
    override val dma: Int? = null,
    override val isoCountryCode: String? = null,
    override val postalCode: String? = null,
    override val accuracy: Double = 0.0,
    override val nickname: String? = null,
    override val address: String? = null,
    override val neighborhood: String? = null,
    override val refreshedTime: Long = 0L,
    override val ianaTimezone: String? = null,
    override val zoneId: String? = null,
    override val tags: Set<String> = emptySet(),
    override val alertTypes: Set<AlertType> = emptySet(),
    override val isDisputedArea: Boolean = false,
    override val widgetIds: List<Int> = emptyList(),
    override val originalVersion: Int = VERSION,
) : SourcedLocation, java.io.Serializable {

    override val locationKey: String
        get() = placeId

    override fun hasAlert(alertType: AlertType): Boolean = alertType in alertTypes

    override fun getActiveName(followMe: Boolean): String = getPresentationName()

    override fun getTimeProvider(): TimeProvider = SystemTimeProvider.getInstance()

    companion object {
        private const val VERSION = 7

        /** The saved location of the app state's place [location], from [source], with its [alertTypes]. */
        @JvmStatic
        fun fromAppStateLocation(
            location: AppState.Location,
            source: LocationSource,
            alertTypes: Set<AlertType> = emptySet(),
        ): SavedLocation = SavedLocation(
            placeId = location.placeId,
            idName = location.locId.orEmpty(),
            source = source,
            lat = location.lat,
            lng = location.lng,
            latLong = location.latLng,
            displayName = location.displayName ?: location.city.orEmpty(),
            city = location.city,
            adminDistrictCode = location.adminDistrictCode,
            adminDistrictName = location.adminDistrict,
            countryName = location.country,
            isoCountryCode = location.countryCode,
            postalCode = location.postalCode,
            nickname = location.nickname,
            address = location.address,
            refreshedTime = location.creationTime,
            ianaTimezone = location.ianaTimeZone,
            tags = location.tags.toSet(),
            alertTypes = alertTypes,
            isDisputedArea = location.disputedArea ?: false,
        )
    }
}
