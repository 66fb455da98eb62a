/*
 * Keeps a Upsx user's preferences (locale, location list and unit) in a local store and mirrors
 * them to the server through the repository's endpoints. Reads, deletes and default saves go
 * straight to the local manager. Saves and updates write locally first and then post from a block
 * passed to UpsxRepository.withCoroutine. Before each server call the id token in the cookie store
 * is checked, and if it is not valid a device login is tried, with the call skipped when that
 * login returns null. refreshPreferences merges the server's locations into the repository's list,
 * capped at ten, and HTTP and IO failures throughout are logged rather than rethrown.
 */
package com.weather.Weather.upsx.account

import android.annotation.SuppressLint
import android.util.Log
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.toUpsxUnitTypeWithDefault
import com.weather.Weather.upsx.net.PreferencePayload
import com.weather.Weather.upsx.net.PreferenceResult
import com.weather.Weather.upsx.net.PreferenceUpdatePayload
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.FixedLocations
import com.weather.dal2.locations.RecentLocations
import com.weather.dal2.locations.WeatherLocationConnection
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Preference manager for a Upsx user account
 *
 * Preferences are saved locally and posted to the server
 *
 */
class UserAccountPreferenceManager(private val repository: UpsxRepository, private val endpointId: String, private val local: UpsxPreferenceManager): UserUpsxPreferenceManager {

    /**
     * Rebuilds every location with a 1-based position taken from its list index and ignores the
     * incoming position, so a list of three gets positions 1, 2 and 3.
     */
    private fun updateLocationsPosition(locations: List<UpsxLocation>): List<UpsxLocation> {
        return locations.mapIndexed { index, loc -> UpsxLocation(loc.coordinate, loc.name, loc.placeId, index + 1) }
    }

    companion object {
        private val TAG = UserAccountPreferenceManager::class.java.simpleName
    }
    /**
     * Fetch preferences from the server and update local preferences
     */
    @SuppressLint("CheckResult")
    override suspend fun refreshPreferences() {

        withContext(Dispatchers.IO) {
            checkAccessTokenStatusAndRefresh(repository) {

                // Starts from a copy of the repository's current locations, so server entries are
                // appended after them and never replace them.
                val locations = ArrayList<UpsxLocation>()
                locations.addAll(repository.preferences.locations)

                // Merges server locations into the list in server order, skipping any placeId that
                // is already present. Each new place is also registered as a fixed location and
                // dropped from recent locations. Example: with 8 local locations and 5 new server
                // places, only the first 2 server places are added.
                fun savePreferencesFromResponse(serverPreferences: PreferenceResult?) {
                    val placeIds = serverPreferences?.locations?.iterator()
                    val fixedLocations = FixedLocations.getInstance()
                    val recentLocations = RecentLocations.getInstance()
                    val recentLocationsItems = recentLocations.getRecentLocations()

                    // A null body gives a null iterator, so the loop is skipped and the current
                    // locations are saved with a null locale.
                    while(locations.size < 10 && placeIds?.hasNext() == true) {
                        val placePayload = placeIds.next()

                        val matchingPlaceIds = locations.any { location -> location.placeId == placePayload.placeId }
                        if (!matchingPlaceIds) {
                            // The fetch and the fixed/recent updates run only when isInitialized
                            // emits, separately from the loop. The UpsxLocation below is added
                            // whatever the fetch returns.
                            DataAccessLayer.isInitialized().subscribe {
                                val wloc = WeatherLocationConnection.fetch(placePayload.placeId, true)
                                if (wloc != null) {
                                    fixedLocations.addLocation(wloc)
                                    // recentLocationsItems was read once before the loop, so the
                                    // match is made against that list.
                                    val matchingLocation = recentLocationsItems.find { recentLoc -> recentLoc.placeId == wloc.placeId }
                                    if (null != matchingLocation) {
                                        recentLocations.remove(matchingLocation, false)
                                    }
                                }
                            }

                            locations.add(UpsxLocation(placePayload.coordinate, placePayload.name, placePayload.placeId, placePayload.position))
                        }
                    }

                    // Prefers the server's full unit name. If that is missing or not recognised,
                    // it falls back to the locally stored unit, looked up by abbreviation.
                    repository.savePreferences(serverPreferences?.locale, locations, UnitType.fromFullName(serverPreferences?.unit) ?: UnitType.fromAbbreviation(getPreferences().unit))
                }

                try {
                    // Comparing with true treats a null result as an invalid token, so that case
                    // also goes to device login.
                    if (JsonCookieStore().isIdTokenValid() == true) {
                        val response = repository._endpoints.getPreferences()
                        // A non-2xx response is turned into an HttpException so that it is logged
                        // by the catch below instead of being saved.
                        if (!response.isSuccessful) throw HttpException(response)
                        savePreferencesFromResponse(response.body())
                    } else {
                        // A null result from device login means no usable token, so the block
                        // returns Error(-3) without calling the server.
                        Upsx.getLoggedOutAccount().logInDevice() ?: run {
                            Log.d("BasicUpsxStore", "invalid id_token ")
                            return@checkAccessTokenStatusAndRefresh ApiResult.Error(-3)
                        }

                        Log.d("BasicUpsxStore", "valid id_token received")

                        val response = repository._endpoints.getPreferences()
                        if (!response.isSuccessful) throw HttpException(response)
                        savePreferencesFromResponse(response.body())
                    }

                    return@checkAccessTokenStatusAndRefresh ApiResult.Success
                } catch (exception: HttpException) {
                    // Reading the error body can itself throw, so the whole log call is wrapped to
                    // keep a second failure from escaping the catch.
                    runCatching {
                        LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS,  exception,
                                "Error trying to fetch preferences.  Response: '${exception.response()?.errorBody()?.string()}'")
                    }
                } catch (i: IOException) {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS,  i, "Network exception")
                }
                // Reached only after a caught HTTP or IO failure, which then reports the same
                // Error(-3) as a failed login.
                return@checkAccessTokenStatusAndRefresh ApiResult.Error(-3)
            }
        }
    }

    /**
     * Post the repository preferences to the server
     */
    override suspend fun createPreferences() {

        withContext(Dispatchers.IO) {

            // Posts what the repository currently holds, not the values from the local manager.
            val repositoryPreferences = repository.preferences
            val unitType = toUpsxUnitTypeWithDefault(repositoryPreferences.unit)

            //we have to enumerate preset locations indices
            val enumeratedLocationsWithPosition = updateLocationsPosition(repositoryPreferences.locations)

            // A null locale becomes the device's default locale string, and an empty location list
            // is sent as null. endpointId goes in the last field.
            val preferencePayload = PreferencePayload(
                    repositoryPreferences.locale ?: Locale.getDefault().toString(),
                    enumeratedLocationsWithPosition.ifEmpty { null },
                    unitType.fullName,
                    endpointId)

            try {
                if (JsonCookieStore().isIdTokenValid() == true) {
                    repository._endpoints.createPreferences(preferencePayload)
                } else {
                    Upsx.getLoggedOutAccount().logInDevice() ?: run {
                        Log.d("BasicUpsxStore", "invalid id_token ")
                        // A failed device login leaves the block early, so nothing is posted.
                        return@withContext ApiResult.Error(-3)
                    }

                    Log.d("BasicUpsxStore", "valid id_token received")

                    repository._endpoints.createPreferences(preferencePayload)
                }
            }
            catch (exception: HttpException) {
                runCatching {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS,  exception,
                            "Error trying to create preference. Response: '${exception.response()?.errorBody()?.string()}'")
                }
            } catch (i: IOException) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS,  i, "Network exception")
            }
            // This is the value of the withContext block on every path that does not return early.
            ApiResult.Error(-3)
        }
    }

    /**
     * Delete the local preferences
     */
    override suspend fun deletePreferences() {

        // Only the local store is cleared, and no server call is made.
        local.deletePreferences()
    }

    /**
     * Get preferences from local store
     */
    override fun getPreferences(): UpsxPreferences = local.getPreferences()

    /**
     * Save preferences locally, then attempt to post them to the server
     * @param locale desired new locale
     * @param locations desired new location list.
     * @param unit desired new unit.
     */
    override fun savePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) {

        // The local save happens first and on the calling thread, so getPreferences reflects the
        // new values even if the post below fails.
        local.savePreferences(locale, locations, unit)

        UpsxRepository.withCoroutine {
            //we have to enumerate preset locations indices
            val enumeratedLocationsWithPosition = updateLocationsPosition(locations)
            // The unit is sent as its full name, and a null unit is sent as null.
            val preferencePayload = PreferencePayload(
                    locale,
                    enumeratedLocationsWithPosition.ifEmpty { null },
                    unit?.fullName,
                    repository.getUpsxUuid())

            try {
                if (JsonCookieStore().isIdTokenValid() == true) {
                    repository._endpoints.createPreferences(preferencePayload)
                } else {
                    // A failed device login returns from the block, which leaves only the local
                    // save in place.
                    Upsx.getLoggedOutAccount().logInDevice() ?: run {
                        Log.d("BasicUpsxStore", "invalid id_token ")
                        return@withCoroutine
                    }

                    Log.d("BasicUpsxStore", "valid id_token received")

                    repository._endpoints.createPreferences(preferencePayload)
                }
            } catch (exception: HttpException) {
                runCatching {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, exception,
                            "Error trying to save preferences. Save to local store only.  Response: '${exception.response()?.errorBody()?.string()}'")
                }
            } catch (i: IOException) {
                // A network failure is only logged, and the earlier local save is not rolled back.
                Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", i)
            }
        }
    }

    /**
     * Delegates to the local manager only, so the defaults it saves are not posted.
     */
    override fun savePreferencesWithDefaults(): UpsxPreferences = local.savePreferencesWithDefaults()

    /**
     * Save preferences locally, then attempt to update the server preferences
     * @param locale desired new locale
     * @param locations desired new location list.
     * @param unit desired new unit.
     */
    override fun updatePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) {

        // The default locale is used only in the server payload, while the local save below keeps
        // the original, possibly null, locale.
        val postLocale = locale ?: Locale.getDefault().toString()

        local.savePreferences(locale, locations, unit)


        UpsxRepository.withCoroutine {
            checkAccessTokenStatusAndRefresh(repository) {

                //we have to enumerate preset locations indices
                val enumeratedLocationsWithPosition = updateLocationsPosition(locations)
                // Unlike PreferencePayload, an empty location list is sent as an empty list, not
                // as null.
                val preferencesPayload = PreferenceUpdatePayload(
                        postLocale,
                        enumeratedLocationsWithPosition,
                        unit?.fullName)
                try {
                    if (JsonCookieStore().isIdTokenValid() == true) {
                        repository._endpoints.updatePreferences(preferencesPayload)
                    } else {
                        val logInSuccess = Upsx.getLoggedOutAccount().logInDevice()
                        if (logInSuccess == null) {
                            Log.d("BasicUpsxStore", "invalid id_token ")
                            // A failed login reports callNotMadeError, an HTTP failure reports
                            // genericError, and an IOException falls through to callNotMadeError
                            // at the end.
                            return@checkAccessTokenStatusAndRefresh ApiResult.callNotMadeError
                        }
                        Log.d("BasicUpsxStore", "valid id_token received")
                        repository._endpoints.updatePreferences(preferencesPayload)
                    }
                    return@checkAccessTokenStatusAndRefresh ApiResult.Success
                } catch (exception: HttpException) {
                    runCatching {
                        LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, exception,
                                "Error trying to update preferences. Perform local store update only.  Response: '${exception.response()?.errorBody()?.string()}'")
                    }
                    return@checkAccessTokenStatusAndRefresh ApiResult.genericError
                } catch (i: IOException) {
                    Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", i)
                }
                // Reached only when an IOException was caught, since every other path returns
                // earlier.
                return@checkAccessTokenStatusAndRefresh ApiResult.callNotMadeError
            }
        }
    }
}
