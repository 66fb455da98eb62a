/*
 * The ProfileState transforms that MainProfileDataStore hands to DataStore.updateData. Each one
 * writes the fields that the matching reader (the *Flow and *Collector classes beside it) reads
 * back; preferences go to the Registered or the Unregistered fields by user type.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Consent
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences

internal typealias ProfileStateUpdate = (ProfileState) -> ProfileState

/** Replaces the stored tokens, the registered cookie and their creation times with [cookies]. */
internal fun saveCookiesUpdate(cookies: Cookies): ProfileStateUpdate = {
    it.copy(
        idToken = cookies.idToken,
        accessToken = cookies.accessToken,
        refreshToken = cookies.refreshToken,
        registered = cookies.twcRegisteredCookie,
        idTokenCreationTime = cookies.idTokenCreationTime,
        accessTokenCreationTime = cookies.accessTokenCreationTime,
        refreshTokenCreationTime = cookies.refreshTokenCreationTime,
    )
}

internal fun saveFcmTokenUpdate(token: String): ProfileStateUpdate = { it.copy(fcmToken = token) }

internal fun saveEndpointIdUpdate(endpointId: String): ProfileStateUpdate = { it.copy(endpointId = endpointId) }

internal fun saveTwcIdUpdate(
    twcId: String,
    expiresAt: String,
    installationId: String,
    isRegistered: Boolean,
): ProfileStateUpdate = {
    it.copy(
        twcId = twcId,
        twcIdExpiresAt = expiresAt,
        twcIdInstallationId = installationId,
        twcIdIsRegistered = isRegistered,
    )
}

/**
 * Writes [preferences] into the fields of [userType]: Registered writes the *Registered fields,
 * any other type the *Unregistered ones. Map settings, and the local-only map preferences they
 * carry, are written only when [preferences] has map settings.
 */
internal fun savePreferencesUpdate(userType: CurrentUserType, preferences: UserPreferences): ProfileStateUpdate = { state ->
    val registered = userType == CurrentUserType.Registered
    val units = preferences.units.prefsId
    val locations = preferences.locations.toSet()
    val components = preferences.favoriteWeatherComponents.toSet()
    val withPrefs = if (registered) {
        state.copy(
            localeRegistered = preferences.locale,
            unitsRegistered = units,
            locationsRegistered = locations,
            favWeatherComponentsRegistered = components,
            videoAutoplayRegistered = preferences.isVideoAutoplayEnabled,
            breakingNewsAutoplayRegistered = preferences.isBreakingNewsAutoplayEnabled,
        )
    } else {
        state.copy(
            localeUnregistered = preferences.locale,
            unitsUnregistered = units,
            locationsUnregistered = locations,
            favWeatherComponentsUnregistered = components,
            videoAutoplayUnregistered = preferences.isVideoAutoplayEnabled,
            breakingNewsAutoplayUnregistered = preferences.isBreakingNewsAutoplayEnabled,
        )
    }
    val map = preferences.mapSettings
    if (map == null) {
        withPrefs
    } else {
        val local = map.localOnlyPreferences
        val withFlags = withPrefs.copy(
            userHasSelectedLayer = local.userHasSelectedLayer ?: withPrefs.userHasSelectedLayer,
            userHasSelectedStyle = local.userHasSelectedStyle ?: withPrefs.userHasSelectedStyle,
        )
        if (registered) {
            withFlags.copy(
                mapAnimationSpeedRegistered = map.animationSpeed,
                mapAutoplayRegistered = map.autoplay,
                mapOpacityRegistered = map.opacity,
                mapRoadOverlayRegistered = map.roadOverlay.key,
                mapStyleRegistered = map.style.key,
                mapLayerRegistered = local.mapOverlayKey,
                mapAddOnRegistered = local.mapAddOns.orEmpty().filterNotNull().toSet(),
                mapLayerOrderRegistered = local.mapLayerOrder.orEmpty().filterNotNull(),
            )
        } else {
            withFlags.copy(
                mapAnimationSpeedUnregistered = map.animationSpeed,
                mapAutoplayUnregistered = map.autoplay,
                mapOpacityUnregistered = map.opacity,
                mapRoadOverlayUnregistered = map.roadOverlay.key,
                mapStyleUnregistered = map.style.key,
                mapLayerUnregistered = local.mapOverlayKey,
                mapAddOnUnregistered = local.mapAddOns.orEmpty().filterNotNull().toSet(),
                mapLayerOrderUnregistered = local.mapLayerOrder.orEmpty().filterNotNull(),
            )
        }
    }
}

internal fun saveConsentUpdate(consents: Set<Consent>): ProfileStateUpdate = { it.copy(consents = consents) }

internal fun deleteUserConsentsUpdate(consents: Set<Consent>): ProfileStateUpdate = { it.copy(consents = consents) }

/** Writes the demographics fields that DemographicsResultFlowCollector reads. */
internal fun saveUserDemographicsUpdate(demographics: UserDemographics): ProfileStateUpdate = {
    it.copy(
        email = demographics.email,
        userId = demographics.userId,
        firstname = demographics.firstName,
        gender = demographics.gender?.key,
        birthday = demographics.birthYear,
    )
}

/** Resets the whole state. */
internal fun clearUpdate(): ProfileStateUpdate = { ProfileState() }

/**
 * Resets each of [items] to its ProfileState default; preference items only for [userType]
 * (Registered or, for any other type, Unregistered).
 */
internal fun clearItemsUpdate(items: List<ClearableItem>, userType: CurrentUserType): ProfileStateUpdate = { state ->
    val default = ProfileState()
    val registered = userType == CurrentUserType.Registered
    items.fold(state) { s, item ->
        when (item) {
            ClearableItem.PREFS_DEMOGRAPHICS_BIRTHDAY -> s.copy(birthday = default.birthday)
            ClearableItem.PREFS_DEMOGRAPHICS_FIRSTNAME -> s.copy(firstname = default.firstname)
            ClearableItem.PREFS_DEMOGRAPHICS_GENDER -> s.copy(gender = default.gender)
            ClearableItem.PREFS_DEMOGRAPHICS_EMAIL -> s.copy(email = default.email)
            ClearableItem.PREFS_DEMOGRAPHICS_USERID -> s.copy(userId = default.userId)
            ClearableItem.PREFS_LOCALE ->
                if (registered) s.copy(localeRegistered = default.localeRegistered)
                else s.copy(localeUnregistered = default.localeUnregistered)
            ClearableItem.PREFS_UNITS ->
                if (registered) s.copy(unitsRegistered = default.unitsRegistered)
                else s.copy(unitsUnregistered = default.unitsUnregistered)
            ClearableItem.PREFS_LOCATIONS ->
                if (registered) s.copy(locationsRegistered = default.locationsRegistered)
                else s.copy(locationsUnregistered = default.locationsUnregistered)
            ClearableItem.PREFS_FAVE_WX_COMPONENTS ->
                if (registered) s.copy(favWeatherComponentsRegistered = default.favWeatherComponentsRegistered)
                else s.copy(favWeatherComponentsUnregistered = default.favWeatherComponentsUnregistered)
            ClearableItem.PREFS_MAP_SETTINGS_ANIMATION_SPEED ->
                if (registered) s.copy(mapAnimationSpeedRegistered = default.mapAnimationSpeedRegistered)
                else s.copy(mapAnimationSpeedUnregistered = default.mapAnimationSpeedUnregistered)
            ClearableItem.PREFS_MAP_SETTINGS_AUTOPLAY ->
                if (registered) s.copy(mapAutoplayRegistered = default.mapAutoplayRegistered)
                else s.copy(mapAutoplayUnregistered = default.mapAutoplayUnregistered)
            ClearableItem.PREFS_MAP_SETTINGS_OPACITY ->
                if (registered) s.copy(mapOpacityRegistered = default.mapOpacityRegistered)
                else s.copy(mapOpacityUnregistered = default.mapOpacityUnregistered)
            ClearableItem.PREFS_MAP_SETTINGS_ROAD_OVERLAY ->
                if (registered) s.copy(mapRoadOverlayRegistered = default.mapRoadOverlayRegistered)
                else s.copy(mapRoadOverlayUnregistered = default.mapRoadOverlayUnregistered)
            ClearableItem.PREFS_MAP_SETTINGS_STYLE ->
                if (registered) s.copy(mapStyleRegistered = default.mapStyleRegistered)
                else s.copy(mapStyleUnregistered = default.mapStyleUnregistered)
            ClearableItem.ENTITLEMENTS -> s.copy(entitlements = default.entitlements)
            ClearableItem.PROFILE_SUBSCRIPTION -> s.copy(profileSubscription = default.profileSubscription)
        }
    }
}

internal fun saveSegmentsUpdate(json: String): ProfileStateUpdate = { it.copy(segments = json) }

internal fun saveSegmentMetricsUpdate(json: String): ProfileStateUpdate = { it.copy(segmentMetrics = json) }

internal fun saveEntitlementsUpdate(json: String): ProfileStateUpdate = { it.copy(entitlements = json) }

internal fun savePurchaseTokenUpdate(token: String?): ProfileStateUpdate = { it.copy(purchaseToken = token) }

internal fun saveAccountTypeUpdate(accountType: AccountType): ProfileStateUpdate = { it.copy(accountType = accountType.key) }
