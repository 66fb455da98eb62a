/*
 * Declares what a core service exposes to its collaborators: the injected dependencies, the
 * readiness flows, mutable slots for the config repository, ad manager, ad server, TransUnion
 * repository and targeting location, and suspend readers for ad and helios configs.
 * HeliosCoreService implements all of it; there, adManager builds the manager on first read, and
 * getAdConfigs returns null until initialize() supplies a provider.
 */
package com.weather.helios.core

import android.content.Context
import com.weather.helios.AdParametersRepository
import com.weather.helios.adserver.AdServer
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.module.transUnion.TransUnionRepository
import com.weather.helios.targeting.UserIdQueriers
import com.weather.performance.utils.Monitor
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.InAppMessageController
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import com.weather.helios.adManager.AdManager
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.HeliosConfig
import com.weather.helios.module.weatherfx.WeatherFx

/**
 * Accessors for the ad manager, modules and configurations of a core service.
 */
interface HeliosCoreServiceScope {
    val scope: CoroutineScope
    val logger: Logger
    val applicationLifeCycleOwner: ApplicationLifeCycleOwner
    val userIdQueriers: UserIdQueriers
    val localeProvider: LocaleProvider
    val monitor: Monitor
    val okHttpClientBuilder: OkHttpClient.Builder
    val getInAppMessageController: () -> InAppMessageController
    val retrier: NetworkRetrier
    val analyticsPageIdProvider: AnalyticsPageIdProvider
    /**
     * Turns true at the end of a successful initialize(); heliosCoreReadyFlow follows later, after
     * onboarding init.
     */
    val isHeliosInitializedFlow: MutableStateFlow<Boolean>
    val heliosCoreReadyFlow: MutableStateFlow<Boolean>
    var debug: Boolean
    val deviceLocaleFlow: MutableSharedFlow<String>
    val targetingServices: MutableList<ITargetingModuleService>
    val firstAdLoadFlowState: MutableStateFlow<Boolean>
    /**
     * Null until initialize(); getHeliosConfig returns a default config until then.
     */
    var heliosConfigRepository: HeliosConfigRepository?
    var coreAdManager: AdManager?
    var adServer: AdServer?
    var transUnionRepository: TransUnionRepository?
    var targetingLocation: HeliosConfig.Location?
    val adManager: AdManager
    /**
     * Read-only here, while the implementation reassigns it during targeting setup.
     */
    val weatherFx: WeatherFx?
    val adParametersRepo: AdParametersRepository?
    suspend fun getAdConfigs(): AdConfigs?
    suspend fun getHeliosConfig(): HeliosConfig
}
