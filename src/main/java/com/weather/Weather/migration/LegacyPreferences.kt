/*
 * Moves legacy SharedPreferences data into three Preferences DataStores and reads the old install
 * info back for the app's persistent state store. Each DataStore is built on first access and,
 * before its first read, copies its listed keys from the SharedPreferences file of the same name.
 * The install getters take the first emission of the TWC prefs flow. Every flow turns an
 * IOException into empty preferences. The Context is injected through Koin, so Koin must be
 * started before any read.
 */
package com.weather.Weather.migration

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.weather.corgikit.context.stores.AppPersistentStateStore
import com.weather.corgikit.toZonedDateTime
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

class LegacyPreferences : KoinComponent, AppPersistentStateStore.MigrationTwcPrefsProvider {

    /**
     * Resolved on first use, which is when the first DataStore is touched.
     */
    private val context: Context by inject()

    /**
     * In produceMigrations, this is the LegacyPreferences instance and it is the Context, so the
     * migration builders can reach the injected context.
     */
    private val Context.twcPrefs: DataStore<Preferences> by preferencesDataStore(
        name = FILE_TWC_PREFS,
        produceMigrations = { twcPrefsMigrations(this, it) }
    )

    private val Context.locationPrefs: DataStore<Preferences> by preferencesDataStore(
        name = FILE_LOCATIONS,
        produceMigrations = { locationPrefsMigrations(this, it) }
    )

    private val Context.viewedLocationPrefs: DataStore<Preferences> by preferencesDataStore(
        name = FILE_VIEWED_LOCATION,
        produceMigrations = { viewedLocationPrefsMigrations(this, it) }
    )

    /**
     * The key is stored as a long and narrowed with toInt. It returns null when the key was never
     * migrated or a read failure produced empty preferences.
     */
    override suspend fun getVersion(): Int? =
        twcPrefsFlow().first()[longPreferencesKey(LegacyKey.INSTALLED_VERSION_CODE.name)]?.toInt()

    /**
     * Returns null under the same conditions as getVersion. Otherwise the stored long becomes a
     * zoned date wrapped as ISO 8601.
     */
    override suspend fun getInitialInstallDate(): DateISO8601? =
        twcPrefsFlow().first()[longPreferencesKey(LegacyKey.INITIAL_INSTALL_DATE.name)]?.let {
            DateISO8601(it.toZonedDateTime())
        }

    // Read failures fall back to empty preferences; other errors propagate.
    suspend fun locationPrefsFlow() = context.locationPrefs.data.catch {
        if (it is IOException) emit(emptyPreferences()) else throw it
    }

    /**
     * Uses the same IOException fallback as locationPrefsFlow.
     */
    suspend fun twcPrefsFlow() = context.twcPrefs.data.catch {
        if (it is IOException) emit(emptyPreferences()) else throw it
    }

    /**
     * Unlike the other two flows it is not suspend, but it applies the same fallback.
     */
    fun viewedLocationPrefsFlow() = context.viewedLocationPrefs.data.catch {
        if (it is IOException) emit(emptyPreferences()) else throw it
    }

    /**
     * Constant names are the literal key strings in both the SharedPreferences sources and the
     * DataStores. Renaming one strands data already stored under the old name.
     */
    enum class LegacyKey {
        INSTALLED_VERSION_CODE,
        INITIAL_INSTALL_DATE,
        FIXED_LOCATIONS,
        WIDGET_LOCATIONS,
        ZOMBIE_WIDGET_LOCATIONS,
        FOLLOW_ME,
        RECENT_LOCATIONS,
        CURRENT_LOCATION
    }

    companion object {

        /**
         * Each name is both the source SharedPreferences file and the target DataStore file.
         */
        private const val FILE_TWC_PREFS = "TWC_PREFS_V5"
        private const val FILE_LOCATIONS = "DAL2_LOCATION_PREFS"
        private const val FILE_VIEWED_LOCATION = "LOCATION_PREFS"

        /**
         * Only these four keys are copied. SharedPreferencesMigration removes the keys it migrates
         * from the source file.
         */
        private fun locationPrefsMigrations(
            preferences: LegacyPreferences,
            context: Context
        ): List<DataMigration<Preferences>> =
            listOf(
                SharedPreferencesMigration(
                    context = preferences.context, sharedPreferencesName = FILE_LOCATIONS,
                    keysToMigrate = persistentSetOf(
                        LegacyKey.FIXED_LOCATIONS.name,
                        LegacyKey.WIDGET_LOCATIONS.name,
                        LegacyKey.RECENT_LOCATIONS.name,
                        LegacyKey.FOLLOW_ME.name,
                    )
                )
            )

        /**
         * FOLLOW_ME is also listed for the locations store, but here it is read from a different
         * source file.
         */
        private fun viewedLocationPrefsMigrations(
            preferences: LegacyPreferences,
            context: Context
        ): List<DataMigration<Preferences>> =
            listOf(
                SharedPreferencesMigration(
                    context = preferences.context, sharedPreferencesName = FILE_VIEWED_LOCATION,
                    keysToMigrate = persistentSetOf(
                        LegacyKey.CURRENT_LOCATION.name,
                        LegacyKey.FOLLOW_ME.name,
                    )
                )
            )

        /**
         * These are the two keys read by getVersion and getInitialInstallDate.
         */
        private fun twcPrefsMigrations(
            preferences: LegacyPreferences,
            context: Context
        ): List<DataMigration<Preferences>> =
            listOf(
                SharedPreferencesMigration(
                    context = preferences.context, sharedPreferencesName = FILE_TWC_PREFS,
                    keysToMigrate = persistentSetOf(
                        LegacyKey.INSTALLED_VERSION_CODE.name,
                        LegacyKey.INITIAL_INSTALL_DATE.name,
                    )
                )
            )
    }
}
