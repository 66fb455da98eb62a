/*
 * Turns app state into the onboarding notification screen's UI state. Alert subscriptions are
 * fetched once. Each app state emission then rebuilds the location list, the toggle selections and
 * an ordered card list, and passes them to setUiState. collectLatest cancels a rebuild that is
 * still running when newer state arrives. The view model's currentLocation, savedLocations and
 * deviceLanguage are overwritten on every emission.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.isUSLocation
import com.weather.corgikit.location.filterAndSortLocations
import com.weather.corgikit.location.getLocationLongName
import com.weather.corgikit.location.removeDuplicateHomeWorkLocations
import com.weather.corgikit.sdui.rendernodes.notification.AppStateFilter
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allGovernment
import kotlinx.coroutines.flow.collectLatest

/**
 * Start to observe AppState changes and update UiState to populate UI.
 */
internal suspend fun OnboardingNotificationViewModel.collectOnDataChanged(data: NotificationSduiData) {
    // Fetched once, before collecting, so every later emission reuses this result. A failed fetch
    // leaves the region-based defaults below in effect.
    getAllAlertSubscriptionsRequest = upsxLib.getAllAlertSubscriptions()
    appStateRepository.flow { state ->
        AppStateFilter(
            currentLocation = state.currentLocation,
            savedLocations = state.savedLocations,
            deviceLanguage = state.deviceLanguage,
            notificationSelections = state.notificationSelections,
            geoIPCountry = state.geoIPCountry,
            deviceLocale = state.deviceLocale,
            onboardingLocationSelections = state.onboardingLocationSelections,
            isOnboardingUpgradeCompleted = state.isOnboardingUpgradeCompleted
        )
    }.collectLatest { appState ->
        currentLocation = appState.currentLocation
        // Onboarding selections come first, so distinctBy keeps them over a saved location with
        // the same placeId. For example, onboarding [A(p1)] plus saved [A'(p1), B(p2)] gives [A,
        // B].
        savedLocations = (appState.onboardingLocationSelections.values + appState.savedLocations).distinctBy { it.placeId }
        deviceLanguage = appState.deviceLanguage

        val newSelections = mutableMapOf<String, Boolean>()
        // Region comes from the geo-IP country, while the card set further down depends on the
        // device locale.
        val isUSRegion = appState.geoIPCountry == "US"
        var showGovernmentEmergencyAlerts = isUSRegion
        var showMorningReport = isUSRegion
        var showBreakingNews = isUSRegion

        val topStoriesMigrated = marketingPushNotificationHandler.marketingAlertSubscriptionStatus(MarketingAlertType.TOP_STORIES)
        val marketingMigrated = marketingPushNotificationHandler.marketingAlertSubscriptionStatus(MarketingAlertType.MARKETING)
        // The top stories card is offered only when the marketing handler reports no existing
        // subscription, whatever the region.
        var showTopStories = !topStoriesMigrated

        // Only a successful fetch overrides the region defaults. Any matching subscription hides
        // its card. An empty list sets all three flags to true, even outside the US.
        if (getAllAlertSubscriptionsRequest.isSuccess) {
            getAllAlertSubscriptionsRequest.getOrNull()?.let {
                showGovernmentEmergencyAlerts = it.none { alert -> allGovernment().contains(alert.type) }
                showMorningReport = it.none { alert -> alert.type == AlertType.DAILY_DIGEST }
                showBreakingNews = it.none { alert -> alert.type == AlertType.NEWS }
            }
        }

        if (appState.notificationSelections.isEmpty()) {
            // Existing users get plain region defaults. New users also keep top stories and
            // marketing checked if they are already subscribed.
            if (appState.isOnboardingUpgradeCompleted) {
                /**
                 *   An existing user without any selection saved in AppState.
                 *   Save the default selections.
                 */
                newSelections["Onboarding:breakingNews"] = isUSRegion
                newSelections["Onboarding:topStories"] = isUSRegion
                newSelections["Onboarding:appNewsAndMarketing"] = isUSRegion
                newSelections["Onboarding:governmentAlerts"] = isUSRegion
                newSelections["Onboarding:dailyForecast"] = isUSRegion
            } else {
                /**
                 *   A new user without any selection saved in AppState.
                 *   Save the default selections, keeping already subscribed marketing alerts checked.
                 */
                newSelections["Onboarding:breakingNews"] = isUSRegion
                // For example, a non-US new user already subscribed to top stories gets true ||
                // false = true.
                newSelections["Onboarding:topStories"] = topStoriesMigrated || isUSRegion
                newSelections["Onboarding:appNewsAndMarketing"] = marketingMigrated || isUSRegion
                newSelections["Onboarding:governmentAlerts"] = isUSRegion
                newSelections["Onboarding:dailyForecast"] = isUSRegion
            }
        } else {
            // User already has saved selections
            newSelections.putAll(appState.notificationSelections)
        }

        val newCards = mutableListOf<OnboardingNotificationData>()
        // The current location is excluded from the locations shown on the cards

        val locationsWithoutCurrent = savedLocations
            .filterNot { it.isCurrent }

        // The order produced here decides which location labels each location-based card.
        val sortedLocations = locationsWithoutCurrent
            .removeDuplicateHomeWorkLocations()
            .filterAndSortLocations()

        // The first US location in sorted order supplies the name on the government alerts card.
        val usLocation = sortedLocations
            .firstOrNull { location ->
                location.isUSLocation()
            }

        usLocation?.let {
            val isUs = usLocation.isUSLocation()
            if (showGovernmentEmergencyAlerts && isUs) {
                // This user does not have Gov & Emergency alerts enabled and has a location in the US
                data.notificationCardsV14Point1.firstOrNull {
                    // Cards are matched by title string. If no card has this title, nothing is
                    // added.
                    it.title == "Onboarding:governmentAlerts"
                }?.let {
                    newCards.add(
                        it.copy(locationLongName = usLocation.getLocationLongName())
                    )
                }
            }
        }

        // Unlike the government card, the morning report uses the top sorted location whatever its
        // country, gated only by isDailyDigestAvailable.
        val topLocation = sortedLocations
            .firstOrNull()

        topLocation?.let {
            if (showMorningReport && isDailyDigestAvailable(topLocation)) {
                // This user does not have Morning Report alerts enabled and has a location in a supported area
                data.notificationCardsV14Point1.firstOrNull {
                    it.title == "Onboarding:dailyForecast"
                }?.let {
                    newCards.add(
                        it.copy(locationLongName = topLocation.getLocationLongName())
                    )
                }
            }
        }

        /**
         * Order of push cards:
         * [1] breaking news and alerts (en_US only)
         * [2] top stories (en_US & de_DE only)
         * [3] app news and offers (all locales)
         */
        when (appState.deviceLocale) {
            "en_US" -> {
                // Locale cards are appended after the location cards, so government and daily
                // forecast cards always come first.
                if (showBreakingNews) {
                    val breakingNewsCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:breakingNews" }
                    breakingNewsCard?.let {
                        newCards.add(it)
                    }
                }
                if (showTopStories) {
                    val topStoriesCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:topStories" }
                    topStoriesCard?.let {
                        newCards.add(it)
                    }
                }
                // App news is added without any subscription check whenever the card exists in the
                // data.
                val appNewsAndOffersCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:appNewsAndMarketing" }
                appNewsAndOffersCard?.let {
                    newCards.add(it)
                }
            }

            "de_DE" -> {
                if (showTopStories) {
                    val topStoriesCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:topStories" }
                    topStoriesCard?.let {
                        newCards.add(it)
                    }
                }
                val appNewsAndOffersCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:appNewsAndMarketing" }
                appNewsAndOffersCard?.let {
                    newCards.add(it)
                }
            }

            else -> {
                // Any other locale, including an empty one, gets only the app news card.
                val appNewsAndOffersCard = data.notificationCardsV14Point1.firstOrNull { it.title == "Onboarding:appNewsAndMarketing" }
                appNewsAndOffersCard?.let {
                    newCards.add(it)
                }
            }
        }

        // A rebuild cancelled by collectLatest before reaching this call publishes nothing, so the
        // UI shows only complete states.
        setUiState(
            OnboardingNotificationViewModel.UiState(
                newCards.toList(),
                newSelections.toMap()
            )
        )
    }
}
