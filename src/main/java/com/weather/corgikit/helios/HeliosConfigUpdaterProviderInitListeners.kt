/*
 * Waits for Helios core initialization, then feeds app state, provider data and core-service
 * events into config and provider-state updates, each as a flow launched in the given scope. Two
 * perf traces are started, and each is stopped by a one-shot coroutine when its condition first
 * holds. Listeners write single keys through configRepository.updateConfig, ads-state maps through
 * updateConfig, or partial DefaultHeliosProviderState objects through updateState. The function
 * suspends twice, for initialization and later for onboarding, so listeners after the second wait
 * start only once onboarding is done.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.view.RootRefreshState
import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch

internal suspend fun HeliosConfigUpdaterProvider.initListeners(scope: CoroutineScope) {
        // Suspends until the first true value, so no listener is registered before Helios reports
        // itself initialized.
        heliosCoreService.isHeliosInitializedFlow()
            .filter { it }
            .first()
        
        // Both wait traces are reset and then started, and each is stopped only by its coroutine
        // launched below.
        heliosCoreService.perfMonitor.reset(
            PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT,
            PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT,
        )

        heliosCoreService.perfMonitor.start(
            PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT,
            PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT
        )
        
        // Launched separately so this wait does not hold up the remaining setup; it ends after the
        // first true readiness value.
        scope.launch {
            appStateRepository
                .flow { it.isSubscriptionReady }
                .first { it }
            heliosCoreService.perfMonitor.stop(PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT)
        }
        
        // Any non-null consent value ends the privacy-consent wait, whichever value it is.
        scope.launch {
            appStateRepository
                .flow { it.saleOfDataConsent }
                .filterNotNull()
                .first()
            heliosCoreService.perfMonitor.stop(PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT)
        }

        // drop(1) runs before distinctUntilChanged, so the starting location is skipped but the
        // next value passes even if it equals that starting one.
        appStateRepository
            .flow { it.viewedLocation }
            .drop(1)
            .distinctUntilChanged()
            .onEach { viewedLocation ->
                configRepository.updateConfig(KEY_VIEWED_LOCATION_LINEUP, viewedLocation)
            }
            .launchIn(scope)

        // Both lists go into one map, so a change to either writes both ads-state keys together.
        appStateRepository
            .flow { mapOf("recentLocations" to it.recentLocations, "savedLocations" to it.savedLocations) }
            .distinctUntilChanged()
            .onEach { locations ->
                updateConfig(mapOf(
                    KEY_ADS_STATE_RECENT_LOCATIONS to locations["recentLocations"],
                    KEY_ADS_STATE_SAVED_LOCATIONS to locations["savedLocations"],
                ))
            }
            .launchIn(scope)

        // The comparator ignores the full state in the third slot, so only readiness or
        // subscription changes re-emit. Example: (false,S) then (true,S) updates once. A later
        // (true,S) with other fields changed does not.
        appStateRepository
            .flow { Triple(it.isSubscriptionReady, it.premiumSubscriptions, it) }
            .distinctUntilChanged { ads1, ads2 ->
                ads1.first == ads2.first && ads1.second == ads2.second
            }
            .filter { it.first }
            .onEach {
                // isReady is always true here because of the filter above.
                val (isReady, subs, _) = it
                val state = DefaultHeliosProviderState(isReady = isReady, premiumSubscriptions = subs)
                updateState(state)
            }
            .launchIn(scope)

        // Both consent values are written each time the pair changes, including the first pair
        // collected.
        appStateRepository.flow { it.saleOfDataConsent to it.advertisingConsent }
            .distinctUntilChanged()
            .withIndex()
            .onEach { indexedConsent ->
                val (saleOfDataConsent, advertisingConsent) = indexedConsent.value
                configRepository.updateConfig(HeliosConstants.KEY_SALE_OF_DATA_CONSENT, saleOfDataConsent)
                configRepository.updateConfig(HeliosConstants.KEY_ADVERTISING_CONSENT, advertisingConsent)
            }.launchIn(scope)

        // The first locale is also written, since nothing is dropped before distinctUntilChanged.
        appStateRepository
            .flow { it.deviceLocale }
            .distinctUntilChanged()
            .withIndex()
            .onEach { (_, locale) ->
                TurbineLogger.i(TAG, "Device locale changed: $locale")
                updateConfig(mapOf(KEY_ADS_STATE_DEVICE_LOCALE to locale))
            }
            .launchIn(scope)

        // With no alert source provider the safe-call chain launches nothing; each alert is
        // wrapped in AdAlertInfoDTO before storing.
        alertSourceProvider?.alertInfo
            ?.onEach { alertInfo ->
                val alertInfoDTO = AdAlertInfoDTO(alertInfo)
                TurbineLogger.i(TAG, "alertSourceProvider AlertInfo: $alertInfo")
                updateConfig(mapOf(KEY_ALERT_SOURCE_ALERT_INFO to alertInfoDTO))
            }?.launchIn(scope)

        upsxLib?.userDemographicsFlow
            ?.filterNotNull()
            ?.onEach { user ->
                val userDemographics = UserDemographics().apply {
                    id = user.id
                    ageBucket = user.ageBucket
                    gender = user.gender
                    householdIncome = user.householdIncome
                    showUpsxDialog = user.showUpsxDialog
                    hasSubscription = user.hasSubscription
                }
                TurbineLogger.i(TAG, "UpsxLib UserDemographics: $user")
                updateConfig(mapOf(KEY_ADS_STATE_USER_DEMOGRAPHICS to userDemographics))
            }?.launchIn(scope)

        // Null and empty IDs are dropped; each remaining ID is stored, then the pre-init-ad-load
        // flag is set.
        primaryUserIdProvider.primaryIdFlow
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .onEach { mpid ->
                updateConfig(mapOf(KEY_ADS_STATE_MPID to mpid))

                configRepository.updateConfig(
                    HeliosConstants.MPID_UPDATED_PRE_INIT_AD_LOAD,
                    true
                )
            }
            .launchIn(scope)

        // Suspends until onboarding is completed; the listeners below start only afterward.
        appStateRepository.flow {
            it.isOnboardingCompleted
        }.filter { it }.first()

        sessionEventProvider?.sessionIdFlow
            ?.filter {it.isNotEmpty()}
            ?.onEach { sessionId ->
                updateConfig(mapOf(KEY_ADS_STATE_SESSION_ID to sessionId))
            }?.launchIn(scope)

        // Every emission, repeats included, updates state with only the launch type set.
        appStateRepository.flow { it.startupLaunchType }
            .onEach { startupLaunchType ->
                val state = DefaultHeliosProviderState(startupLaunchType = startupLaunchType)
                updateState(state)
            }.launchIn(scope)

        // The stored value may be an Int, a numeric String or another Number. Example: "3" gives
        // 3, 2.7 truncates to 2, and "x" gives null.
        viewDataProvider.read("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX").onEach{
            val dayIndex: Int? = when (it) {
                is Int -> it
                is String -> it.toIntOrNull()
                is Number -> it.toInt()
                else -> null
            }
            // Values that cannot be parsed are logged and leave state unchanged.
            if (dayIndex == null) {
                TurbineLogger.e(TAG, "Day index not found: $it")
                return@onEach
            }
            val state = DefaultHeliosProviderState(dayIndex = dayIndex)
            updateState(state)
        }.launchIn(scope)

        // Skips the current refresh state, so only later changes set the flag, always to true.
        RootRefreshState.state.drop(1)
            .onEach {
                configRepository.updateConfig(KEY_UI_LOCATION_REFRESH_CHANGED, true)
            }.launchIn(scope)

        // Here distinctUntilChanged runs before drop(1), so the first ID is skipped and each later
        // different ID is written.
        appStateRepository.flow { it.uiRefreshId }
            .distinctUntilChanged().drop(1).onEach { refreshId ->
                TurbineLogger.i(TAG, "UiRefreshId changed: $refreshId")
                updateConfig(mapOf(
                    KEY_UI_REFRESH_ID to refreshId
                ))
            }.launchIn(scope)

        // Each JSON payload from this core event is applied back onto app state.
        heliosCoreService.getEventFlowFor("UPDATE_ADSSTATE")
            .onEach { json ->
                appStateRepository.updateState { setFromJsonString(json) }
            }.launchIn(scope)

        // Each logged event is forwarded to analytics under ADS.
        heliosCoreService.getEventFlowFor("LOG_ANALYTICS_EVENT")
            .onEach {
                analyticsRepository.sendAnalyticsEvent(ADS, it)
            }.launchIn(scope)

        // Only the isLoaded flag of each emitted state is stored.
        contextDataRepository.evaStateFlow.onEach { state ->
            configRepository.updateConfig(KEY_EVA_ASSET_LOAD_RESULT, state.isLoaded)
        }.launchIn(scope)

        // Any emission sets the takeover flag to true; the debug-mode value itself is not stored.
        appStateRepository.flow { it.enableAdDebugMode }
            .onEach { enableAdDebugMode ->
                configRepository.updateConfig(KEY_PERSONALIZED_TAKEOVER_CHANGED, true)
            }.launchIn(scope)

        appStateRepository.flow { it.retroMode.enabled }.distinctUntilChanged()
            .onEach {
                // Runs once per distinct enabled value, including the first collected.
                configRepository.updateConfig(KEY_RETRO_MODE_CHANGED, true)
            }.launchIn(scope)
    }
