package com.weather.corgikit.sdui.actions

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.identity.TwcIdResult
import kotlinx.coroutines.flow.first

/**
 * The values an in-app web view's URL template is filled with: the app, device and privacy state,
 * the user's ids (UPSx user and endpoint, mParticle, analytics, TWC id), the trust host and the
 * promotional code. Ids that cannot be read are sent as "".
 */
internal suspend fun buildPathParameters(
    appState: AppState,
    inAppWebView: InAppWebView,
    promoCode: String?,
): PrivacyUrlRequestParams = PrivacyUrlRequestParams(
    appId = appState.appId,
    anchor = inAppWebView.anchor,
    host = inAppWebView.host.trust.await().url,
    locale = appState.deviceLocale,
    platform = appState.deviceOSType.key,
    regime = appState.privacyRegime,
    isPremium = appState.hasSubscriptions().toString(),
    countryCode = appState.geoIPCountry,
    deviceOSVersion = appState.deviceOSVersion,
    appVersion = appState.appVersion,
    activeSubscription = appState.premiumSubscriptions.joinToString(","),
    userDevice = appState.deviceType,
    upsxId = appState.upsxUserId,
    endPointId = inAppWebView.upsxLib.getEndpointId().getOrNull().orEmpty(),
    mParticleId = inAppWebView.prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.MParticleId).orEmpty(),
    promotionCode = promoCode,
    analyticsId = inAppWebView.prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.AirlyticsId).orEmpty(),
    experiments = appState.experiment,
    loginStatus = (appState.upsxIsRegistered == true).toString(),
    deviceClass = appState.deviceClass.key,
    language = appState.deviceLanguage,
    buildNumber = appState.buildNumber?.toString().orEmpty(),
    twcId = (inAppWebView.twcIdProvider.twcId.first() as? TwcIdResult.Success)?.twcId.orEmpty(),
)
