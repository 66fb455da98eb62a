package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine

/**
 * Nothing is collected until the onboarding flow has passed a true value, because combine needs
 * one value from each flow.
 */
internal suspend fun CorgiViewModel.consumeDeepLinks() = deepLinks
    .combine(
        StartDeepLinkConsumptionFilter(appStateRepository().flow { it.isOnboardingCompleted })
    ) { nd, c ->
        nd?.also {
            // Ignores an incoming tapped Notification in the case that onboarding is not complete
            ignoreStartDestination.value =
                nd is NotificationDestination && !c
        }
    }
    .filterNotNull()
    .collect {
        // If you get to this point, then deep links don't need
        // to be ignored in the future
        ignoreStartDestination.value = false

        // Only web links that map to a known destination add to getAll; notifications add nothing.
        getAll += when (it) {
            is WebLinkDestination -> {
                if (appDestinationRepository.isWebViewDestination(it.link)) {
                    listOf(appDestinationRepository.valueFor(it.link))
                } else if (it.data != null && appDestinationRepository.isAppDestination(it))
                    listOf(appDestinationRepository.valueFor(it.data!!))
                else emptyList()
            }
            is NotificationDestination -> emptyList()
        }
    }
