/*
 * Background WorkManager job that fetches the remote data plan, hands it to DataPlanManager, maps
 * it into analytics schemas and stores those schemas plus the plan id and version in the data
 * store. Its dependencies are resolved lazily through Koin, and any exception along the way ends
 * the run as Failure.
 */
package com.weather.corgikit.analytics.implementation

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataPlanFetchWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : BaseCompletableWorker(appContext, workerParams), KoinComponent {

    private val dataPlanManager: DataPlanManager by inject()
    private val mapper: AnalyticsImplementationMapper by inject()
    private val dataStore: AnalyticsImplementationDataStore by inject()
    private val logger: Logger by inject()

    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            logger.d(TAG, LoggingMetaTags.analytics) { "doWorkInternal; fetching remote data plan" }
            // A null plan makes the non-null assertion throw, which the catch below turns into
            // Failure.
            val remoteDataPlan = dataPlanManager.getRemoteDataPlan()!!
            dataPlanManager.updateDataPlan(remoteDataPlan)
            val schemas = mapper.map(remoteDataPlan)
            dataStore.saveAnalyticsSchemas(schemas)
            dataStore.setDataPlanInfo(
                remoteDataPlan.dataPlanJson.dataPlanId,
                remoteDataPlan.dataPlanJson.version
            )
            logger.d(TAG, LoggingMetaTags.analytics) { "doWorkInternal; successfully updated caches" }
            WorkerResult.Success
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "doWorkInternal; remote fetch failed" }
            // If the exception has no message, Kotlin string concatenation appends the text
            // "null".
            WorkerResult.Failure("Exception while fetching data plan=" + e.message)
        }
    }

    companion object {
        private const val TAG = "DataPlanFetchWorker"
    }
}
