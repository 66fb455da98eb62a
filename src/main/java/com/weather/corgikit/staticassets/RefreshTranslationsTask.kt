/*
 * Asks the repository to refresh translations through the held translations service, suspending
 * until that call returns.
 */
package com.weather.corgikit.staticassets

import kotlinx.coroutines.CoroutineScope

class RefreshTranslationsTask(
    private val repository: MainStaticAssetsRepository,
    private val translationsService: TranslationsService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshTranslations(translationsService)
    }
}
