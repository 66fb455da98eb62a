/*
 * Finishes onboarding by writing the user's choices from app state out to saved locations, the
 * UPSX user profile and push-notification subscriptions. Calling `invoke` starts one coroutine
 * that marks onboarding completed (turning the landing page reset on), reports it finished through
 * [OnboardingCompletion], then runs three steps in order. First, the onboarding home and work picks are merged into the
 * saved locations. Next, content interests are stored for registered users. Last, alert and
 * marketing subscriptions are built from the app state read after the merge. Each step reads app
 * state through `awaitActivation` and writes back through `update`, so the later steps see what
 * the earlier ones stored.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent.Alert
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.diagnostics.strictMode
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.location.filterAndSortLocations
import com.weather.corgikit.location.removeDuplicateHomeWorkLocations
import com.weather.corgikit.sdui.rendernodes.notification.AvailableAlertTypeProvider
import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SegmentsFeature
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.allGovernment
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class CompleteOnboardingUseCase(
    private val appStateRepository: AppStateRepository,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsOnboardingLogger: AnalyticsOnboardingLogger,
    private val upsxLib: UpsxLib,
    private val notificationPermission: PermissionLevelReader,
    private val locationPermission: PermissionLevelReader,
    private val scope: CoroutineScope,
    private val featuresRepository: FeaturesRepository,
    private val featureProvider: FeatureProvider,
    private val availableAlertTypeProvider: AvailableAlertTypeProvider,
    private val onboardingCompletion: OnboardingCompletion,
) : CompleteOnboardingUseCaseInterface {

    /**
     * Every call goes back to the repository and suspends until `awaitActivation` returns, rather
     * than reusing a cached state.
     */
    private suspend fun awaitAppState(): AppState = appStateRepository.awaitActivation()

    private suspend fun addHomeAndWorkLocationsToAppState() {
        // Within the merged list, `distinctBy` keeps the first entry for each placeId, so the
        // onboarding copy wins. For example, selections {home: A, work: B} and saved [B, C] give
        // [A, B, C], with B taken from the selections. Home and work duplicates are then removed
        // before the list is filtered and sorted.
        appStateRepository.update(inspectInfo()) {
            // Onboarding selections first, then saved locations, without duplicates
            val combinedLocations = (this.onboardingLocationSelections.values + this.savedLocations)
                .distinctBy { it.placeId }
            copy(
                savedLocations = combinedLocations
                    .removeDuplicateHomeWorkLocations()
                    .filterAndSortLocations()
                    .toPersistentList()
            )
        }
    }

    private suspend fun removeHomeAndWorkLocations() {
        val existingLocations = awaitAppState().savedLocations
        val onboardingSelections = awaitAppState().onboardingLocationSelections.values

        // Consolidate existing and onboarding selections without duplicates
        val newSavedLocations = (existingLocations + onboardingSelections)
            .distinctBy { it.placeId }
            .toMutableList()

        // Clear the tags of locations tagged as work, home or other
        newSavedLocations.forEachIndexed { index, location ->
            if (location.tags.contains("work") || location.tags.contains("home") ||
                location.tags.contains("other")
            ) {
                newSavedLocations[index] = location.copy(tags = emptyList())
            }
        }
        appStateRepository.update(inspectInfo()) {
            copy(savedLocations = newSavedLocations.toPersistentList())
        }
    }

    /**
     * The flow's first value decides the path. A null value or any type other than Registered
     * returns without touching UPSX, so the selections stay only in app state.
     */
    private suspend fun saveContentInterests() {
        val selectedSegments = appStateRepository.awaitActivation().contentInterestIds
        val currentUserType: CurrentUserType? = upsxLib.userTypeFlow.firstOrNull()
        if (currentUserType != CurrentUserType.Registered) return
        saveContentInterestsToUpsx(selectedSegments)
    }

    /**
     * Save the contents interests. If we are saving this while logged in, we will update all of our
     * associated interests to be the same as the one we chose. However, if we choose this while
     * logged out, we will union the selected ones while logged out with with and previously selected
     * interests
     */
    private suspend fun saveContentInterestsToUpsx(selectedSegments: List<String>) {
        // With no selections, nothing is saved, and the segments already stored in UPSX are left
        // as they are.
        if (selectedSegments.isEmpty()) return
        // A failed `getSegments` result, or one with no submitted list, counts as no earlier
        // segments. This only matters in the logged-out branch below.
        val currentUpsxSegments: List<SegmentValue> = upsxLib.getSegments().getOrNull()?.submitted.orEmpty()
        val feature = featuresRepository.feature<SegmentsFeature, SegmentsFeature.Config>()
            .getConfigOrDefault { SegmentsFeature.Config() }
        val segmentsConfig = feature.segments
        val appState = appStateRepository.awaitActivation()
        // A value is written for every configured segment, not only for the selected ones. Take
        // config [s1, s2, s3], selected [s1] and UPSX already holding s2=true. Logged in, this
        // gives s1=true, s2=false, s3=false. Logged out, it gives s1=true, s2=true, s3=false,
        // because earlier true values are kept.
        val segmentValues: List<SegmentValue> = if (appState.interestSelectedWhileLoggedIn) {
            segmentsConfig.map {
                SegmentValue(id = it.id, value = selectedSegments.contains(it.id))
            }
        } else {
            segmentsConfig.map { segment ->
                val previouslySelected = currentUpsxSegments.any {
                    it.id == segment.id && it.value == true
                }
                val value = previouslySelected || selectedSegments.contains(segment.id)
                SegmentValue(id = segment.id, value = value)
            }
        }
        upsxLib.saveSegments(segmentValues)
    }

    /**
     * All UPSX alert subscriptions are collected into one list and sent in a single call. After
     * that, the top-stories choice is written back and the marketing topics are subscribed.
     */
    private suspend fun subscribeAlerts(appState: AppState) {
        val notificationSelections = appState.notificationSelections
        // upsx notifications
        val alerts = mutableListOf<AlertSubscription>()
        // The same merge as in `addHomeAndWorkLocationsToAppState`, so a location appears once
        // even if the earlier update has not yet been seen here.
        val locations = (appState.savedLocations + appState.onboardingLocationSelections.values)
            .distinctBy { it.placeId }
            .filterAndSortLocations()
        @Suppress("UNCHECKED_CAST")
        val features = (
            featuresRepository.features.filterNotNull().first()[NotificationsFeature::class.java]
                as? FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>
            )?.getConfigOrDefault { NotificationsFeature.Config() }?.notifications.orEmpty()

        // government alerts
        if (notificationSelections["Onboarding:governmentAlerts"] == true) {
            locations.forEach { location ->
                val locationType = if (location.isCurrent) {
                    LocationType.CURRENT_LOCATION
                } else {
                    LocationType.SAVED_LOCATION
                }
                // The country code is lowercased before the lookup, and a null code becomes an
                // empty string.
                val locationCountryCode = location.countryCode?.lowercase().orEmpty()
                val validAlertTypes = availableAlertTypeProvider.getValidAlertTypes(
                    features,
                    locationType,
                    locationCountryCode
                )
                allGovernment().filter { validAlertTypes.contains(it) }.forEach { alertType ->
                    alerts.add(AlertSubscription(alertType, AlertTarget(location.isCurrent, location.latLng)))
                }
            }
        }

        // daily digests
        locations.forEach { location ->
            val locationType = if (location.isCurrent) {
                LocationType.CURRENT_LOCATION
            } else {
                LocationType.SAVED_LOCATION
            }
            val locationCountry = location.countryCode?.lowercase().orEmpty()
            val validAlertTypes = availableAlertTypeProvider.getValidAlertTypes(
                features,
                locationType,
                locationCountry
            )
            if (validAlertTypes.contains(AlertType.DAILY_DIGEST)) {
                alerts.add(AlertSubscription(AlertType.DAILY_DIGEST, AlertTarget(location.isCurrent, location.latLng)))
            }
        }

        // subscribe flux on all locations
        locations.forEach { location ->
            val locationType = if (location.isCurrent) {
                LocationType.CURRENT_LOCATION
            } else {
                LocationType.SAVED_LOCATION
            }
            val locationCountry = location.countryCode?.lowercase().orEmpty()
            val validAlertTypes = availableAlertTypeProvider.getValidAlertTypes(
                features,
                locationType,
                locationCountry
            )
            if (validAlertTypes.contains(AlertType.FLUX)) {
                alerts.add(AlertSubscription(AlertType.FLUX, AlertTarget(location.isCurrent, location.latLng)))
            }
        }

        // subscribe rain on current locations if any location permission level is allowed
        if (locationPermission.isAnyLevelAllowed()) {
            locations.filter { it.isCurrent }
                .forEach { location ->
                    val locationCountry = location.countryCode?.lowercase().orEmpty()
                    val validAlertTypes = availableAlertTypeProvider.getValidAlertTypes(
                        features,
                        LocationType.CURRENT_LOCATION,
                        locationCountry
                    )
                    if (validAlertTypes.contains(AlertType.REAL_TIME_RAIN)) {
                        alerts.add(
                            AlertSubscription(
                                AlertType.REAL_TIME_RAIN,
                                AlertTarget(
                                    isFollowMe = true,
                                    latlon = location.latLng
                                )
                            )
                        )
                    }
                }
        }

        // news subscription only for en_US
        if (LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore) == LOCALE_EN_US) {
            val alertSubscription = AlertType.NEWS
            alerts.add(AlertSubscription(alertSubscription, null))
            analyticsLogger.logAlertSubscriptionChangedEvent(
                TAG,
                Alert.from(alertSubscription),
                true
            )
        }

        // When no alert qualifies, UPSX is not called at all. A failed subscribe goes to
        // `strictMode` and is not rethrown, so the marketing steps below still run.
        if (alerts.isNotEmpty()) {
            upsxLib.subscribeAlerts(alerts)
                .onFailure { throwable ->
                    strictMode { "This should not happen during CompleteOnboardingUserCase, exception=$throwable" }
                }
        }

        // The top-stories opt-in only counts if the topic is offered in the device country.
        // `notificationSelections` is the snapshot taken at entry, so the update below stores the
        // computed value under the same key.
        val enableTopStories = notificationSelections["Onboarding:topStories"] == true &&
                MarketingAlertType.TOP_STORIES.isAvailable(LocaleProvider.country)
        // This overwrites the stored choice with the computed value. A user who opted in where top
        // stories is unavailable is saved as false.
        appStateRepository.update(inspectInfo()) {
            copy(notificationSelections = this.notificationSelections.put("Onboarding:topStories", enableTopStories))
        }

        // marketing subscriptions
        val marketingTypes = mutableListOf<MarketingAlertType>()
        if (enableTopStories) {
            marketingTypes.add(MarketingAlertType.TOP_STORIES)
        }

        if (notificationSelections["Onboarding:appNewsAndMarketing"] == true) {
            marketingTypes.add(MarketingAlertType.MARKETING)
        }

        // Marketing topics that were not chosen are never unsubscribed here. If nothing was
        // chosen, no bulk call and no analytics events are sent.
        if (marketingTypes.isEmpty()) return
        val typesAsString = marketingTypes.map { it.value }
        marketingPushNotificationHandler.bulkSubscribe(typesAsString)

        // Each marketing type is mapped to an analytics alert, and types with no mapping are
        // dropped. The list is de-duplicated, and any mapping to government alerts is left out, so
        // only one event per marketing alert is logged.
        marketingTypes.mapNotNull { Alert.from(it) }.distinct()
            .filterNot { it == Alert.GOVERNMENT_ISSUED_ALERTS }
            .forEach {
                analyticsLogger.logAlertSubscriptionChangedEvent(
                    TAG,
                    it,
                    true
                )
            }
    }

    /**
     * This returns at once and runs the work in `scope`. The three steps are sequential, so an
     * exception from one stops the ones after it. Calling this again launches another full run.
     */
    override fun invoke() {
        scope.launch {
            appStateRepository.update(inspectInfo()) { copy(isOnboardingCompleted = true).enableLandingPageReset() }
            onboardingCompletion.notifyFinished()
            addHomeAndWorkLocationsToAppState()
            saveContentInterests()
            // App state is read again after the first two steps so the location merge is part of
            // what gets subscribed.
            subscribeAlerts(awaitAppState())
        }
    }

    companion object {
        private const val TAG = "CompleteOnboardingUseCase"
        /**
         * Compared with `LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)` to decide
         * whether the news subscription is added.
         */
        private const val LOCALE_EN_US = "en_US"
    }
}
