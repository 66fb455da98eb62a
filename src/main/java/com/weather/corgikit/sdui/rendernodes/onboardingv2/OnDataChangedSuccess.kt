/*
 * Loads the landing page in one of two ways: with page keys, it assembles SDUI data for those keys
 * inside a coroutine scope; with no keys, it awaits one view with a fixed name.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.coroutineScope

private suspend fun OnboardingV2ViewModel.loadLandingPage(pageKeys: Set<String>): Result<SDUIPage> {
    // The emptiness check comes first, so an empty key set never reaches awaitSDUIData and takes
    // the fixed-name branch instead.
    return if (pageKeys.isNotEmpty()) {
        coroutineScope {
            awaitSDUIData<SDUIPage>(
                repository = sduiRepository,
                pageKeys = pageKeys,
                dictionaryScope = { p, c -> sduiRepository.awaitViewDictionary(p, c) },
                awaitSuccess = { pageKey, component ->
                    sduiRepository
                        .onSuccess<SDUIPage> { it.key == component }
                        .awaitViewSuccess(pageKey, component)
                },
            )
        }
    } else {
        sduiRepository.awaitView("Landing Page | V3")
    }
}
