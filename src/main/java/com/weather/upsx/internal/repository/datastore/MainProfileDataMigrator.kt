/*
 * Copies a user profile from a Preferences DataStore file named "profile-datastore" into the typed
 * store reached through context.profileDataStore, then marks the source as done. migrate takes one
 * snapshot of the preferences and stops if the endpoint id is null or blank. Otherwise it builds a
 * single ProfileState from the keys in the companion object and writes it with updateData.
 * Set-valued keys hold JSON strings, which lazily created Moshi adapters decode. The endpoint id
 * is blanked only after that write, so a run that throws before then leaves the guard open for
 * another attempt.
 */
package com.weather.upsx.internal.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.upsx.model.Consent
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.Location
import kotlinx.coroutines.flow.first

/**
 * Implements ProfileDataMigrator. Moshi arrives as a Lazy, so it is resolved only when an adapter
 * is first requested.
 */
@Suppress("unused")
class MainProfileDataMigrator(
    private val context: Context,
    moshi: Lazy<Moshi>,
) : ProfileDataMigrator {

    /**
     * Source store for the migration. The delegate creates the DataStore on first access and then
     * reuses it for this instance.
     */
    private val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "profile-datastore")

    /**
     * Each adapter is built only when a non-null set of its type is decoded, so a profile with no
     * stored consents never touches this one.
     */
    private val consentAdapter: JsonAdapter<Consent> by lazy { moshi.value.adapter(Consent::class.java) }

    private val favWeatherComponentAdapter: JsonAdapter<FavoriteWeatherComponent> by lazy { moshi.value.adapter(FavoriteWeatherComponent::class.java) }

    /**
     * Shared by both the registered and the unregistered location sets.
     */
    private val locationAdapter: JsonAdapter<Location> by lazy { moshi.value.adapter(Location::class.java) }

    override suspend fun migrate() {
        // first() takes a single snapshot, and every value below comes from it. Writes made to the
        // source after this point are not copied.
        val preferences = context.preferencesDataStore.data.first()
        val endpointId = preferences[ENDPOINT_ID]
        // Null means no profile was ever stored, and blank means an earlier run already finished.
        // In either case nothing is written, which makes repeated calls harmless.
        if (endpointId.isNullOrBlank()) {
            return
        }

        // The lambda ignores the current value, so any ProfileState already in the target store is
        // replaced as a whole. If decoding throws inside the lambda, the update is abandoned and
        // the source is left untouched for a retry.
        context.profileDataStore.updateData {
            // Plain string fields stay null when absent. Sets fall back to empty, booleans to
            // false, map opacity to 100 and animation speed to 0.0. Every JSON element must decode
            // to a non-null object, or checkNotNull throws IllegalStateException.
            ProfileState(
                idToken = preferences[ID_TOKEN],
                accessToken = preferences[ACCESS_TOKEN],
                refreshToken = preferences[REFRESH_TOKEN],
                registered = preferences[REGISTERED],
                endpointId = preferences[ENDPOINT_ID],
                fcmToken = preferences[FCM_TOKEN],
                accountType = preferences[ACCOUNT_TYPE],
                birthday = preferences[BIRTHDAY],
                email = preferences[EMAIL],
                firstname = preferences[FIRSTNAME],
                gender = preferences[GENDER],
                userId = preferences[USER_ID],
                localeRegistered = preferences[LOCALE_REGISTERED],
                localeUnregistered = preferences[LOCALE_UNREGISTERED],
                unitsRegistered = preferences[UNITS_REGISTERED],
                unitsUnregistered = preferences[UNITS_UNREGISTERED],
                locationsRegistered = preferences[LOCATIONS_REGISTERED]?.map { checkNotNull(locationAdapter.fromJson(it)) }?.toSet() ?: emptySet(),
                locationsUnregistered = preferences[LOCATIONS_UNREGISTERED]?.map { checkNotNull(locationAdapter.fromJson(it)) }?.toSet() ?: emptySet(),
                favWeatherComponentsRegistered = preferences[FAV_WEATHER_COMPONENTS_REGISTERED]?.map { checkNotNull(favWeatherComponentAdapter.fromJson(it)) }?.toSet() ?: emptySet(),
                favWeatherComponentsUnregistered = preferences[FAV_WEATHER_COMPONENTS_UNREGISTERED]?.map { checkNotNull(favWeatherComponentAdapter.fromJson(it)) }?.toSet() ?: emptySet(),
                videoAutoplayRegistered = preferences[VIDEO_AUTOPLAY_REGISTERED] ?: false,
                videoAutoplayUnregistered = preferences[VIDEO_AUTOPLAY_UNREGISTERED] ?: false,
                breakingNewsAutoplayRegistered = preferences[BREAKING_NEWS_AUTOPLAY_REGISTERED] ?: false,
                breakingNewsAutoplayUnregistered = preferences[BREAKING_NEWS_AUTOPLAY_UNREGISTERED] ?: false,
                mapAnimationSpeedRegistered = preferences[MAP_ANIMATION_SPEED_REGISTERED] ?: 0.0,
                mapAnimationSpeedUnregistered = preferences[MAP_ANIMATION_SPEED_UNREGISTERED] ?: 0.0,
                mapAutoplayRegistered = preferences[MAP_AUTOPLAY_REGISTERED] ?: false,
                mapAutoplayUnregistered = preferences[MAP_AUTOPLAY_UNREGISTERED] ?: false,
                mapOpacityRegistered = preferences[MAP_OPACITY_REGISTERED] ?: 100,
                mapOpacityUnregistered = preferences[MAP_OPACITY_UNREGISTERED] ?: 100,
                mapRoadOverlayRegistered = preferences[MAP_ROAD_OVERLAY_REGISTERED],
                mapRoadOverlayUnregistered = preferences[MAP_ROAD_OVERLAY_UNREGISTERED],
                mapStyleRegistered = preferences[MAP_STYLE_REGISTERED],
                mapStyleUnregistered = preferences[MAP_STYLE_UNREGISTERED],
                consents = preferences[CONSENTS]?.map { checkNotNull(consentAdapter.fromJson(it)) }?.toSet() ?: emptySet(),
                segments = preferences[SEGMENTS],
                entitlements = preferences[ENTITLEMENTS],
                profileSubscription = preferences[PROFILE_SUBSCRIPTION],
                purchaseToken = preferences[PURCHASE_TOKEN],
                appPartners = preferences[APP_PARTNERS],
            )
        }

        // Writing "" instead of removing the key still satisfies the isNullOrBlank guard on the
        // next call. If the process stops between the two writes, the next run copies the same
        // snapshot again and overwrites the target.
        context.preferencesDataStore.edit {
            it[ENDPOINT_ID] = ""
        }
    }

    /**
     * Preference keys as stored on disk. The unregistered variant uses the bare name and the
     * registered one adds "-REG", for example LOCALE and LOCALE-REG. Each key's type must match
     * the type the value was saved with.
     */
    companion object {
        private val ID_TOKEN = stringPreferencesKey("id_token")
        private val ACCESS_TOKEN = stringPreferencesKey("access_token")
        private val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        private val REGISTERED = stringPreferencesKey("twc_registered")
        @Suppress("unused")
        private val PROFILE_CURRENT_USER_TYPE = stringPreferencesKey("PROFILE_CURRENT_USER_TYPE")
        /**
         * Copied into the profile like the other fields, and also used as the migration marker
         * checked at the start of migrate.
         */
        private val ENDPOINT_ID = stringPreferencesKey("ENDPOINT_ID")
        private val FCM_TOKEN = stringPreferencesKey("FCM_TOKEN")
        private val ACCOUNT_TYPE = stringPreferencesKey("ACCOUNT_TYPE")
        private val BIRTHDAY = stringPreferencesKey("BIRTHDAY")
        private val EMAIL = stringPreferencesKey("EMAIL")
        private val FIRSTNAME = stringPreferencesKey("FIRSTNAME")
        private val GENDER = stringPreferencesKey("GENDER")
        private val USER_ID = stringPreferencesKey("USER_ID")
        private val LOCALE_UNREGISTERED = stringPreferencesKey("LOCALE")
        private val LOCALE_REGISTERED = stringPreferencesKey("LOCALE-REG")
        private val UNITS_UNREGISTERED = stringPreferencesKey("UNITS")
        private val UNITS_REGISTERED = stringPreferencesKey("UNITS-REG")
        /**
         * Each element of the set is one JSON-encoded Location. The decoded list is turned back
         * into a Set.
         */
        private val LOCATIONS_UNREGISTERED = stringSetPreferencesKey("LOCATIONS")
        private val LOCATIONS_REGISTERED = stringSetPreferencesKey("LOCATIONS-REG")
        /**
         * Elements are JSON-encoded FavoriteWeatherComponent objects, decoded with
         * favWeatherComponentAdapter.
         */
        private val FAV_WEATHER_COMPONENTS_UNREGISTERED = stringSetPreferencesKey("FAV_WEATHER_COMPONENTS")
        private val FAV_WEATHER_COMPONENTS_REGISTERED = stringSetPreferencesKey("FAV_WEATHER_COMPONENTS-REG")
        private val VIDEO_AUTOPLAY_UNREGISTERED = booleanPreferencesKey("VIDEO_AUTOPLAY")
        private val VIDEO_AUTOPLAY_REGISTERED = booleanPreferencesKey("VIDEO_AUTOPLAY-REG")
        private val BREAKING_NEWS_AUTOPLAY_UNREGISTERED = booleanPreferencesKey("BREAKING_NEWS_AUTOPLAY")
        private val BREAKING_NEWS_AUTOPLAY_REGISTERED = booleanPreferencesKey("BREAKING_NEWS_AUTOPLAY-REG")
        /**
         * Stored as a double. An absent value becomes 0.0 in the profile.
         */
        private val MAP_ANIMATION_SPEED_UNREGISTERED = doublePreferencesKey("MAP_ANIMATION_SPEED")
        private val MAP_ANIMATION_SPEED_REGISTERED = doublePreferencesKey("MAP_ANIMATION_SPEED-REG")
        private val MAP_AUTOPLAY_UNREGISTERED = booleanPreferencesKey("MAP_AUTOPLAY")
        private val MAP_AUTOPLAY_REGISTERED = booleanPreferencesKey("MAP_AUTOPLAY-REG")
        /**
         * Stored as an int. An absent value becomes 100, not 0.
         */
        private val MAP_OPACITY_UNREGISTERED = intPreferencesKey("MAP_OPACITY")
        private val MAP_OPACITY_REGISTERED = intPreferencesKey("MAP_OPACITY-REG")
        private val MAP_ROAD_OVERLAY_UNREGISTERED = stringPreferencesKey("MAP_ROAD_OVERLAY")
        private val MAP_ROAD_OVERLAY_REGISTERED = stringPreferencesKey("MAP_ROAD_OVERLAY-REG")
        private val MAP_STYLE_UNREGISTERED = stringPreferencesKey("MAP_STYLE")
        private val MAP_STYLE_REGISTERED = stringPreferencesKey("MAP_STYLE-REG")
        /**
         * Each element is one JSON-encoded Consent. An absent key gives an empty consent set.
         */
        private val CONSENTS = stringSetPreferencesKey("CONSENTS")
        /**
         * Copied as a single string, unlike CONSENTS, with no decoding or default.
         */
        private val SEGMENTS = stringPreferencesKey("SEGMENTS")
        private val ENTITLEMENTS = stringPreferencesKey("ENTITLEMENTS")
        private val PROFILE_SUBSCRIPTION = stringPreferencesKey("PROFILE_SUBSCRIPTION")
        private val PURCHASE_TOKEN = stringPreferencesKey("PURCHASE_TOKEN")
        private val APP_PARTNERS = stringPreferencesKey("APP_PARTNERS")
    }
}
