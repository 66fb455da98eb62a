/*
 * Wraps the repository to save, read, update and delete the user's locale, location list and unit
 * preferences, and tags saved payloads and results with the endpoint ID given at construction.
 * getPreferences returns what the repository holds. If locale or unit is missing, it calls
 * savePreferencesWithDefaults, which writes defaults through savePreferences and returns the same
 * values. deletePreferences logs HTTP and I/O failures instead of throwing them.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.PreferencePayload
import com.weather.Weather.upsx.net.PreferenceResult
import com.weather.Weather.upsx.net.PreferenceUpdatePayload
import com.weather.util.DataUnits
import retrofit2.HttpException
import java.io.IOException
import java.util.Locale

/**
 * A default implementation of [UpsxPreferenceManager].
 */
class DefaultUpsxPreferenceManager(private val repository : UpsxRepository, private val endpointId : String) : UpsxPreferenceManager {


    override fun savePreferences(locale : String, locations : List<UpsxLocation>, unit : String) {
        repository.savePreferences(PreferencePayload(locale, locations, unit, endpointId))
    }


    /**
     * The defaults are the device locale string (for example "en_US"), an empty location list and
     * the current unit value. The returned result mirrors exactly what was sent to
     * savePreferences.
     */
    override fun savePreferencesWithDefaults(): PreferenceResult {
        val locale = Locale.getDefault().toString()
        val locationList = listOf<UpsxLocation>()
        val unit = DataUnits.getCurrentUnitType().unitValue
        savePreferences(locale, locationList, unit)
        return PreferenceResult(locale, locationList, unit, endpointId)
    }


    override fun getPreferences(): PreferenceResult {
        val preferences = repository.preferences

        var locale = preferences.locale
        val unit = preferences.unit
        var result : PreferenceResult

        // Locale and unit must both be present. If either is null, the defaults are saved and
        // returned, replacing the stored record. Locations are not checked.
        if(locale != null && unit != null) {
            result = PreferenceResult(locale, preferences.locations, unit, endpointId)
        } else {
            result = savePreferencesWithDefaults()
        }

        return result
    }


    override suspend fun updatePreferences(locale : String, locations : List<UpsxLocation>, unit : String) {
        // Unlike the save payload, the update payload carries no endpoint ID.
        repository.updatePreferences(PreferenceUpdatePayload(locale, locations, unit))
    }


    override suspend fun deletePreferences() {
        // Only HttpException and IOException are caught and logged here; any other exception still
        // reaches the caller.
        try {
            val endpointManager = repository.get_endpoints()
            endpointManager.deletePreferences(endpointId)
        } catch (e : HttpException) {
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
        } catch (e : IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
        }
    }
}
