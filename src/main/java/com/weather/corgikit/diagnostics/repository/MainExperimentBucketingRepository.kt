/*
 * Wraps the experiment-bucketing HTTP service behind the repository interface. Each public request
 * runs through call, which reads the URL and token from the key provider, gets the Retrofit API
 * for that URL and runs the request. Any failure other than cancellation is logged and returned as
 * a failed Result. Replies go through failure and outcome, which turn service errors into
 * BucketingException and successful changes into BucketingOutcome.
 */
package com.weather.corgikit.diagnostics.repository

import com.squareup.moshi.Moshi
import com.weather.corgikit.diagnostics.api.BucketRequest
import com.weather.corgikit.diagnostics.api.BucketingChangeResponse
import com.weather.corgikit.diagnostics.api.BucketingExperiment
import com.weather.corgikit.diagnostics.api.BucketingExperimentsResponse
import com.weather.corgikit.diagnostics.api.ExperimentBucketingApi
import com.weather.corgikit.diagnostics.api.UnbucketRequest
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.ApiKeys
import com.weather.experiments.ExperimentIds
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Talks to the experiment-bucketing service with Retrofit and OkHttp. The service
 * URL and its token both come from the key given by [key].
 */
class MainExperimentBucketingRepository(
    private val key: KeyProvider<ApiKeys.ExperimentBucketingKey>,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val moshi: Moshi,
    private val logger: Logger,
) : ExperimentBucketingRepository {

    /**
     * Holds the last base URL with its API. Volatile makes a new pair visible across threads, but
     * two concurrent first calls may each build an API, and the later assignment stays.
     */
    @Volatile
    private var cached: Pair<String, ExperimentBucketingApi>? = null

    private fun api(url: String): ExperimentBucketingApi {
        // Reuse needs an exact URL match; if the key's URL changes from A to B, a new client and
        // API are built and replace the cache.
        cached?.takeIf { it.first == url }?.let { return it.second }
        val built = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ExperimentBucketingApi::class.java)
        cached = url to built
        return built
    }

    /**
     * Runs [block] against the service once the key provides both its URL and token.
     * Failures other than cancellation are logged and returned as a failed [Result].
     */
    private suspend fun <T> call(
        what: String,
        block: suspend (ExperimentBucketingApi, token: String) -> T,
    ): Result<T> = try {
        // A missing key is thrown here so the catch below turns it into a logged failure like any
        // other error.
        val keys = key.key().getOrElse { throw BucketingException("No bucketing service for this Amplitude environment") }
        Result.success(block(api(keys.url), keys.token))
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation keeps propagating instead of becoming a failed
        // Result.
        throw e
    } catch (e: Exception) {
        logger.e(TAG, LoggingMetaTags.diagnostics, e) { "$what failed" }
        Result.failure(e)
    }

    /** The service's error message, or the HTTP code when it didn't name one. */
    private fun failure(response: Response<*>): BucketingException {
        // The body type depends on the endpoint; from an experiments reply only its error is kept,
        // and an error body that can't be read or parsed yields null.
        val parsed: BucketingChangeResponse? = when (val body = response.body()) {
            is BucketingChangeResponse -> body
            is BucketingExperimentsResponse -> BucketingChangeResponse(error = body.error)
            else -> runCatching {
                response.errorBody()?.string()
                    ?.let { moshi.adapter(BucketingChangeResponse::class.java).fromJson(it) }
            }.getOrNull()
        }
        // Priority is error, then problems joined with "; ", then the HTTP code: problems ["a",
        // "b"] with no error give "a; b", and nothing at all on a 500 gives "Bucketing service
        // answered HTTP 500".
        return BucketingException(
            parsed?.error
                ?: parsed?.problems?.takeIf { it.isNotEmpty() }?.joinToString("; ")
                ?: "Bucketing service answered HTTP ${response.code()}"
        )
    }

    private fun Response<BucketingChangeResponse>.outcome(): BucketingOutcome {
        val body = body()
        // An HTTP success whose body says ok = false still throws.
        if (!isSuccessful || body == null || !body.ok) throw failure(this)
        return BucketingOutcome(
            body.warnings,
            body.changes.mapNotNull { it.key }.toSet(),
        )
    }

    override suspend fun experiments(ids: ExperimentIds): Result<List<BucketingExperiment>> = call("experiments") { api, token ->
        val clean = ids.withoutPlaceholders()
        val response = api.experiments(token, clean.userId, clean.deviceId)
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.ok) throw failure(response)
        // Entries marked as flags are left out.
        body.experiments.filterNot { it.isFlag }
    }

    override suspend fun bucket(key: String, variant: String, ids: ExperimentIds) = call("bucket $key=$variant") { api, token ->
        val clean = ids.withoutPlaceholders()
        api.bucket(token, BucketRequest(key, variant, clean.userId, clean.deviceId)).outcome()
    }

    /**
     * A null key unbuckets everything by sending "all".
     */
    override suspend fun unbucket(key: String?, ids: ExperimentIds) = call("unbucket ${key ?: "all"}") { api, token ->
        val clean = ids.withoutPlaceholders()
        api.unbucket(token, UnbucketRequest(key ?: "all", clean.userId, clean.deviceId)).outcome()
    }

    /**
     * Only checks that the key resolves; no request is made.
     */
    override suspend fun isAvailable(): Boolean = key.key().isSuccess

    /**
     * An empty lane is reported as null.
     */
    override suspend fun lane(): String? = key.key().getOrNull()?.lane?.ifEmpty { null }

    private companion object {
        const val TAG = "ExperimentBucketingRepository"
    }
}
