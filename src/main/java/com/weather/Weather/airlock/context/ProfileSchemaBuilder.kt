/*
 * Builds a ProfileSchema from Upsx account state by mapping user-account and device-account
 * records into airlock context types. If UpsDependencySource reports its dependencies
 * uninitialized, build returns an all-null schema and never calls Upsx. Otherwise, each private
 * builder fetches its own account handle. A missing account or list becomes an empty list, or a
 * null preferences value.
 */
package com.weather.Weather.airlock.context

import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.upsx.Upsx
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object ProfileSchemaBuilder {

    private suspend fun buildConsents(): List<AirlockConsent> {
        // This account is not read further; only whether it is non-null reaches the consent query
        // as a boolean flag.
        val anonymousUsersAccount = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
        val userUpsxAccount = Upsx.getLoggedOutAccount().logInDevice()

        return ArrayList<AirlockConsent>().apply {
            // A null device account yields an empty list, not null.
            userUpsxAccount?.getConsents(anonymousUsersAccount != null)?.forEach { consent ->
                add(AirlockConsent(
                        endpoint = consent.endpointId,
                        purpose = consent.purpose,
                        answerTime = consent.consentDateTime,
                        consents = consent.doesConsent,
                        setByUser = consent.setByUser
                ))
            }
        }.toList()
    }

    private fun buildEndpoints(): List<Endpoint> {
        return emptyList()
    }

    private suspend fun buildLocations(): List<Location> {
        val upsxLocations = Upsx.getLoggedOutAccount().getLoggedInUserAccount()?.preferences?.locations

        return ArrayList<Location>().apply {
            // nameUUIDFromBytes makes a name-based UUID, so one coordinate string always maps to
            // the same id. Two locations sharing a coordinate therefore get equal ids.
            upsxLocations?.forEach { upsxLocation ->
                // the location id is derived from its coordinate
                add(Location(id = UUID.nameUUIDFromBytes(upsxLocation.coordinate.toByteArray()).toString(),
                        doc = LocationDoc(null, upsxLocation.coordinate, upsxLocation.coordinate, null, upsxLocation.position)))
            }
        }.toList()
    }

    private suspend fun buildPreferences(): Preferences? {
        return Upsx.getLoggedOutAccount().getLoggedInUserAccount()?.preferences?.let { prefs ->
            Preferences(language = Locale.getDefault().toLanguageTag().lowercase(Locale.US),
                    darkMode = false,
                    timezone = TimeZone.getDefault().id,
                    units = prefs.unit,
                    locale = prefs.locale)
        }
    }

    private suspend fun buildServices(): List<Service> {
        val deviceAccount = Upsx.getLoggedOutAccount().logInDevice()
        // The endpointId for every Service is read from this one device account.
        val notifications = deviceAccount?.listRegisteredNotifications()

        return ArrayList<Service>().apply {
            notifications?.forEach { notification ->
                add(Service(id = notification.notificationId,
                        doc = ServiceDoc(null,
                                notification.locationId,
                                notification.enabled.serviceStatusToString(),
                                deviceAccount?.endpointId,
                                notification.typeId.toString())))
            }
        }.toList()
    }

    private fun Boolean.serviceStatusToString(): String = if (this) "enabled" else "disabled"

    /**
     * The builders run one after another in argument order, each suspending on its own Upsx calls.
     */
    suspend fun build(): ProfileSchema = if (!UpsDependencySource.isDependencyInitialized()) ProfileSchema() else
        ProfileSchema(buildPreferences(), buildLocations(), UpsDependencySource.dependencies.oldProfileId, buildEndpoints(), buildConsents(), buildServices())
}
