/*
 * Wires the device-side dependencies of the Personalization module. It applies the default
 * configuration first, then sets the DSX API builder, cookie keeper and anonymous credentials
 * provider. It registers one login, one sign-up and one logout hook, and finally stores the API
 * key.
 */
package com.weather.Weather.personalization.device

import com.weather.Weather.cookie.TwcPrefsCookieKeeper
import com.weather.Weather.personalization.profile.legacy.hooks.LegacyLoginHookBuilder
import com.weather.Weather.personalization.profile.legacy.hooks.LegacyLogoutHookBuilder
import com.weather.Weather.personalization.profile.legacy.hooks.LegacySignUpHookBuilder
import com.weather.dsx.api.DsxApiBuilder
import com.weather.personalization.PersonalizationDefaultConfigurator
import com.weather.personalization.PersonalizationDependencies

/**
 * Configurator which is used by Weather's Android app to configure Personalization module on device side
 */
object PersonalizationAndroidConfigurator {

    fun configure() {
        PersonalizationDefaultConfigurator.configure()
        // The lambda defers building SafeDsxApi. Whenever it runs, it reads dsxCookieKeeper
        // through DsxSafeHttpClientBuilder, so the cookie keeper assigned next must be set before
        // the builder is first invoked.
        PersonalizationDependencies.setDsxApiBuilder(DsxApiBuilder { SafeDsxApi() })
        PersonalizationDependencies.dsxCookieKeeper = TwcPrefsCookieKeeper()
        PersonalizationDependencies.setAnonymousCredentialsProvider(AndroidDeviceCredentialsProvider())
        PersonalizationDependencies.addLoginHookBuilder(LegacyLoginHookBuilder())
        PersonalizationDependencies.addSignUpHookBuilder(LegacySignUpHookBuilder())
        PersonalizationDependencies.addLogoutHookBuilder(LegacyLogoutHookBuilder())
        PersonalizationDependencies.getApiKeyKeeper().update("YOUR_PERSONALIZATION_API_KEY")
    }
}
