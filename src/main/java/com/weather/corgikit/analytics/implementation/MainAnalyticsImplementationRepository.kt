/*
 * Serves analytics implementation data (event definitions, user attributes, user identities, and
 * the data plan id and version) from a data store filled from a data plan. Each of the five
 * getters first runs the local-plan job and waits for it, so the store holds the mapped local plan
 * before it is read. It then calls execute on the background job without awaiting it; that job
 * waits for network, fetches the remote plan and overwrites the stored schemas and plan info. Both
 * jobs are fields shared by all getters, and any failure makes a getter return null instead of
 * throwing.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities
import com.weather.corgikit.analytics.util.OneTimeJob
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader

internal class MainAnalyticsImplementationRepository(
    private val mapper: AnalyticsImplementationMapper,
    private val dataStore: AnalyticsImplementationDataStore,
    private val dataPlanManager: DataPlanManager,
    private val networkStateReader: NetworkStateReader,
    private val logger: Logger,
) : AnalyticsImplementationRepository {

    /**
     * Getters call execute and then awaitCompletion on this job before reading the store.
     */
    private val initLocalDataPlanJob = OneTimeJob { initLocalDataPlan() }

    private val backgroundUpdateJob = OneTimeJob { updateDataPlanInBackground() }

    /**
     * Saves the mapped schemas together with the local plan's id and version, so the store can be
     * read before any remote fetch has happened.
     */
    private suspend fun initLocalDataPlan() {
        logger.i(TAG, LoggingMetaTags.analytics) { "initLocalDataPlan()" }

        val localDataPlan = dataPlanManager.getLocalDataPlan()

        val analyticSchemas = mapper.map(localDataPlan)
        dataStore.saveAnalyticsSchemas(analyticSchemas)
        dataStore.setDataPlanInfo(
            dataPlanId = localDataPlan.dataPlanJson.dataPlanId,
            version = localDataPlan.dataPlanJson.version,
        )
    }

    /**
     * Any exception here, including from awaitOnlineState or the fetch, is logged and swallowed; a
     * failure before saveAnalyticsSchemas leaves the store as the local plan wrote it.
     */
    private suspend fun updateDataPlanInBackground() {
        try {
            logger.d(TAG, LoggingMetaTags.analytics) { "updateDataPlanInBackground; fetching remote data plan" }
            // Suspends until the network reads as online, so the remote fetch is not attempted
            // while offline.
            networkStateReader.awaitOnlineState()
            val remoteDataPlan = dataPlanManager.getRemoteDataPlan()
            // The manager is updated before the store, so a mapping failure after this line still
            // leaves the manager holding the remote plan.
            dataPlanManager.updateDataPlan(remoteDataPlan)
            val analyticSchemas = mapper.map(remoteDataPlan)
            dataStore.saveAnalyticsSchemas(analyticSchemas)
            dataStore.setDataPlanInfo(
                dataPlanId = remoteDataPlan.dataPlanJson.dataPlanId,
                version = remoteDataPlan.dataPlanJson.version,
            )
            logger.d(TAG, LoggingMetaTags.analytics) { "updateDataPlanInBackground; successfully updated caches" }
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "updateDataPlanInBackground; remote fetch failed" }
        }
    }

    override suspend fun getDataPlanId(): String? {
        logger.i(TAG, LoggingMetaTags.analytics) { "getDataPlanId()" }
        // The background job's completion is not awaited, so the returned id may come from the
        // local plan or the remote one, depending on timing.
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute() // attempts to update data plan
            dataStore.getDataPlanId()
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "initDataPlan failed" }
            // A failure in local setup or in the store read yields null rather than propagating.
            null
        }
    }

    override suspend fun getDataPlanVersion(): Int? {
        logger.i(TAG, LoggingMetaTags.analytics) { "getDataPlanVersion()" }
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute() // attempts to update data plan
            dataStore.getDataPlanVersion()
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "initDataPlan failed" }
            null
        }
    }

    override suspend fun getEventImplementation(eventName: String): Event? {
        logger.i(TAG, LoggingMetaTags.analytics) { "getEventImplementation($eventName)" }
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute() // attempts to update data plan
            dataStore.getAnalyticsEvent(eventName)
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "initDataPlan failed" }
            null
        }
    }

    override suspend fun getUserAttributes(): UserAttributes? {
        logger.i(TAG, LoggingMetaTags.analytics) { "getUserAttributesImplementation()" }
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute() // attempts to update data plan
            dataStore.getAnalyticsUserAttributes()
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "initDataPlan failed" }
            null
        }
    }

    override suspend fun getUserIdentities(): UserIdentities? {
        logger.i(TAG, LoggingMetaTags.analytics) { "getUserIdentitiesImplementation()" }
        return try {
            initLocalDataPlanJob.execute()
            initLocalDataPlanJob.awaitCompletion()
            backgroundUpdateJob.execute() // attempts to update data plan
            dataStore.getAnalyticsUserIdentities()
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, ex) { "initDataPlan failed" }
            null
        }
    }

    /**
     * Clears both shared job fields and flushes the store; the next getter call runs the same
     * execute and awaitCompletion sequence on the cleared jobs.
     */
    override suspend fun reloadDataPlan() {
        logger.i(TAG, LoggingMetaTags.analytics) { "reloadDataPlan()" }
        initLocalDataPlanJob.clear()
        backgroundUpdateJob.clear()
        dataStore.flush()
    }

    companion object {
        private const val TAG = "AnalyticsImplRepository"
    }
}
