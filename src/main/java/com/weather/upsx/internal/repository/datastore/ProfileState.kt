/*
 * Holds one immutable snapshot of a user's profile as a Moshi-serializable data class: auth tokens
 * with their creation times, account details, consents, several string fields, and twcId details.
 * Most preferences come in pairs, one for the registered state and one for the unregistered state,
 * so each state keeps its own locale, units, locations, favorites, autoplay and map settings.
 * Because it is a data class with only val properties, a change is made by building a new
 * instance, typically with copy().
 */
package com.weather.upsx.internal.repository.datastore

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Consent
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.Location

/**
 * Moshi generates a JSON adapter for this class, and every constructor parameter has a default, so
 * keys missing from the JSON take these values. For example, an empty object decodes to null
 * tokens, empty sets, false flags, 0.0 animation speed and map opacity 100. The map, segment and
 * entitlement strings default to "" rather than null, so a missing key yields "" while an explicit
 * JSON null yields null.
 */
@JsonClass(generateAdapter = true)
data class ProfileState (
        val idToken: String? = null,
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val registered: String? = null,

        val idTokenCreationTime: Long? = null,
        val accessTokenCreationTime: Long? = null,
        val refreshTokenCreationTime: Long? = null,

        val endpointId: String? = null,
        val fcmToken: String? = null,
        val accountType: String? = null,
        val birthday: String? = null,
        val email: String? = null,
        val firstname: String? = null,
        val gender: String? = null,
        val userId: String? = null,

        val localeUnregistered: String? = null,
        val localeRegistered: String? = null,

        val unitsUnregistered: String? = null,
        val unitsRegistered: String? = null,

        val locationsUnregistered: Set<Location> = setOf(),
        val locationsRegistered: Set<Location> = setOf(),


        val favWeatherComponentsUnregistered: Set<FavoriteWeatherComponent> = setOf(),
        val favWeatherComponentsRegistered: Set<FavoriteWeatherComponent> = setOf(),

        val videoAutoplayUnregistered: Boolean = false,
        val videoAutoplayRegistered: Boolean = false,

        val breakingNewsAutoplayUnregistered: Boolean = false,
        val breakingNewsAutoplayRegistered: Boolean = false,

        val mapAnimationSpeedUnregistered: Double = 0.0,
        val mapAnimationSpeedRegistered: Double = 0.0,

        val mapAutoplayUnregistered: Boolean = false,
        val mapAutoplayRegistered: Boolean = false,

        val userHasSelectedLayer: Boolean = false,
        val userHasSelectedStyle: Boolean = false,

        val mapOpacityUnregistered: Int = 100,
        val mapOpacityRegistered: Int = 100,

        val mapRoadOverlayUnregistered: String? = "",
        val mapRoadOverlayRegistered: String? = "",

        val mapStyleUnregistered: String? = "",
        val mapStyleRegistered: String? = "",

        val mapLayerRegistered: String? = "",
        val mapLayerUnregistered: String? = "",

        val mapAddOnRegistered: Set<String> = setOf(),
        val mapAddOnUnregistered: Set<String> = setOf(),

        val mapLayerOrderRegistered: List<String> = emptyList(),
        val mapLayerOrderUnregistered: List<String> = emptyList(),

        val consents: Set<Consent> = setOf(),

        val segments: String? = "",
        val segmentMetrics: String? = "",
        val entitlements: String? = "",
        val profileSubscription: String? = "",
        val purchaseToken: String? = "",
        val appPartners: String? = "",

        val twcId: String? = null,
        val twcIdExpiresAt: String? = null,
        val twcIdInstallationId: String? = null,
        val twcIdIsRegistered: Boolean? = null
)
