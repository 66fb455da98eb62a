/*
 * Turns each upstream ProfileState into a Result of UserPreferencesLocal for one fixed user type
 * and forwards it downstream, one result per state. A Registered user reads the *Registered fields
 * and every other type reads the *Unregistered fields. The selected map fields are combined into
 * MapSettings, and the remaining fields fill the preferences object. A Registered user without a
 * registered locale yields success(null). Any other thrown error becomes Result.failure, except
 * cancellation.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.internal.repository.datastore.model.UserPreferencesLocal
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.MapStyle
import com.weather.upsx.model.RoadOverlay
import com.weather.upsx.model.UserPreferences
import com.weather.util.enums.EnumConverter
import java.util.Locale
import kotlin.Result
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesCollector(
    private val collector: FlowCollector<Result<UserPreferencesLocal?>>,
    private val userType: CurrentUserType,
    private val store: MainProfileDataStore
) : FlowCollector<ProfileState> {

    companion object {
        private const val tag: String = "MainProfileDataStore"
    }

    override suspend fun emit(v: ProfileState) {
        val result: Result<UserPreferencesLocal?> = try {
            // A Registered user passes this guard only when localeRegistered is set. Every
            // non-Registered type always passes it, whatever its locale.
            if (userType != CurrentUserType.Registered || v.localeRegistered != null) {
                logDebug(tag) { "getPrefs:: userType=$userType" }
                // Each pair below switches on equality with Registered, so every user type other
                // than Registered falls to the *Unregistered field.
                val locale = if (userType == CurrentUserType.Registered)
                    v.localeRegistered else v.localeUnregistered
                val units = if (userType == CurrentUserType.Registered)
                    v.unitsRegistered else v.unitsUnregistered
                val locations = if (userType == CurrentUserType.Registered)
                    v.locationsRegistered else v.locationsUnregistered
                val favWeatherComponents = if (userType == CurrentUserType.Registered)
                    v.favWeatherComponentsRegistered else v.favWeatherComponentsUnregistered

                logDebug(tag) { "getPrefs:: locale=$locale, unit=$units, locations=$locations" }
                logDebug(tag) { "getPrefs:: favWeatherComponents=$favWeatherComponents, favWeatherComponents=$favWeatherComponents" }

                val mapAnimationSpeed = if (userType == CurrentUserType.Registered)
                    v.mapAnimationSpeedRegistered
                else
                    v.mapAnimationSpeedUnregistered
                val mapAutoplay = if (userType == CurrentUserType.Registered)
                    v.mapAutoplayRegistered
                else
                    v.mapAutoplayUnregistered
                val mapOpacity = if (userType == CurrentUserType.Registered)
                    v.mapOpacityRegistered
                else
                    v.mapOpacityUnregistered
                val mapRoadOverlay = if (userType == CurrentUserType.Registered)
                    v.mapRoadOverlayRegistered
                else
                    v.mapRoadOverlayUnregistered
                val mapStyle = if (userType == CurrentUserType.Registered)
                    v.mapStyleRegistered
                else
                    v.mapStyleUnregistered
                val layer = if (userType == CurrentUserType.Registered)
                    v.mapLayerRegistered
                else
                    v.mapLayerUnregistered
                val addOn = (if (userType == CurrentUserType.Registered)
                    v.mapAddOnRegistered
                else
                    v.mapAddOnUnregistered).toList()
                val layerOrder = if (userType == CurrentUserType.Registered)
                    v.mapLayerOrderRegistered
                else
                    v.mapLayerOrderUnregistered
                // Keys are matched case-insensitively; unknown keys fall back to the enum's default entry.
                val roadOverlays = RoadOverlay.values()
                // A null stored value never matches, because each key is compared with null, so it
                // also gets the default. If the enum had no entries, first() would throw and the
                // emitted result would be a failure.
                val roadOverlay: RoadOverlay = roadOverlays.firstOrNull {
                    it.key.lowercase(Locale.ROOT) == mapRoadOverlay?.lowercase(Locale.ROOT)
                } ?: (roadOverlays.first() as EnumConverter<RoadOverlay>).default
                val styles = MapStyle.values()
                val style: MapStyle = styles.firstOrNull {
                    it.key.lowercase(Locale.ROOT) == mapStyle?.lowercase(Locale.ROOT)
                } ?: (styles.first() as EnumConverter<MapStyle>).default
                // A missing stored layer falls back to the overlay key "radar".
                val firstRadarLayer = layer ?: "radar"
                // These two flags come from single fields of the state, so they are the same for
                // either user type.
                val userHasSelectedLayer = v.userHasSelectedLayer
                val userHasSelectedStyle = v.userHasSelectedStyle

                val mapSettings = MapSettings(
                    animationSpeed = mapAnimationSpeed,
                    autoplay = mapAutoplay,
                    opacity = mapOpacity,
                    roadOverlay = roadOverlay,
                    style = style,
                    localOnlyPreferences = LocalOnlyPreferences(
                        mapOverlayKey = firstRadarLayer,
                        userHasSelectedLayer = userHasSelectedLayer,
                        userHasSelectedStyle = userHasSelectedStyle,
                        mapAddOns = addOn,
                        mapLayerOrder = layerOrder
                    )
                )

                val videoAutoplay = if (userType == CurrentUserType.Registered)
                    v.videoAutoplayRegistered
                else
                    v.videoAutoplayUnregistered
                val breakingNewsAutoplay = if (userType == CurrentUserType.Registered)
                    v.breakingNewsAutoplayRegistered
                else
                    v.breakingNewsAutoplayUnregistered

                // For a Registered user the guard above already required a non-null locale, so
                // this else branch serves only other user types whose unregistered locale is null.
                // It omits locale, so UserPreferencesLocal uses its own default for that
                // parameter.
                val result = if (locale != null) {
                    UserPreferencesLocal(
                            locale = locale,
                            units = UserPreferences.Units.fromPrefsStringId(units),
                            locations = locations.toList(),
                            favoriteWeatherComponents = favWeatherComponents.toList(),
                            isVideoAutoplayEnabled = videoAutoplay,
                            isBreakingNewsAutoplayEnabled = breakingNewsAutoplay,
                            mapSettings = mapSettings
                        )
                } else {
                    UserPreferencesLocal(
                            units = UserPreferences.Units.fromPrefsStringId(units),
                            locations = locations.toList(),
                            favoriteWeatherComponents = favWeatherComponents.toList(),
                            isVideoAutoplayEnabled = videoAutoplay,
                            isBreakingNewsAutoplayEnabled = breakingNewsAutoplay,
                            mapSettings = mapSettings
                        )
                }

                logDebug(tag) { "getPrefs:: returning success with prefs=$result" }
                Result.success(result)
            } else {
                // A Registered user whose registered locale is missing is reported as having no
                // preferences (success with null), not as an error.
                Result.success(null)
            }
        } catch (primaryException: Throwable) {
            // ensureActive rethrows cancellation. Any other error, such as one from the enum
            // lookups or the units conversion, becomes the emitted failure, and none is logged on
            // this path.
            coroutineContext.ensureActive()
            Result.failure(primaryException)
        }

        // The emit sits outside the try, so an exception thrown by the downstream collector
        // propagates to the caller rather than being wrapped.
        collector.emit(result)
    }

    private inline fun logDebug(tag: String, message: () -> String) {
        val logger = store.logger
        val metaTags = LoggingMetaTags.upsx
        // The message is built only if at least one adapter's filter accepts debug output for this
        // tag. It is built once and then shared by all accepting adapters.
        if (logger.adapters.any { it.filter.d(tag, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTags)) {
                    adapter.d(tag, metaTags.distinct(), text)
                }
            }
        }
    }
}
