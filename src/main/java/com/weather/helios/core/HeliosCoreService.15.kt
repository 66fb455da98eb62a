package com.weather.helios.core

import android.content.Context
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.AdSlotState
import com.weather.helios.adserver.AdSlotStateModel
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds

class HeliosCoreService(
    internal val scope: CoroutineScope,
    override val context: Context,
    private val logger: Logger,
    override val perfMonitor: Monitor,
    val heliosCoreReadyFlow: MutableStateFlow<Boolean>,
) : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps, TransUnionHeliosDeps, PerfMonitorHeliosDeps {

    private var adServer: AdServer? = null

    /**
     * Volatile so a pull-to-refresh flag written on another thread is seen by the suspended
     * prepareAdModel.
     */
    @Volatile
    private var isPullToRefresh = false
    private var weatherFx: WeatherFx? = null
    private var wxAdTargeting: WxAdTargeting? = null

    /* ***************** CALLBACK MODEL ENTRIES ******************* */
    /**
     * Updates an ad model with data from the ad configuration before an ad request goes out.
     *
     * This function prepares the ad model by:
     * 1. Checking whether the user is ads-free (such users skip ads)
     * 2. Checking registration-level suppression for the slot
     * 3. Verifying the ad slot exists in the configuration
     * 4. Waiting for Helios core initialization for up to 5 seconds
     * 5. Initializing ad parameters and targeting
     * 6. Handling bidding for supported partners
     *
     * @param model The ad model to update with ad information
     * @param adParameters Parameters for the ad request (position, size, context)
     * @return boolean indicating if ad model was updated or not
     *         Returns false if ad model is null, when the user is ads-free, when slot is suppressed
     *         for user's registration level, when ad config not found, or when the slot could not be claimed
     */
    suspend fun prepareAdModel(model: AdModel?, adParameters: AdParameters): Boolean {
        logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
            "prepareAdModel for ${adParameters.adUnit.slotName} " +
                " slotState: ${adServer?.getAdSlotStateModel(adParameters.adUnit.slotName)}"
        }
        // A null adsFree value is treated as not ads-free, so ads proceed.
        val heliosConfig = getHeliosConfig()
        // Skip all ad requests when the user is ads-free
        if (heliosConfig.privacyConfig.adsFree == true) {
            logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
                "Skipping prepareAdModel: user has an active premium subscription"
            }
            return false
        }

        // Check if the entire ad slot is suppressed for the user's registration level.
        if (shouldSuppressAdForRegisteredUser(adParameters.adUnit.slotName)) {
            logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
                "Skipping prepareAdModel: ad slot suppressed for user registration level - ${adParameters.adUnit.slotName}"
            }
            return false
        }

        val adConfigs = getAdConfigs()

        //make sure the actual adConfigData is not null
        val adConfigData = adConfigs?.adConfig?.getAdSlot(adParameters.adUnit.slotName)
            ?: run {
                logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
                    "Skipping prepareAdModel: ad slot not found in ad config - ${adParameters.adUnit.slotName}"
                }
                return@prepareAdModel false
            }

        // Wait for Helios core to be ready before proceeding
        // If core is not ready after 5 seconds, continue anyway to avoid blocking ad requests indefinitely
        val coreReady = withTimeoutOrNull(5000.milliseconds) {
            // Returns at once if the flow already holds true, otherwise suspends until it turns
            // true.
            heliosCoreReadyFlow.first { it }
        } != null

        // Reaching here means either the flow emitted true or 5000 ms passed; both paths go on to
        // the request, so a late core only adds up to 5 s of delay.
        if (!coreReady) {
            // Core not ready yet, but continue with ad request to avoid blocking indefinitely
            logger.logWarning("HeliosCoreService", LoggingMetaTags.ads) {
                "Helios core not ready after 5000ms - continuing with ad request anyway for ${adParameters.adUnit.slotName}"
            }
        }

        // Double check that the ad model is not null
        val mAdModel: AdModel = model ?: return@prepareAdModel false

        // Claim the slot for this request; stop if the ad server refuses the claim.
        if (adServer?.tryClaimAdSlotForRequest(adParameters.adUnit.slotName) == false) return@prepareAdModel false

        // Reaching here means the slot claim succeeded or no ad server is set, since a null
        // adServer skips the claim check.
        logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
            "${adParameters.adUnit.slotName} prepareAdModel START"
        }

        mAdModel.analyticsPageId = currentAnalyticsPageId()

        val adRequestTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(attributes = mAdModel.getCommonAdTraceAttributes().toMutableMap(), slotName = mAdModel.slotName)
        val adRequestErrorTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(attributes = mAdModel.getCommonAdTraceAttributes().toMutableMap(), slotName = mAdModel.slotName)

        // Resetting before starting keeps each request's traces from carrying over timing or state
        // from an earlier request on the same slot.
        perfMonitor.reset(adRequestTrace, adRequestErrorTrace)
        perfMonitor.start(adRequestTrace, adRequestErrorTrace)
        mAdModel.resetAdModel()

        if (isPullToRefresh) {
            logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
                "[${mAdModel.slotName}] Setting ptrValue=1 (isPullToRefresh=true)"
            }
            mAdModel.ptrValue = 1
        }

        // Consent counts only when it is exactly true; a missing value sets sod to false.
        mAdModel.sod = getHeliosConfig().privacyConfig.saleOfDataConsent == true

        getAdParametersRepo()?.initAdModel(mAdModel, adParameters, context, wxAdTargeting, weatherFx)

        val adConfigsDebug = getAdConfigs()

        // Bidding runs after all user-specific targeting is applied (full prepareAdModel).
        val biddingTimeoutConfigured = adConfigsDebug?.heliosGeneralConfig?.config?.biddingTimeoutInMs
        // Only a positive configured value is used: 0 or -5 logs a warning and falls back to 1000
        // ms, while an absent value falls back to 1000 ms silently.
        val biddingTimeoutMs = if (biddingTimeoutConfigured != null && biddingTimeoutConfigured > 0) {
            biddingTimeoutConfigured
        } else {
            if (biddingTimeoutConfigured != null) logger.logWarning("HeliosCoreService", LoggingMetaTags.ads) {
                "Ignoring invalid biddingTimeoutInMs=$biddingTimeoutConfigured (must be > 0) — using 1000ms"
            }
            1000L
        }
        // Bids are collected only after initAdModel so that bidders see the full user targeting.
        val biddingJob = collectBids(mAdModel)
        // A timeout here cancels only this wait, not the bidding job itself, so the job is
        // cancelled explicitly below when the result is null.
        val allBidsCompleted = withTimeoutOrNull(biddingTimeoutMs.milliseconds) {
            biddingJob.await()
        }
        if (allBidsCompleted == null) {
            logger.logWarning("HeliosCoreService", LoggingMetaTags.ads) {
                "[${mAdModel.slotName}] Bidding timed out after ${biddingTimeoutMs}ms — cancelling in-flight SSP bid requests"
            }
            biddingJob.cancel()
        }
        // After bidding completes (or times out), mark the slot as READY.
        adServer?.setAdSlotStateModel(adParameters.adUnit.slotName, AdSlotStateModel(AdSlotState.READY))
        // The trace copies above captured attributes before the reset, targeting and bidding, so
        // they are refreshed here with the final model state.
        perfMonitor.updateAttributes(adRequestTrace, { mAdModel.getCommonAdTraceAttributes(true).toMutableMap() })
        perfMonitor.updateAttributes(adRequestErrorTrace, { mAdModel.getCommonAdTraceAttributes(false).toMutableMap() })

        emitEvent(HeliosEvent.AdModelCreated(mAdModel))

        logger.logDebug("HeliosCoreService", LoggingMetaTags.ads) {
            "${adParameters.adUnit.slotName} prepareAdModel DONE"
        }
        // True is returned once the slot is marked READY, even when bidding timed out.
        return true
    }
}
