package com.weather.corgikit.navigation

import android.content.Intent
import com.weather.corgikit.analytics.analytics.model.wrappers.NavigationEntryPoint
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.usecases.location.ComposeRouteDispatcher
import com.weather.corgikit.filterNotNull
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.PurchaseAction
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationAlertByIdUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.performance.utils.Monitor
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.VendorType
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import java.util.concurrent.atomic.AtomicBoolean

class MainDeepLinkConverter(
    private val logger: Logger,
    private val featuresRepository: FeaturesRepository,
    private val adapters: Adapters,
    private val monitor: Monitor,
    private val modal: ApplicationModal,
    private val getNotificationAlertByIdUseCase: GetNotificationAlertByIdUseCase,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val deepLinkGateDispatcher: DeepLinkGateDispatcher,
    private val routinesRepository: RoutinesRepository,
    private val timeProvider: TimeProvider,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val notificationTripPageResolver: NotificationTripPageResolver,
    private val handleAmplitudeLinkIntent: (Intent) -> Unit,
    private val handleTestAccountIntent: suspend (String, Intent) -> Unit,
) : DeepLinkConverter {

    private val isFirstCallToParse: AtomicBoolean = AtomicBoolean(true)

    /**
     * Converts the incoming [intent] into navigation data, or handles it directly and returns null.
     * @param allowModals - Whether page keys configured as modals may be shown as a modal.
     * @param updateLaunchSource - Whether the analytics launch source is updated from this intent.
     */
    private suspend fun parseInternal(
        intent: Intent, allowModals: Boolean, updateLaunchSource: Boolean, onClaimViewedLocation: () -> Unit
    ): MainNavigation.NavigationData? {
        val sourceUri = intent.data
        // Links whose scheme starts with "amp-" go straight to the amplitude handler, before
        // monitoring and parameter parsing.
        if (sourceUri?.scheme?.startsWith("amp-") == true) {
            handleAmplitudeLinkIntent(intent)
            return null
        }

        // Attach the incoming deep link to the time-to-first-content-paint trace
        if (sourceUri != null) {
            // Skipped when the intent has no data URI, leaving the paint trace without deep link
            // attributes.
            monitor.updateAttributes(MonitorEvents.ttfContentPaint) { sourceUri.generateMonitorAttributes() }
        }

        // Query names whose value comes back null are dropped, so the map holds only non-null
        // strings.
        val queryParams = sourceUri?.queryParameterNames.orEmpty()
            .associateWith { sourceUri?.getQueryParameter(it) }
            .filterNotNull()

        // Fast path for Test Accounts
        queryParams["testAccount"]?.let {
            handleTestAccountIntent(it, intent)
            return null
        }

        // Combine all parameters from intent extras and the raw query string (all values as Strings)
        val extraParams = intent.extras?.let { bundle ->
            bundle.keySet()
                .associateWith { key -> bundle.getString(key) }
                .filterNotNull()
        } ?: emptyMap()

        val mappings = featuresRepository.feature<DeepLinkMappingsFeature>()
            .first()
            .getConfigOrDefault { DeepLinkMappingsFeature.Config() }

        // From raw query params, convert it into legacy and thor deeplink parameters
        val thorParams = convertLegacyDeeplinkToThorDeeplink(
            sourceUri?.host.orEmpty(),
            sourceUri?.path.orEmpty(),
            queryParams,
            mappings.deeplinkMappings
        )

        // Later maps win on duplicate keys: a key in both the query string and the extras takes
        // the extras value, and a converted thor parameter overrides both.
        val combinedParams = queryParams + extraParams + thorParams
        val navigationParams = combinedParams
            .withoutIgnoredFlightReminderLatLon()
            .toNavigationParams()

        logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "navigationParams=$navigationParams" }

        val params = awaitToProcess(navigationParams.withTripContextReset(), onClaimViewedLocation)

        // Diagnostics deep links produce no navigation
        if (params.any { (k, _) -> k == DeeplinkParams.Diagnostics }) {
            return null
        }

        // Set analytics campaign, partner and UTM params
        setAnalyticsCampaignAndPartner(params)
        setAnalyticsUtmParams(params)
        if (updateLaunchSource) {
            setAnalyticsLaunchSource(params)
        }
        if (updateLaunchSource && intent.extras != null) {
            // Extras were checked non-null just above. checkNotNull throws if the property now
            // returns null.
            setLaunchSourceFromNotification(checkNotNull(intent.extras))

            // If this is a MoEngage push notification, log the event.
            if (intent.extras?.getString("push_from") == "moengage") {
                // A missing campaign id is still looked up, as an empty string.
                val campaignId = intent.extras?.getString("gcm_campaign_id") ?: ""
                val alert = getNotificationAlertByIdUseCase(campaignId).firstOrNull()
                if (alert != null) {
                    logMoEngageNotificationInteractedEvent(alert, intent.data)
                    // Explicitly set the destination page key of the marketing push
                    if (getPageKey(params).orEmpty().isNotEmpty()) {
                        setDestinationPageKey(NavigationEntryPoint.MarketingPush, getPageKey(params).orEmpty())
                    }
                }
                setAnalyticsUtmParamsFromMoEngagePush(intent.extras, params)
            }
        }

        // Log ALINotificationInteractedEvent
        logALINotificationInteractedEvent(sourceUri, navigationParams, getPageKey(params) ?: "")

        val pageKeysConfig = pageKeysFeatureRepository.pageKeysConfigFlow.first()
        // "root" is matched ignoring case. A root link with no page key opens the first configured
        // landing page, and with none configured the key stays empty.
        val isRoot = params[DeeplinkParams.Action]?.equals("root", ignoreCase = true) == true
        var pageKey = getPageKey(params).orEmpty()
        if (pageKey.isBlank()) {
            pageKey = when {
                isRoot -> pageKeysConfig.landingPage.firstOrNull().orEmpty()
                else -> ""
            }
        }

        // A notification for a specific trip may resolve to another page key
        val notificationDefinition = notificationDefinition(params[DeeplinkParams.AlertType].orEmpty())
        val resolvedPageKey = notificationTripPageResolver.resolve(
            notificationDefinition,
            pageKey,
            params[LocalNavigationParam.SelectedTripId],
        ).orEmpty()
        // True only when the resolver swapped the page key. The trip-related params are then
        // stripped from the final navigation params below.
        val isTripPageResolved = resolvedPageKey != pageKey

        // Routine alerts only navigate while the routine still exists and has not expired
        val alertType = params[DeeplinkParams.AlertType].orEmpty()
        val routineId = params[DynamicContextParam.RoutineId]
        if ((alertType == AlertType.ROUTINE.key) && (routineId != null)) {
            // If routine data fails to load, the expiry check is skipped and navigation continues.
            // Only a loaded routine that is missing or permanently expired stops it.
            if (routinesRepository.ensureDataLoaded().isSuccess) {
                val routine = routinesRepository.getRoutineById(routineId).getOrNull()
                if (routine == null || routine.hasPermanentlyExpired(timeProvider.millis)) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "Routine $routineId is expired or deleted, redirecting to Landing Page"
                    }
                    return null
                }
            }
        }

        val actionKey = params[DeeplinkParams.Action].orEmpty()
        // The action is matched ignoring case. An empty or unknown action falls back to the
        // default of the first ActionType entry, so the order of that enum's entries decides the
        // fallback.
        val actionType = DeeplinkParams.ActionType.values()
            .firstOrNull { it.key.lowercase() == actionKey.lowercase() }
            ?: DeeplinkParams.ActionType.values().first().default

        val action = staticAssetsActionsRepo.actions.firstOrNull()?.actions
            ?.get(params[DeeplinkParams.RemoteAction].orEmpty())
        val anchor = params[DeeplinkParams.WebviewAnchor].orEmpty()
        // Cleared only after every early return above (amplitude, test account, diagnostics,
        // expired routine), so those intents leave the flag set for the next call.
        isFirstCallToParse.set(false)

        when (actionType) {
            DeeplinkParams.ActionType.Purchase -> {
                val productId = params[DeeplinkParams.ProductId]
                val onCompletePageKey = params[DeeplinkParams.OnPurchaseCompletePageKey]
                // Without a product id nothing is purchased, and the intent still produces no
                // navigation.
                if (productId != null) {
                    PurchaseAction(
                        productId = productId,
                        erroredAction = onCompletePageKey?.let {
                            listOf(
                                ModalAction(
                                    type = "modal",
                                    target = it,
                                    origin = null,
                                    sizeVariant = ModalAction.SizeVariant.Wrap.key
                                )
                            )
                        }
                    ).invoke()
                }
                return null
            }
            DeeplinkParams.ActionType.OpenPaywall -> {
                // Open RevenueCat paywall or fall back to the subscription page
                val offeringId = params[DeeplinkParams.PaywallOfferingId]
                val subsPage = params[DeeplinkParams.SubsPage].orEmpty()

                val featureFlagsConfig = featureFlagsRepository.config.firstOrNull()

                val isRevenueCatEnabled = featureFlagsConfig?.isRevCatInAppPurchasesEnabled ?: false
                val hasFirstTimeRevenueCatPaywall =
                    appStateRepository.flow { it.hasFirstTimeRevenueCatPaywall }.firstOrNull() ?: false
                // The subscription is only resolved when both flags are set
                val resolution = if (isRevenueCatEnabled && hasFirstTimeRevenueCatPaywall) {
                    upsxLib.resolveSubscriptionAuthoritatively()
                } else {
                    null
                }
                val subscription = (resolution as? SubscriptionResolution.Active)?.subscription
                // An active subscription from any vendor other than Google counts as native.
                val isNative = subscription != null && subscription.vendorType != VendorType.GOOGLE
                val isEligible = isEligibleForRevCatPaywall(
                    resolution,
                    isRevenueCatEnabled,
                    hasFirstTimeRevenueCatPaywall
                )

                val revenueCatOffering = if (isEligible) {
                    purchasesLib.getPaywallOffering(offeringId)
                } else {
                    null
                }

                val formattedLocale = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)
                // Fallback order: RevenueCat modal, then landing page for native subscribers, then
                // subsPage, then nothing.
                if (revenueCatOffering != null &&
                    shouldRenderRevenueCatPaywall(revenueCatOffering, formattedLocale)
                ) {
                    // Display the RevenueCat paywall modal
                    modal.show(ModalVariant.Wrap(showCloseButton = true)) {
                        ComposeRouteDispatcher(subsPage, revenueCatOffering)
                    }
                    return null
                }
                if (isNative) {
                    // Redirect to the default landing page
                    return MainNavigation.NavigationData(pageKeysConfig.landingPage.firstOrNull().orEmpty(), emptyMap())
                }
                if (subsPage.isNotEmpty()) {
                    return MainNavigation.NavigationData(subsPage, emptyMap())
                }
                logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                    "openPaywall: no offering to show and no subsPage fallback, no-op"
                }
                return null
            }
            else -> {
                val resolvedAction = if (action is InAppWebView) {
                    // An empty anchor is passed as null rather than as an empty string.
                    action.copy(anchor = anchor.ifEmpty { null })
                } else {
                    action
                }
                // A configured remote action takes precedence over page-key navigation.
                if (resolvedAction != null) {
                    resolvedAction.invoke()
                    return null
                }
                if (resolvedPageKey.isBlank()) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "action is missing, let's return" }
                    return null
                }
                // The gate dispatcher gets the page key before any modal handling, and if it
                // handles the key no navigation happens.
                if (deepLinkGateDispatcher.tryHandle(resolvedPageKey)) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "Deep-link handled by gate dispatcher for pageKey=$resolvedPageKey"
                    }
                    return null
                }
                val partner = params[DeeplinkParams.Partner]
                // Promotion-partner pages open as a modal whenever a partner is given, even when
                // allowModals is false.
                if (pageKeysConfig.promotionPartner.contains(resolvedPageKey) && !partner.isNullOrEmpty()) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "action is modal, show modal and return null."
                    }
                    modal.show(PageKey(resolvedPageKey))
                    return null
                }
                // allowModals gates only this branch. An explicit modal action or a modal alert
                // type opens the page as a modal.
                if (allowModals && (actionType == DeeplinkParams.ActionType.Modal ||
                        checkShouldOpenAsModal(params[DeeplinkParams.AlertType]))
                ) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "action is modal, show modal and return null."
                    }
                    modal.show(PageKey(resolvedPageKey))
                    return null
                }
            }
        }

        // Deeplink-only params are not passed on to navigation
        var finalNavParams = params.filterKeys { it !is DeeplinkParams }
        if (isTripPageResolved) {
            finalNavParams = finalNavParams - TRIP_NAVIGATION_PARAMS
        }
        logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
            "finalNavParams=$finalNavParams, pageKey=$resolvedPageKey"
        }
        // isRoot goes with the navigation data, so a root link still carries that flag when its
        // key came from the landing page.
        return MainNavigation.NavigationData(resolvedPageKey, finalNavParams, isRoot)
    }
}
