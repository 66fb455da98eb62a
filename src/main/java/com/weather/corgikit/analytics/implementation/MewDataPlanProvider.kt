/*
 * Serves analytics schemas, user attributes, user identities and data plan id and version for
 * analytics code, always reading them from the data store. Before each read, the store is filled
 * once from the local data plan, and a remote refresh is then started that overwrites the same
 * store entries. Both loads run through OneTimeJob instances shared by every getter.
 * reloadDataPlan clears both jobs and flushes the store, so the next getter call starts the
 * loading again.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities
import com.weather.corgikit.analytics.util.OneTimeJob
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader

/**
 * Implementation of [DataPlanProvider] that loads the local data plan once, refreshes it
 * from the remote source in the background and serves schemas from the data store.
 */
class MewDataPlanProvider(
    private val mapper: AnalyticsImplementationMapper,
    private val dataStore: AnalyticsImplementationDataStore,
    private val dataPlanManager: DataPlanManager,
    private val networkStateReader: NetworkStateReader,
    private val logger: Logger
) : DataPlanProvider {

    companion object {
        private const val TAG = "MewDataPlanProvider"
    }

    /**
     * Every getter calls execute and then awaitCompletion on this job, so the local schemas are in
     * the store before any read. The background job is only started with execute and is never
     * awaited.
     */
    private val initLocalDataPlanJob = OneTimeJob { initLocalDataPlan() }
    private val backgroundUpdateJob = OneTimeJob { updateDataPlanInBackground() }

    private fun logI(msg: String) {
        val tags = LoggingMetaTags.analytics
        // The any check skips the loop when no adapter's filter accepts info for this tag and the
        // analytics tags. Each accepting adapter gets the tags with duplicates removed by
        // distinct.
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), msg)
                }
            }
        }
    }

    private fun logD(msg: String) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), msg)
                }
            }
        }
    }

    /**
     * Unlike logI and logD, this passes the caught exception to each accepting adapter along with
     * the message.
     */
    private fun logE(msg: String, error: Exception) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), error, msg)
                }
            }
        }
    }

    /**
     * Has no try/catch, so a failure in loading, mapping or saving reaches the calling getter,
     * which logs it and returns null.
     */
    private suspend fun initLocalDataPlan() {
        logI("initLocalDataPlan()")
        val localDataPlan: AnalyticsFullDataPlan = dataPlanManager.getLocalDataPlan()
        val mappedSchemas = mapper.map(localDataPlan)
        dataStore.saveAnalyticsSchemas(mappedSchemas)
        dataStore.setDataPlanInfo(
            localDataPlan.dataPlanJson.dataPlanId,
            localDataPlan.dataPlanJson.version
        )
    }

    private suspend fun updateDataPlanInBackground() {
        try {
            logD("updateDataPlanInBackground; fetching remote data plan")
            // Suspends until the network reports online, so the job may stay pending for a long
            // time while the device is offline.
            networkStateReader.awaitOnlineState()

            // A null remote plan is turned into an exception so it lands in the same catch as
            // network errors.
            val remoteDataPlan: AnalyticsFullDataPlan = dataPlanManager.getRemoteDataPlan()
                ?: throw IllegalStateException("remote data plan unavailable")
            // The remote plan is handed to dataPlanManager before the store is rewritten. The
            // schemas and plan info are then replaced with the remote ones.
            dataPlanManager.updateDataPlan(remoteDataPlan)

            val mappedSchemas = mapper.map(remoteDataPlan)
            dataStore.saveAnalyticsSchemas(mappedSchemas)
            dataStore.setDataPlanInfo(
                remoteDataPlan.dataPlanJson.dataPlanId,
                remoteDataPlan.dataPlanJson.version
            )

            logD("updateDataPlanInBackground; successfully updated caches")
        } catch (remoteException: Exception) {
            logE("updateDataPlanInBackground; remote fetch failed", remoteException)
        }
    }

    suspend fun getDataPlanId(): String? {
        logI("getDataPlanId()")
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            // Because this job is not awaited, a call can return the local value while a later
            // call returns the remote one once the refresh has finished.
            backgroundUpdateJob.execute()
            // A failure in this read is caught by the same handler as a failed initialisation, so
            // the caller only sees null.
            dataStore.getDataPlanId()
        } catch (exception: Exception) {
            logE("initDataPlan failed", exception)
            null
        }
    }

    suspend fun getDataPlanVersion(): Int? {
        logI("getDataPlanVersion()")
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute()
            dataStore.getDataPlanVersion()
        } catch (exception: Exception) {
            logE("initDataPlan failed", exception)
            null
        }
    }

    override suspend fun getSchemaForEvent(eventName: String): Event? {
        logI("getSchemaForEvent($eventName)")
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute()
            dataStore.getAnalyticsEvent(eventName)
        } catch (exception: Exception) {
            logE("initDataPlan failed", exception)
            null
        }
    }

    override suspend fun getSchemaForUserAttribute(): UserAttributes? {
        logI("getSchemaForUserAttribute()")
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute()
            dataStore.getAnalyticsUserAttributes()
        } catch (exception: Exception) {
            logE("initDataPlan failed", exception)
            null
        }
    }

    suspend fun getUserIdentities(): UserIdentities? {
        logI("getUserIdentitiesImplementation()")
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute()
            dataStore.getAnalyticsUserIdentities()
        } catch (exception: Exception) {
            logE("initDataPlan failed", exception)
            null
        }
    }

    /**
     * Clears both jobs before flushing the store. A getter called after this runs the local load
     * and the remote refresh again.
     */
    suspend fun reloadDataPlan() {
        logI("reloadDataPlan()")
        initLocalDataPlanJob.clear()
        backgroundUpdateJob.clear()
        dataStore.flush()
    }
}
