/*
 * Records clicks on incoming links that carry the moeq query parameter, stores each click in the
 * campaigns repository and uploads the stored clicks to the server. An intent goes from
 * handleIntent onto the task handler, into processIntent, then to syncUniversalLinkClickData,
 * which queues syncUniversalLinkClicksSynchronously. A failed upload goes to onSyncFailure, which
 * stores updated retry data and calls scheduleRetry to sync again after a random delay.
 * onAppBackground cancels any pending retry and syncs at once. Every public entry point except
 * onAppBackground and getUniversalLinkParams returns early unless the instance is the default one.
 */
package com.moengage.campaigns.core.internal.ulink

import android.content.Context
import android.net.Uri
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickDebugMetaData
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMeta
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMetaData
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkParams
import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository
import com.moengage.core.MoEAppStateHelper
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.global.GlobalCache
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.meta.IntentMetaData
import com.moengage.core.internal.serializers.toJsonElement
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.network.models.ResponseFailure
import com.moengage.platform.internal.network.models.ResponseSuccess
import com.moengage.platform.internal.thread.executor.ExecutorServiceType
import com.moengage.platform.internal.thread.executor.Job
import com.moengage.platform.internal.thread.utils.getExecutorService
import com.moengage.platform.internal.thread.utils.getThreadFactoryForInstance
import com.moengage.platform.internal.utils.currentMillis
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.serialization.json.buildJsonArray

/**
 * Constructed only through getInstance, which keeps one handler per SDK instance id.
 */
internal class UniversalLinkClickHandler private constructor(private val sdkInstance: SdkInstance) {

    private val tag = TAG

    /**
     * Created lazily by scheduleRetry and shut down by onAppBackground; scheduleRetry builds a new
     * one whenever it is null or already shut down.
     */
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Returns at once, because the intent is processed later on the task handler; any exception is
     * logged, not thrown.
     */
    internal fun handleIntent(context: Context, intentMetaData: IntentMetaData) {
        try {
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.print { "$tag handleIntent(): universal link can be used only with the default instance" }
                return
            }
            val taskName = "TAG_CAMPAIGNS_CORE_CLICK_TRACK_PROCESS_JOB_ID"
            sdkInstance.taskHandler.submit(Job(taskName, false) { processIntent(context, intentMetaData) })
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag handleIntent(): " }
        }
    }

    /**
     * shutdownNow drops retries that have not yet run, so the sync here takes their place; the
     * default-instance check happens inside syncUniversalLinkClickData.
     */
    internal fun onAppBackground(context: Context) {
        try {
            sdkInstance.logger.print { "$tag onAppBackground(): " }
            scheduler?.shutdownNow()
            syncUniversalLinkClickData(context)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onAppBackground(): " }
        }
    }

    /**
     * Only schedules in the foreground, because the background path already syncs through
     * onAppBackground. Each call adds one more delayed task, so several failures in a row leave
     * several pending retries on the same scheduler.
     */
    internal fun scheduleRetry(context: Context) {
        try {
            sdkInstance.logger.print { "$tag scheduleRetry(): " }
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.print { "$tag scheduleRetry(): universal link can be used only with the default instance" }
                return
            }
            if (MoEAppStateHelper.isAppBackground()) {
                sdkInstance.logger.print { "$tag scheduleRetry(): scheduling retry not required in background" }
                return
            }
            // A scheduler shut down by onAppBackground rejects new tasks, so it has to be replaced
            // before scheduling.
            if (scheduler == null || scheduler?.isShutdown == true) {
                val threadFactory = getThreadFactoryForInstance(THREAD_NAME_RETRY, sdkInstance)
                scheduler = getExecutorService(ExecutorServiceType.SCHEDULED_POOL, threadFactory)
                        as ScheduledExecutorService
            }

            // random delay in seconds before the next sync attempt
            val delay = (180L..300L).random(Random)
            sdkInstance.logger.print { "$tag scheduleRetry(): scheduling retry sync after $delay seconds" }
            scheduler?.schedule({
                syncUniversalLinkClickData(context)
            }, delay, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag scheduleRetry(): " }
        }
    }

    /**
     * Only queues the upload; the network work happens in syncUniversalLinkClicksSynchronously on
     * the task handler.
     */
    internal fun syncUniversalLinkClickData(context: Context) {
        try {
            sdkInstance.logger.print { "$tag syncUniversalLinkClickData(): " }
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.print { "$tag syncUniversalLinkClickData(): universal link can be used only with the default instance" }
                return
            }

            val taskName = "TAG_CAMPAIGNS_CORE_CLICK_TRACK_SYNC"
            sdkInstance.taskHandler.execute(Job(taskName, true) {
                syncUniversalLinkClicksSynchronously(context)
            })
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag syncUniversalLinkClickData(): " }
        }
    }

    /**
     * Either drops the click or stores it with updated retry data and schedules another sync.
     */
    private fun onSyncFailure(
        context: Context,
        data: UniversalLinkClickMeta,
        errorCode: Int
    ) {
        sdkInstance.logger.print { "$tag onSyncFailure(): $data failed with error code $errorCode" }
        val repository = CampaignsCoreRepository.repository(sdkInstance, context)
        val currentDebugMeta = data.debugMeta
        // give up on the click once it has been retried too often
        if ((currentDebugMeta?.retryCount ?: 0) >= 1000) {
            sdkInstance.logger.print { "$tag onSyncFailure(): dropping ${data.campaignInfo}" }
            repository.deleteUniversalLinkClick(data.id)
            return
        }
        val updatedDebugMeta = getUpdatedDebugMeta(currentDebugMeta, errorCode)
        sdkInstance.logger.print { "$tag onSyncFailure(): updated debug meta $updatedDebugMeta" }
        val updatedMeta = data.copy(debugMeta = updatedDebugMeta)
        repository.updateUniversalLinkClick(updatedMeta)
        scheduleRetry(context)
    }

    /**
     * Returns a new object with the retry count raised by one; a null input counts as zero retries
     * with no reasons.
     */
    internal fun getUpdatedDebugMeta(
        debugMeta: UniversalLinkClickDebugMetaData?,
        failureCode: Int
    ): UniversalLinkClickDebugMetaData {
        sdkInstance.logger.print { "$tag getUpdatedDebugMeta(): $debugMeta" }
        val retryCount = (debugMeta?.retryCount ?: 0)

        // keeps at most the last five distinct failure codes
        val reasonList = debugMeta?.retryReason?.toMutableList() ?: mutableListOf()
        // Makes room by dropping the oldest entry once the list holds five codes. Example: [400,
        // 500, 401, 502, 503] with failure 404 becomes [500, 401, 502, 503, 404].
        if (reasonList.size == 5) {
            reasonList.removeAt(0)
        }
        // A code already in the list is not added a second time, and its position stays the same.
        if (!reasonList.contains(failureCode.toJsonElement())) {
            reasonList.add(failureCode.toJsonElement())
        }

        return UniversalLinkClickDebugMetaData(
            retryCount = retryCount + 1,
            retryReason = buildJsonArray {
                for (element in reasonList) {
                    add(element)
                }
            }
        )
    }

    /**
     * Returns null for a null uri, or when moeq is missing or blank; for a link ending in
     * ?moeq=abc it returns UniversalLinkParams("abc"), using the value as decoded by
     * Uri.getQueryParameter.
     */
    internal fun getUniversalLinkParams(uri: Uri?): UniversalLinkParams? {
        sdkInstance.logger.print { "$tag getUniversalLinkParams(): " }
        if (uri == null) {
            sdkInstance.logger.print { "$tag getUniversalLinkParams(): required param not available returning null" }
            return null
        }
        val param = uri.getQueryParameter(PARAM_ULINK)
        if (param.isNullOrBlank()) {
            sdkInstance.logger.print { "$tag getUniversalLinkParams(): required param not available returning null" }
            return null
        }
        sdkInstance.logger.print { "$tag getUniversalLinkParams(): param available, campaignInfo = $param" }
        return UniversalLinkParams(param)
    }

    /**
     * Runs on the task handler. When data tracking is disabled, or the link has no usable
     * parameter, it stores nothing.
     */
    private fun processIntent(context: Context, intentMetaData: IntentMetaData) {
        try {
            sdkInstance.logger.print { "$tag processIntent():" }
            val repository = CampaignsCoreRepository.repository(sdkInstance, context)
            if (repository.isDataTrackingDisabled()) {
                sdkInstance.logger.print { "$tag processIntent(): data tracking disabled" }
                return
            }
            val universalLinkParams = getUniversalLinkParams(intentMetaData.intentUri)
            if (universalLinkParams == null) {
                sdkInstance.logger.print { "$tag processIntent(): required param not available" }
                return
            }

            sdkInstance.logger.print { "$tag processIntent(): extracted params $universalLinkParams" }
            // Each click gets the current time, no retry data yet, and a fresh request id.
            val clickData = UniversalLinkClickMeta(
                campaignInfo = universalLinkParams.value,
                timeStamp = currentMillis(),
                debugMeta = null,
                metaData = UniversalLinkClickMetaData(CoreUtils.getRequestId())
            )
            repository.addUniversalLinkClick(clickData)
            // Triggers an upload right after storing, so the new click and any older pending
            // clicks are sent together.
            syncUniversalLinkClickData(context)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag processIntent(): " }
        }
    }

    /**
     * Reads stored clicks in batches of up to 100 and uploads them one at a time in the order the
     * repository returns them. Each upload is deleted on success, and the next batch is read until
     * none remain.
     */
    private fun syncUniversalLinkClicksSynchronously(context: Context) {
        try {
            sdkInstance.logger.print { "$tag syncUniversalLinkClicksSynchronously(): syncing pending click data " }
            val repository = CampaignsCoreRepository.repository(sdkInstance, context)
            val appMeta = GlobalCache.getAppMeta(context)
            var pendingClicks = repository.getUniversalLinkClick(100)
            while (pendingClicks.isNotEmpty()) {
                pendingClicks.forEach { data ->
                    sdkInstance.logger.print { "$tag syncUniversalLinkClicksSynchronously(): ${data.campaignInfo} syncing" }
                    // appMeta is read once and reused for every upload in this run.
                    when (val result = repository.syncUniversalLinkClick(data, appMeta)) {
                        is ResponseSuccess -> {
                            sdkInstance.logger.print { "$tag syncUniversalLinkClicksSynchronously(): ${data.campaignInfo} synced" }
                            repository.deleteUniversalLinkClick(data.id)
                        }

                        is ResponseFailure -> {
                            // The failed click is updated and a retry is scheduled before
                            // returning. The whole run stops here, so later clicks stay stored for
                            // the retry and the outer loop cannot keep reading the same failing
                            // click.
                            onSyncFailure(context, data, result.errorCode)
                            sdkInstance.logger.print(PlatformLogLevel.warn) {
                                "$tag syncUniversalLinkClicksSynchronously(): ${data.campaignInfo} syncing failed,  skipping remaining click data"
                            }
                            return
                        }
                    }
                }
                // Reading again rather than using an offset works because every click that
                // succeeded has already been deleted.
                pendingClicks = repository.getUniversalLinkClick(100)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag syncUniversalLinkClicksSynchronously(): " }
        }
    }

    companion object {

        private const val TAG = "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler"
        /**
         * Name of the query parameter read by getUniversalLinkParams.
         */
        private const val PARAM_ULINK = "moeq"
        /**
         * Thread name passed to the thread factory of the retry scheduler.
         */
        private const val THREAD_NAME_RETRY = "CampaignsCore-UniversalLinkClickRetrySync"

        private val instanceProvider: CachedInstanceProvider<UniversalLinkClickHandler> =
                CachedInstanceProvider()

        internal fun getInstance(sdkInstance: SdkInstance): UniversalLinkClickHandler {
            // Handlers are cached by instance id, so repeated calls for the same instance share
            // one handler and its scheduler.
            return instanceProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
                UniversalLinkClickHandler(sdkInstance)
            }
        }

        /**
         * A later getInstance for this id builds a new handler with no scheduler.
         */
        internal fun removeInstance(instanceId: String) {
            instanceProvider.removeInstance(instanceId)
        }
    }
}
