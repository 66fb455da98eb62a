/*
 * Gathers Koin string qualifiers into nested objects, so several bindings of one type can be told
 * apart where they are declared and where they are injected. Each `named(...)` call builds a
 * qualifier from its string, and Koin matches bindings by that string, not by the Kotlin property
 * name. Two entries given the same string would therefore resolve to the same binding.
 */
package com.weather.corgikit.di

import org.koin.core.qualifier.named

object KoinNamed {
    object Deferred {
        val corgiEndpoint = named("CorgiEndpoint")
        val staticAssetsService = named("StaticAssetsService")
        val translationsService = named("TranslationsService")
        val privacyService = named("PrivacyService")
        val amplitudeExposureApiService = named("AmplitudeExposureApiService")
        val amplitudeEngagementApiService = named("AmplitudeEngagementApiService")
        val remoteCorgiConfigService = named("RemoteCorgiConfigService")
        val emailCommunicationsApiCreator = named("EmailCommunicationsApiCreator")
        val supportExternalReferenceApiCreator = named("SupportExternalReferenceApiCreator")
        /**
         * The qualifier string here differs from the property name. Changing the string changes
         * which binding matches, while renaming the property does not.
         */
        val sduiKit = named("Weather")
    }

    object Moshi {
        val startup = named("startup")
    }

    object RetrofitConverters {
        val moshi = named("moshi")
        val scalars = named("scalars")
    }

    object Keys {
        val mew = named("mew")
        val upsx = named("upsx")
    }

    object SettingsResultStreamer {
        val location = named("locationSettingsResultStreamer")
        val notification = named("notificationSettingsResultStreamer")
    }

    object AppValidators {
        val restrictedCountries = named("restrictedCountries")
    }

    object MarketingPushNotificationRepository {
        val moEngage = named("moengage")
    }

    object PermissionLevelReader {
        val notification = named("notificationPermissionReader")
        val location = named("locationPermissionReader")
    }
}
