/*
 * A suspend wrapper that passes the language and namespace straight to getTranslations.
 */
package com.weather.corgikit.staticassets

internal suspend fun TranslationsService.fetchTranslations(supportedLanguage: String, namespace: String) =
    getTranslations(supportedLanguage, namespace)
