/*
 * Creates a support external reference on the server and returns the server-issued id wrapped in a
 * Result. It first waits for app activation to learn the device class. SupportReferenceGenerator
 * turns that into a reference string, then the call waits for the deferred API creator and posts
 * the reference with the caller's metadata. Bad responses and thrown errors come back as
 * Result.failure instead of propagating, while coroutine cancellation still propagates.
 */
package com.weather.corgikit.support.externalreference

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class SupportExternalReferenceRepository(
    private val apiCreator: DeferredValue<SupportExternalReferenceApiCreator>,
    private val referenceGenerator: SupportReferenceGenerator,
    private val appStateRepository: AppStateRepository,
    private val dispatchers: AppDispatchers,
    private val logger: Logger
) {
    /**
     * Runs on the io dispatcher, so callers may invoke it from the main thread.
     */
    suspend fun createExternalReference(metaData: List<MetaDataItem>): Result<String> = withContext(dispatchers.io) {
        try {
            val appState = appStateRepository.awaitActivation()
            val reference = referenceGenerator.generate(appState.deviceClass)
            val request = ExternalReferenceRequest(reference = reference, metaData = metaData)

            val creator = apiCreator.await()
            val response = creator.create().createExternalReference(request)
            val id = response.body()?.id

            // A 2xx response with a missing or blank id also fails here, so the exception can
            // carry a success code such as 200.
            if (!response.isSuccessful || id.isNullOrBlank()) {
                logger.e(
                    tag = TAG,
                    t = null,
                    metaTags = LoggingMetaTags.support,
                    message = {
                        "createExternalReference failed: httpStatus=${response.code()}," +
                            " reference=$reference, platform=$PLATFORM"
                    }
                )
                return@withContext Result.failure(
                    SupportExternalReferenceHttpException(response.code())
                )
            }

            Result.success(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(
                tag = TAG,
                t = e,
                metaTags = LoggingMetaTags.support,
                message = { "createExternalReference threw an exception, platform=$PLATFORM" }
            )
            Result.failure(e)
        }
    }

    companion object {
        private const val PLATFORM = "Android"
        private const val TAG = "SupportExternalReferenceRepos"
    }
}
