/*
 * Hands the translations asset and its state flow to loadFromCache.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.loadTranslations() {
  loadFromCache(
    name = "translations",
    asset = StaticAsset.TranslationsAsset,
    stateFlow = _translations,
  )
}
