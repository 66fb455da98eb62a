/*
 * Builds a JavaScript statement that publishes both consent flags on a global config object.
 */
package com.weather.corgikit.privacy

internal fun buildDprSdkConfigScript(saleOfDataConsent: Boolean, sensitiveDataConsent: Boolean): String = "window.__DprSdkAppConfig = { userConsents: { 'sale-of-data': $saleOfDataConsent, 'sensitive-data': $sensitiveDataConsent } };"
