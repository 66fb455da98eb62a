/*
 * Persists SponsorConfigPrefs in a shared-preference store named "SponsorConfigPrefs", using each
 * property name as its key. provideSponsorConfigPrefs gets a source for that name and defers the
 * read into ConfigResult.Lazy. putSponsorConfigPrefs gets a sink for the same name and writes all
 * three values. Because reading and writing use identical keys, a value that has been put can
 * later be read back. sponsorConfigPrefsMeta describes those keys with primitive classes.
 */
package com.weather.Weather.ads

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.SharedPrefAdapters
import com.weather.config.SharedPrefProvider
import com.weather.config.SharedPrefSink
import com.weather.config.SharedPrefSource
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure

/**
 * All three getters run before anything is thrown, so a store with no saved values reports three
 * failures together. A store missing only the last-shown time reports one.
 */
fun SharedPrefAdapters.getSponsorConfigPrefsFromSource(source: SharedPrefSource): ConfigResult<SponsorConfigPrefs> = ConfigResult.Lazy {
    val errors = mutableListOf<ValidationFailure>()
    val sponsorPopUpCount = source.getInt("sponsorPopUpCount")
    if (sponsorPopUpCount == null) errors.add(ValidationFailure("Missing value for sponsorPopUpCount from SponsorConfigPrefs and associated Airlock feature"))
    val sponsorPopUpTimeLastShown = source.getLong("sponsorPopUpTimeLastShown")
    if (sponsorPopUpTimeLastShown == null) errors.add(ValidationFailure("Missing value for sponsorPopUpTimeLastShown from SponsorConfigPrefs and associated Airlock feature"))
    val isSubscribedViaSponsor = source.getBoolean("isSubscribedViaSponsor")
    if (isSubscribedViaSponsor == null) errors.add(ValidationFailure("Missing value for isSubscribedViaSponsor from SponsorConfigPrefs and associated Airlock feature"))
    if (errors.isNotEmpty()) throw ValidationException(errors)
    // Reached only with an empty error list, so the !! operators cannot throw.
    SponsorConfigPrefs(sponsorPopUpCount!!, sponsorPopUpTimeLastShown!!, isSubscribedViaSponsor!!,
    )
}

/**
 * The primitive TYPE classes describe int, long and boolean values rather than their boxed forms.
 */
val ConfigMetaData.sponsorConfigPrefsMeta: List<ConfigTypeMetaData>
    get() = listOf(
ConfigTypeMetaData("sponsorPopUpCount", "sponsorPopUpCount", java.lang.Integer.TYPE), 
ConfigTypeMetaData("sponsorPopUpTimeLastShown", "sponsorPopUpTimeLastShown", java.lang.Long.TYPE), 
ConfigTypeMetaData("isSubscribedViaSponsor", "isSubscribedViaSponsor", java.lang.Boolean.TYPE)
    )

fun provideSponsorConfigPrefs(provider: SharedPrefProvider): ConfigResult<SponsorConfigPrefs> =
    SharedPrefAdapters.getSponsorConfigPrefsFromSource(provider.getSource("SponsorConfigPrefs"))

/**
 * immediate defaults to false, so callers that do not pass it get apply rather than commit.
 */
fun putSponsorConfigPrefs(provider: SharedPrefProvider, value: SponsorConfigPrefs, immediate: Boolean = false) =
  SharedPrefAdapters.putSponsorConfigPrefsToSink(provider.getSink("SponsorConfigPrefs"), value, immediate)

/**
 * The three puts are staged on the sink and take effect through the single commit or apply at the
 * end. Any new field needs a put here, a getter in the reader and an entry in the meta list, all
 * under the same key.
 */
fun SharedPrefAdapters.putSponsorConfigPrefsToSink(sink: SharedPrefSink, data: SponsorConfigPrefs, immediate: Boolean = false) {
        sink.putInt("sponsorPopUpCount", data.sponsorPopUpCount)
        sink.putLong("sponsorPopUpTimeLastShown", data.sponsorPopUpTimeLastShown)
        sink.putBoolean("isSubscribedViaSponsor", data.isSubscribedViaSponsor)
    if (immediate) sink.commit() else sink.apply()
}
