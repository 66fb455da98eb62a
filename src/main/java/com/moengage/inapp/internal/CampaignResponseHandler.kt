package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.meta.CampaignState
import com.moengage.inapp.internal.model.network.CampaignError
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.repository.InAppRepository
import com.moengage.platform.internal.utils.currentSeconds
import org.json.JSONObject

internal class CampaignResponseHandler(
    private val sdkInstance: SdkInstance,
    private val repository: InAppRepository
) {

    private val tag = "InApp_11.0.0_CampaignResponseHandler"

    /**
     * Handles payload error for campaign details fetch request.
     *
     * @param error The error object containing details about the error.
     * @param request The request payload associated with the campaign.
     * @param context The context used to handle the error.
     */
    fun handleCampaignPayloadError(error: CampaignError, request: CampaignRequest, context: Context) {
        sdkInstance.logger.log {
            "$tag handleCampaignPayloadError() : Campaign: ${request.campaignId}, Error: $error"
        }
        val logger = InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance)
        // First matching branch wins: a parsing error with a campaign context is recorded as
        // missing mandatory parameters even when the code is 410 or 412. Codes 409 and 200 never
        // record a delivery failure, and a null campaign context records no stat.
        when {
            error.hasParsingException && request.campaignContext != null -> {
                logger.updateStatForCampaign(request.campaignContext, "DLV_MAND_PARM_MIS")
            }

            error.code == 410 || error.code == 412 -> {
                handleServerError(error.message, request.campaignId, context)
            }

            error.code != 409 && error.code != 200 && request.campaignContext != null -> {
                logger.updateStatForCampaign(request.campaignContext, "DLV_API_FLR")
            }

            else -> Unit
        }
    }

    /**
     * Processes a server error response and determines the appropriate action based on the error code.
     *
     * @param response The server error response in JSON format.
     * @param campaignId The ID of the campaign associated with the error.
     * @param context The context for the operation.
     */
    private fun handleServerError(response: String, campaignId: String, context: Context) {
        // A blank body carries no error code, so there is nothing to act on.
        if (response.isBlank()) return
        // Malformed JSON throws here and is only logged.
        try {
            // no-op if status cannot be extracted
            val errorCode = JSONObject(response).optString("code", "")
            when (errorCode) {
                "E002" -> {
                    // This brings SDK in sync with server for segment re-eval.
                    processSegmentReEvaluation(response, campaignId, context)
                }

                "E001" -> {
                    // Control group user , so update state
                    updateCampaignStateForControlGroup(campaignId)
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                LogLevel.ERROR,
                e
            ) { "$tag handleServerError() : " }
        }
    }

    internal fun processSegmentReEvaluation(errorResponse: String, campaignId: String, context: Context) {
        try {
            sdkInstance.logger.log {
                "$tag processSegmentReEvaluation() : Campaign id: $campaignId, error response: $errorResponse"
            }
            // The campaign is marked inactive and the cache refreshed before the meta sync, so the
            // cache no longer holds it as active when the sync runs.
            repository.updateCampaignStatus(campaignId, "IN_ACTIVE")
            repository.updateCache()
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .syncInAppMeta(context, SyncType.SEGMENT_RE_EVALUATION)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                LogLevel.ERROR,
                e
            ) { "$tag processSegmentReEvaluation() : " }
        }
    }

    internal fun updateCampaignStateForControlGroup(campaignId: String) {
        sdkInstance.logger.log { "$tag updateCampaignStateForControlGroup() : Campaign: $campaignId" }
        // An unknown campaign id changes nothing.
        val campaign = repository.getCampaignById(campaignId) ?: return
        // Counted as a show: showCount goes up by one (2 becomes 3), the second field becomes the
        // current time in seconds, and the click flag is kept.
        val newState = CampaignState(
            campaign.state.showCount + 1,
            currentSeconds(),
            campaign.state.isClicked
        )
        repository.updateCampaignState(newState, campaignId)
        repository.updateCache()
    }
}
