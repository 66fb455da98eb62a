/*
 * Extension functions on AppState answer privacy consent, subscription tier and saved or recent
 * location questions, and they flatten the state into the string-keyed maps used as request
 * context. The consent checks rest on purpose(), which matches privacyPurposes to a
 * Purpose.Permission. The composable helpers pull AppStateRepository, DiagnosticsRepository or
 * Host from Koin. Each one first shows a synchronous value (a snapshot or the last known host
 * data). It then replaces that value from a flow or from one await inside produceState.
 */
package com.weather.corgikit.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.services.Host
import com.weather.location.model.LocationType
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.DeferredValueWithDefault

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.map

import org.koin.compose.koinInject

/**
 * A registered user asking about SALE_OF_DATA or SENSITIVE_DATA is checked against USER-type
 * records, and every other case against DEVICE-type records. For example, an anonymous user asking
 * about SALE_OF_DATA only matches DEVICE records.
 */
fun AppState.consent(
    purposePermission: Purpose.Permission,
    consents: List<Consent>,
    user: CurrentUserType
): Boolean {
    val type = if (user == CurrentUserType.Registered &&
        (purposePermission == Purpose.Permission.SALE_OF_DATA ||
            purposePermission == Purpose.Permission.SENSITIVE_DATA)
    ) {
        ConsentType.USER
    } else {
        ConsentType.DEVICE
    }
    // Sensitive data counts as consented while no consent for its purpose is recorded
    if (purposePermission == Purpose.Permission.SENSITIVE_DATA && consents.none {
            purpose(purposePermission)?.purposeId == it.purposeID
        }
    ) return true
    // A record counts only if its purpose id, its type and doesConsent all agree, so an empty
    // consent list gives false here. purpose() is resolved again for every record tested.
    return consents.any {
        purpose(purposePermission)?.purposeId == it.purposeID && it.type == type && it.doesConsent
    }
}

/**
 * The tiers nest as AdFree, then Premium, then PremiumPro, and a higher tier satisfies any lower
 * one. A user holding only "premium" gets true for AdFree and Premium but false for PremiumPro. A
 * value outside these three yields false.
 */
fun AppState.isAtLeastSubscribedTo(sub: Subscription): Boolean {
    return ((sub == Subscription.PremiumPro) && premiumPro()) ||
        ((sub == Subscription.Premium) && (premium() || premiumPro())) ||
        ((sub == Subscription.AdFree) && (adFree() || premium() || premiumPro()))
}

fun AppState.isEnglishUS() = deviceLanguage == "en-US"

private val GEOCODE_KEYED_PAGE_KEYS = setOf("Places Page", "Edit Places Modal")

fun AppState.toContextParams(
    navigationParam: Map<NavigationParam, String> = emptyMap()
): Map<String, Any?> {
    // With the GPS override enabled, the sensor's original coordinates are sent, cut to three
    // decimals when that is allowed. Otherwise latLng is used, and the viewed location below
    // follows the same rule.
    val currLatLng = if (isGpsSensorOverrideForSduiCoordinatesEnabled) {
        if (is3decimalsAllowedForSduiData) {
            currentLocation?.originalLatLng3precision
        } else {
            currentLocation?.originalLatLng
        }
    } else {
        currentLocation?.latLng
    }
    // Values passed in the navigation map win over the state's viewed location, both for the place
    // id and for the geocode.
    val viewedPlaceId = navigationParam[LocalNavigationParam.PlaceIdOverride] ?: viewedLocation?.placeId
    val viewedLatLng = navigationParam[LocalNavigationParam.ViewedGeocodeOverride] ?: if (isGpsSensorOverrideForSduiCoordinatesEnabled) {
        if (is3decimalsAllowedForSduiData) {
            viewedLocation?.originalLatLng3precision
        } else {
            viewedLocation?.originalLatLng
        }
    } else {
        viewedLocation?.latLng
    }

    // These are read straight from the navigation map and stay null when the caller did not pass
    // them.
    val selectedPlaceId = navigationParam[DynamicContextParam.SelectedPlaceId]
    val selectedGeocode = navigationParam[DynamicContextParam.SelectedGeocode]

    // AppState keeps the ICAO codes of trips only (travelTripIcaoCodes); it holds no selected dates.
    val flyingIcaoCodes = travelTripIcaoCodes[navigationParam[LocalNavigationParam.SelectedTripId]]

    val flyingSelectedDates: List<String>? = null

    // Each "name:value" entry is split at its first colon only, so "flag:a:b" becomes "flag" to
    // "a:b". Entries without a colon are dropped, and on duplicate names associate keeps the last
    // one.
    val enabledFeatures = this.enabledFeatures
        .filter { it.contains(":") }.mapNotNull {
            try {
                val items = it.split(":", limit = 2)
                return@mapNotNull Pair(items[0], items[1])
            } catch (e: Exception) {
                return@mapNotNull null
            }
        }.associate { it }

    // Absent navigation parameters and unset state fields go into the map as null values rather
    // than being left out, and "entitlements" is always null.
    return mapOf(
        "pageKey" to pageKey,
        "appId" to appId,
        "appType" to appType,
        "alertId" to navigationParam[DynamicContextParam.AlertId],
        "videoId" to navigationParam[DynamicContextParam.VideoId],
        "videoUrl" to navigationParam[DynamicContextParam.VideoUrl],
        "videoListId" to navigationParam[DynamicContextParam.VideoListId],
        "articleId" to navigationParam[DynamicContextParam.ArticleId],
        "articleUrl" to navigationParam[DynamicContextParam.ArticleUrl],
        "stormId" to navigationParam[DynamicContextParam.StormId],
        "routineId" to navigationParam[DynamicContextParam.RoutineId],
        "appVersion" to appVersion,
        "privacyRegime" to privacyRegime,
        "currentGeocode" to currLatLng,
        "viewedPlaceId" to viewedPlaceId,
        "viewedGeocode" to viewedLatLng,
        "deviceLanguage" to deviceLanguage,
        "deviceLocale" to deviceLocale,
        "deviceOSType" to deviceOSType,
        "deviceClass" to deviceClass,
        "deviceDate" to deviceDate,
        "deviceHour" to deviceHour,
        "entitlements" to null,
        "upsxIsRegistered" to upsxIsRegistered,
        "premiumSubscriptions" to premiumSubscriptions,
        "upsxUnitsPreference" to upsxUnitsPreference,
        "enabledFeatures" to enabledFeatures,
        "userInterests" to weatherInterestIds,
        "icaoCodes" to flyingIcaoCodes,
        "selectedDates" to flyingSelectedDates,
        "selectedPlaceId" to selectedPlaceId,
        "selectedGeocode" to selectedGeocode,
        "overrideParams" to overrideParams,
        "metrics" to upsxSegmentMetrics,
        "savedPlaceIds" to savedLocations.map { it.placeId },
        "recentPlaceIds" to recentLocations.map { it.placeId },
        "savedGeocodes" to savedLocations.map { it.latLng },
        "recentGeocodes" to recentLocations.map { it.latLng }
    )
}

// Null and empty values are filtered out, so the values are all non-null strings.
@Suppress("UNCHECKED_CAST")
fun AppState.toMewContextParams() =
    mapOf<String, String?>(
        "appId" to appId,
        "adsMode" to adsMode.orEmpty(),
        "deviceClass" to deviceClass.key,
        "deviceLanguage" to deviceLanguage,
        "privacyRegime" to privacyRegime,
        "geoIPCountry" to geoIPCountry,
        "screenLogicalSize" to screenLogicalSize.key,
        "partner" to partner,
        "appVersion" to appVersion,
        "advertisingConsent" to advertisingConsent.toString(),
        "saleOfDataConsent" to saleOfDataConsent.toString(),
        "deviceLocale" to deviceLocale,
        "geoIPRegion" to geoIpRegion,
        "isPremium" to premiumSubscriptions.isNotEmpty().toString(),
        "upsxIsRegistered" to upsxIsRegistered.toString()
    ).filterValues { !it.isNullOrEmpty() } as Map<String, String>

/**
 * This lookup compares the permission string to the TOU key exactly, unlike purpose(), which
 * ignores case.
 */
fun AppState.touNoticePurposeId(): String? {
    return this.privacyPurposes.findPurposeId(Purpose.Permission.TOU)
}

fun AppState.isUSGeoIP() = this.geoIPCountry == "US"

fun AppState.Location.isUSLocation(): Boolean {
    return this.countryCode == "US"
}

fun AppState.isDevelopment(): Boolean = this.buildType == AppState.BuildType.Developer

/**
 * Returns the purposeId of the first purpose whose permission string equals the key exactly, or
 * null when none matches.
 */
fun ImmutableList<Purpose>.findPurposeId(permissionArg: Purpose.Permission): String? {
    val permission = this.find { it.permission == permissionArg.key }
    return permission?.purposeId
}

/**
 * Each purpose's permission string is lowercased and matched to an enum key. Strings that match
 * nothing fall back to the default of the first enum value, so asking for that fallback can return
 * a purpose with an unrecognised permission. The first purpose whose resolved permission equals
 * the argument wins.
 */
fun AppState.purpose(permissionArg: Purpose.Permission): Purpose? {
    this.privacyPurposes.forEach { purpose ->
        val purposePermission = purpose.permission?.lowercase()
        val permission = Purpose.Permission.values().firstOrNull {
            it.key.lowercase() == purposePermission
        } ?: Purpose.Permission.values().first().default

        if (permission == permissionArg) return purpose
    }

    return null
}

fun AppState.premiumPro() = this.premiumSubscriptions.contains("premium-pro")

fun AppState.premium() = this.premiumSubscriptions.contains("premium")

/**
 * Both ad-free product strings count, and the match is exact and case-sensitive, like the two
 * checks above.
 */
fun AppState.adFree() = this.premiumSubscriptions.any {
    it == "ad-free" || it == "ad-free-v2"
}

/**
 * False only for one appType value and true for every other, including an empty one.
 */
fun AppState.canPurchaseSubscriptions() = appType != "flagshipSamsung"

fun AppState.hasSubscriptions() = this.premiumSubscriptions.isNotEmpty()

/**
 * Returns a list that includes all used [AppState.Location]s.
 */
fun AppState.allLocations(): List<AppState.Location> = savedLocations + recentLocations

fun AppState.hasSavedPlaceId(placeId: String): Boolean {
    return getSaved(placeId) != null
}

fun AppState.hasSavedAirport(iataCode: String): Boolean {
    return getSavedAirport(iataCode) != null
}

/**
 * Saved locations are searched before the current location, and the latLng strings must be equal
 * exactly.
 */
fun AppState.getLocationFor(latLng: String): AppState.Location? {
    val saved = savedLocations.firstOrNull { it.latLng == latLng }
    if (saved != null) return saved
    val current = currentLocation
    if (current?.latLng == latLng) return current
    return null
}

fun AppState.getSaved(placeId: String): AppState.Location? {
    return savedLocations.find { it.placeId == placeId }
}

fun AppState.getSavedAirport(iataCode: String): AppState.Location? {
    return savedLocations.firstOrNull { it.type == LocationType.AIRPORT.value && it.iataCode == iataCode }
}

fun AppState.hasRecentPlaceId(placeId: String): Boolean {
    return recentLocations.find { it.placeId == placeId } != null
}

fun AppState.getRecent(placeId: String): AppState.Location? {
    return recentLocations.find { it.placeId == placeId }
}

fun AppState.hasViewed(): Boolean {
    return viewedLocation != null
}

/**
 * This looks for a saved entry flagged isCurrent and does not consult currentLocation.
 */
fun AppState.hasCurrent(): Boolean {
    return savedLocations.any { it.isCurrent }
}

/**
 * Returns true if the viewed location is the device location.
 */
fun AppState.isViewedLocationCurrent(): Boolean {
    return viewedLocation?.isCurrent == true
}

/**
 * Returns -1 when no saved location has the place id.
 */
fun AppState.indexOfLocation(placeId: String): Int {
    return savedLocations.indexOfFirst { it.placeId == placeId }
}

fun AppState.uiRefreshAsContext(): Map<String, String> {
    return mapOf(
        "uiRefreshId" to uiRefreshId,
    )
}

@Composable
fun <T> rememberAppStateValue(
    initialValue: T? = null,
    mapper: AppState.() -> T,
): State<T> {
    // When initialValue is null, the mapper is run on a synchronous snapshot, so a null initial
    // value cannot be passed explicitly. produceState has no keys here, so the collector started
    // on first composition keeps using the first mapper even if a different lambda is passed
    // later.
    val contextUpdater = koinInject<AppStateRepository>()
    return produceState(initialValue ?: mapper(contextUpdater.snapshot())) {
        contextUpdater.flow(mapper).collect { value = it }
    }
}

@Composable
fun <T : Any> rememberDiagnosticsValue(
    mapper: Diagnostics.() -> T,
): State<T> {
    val diagnosticsRepository = koinInject<DiagnosticsRepository>()
    // The first value comes from the snapshot, and then every emission of the diagnostics flow is
    // mapped and published. Like the function above, the collector is not restarted when the
    // mapper changes.
    return produceState(mapper(diagnosticsRepository.snapshot())) {
        diagnosticsRepository.flow().map { mapper(it) }.collect { value = it }
    }
}

@Composable
fun rememberEnvValue(producer: (Host) -> DeferredValueWithDefault<Host.HostData>): Host.Env {
    val deferredValue = producer(koinInject<Host>())
    // Starts with the env from the last known host data and replaces it once, when await
    // completes; later host changes are not observed.
    return produceState(deferredValue.last.env) {
        value = deferredValue.await().env
    }.value
}

@Composable
fun rememberHostValue(producer: (Host) -> DeferredValueWithDefault<Host.HostData>): String {
    val deferredValue = producer(koinInject<Host>())
    // Same one-shot pattern as the function above, but it yields the host URL.
    return produceState(deferredValue.last.url) {
        value = deferredValue.await().url
    }.value
}

@Composable
fun rememberStaticAssetsUrl(relativePath: () -> String): String {
    val path = relativePath()
    // If the path is already a full URL, return it directly
    if (path.startsWith("http") || path.startsWith("https")) {
        return path
    }
    val staticAssetsHost = koinInject<Host>().staticAssets
    // The first path segment of the host is cut from the path, and the remainder is joined to
    // initialPath, with "//" collapsed only in the path part so the URL's own slashes survive. For
    // "/assets/img.png", segments ["assets"] and initialPath "/assets", the path becomes
    // "/assets//img.png" and then "/assets/img.png". If the segment is missing from the path,
    // substringAfter returns the whole path.
    val constructUrl = remember(path) {
        { hostData: Host.HostData ->
            val trimmedPath = path.removePrefix("/")
            val relativeToInitialPath = trimmedPath.substringAfter(hostData.initialPathSegments.firstOrNull() ?: "")
            hostData.url + (hostData.initialPath + "/" + relativeToInitialPath).replace("//", "/")
        }
    }
    // Shows a URL built from the last known host data, then rebuilds it once the awaited host data
    // arrives.
    return produceState(constructUrl(staticAssetsHost.last)) {
        value = constructUrl(staticAssetsHost.await())
    }.value
}

/**
 * Each key is matched case-insensitively to a DynamicContextParam first and then to a
 * LocalNavigationParam. Keys that resolve to Unknown are dropped, and values are stored through
 * toString(). If two keys differ only in case, they map to the same parameter and the later entry
 * wins.
 */
fun Map<String, Any>.toNavigationParams(): Map<NavigationParam, String> =
    mapKeys<String, Any, NavigationParam> { (key, _) ->
        val dynamicParam = DynamicContextParam.values()
            .firstOrNull { it.key.lowercase() == key.lowercase() } ?: DynamicContextParam.values().first().default
        if (dynamicParam != DynamicContextParam.Unknown) return@mapKeys dynamicParam
        val placementKey = LocalNavigationParam.values().firstOrNull { it.key.lowercase() == key.lowercase() }
        placementKey ?: LocalNavigationParam.values().first().default
    }.filterKeys { key ->
        key != DynamicContextParam.Unknown && key != LocalNavigationParam.Unknown
    }.mapValues { it.value.toString() }
