/*
 * Fetches WeatherFX targeting data with two asynchronous requests and turns the responses into
 * ad-targeting, scatter-shot and contextual-trigger events on the bus. start registers for
 * location events and runs doCalls, which checks the sale-of-data opt-out, requests a PPID and
 * requests xtriggers with a query built from the saved locations. The xtriggers response is kept
 * in cachedXTriggers, so updateTargetingFromCache can rebuild every posted value without a new
 * request when only the active location changes. stop disposes both requests and unregisters.
 */
package com.weather.ads2.weatherfx

import com.google.common.base.Strings
import com.google.common.collect.ImmutableMap
import com.squareup.otto.Subscribe
import com.weather.ads2.config.AdConfigManager
import com.weather.ads2.targeting.AdTargetingChange
import com.weather.ads2.targeting.AdTargetingParam
import com.weather.ads2.targeting.PrivacyAdTargeting
import com.weather.ads2.targeting.TargetingManager
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.dal2.system.TwcBus
import com.weather.util.CountryCodeUtil
import com.weather.util.prefs.TwcPrefs
import com.weather.util.rx.DisposableDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * The bus carries both the incoming LocationChange events and every outgoing targeting event.
 */
class WeatherFxV2Coordinator(private val bus : TwcBus) {

    /**
     * Holds the PPID request from doCalls and is disposed in stop.
     */
    private var disposable : Disposable by DisposableDelegate()
    /**
     * Holds the xtriggers request from doCalls and is disposed in stop.
     */
    private var disposable2 : Disposable by DisposableDelegate()

    /**
     * This is the last successful xtriggers response. It stays null until one arrives, and an
     * opt-out or failed request leaves it unchanged. Both subscriptions lack observeOn, so it is
     * written on the io scheduler thread.
     */
    private var cachedXTriggers: WeatherFxV2Xtriggers? = null

    /**
     * Maps postal code to cxtg for scatter-shot entries. With saved locations, only US locations
     * present in the map count. Without any, the postal code comes from the cached IP wfx key; for
     * example "wfx:22102:4:US" gives four parts, and index 1 is "22102".
     */
    private fun createContextTriggerMap(scatterShotMap: Map<String, ScatterShot>): Map<String, String> {
        val contextualTriggerMap: MutableMap<String, String> = HashMap()
        val savedLocationsSnapshot = SavedLocationsSnapshot()
        if (savedLocationsSnapshot.allLocations.isEmpty()) {
            val wfxIpPostalCode = cachedXTriggers?.triggers?.get("wfx:__IP_POSTAL_CODE__")
            val keyString = wfxIpPostalCode?.key
            val keyArray = keyString?.split(":")
            if (keyArray != null) {
                if (keyArray.size == 4) {
                    val postalCode = keyArray[1]
                    val scatterShot = scatterShotMap[postalCode]

                    if (scatterShot != null) {
                        contextualTriggerMap[postalCode] = scatterShot.cxtg
                    }
                }
            }
        } else {
            // The snapshot's locations are copied into a local list before the loop.
            val locationsList: MutableCollection<SavedLocation> = ArrayList()
            locationsList.addAll((savedLocationsSnapshot.allLocations))
            for (location in locationsList) {
                //Support only US
                if (location != null && CountryCodeUtil.isUs(location.isoCountryCode)) {
                    val locationPostalCode = location.postalCode
                    // Null or empty postal codes are skipped, so they never become map keys.
                    if (!Strings.isNullOrEmpty(locationPostalCode) && scatterShotMap.containsKey(locationPostalCode)) {
                        val scatterShot = scatterShotMap[locationPostalCode]

                        if (scatterShot != null) {
                            contextualTriggerMap[locationPostalCode] = scatterShot.cxtg
                        }
                    }
                }
            }
        }
        // The result is an immutable copy, so bus receivers cannot change it.
        return ImmutableMap.copyOf(contextualTriggerMap)
    }

    private fun doCalls() {
        val dataPrivacyOption = PrivacyAdTargeting.isUserOptOutFromSaleOfData(TargetingManager.privacyManager, TargetingManager.purposeIdProvider)

        //check if user opt out from "personal information"(sale of data) and don't to call MPM nor
        //XTriggers If so.
        if (dataPrivacyOption) {
            // On opt-out the stored PPID is cleared and neither request is made.
            TwcPrefs.getInstance().putString(TwcPrefs.Keys.PPID,"")
            return
        }

        // Both services take the key with an "apikey " prefix.
        val weatherFxV2ApiKey = "apikey " + AdConfigManager.getAdConfig().weatherFXV2ApiKey

        val weatherFxV2AccountId = AdConfigManager.getAdConfig().weatherFXV2AccountId
        val weatherFxV2SegmentId = AdConfigManager.getAdConfig().weatherFXV2SegmentId

        // Without an account or segment id, the PPID request is skipped as well, because it sits
        // inside this block.
        if (weatherFxV2AccountId != null && weatherFxV2SegmentId != null) {

            val savedLocationsSnapshot = SavedLocationsSnapshot()

            //1st item. wxf:
            val followMeLocation = savedLocationsSnapshot.followMeLocation

            val followMeLocationString : String
            // With no follow-me location the literal placeholder is sent, and the same placeholder
            // is later looked up in the response keys.
            if (followMeLocation == null) {
                followMeLocationString = "__IP_POSTAL_CODE__"
            } else {
                // Builds a location code such as "22102:4:US", the same format the getTriggers and
                // getCompactTriggers overloads rebuild.
                val followMePostalCode = followMeLocation.postalCode+":4:"+followMeLocation.isoCountryCode
                followMeLocationString = followMePostalCode
            }

            val activeLocation = savedLocationsSnapshot.activeLocation

            // All other items: nzsc:, and zsc:
            val allOtherLocations = ArrayList <SavedLocation?> (savedLocationsSnapshot.fixedLocations + savedLocationsSnapshot.recentLocations)

            // The active location is appended only when it is not already fixed or recent. A null
            // active location is appended too, and the loop below skips it.
            val fullLocationList = if (allOtherLocations.contains(activeLocation)) {
                allOtherLocations
            } else {
                allOtherLocations + activeLocation
            }

            val weatherFXV2PPIDBaseURL= AdConfigManager.getAdConfig().weatherFXV2PPIDBaseURL
            val weatherFxV2PPIDApiKey = "apikey " + AdConfigManager.getAdConfig().weatherFXV2PPIDApiKey

            // Without a base URL, any earlier PPID is cleared.
            if ( weatherFXV2PPIDBaseURL == null) {
                TwcPrefs.getInstance().putString(TwcPrefs.Keys.PPID,"")
            } else {
                disposable = WeatherFxV2Api.retrofitService.getPpid(weatherFxV2PPIDApiKey,getMpId())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { pPID -> this.setPPIDResult(pPID) },
                                { error -> this.setResultError(error) })
            }

            // Every piece starts with a comma so it can follow the hzcs entry directly. For
            // example, fixed 10001 US with active 22102 US not in the list gives
            // ",wfx:10001:4:US,zcs:10001:4:US,nzcs:10001:4:US,zcs:22102:4:US,nzcs:22102:4:US". An
            // active location that is not fixed or recent gets no wfx entry.
            val highZipQueryParam =
                    if (savedLocationsSnapshot.allLocations.isEmpty()) {
                        "" + ",nzcs:" + "__IP_POSTAL_CODE__" + ",zcs:" + "__IP_POSTAL_CODE__"
                    } else {

                        var _sauc: String = ""


                        for (savedLocation: SavedLocation? in fullLocationList) {

                            if (savedLocation != null) {

                                _sauc = if (!allOtherLocations.contains(activeLocation) && savedLocation == activeLocation)  {

                                    (_sauc +",zcs:"+ savedLocation.postalCode+":4:"+savedLocation.isoCountryCode +",nzcs:"+ savedLocation.postalCode+":4:"+savedLocation.isoCountryCode)

                                } else {

                                    (_sauc +",wfx:"+ savedLocation.postalCode+":4:"+savedLocation.isoCountryCode +",zcs:"+ savedLocation.postalCode+":4:"+savedLocation.isoCountryCode +",nzcs:"+ savedLocation.postalCode+":4:"+savedLocation.isoCountryCode)

                                }


                            }
                        }
                        _sauc
                    }

            // With no follow-me location and no saved locations, the query is
            // "wfx:__IP_POSTAL_CODE__,hzcs:__IP_POSTAL_CODE__,nzcs:__IP_POSTAL_CODE__,zcs:__IP_POSTAL_CODE__,fpd:"
            // followed by the id.
            disposable2 = WeatherFxV2Api.retrofitService.getXtriggers(weatherFxV2ApiKey,weatherFxV2AccountId,weatherFxV2SegmentId,"wfx:" + followMeLocationString + ",hzcs:" + followMeLocationString + highZipQueryParam +",fpd:"+getMpId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { xtriggers -> this.setXTriggersResult(xtriggers) },
                            { error -> this.setResultError(error) })
        }
    }


    private fun setPPIDResult(pPID : WeatherFxV2AaId) {

        // Only the "GAM" id is used. If it is missing, nothing is stored or posted, and the
        // previous PPID stays.
        pPID.ids?.get("GAM")?.also {
            TwcPrefs.getInstance().putString(TwcPrefs.Keys.PPID,it)
            bus.post(AdTargetingChange(mapOf(AdTargetingParam.WEATHERFX_PPID to it)))
        }
    }

    private fun setXTriggersResult(xTriggers : WeatherFxV2Xtriggers) {
        // The cache is replaced before the rebuild, so the rebuild reads this response.
        cachedXTriggers = xTriggers

        updateTargetingFromCache()
    }

    /**
     * Rebuilds all targeting from cachedXTriggers. With a null cache every lookup yields "", and
     * the events are still posted.
     */
    private fun updateTargetingFromCache() {
        val savedLocationsSnapshot = SavedLocationsSnapshot()

        val triggersFromResponse = cachedXTriggers?.triggers ?:null

        var scatterShotMap: Map<String, ScatterShot> = emptyMap()

        // Despite its name, this holds the follow-me location, which supplies hzcs and the wfx
        // compact triggers.
        val activeLocation = SavedLocationsSnapshot().followMeLocation
        var xTriggerHzcsTriggers: String
        var xTriggerHzcsCompactTriggers: String

        if (activeLocation != null ) {
            val code = activeLocation.postalCode
            val countryCode = activeLocation.isoCountryCode
            if (code == null || countryCode == null) {
                xTriggerHzcsTriggers = "nl"
                xTriggerHzcsCompactTriggers = "nl"
            } else {
                xTriggerHzcsTriggers = getTriggers(triggersFromResponse, "hzcs", code, countryCode)
                xTriggerHzcsCompactTriggers = getCompactTriggers(triggersFromResponse, "wfx", code, countryCode)
            }
        } else {
            xTriggerHzcsTriggers = "nl"
            xTriggerHzcsCompactTriggers = "nl"
        }

        // When the follow-me lookup was skipped, the IP wfx entry is used instead. That gives ""
        // when it is absent, because an empty lookup does not fall back to "nl".
        if (xTriggerHzcsCompactTriggers == "nl") {
            xTriggerHzcsCompactTriggers = getCompactTriggers(triggersFromResponse,"wfx"+":__IP_POSTAL_CODE__")
        }

        // IP location
        if (savedLocationsSnapshot.allLocations.isEmpty()) {
            xTriggerHzcsTriggers = getTriggers(triggersFromResponse,"hzcs:__IP_POSTAL_CODE__")
            val xTriggerzcsTriggers = getTriggers(triggersFromResponse,"zcs"+":__IP_POSTAL_CODE__")
            val xTriggerNzcsTriggers = getTriggers(triggersFromResponse,"nzcs"+":__IP_POSTAL_CODE__")

            val xTriggerWfxTriggers = triggersFromResponse?.get("wfx:__IP_POSTAL_CODE__")
            val keyString = xTriggerWfxTriggers?.key
            val keyStringArray = keyString?.split(":")

            if (keyStringArray != null) {
                if (keyStringArray.size == 4) {
                    // wfx:22102:4:US - split(":")
                    scatterShotMap = mapOf(keyStringArray[1] to ScatterShot(xTriggerzcsTriggers,xTriggerHzcsCompactTriggers,xTriggerHzcsTriggers,xTriggerNzcsTriggers))
                }
            }
        } else {
            // Here the single entry is for the active location, with its own zcs, wfx and nzcs but
            // the hzcs of the follow-me location.
            val activeLocation = savedLocationsSnapshot.activeLocation

            if (activeLocation != null) {

                val postalCode = activeLocation.postalCode
                val countryCode = activeLocation.isoCountryCode

                if (postalCode != null && countryCode != null) {
                    scatterShotMap = mapOf(postalCode to ScatterShot(getTriggers(triggersFromResponse,"zcs",postalCode,countryCode), getCompactTriggers(triggersFromResponse,"wfx",postalCode,countryCode),xTriggerHzcsTriggers,getTriggers(triggersFromResponse,"nzcs",postalCode,countryCode)))
                }
            }
        }
            // These are posted on every rebuild, even with an empty map, in this order: scatter
            // shot, contextual, WEATHERFX, HZCS, FPD.
            bus.post(ScatterShotUpdateEvent(scatterShotMap))
            bus.post(ContextualTriggersEvent(createContextTriggerMap(scatterShotMap)))

            // WEATHERFX is posted as is, even when empty, while HZCS and FPD fall back to "nl".
            bus.post(AdTargetingChange(mapOf(AdTargetingParam.WEATHERFX to xTriggerHzcsCompactTriggers)))
            if (xTriggerHzcsTriggers.isNotEmpty()) {

                bus.post(AdTargetingChange(mapOf(AdTargetingParam.HZCS to xTriggerHzcsTriggers)))
            } else {
                bus.post(AdTargetingChange(mapOf(AdTargetingParam.HZCS to "nl")))

            }

            // The key uses the current id. If the id changed after the request, the lookup misses
            // and FPD becomes "nl".
            val fpdString = getCompactTriggers(triggersFromResponse, "fpd:" + getMpId())

        if (fpdString.isNotEmpty()) {
                bus.post(AdTargetingChange(mapOf(AdTargetingParam.FPD to fpdString)))
            } else {
                bus.post(AdTargetingChange(mapOf(AdTargetingParam.FPD to "nl")))
            }

    }

    /**
     * Errors are dropped, so prefs, the cache and earlier targeting stay as they were.
     */
    private fun setResultError(throwable: Throwable) {
    }

    // HELPER FUNCTIONS

    private fun getCompactTriggers(triggers : Map<String, WeatherFxv2Trigger>?, key : String) : String = triggers?.get(key)?.compactTriggers?.toString().orEmpty() .let {
        return (if (it.length <= 2) "" else it.substring(1, it.lastIndex)).replace(" ", "", true)
    }

    /**
     * Builds the key as "key:postal:4:country", for example "wfx:22102:4:US".
     */
    private fun getCompactTriggers(triggers : Map<String, WeatherFxv2Trigger>?, key : String, postalCode : String, isoCountryCode : String) : String {

        return getCompactTriggers(triggers, "$key:$postalCode:4:$isoCountryCode")
    }

    /**
     * Same trimming as getCompactTriggers, applied to the triggers field.
     */
    private fun getTriggers(triggers : Map<String, WeatherFxv2Trigger>?, key : String) : String = triggers?.get(key)?.triggers?.toString().orEmpty() .let {
            return (if (it.length <= 2) "" else it.substring(1, it.lastIndex)).replace(" ", "", true)
    }

    private fun getTriggers(triggers : Map<String, WeatherFxv2Trigger>?, key : String, postalCode : String, isoCountryCode : String) : String {

        return getTriggers(triggers, "$key:$postalCode:4:$isoCountryCode")
    }

    /**
     * Returns M_PARTICLE_ID when it is non-empty, otherwise the anonymous id, defaulting to "0".
     */
    private fun getMpId() : String {
        if(TwcPrefs.getInstance().getString(TwcPrefs.Keys.M_PARTICLE_ID, "").isEmpty()) {
            return TwcPrefs.getInstance().getString(TwcPrefs.Keys.M_PARTICLE_ID_ANONYMOUS, "0")
        }
        return TwcPrefs.getInstance().getString(TwcPrefs.Keys.M_PARTICLE_ID, "")
    }

    @Subscribe
    fun onLocationChange(locationChange: LocationChange) {

        // Follow-me activation, a follow-me move or an added item triggers full new requests. A
        // change of only the active location reuses the cache, and all other flags are ignored.
        val flags = locationChange.flags

        val isActivated = flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED)
        val isLocationChanged = (flags.contains(LocationChange.Flags.FOLLOW_ME_CHANGE) || flags.contains(LocationChange.Flags.FOLLOW_ME_CHANGE_ON_LAST_LOCATION))
        val isActiveChange = flags.contains(LocationChange.Flags.ACTIVE_CHANGE)
        val isLocationAdded = (flags.contains(LocationChange.Flags.ITEM_ADDED))

        if (isActivated || isLocationChanged || isLocationAdded) { // only load if these changed
            doCalls()
        } else if (isActiveChange) {
            updateTargetingFromCache()
        }
    }

// LIFECYCLE

    fun start() {
        // Registration comes before doCalls, so location events arriving during the first fetch
        // are handled.
        bus.register(this)
        doCalls()
    }

    fun stop() {
        // Disposing stops pending responses from updating prefs or posting after stop.
        disposable.dispose()
        disposable2.dispose()
        bus.unregister(this)
    }
}
