/*
 * Handles this device's preferences through the repository: reading them, saving given values or
 * defaults taken from the system locale and current unit setting, and deleting them on the server.
 * Deleting needs a valid id token. When the stored one is not valid, it first logs in the
 * logged-out device account. HTTP and IO failures during deletion are logged and not passed on to
 * the caller.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.DataUnits
import java.io.IOException
import java.util.Locale
import retrofit2.HttpException

/**
 * Every server call goes through the repository's endpoints, and deletion is addressed by
 * endpointId.
 */
internal class DeviceUpsxPreferenceManager(
    private val repository: UpsxRepository,
    private val endpointId: String
) : UpsxPreferenceManager {

    /**
     * Builds a new UpsxPreferences from the locale, locations and unit the repository returns,
     * rather than handing back the repository's object.
     */
    override fun getPreferences(): UpsxPreferences {
        val preferences = repository.getPreferences()
        val updatedLocale = preferences.locale
        val updatedLocations = preferences.locations
        val updatedUnit = preferences.unit
        return UpsxPreferences(updatedLocale, updatedLocations, updatedUnit)
    }

    override fun savePreferences(
        locale: String?,
        locations: List<UpsxLocation>,
        unit: UnitType?
    ) {
        repository.savePreferences(locale, locations, unit)
    }

    /**
     * The locale comes from the system default, for example "en_US", and the location list starts
     * empty. The unit is saved as a UnitType parsed from its abbreviation, but the returned
     * preferences carry the abbreviation string itself.
     */
    override fun savePreferencesWithDefaults(): UpsxPreferences {
        val locale = Locale.getDefault().toString()
        val locations = emptyList<UpsxLocation>()
        val unit = DataUnits.getCurrentUnitType().abbreviation
        savePreferences(
            locale = locale,
            locations = locations,
            unit = UnitType.fromAbbreviation(unit)
        )
        return UpsxPreferences(locale, locations, unit)
    }

    override suspend fun deletePreferences() {
        try {
            val isValidIdToken = JsonCookieStore().isIdTokenValid()
            // A null validity result counts as invalid, so this path also runs a device login
            // first.
            if (isValidIdToken == true)
                repository.get_endpoints().deletePreferences(endpointId)
            else {
                val accountOffline = Upsx.getLoggedOutAccount()
                val result = accountOffline.logInDevice()
                // With no login result, nothing is deleted and only a debug line is logged.
                if (result == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                } else {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository.get_endpoints().deletePreferences(endpointId)
                }
            }
        } catch (e: HttpException) {
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
        } catch (e: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
        }
    }
}
