/*
 * Turns a support-form base URL into a redirect URL that carries a newly created external
 * reference, or into an error result. resolve checks the URL first, then builds metadata and asks
 * the repository for a reference under one 15-second timeout. Each failure path sends a New Relic
 * custom event with a reason and returns ShowError. On success, buildSupportRedirectUrl adds the
 * reference and a locale-derived language as query parameters.
 */
package com.weather.corgikit.support.externalreference

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.performance.NewRelicInstance
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val EXTERNAL_REF_QUERY_PARAM = "cm_external_ref"
private const val LANGUAGE_QUERY_PARAM = "language"
private const val LANGUAGE_FALLBACK = "en"

class SupportUrlResolver(
    private val metadataBuilder: SupportMetadataBuilder,
    private val repository: SupportExternalReferenceRepository,
    private val newRelicInstance: NewRelicInstance,
    private val localeProvider: LocaleProvider,
    private val logger: Logger,
) {
    companion object {
        const val SUPPORT_RESOLVE_TIMEOUT_MS: Long = 15_000
        private const val TAG = "SupportUrlResolver"
        private const val FAILURE_EVENT_NAME = "SupportExternalReferenceFailure"
        private const val PLATFORM = "Android"
        private const val ATTR_PLATFORM = "platform"
        private const val ATTR_REASON = "reason"
        private const val ATTR_HTTP_STATUS = "httpStatus"
        private const val REASON_INVALID_URL = "invalid_support_url"
        private const val REASON_CREATE_FAILED = "create_reference_failed"
        private const val REASON_TIMEOUT = "timeout"
    }

    /**
     * Only the repository's HTTP exception carries a status; any other error, or null, gives null,
     * so the event omits the status attribute.
     */
    private fun extractHttpStatus(error: Throwable?): Int? =
        (error as? SupportExternalReferenceHttpException)?.code

    /**
     * Platform and reason go on every failure event; the status is added only when known, so
     * timeout and invalid-URL events carry none.
     */
    private fun recordFailure(reason: String, httpStatus: Int?) {
        newRelicInstance.recordCustomEvent(
            FAILURE_EVENT_NAME,
            buildMap {
                put(ATTR_PLATFORM, PLATFORM)
                put(ATTR_REASON, reason)
                if (httpStatus != null) put(ATTR_HTTP_STATUS, httpStatus)
            },
        )
    }

    suspend fun resolve(supportFormBaseUrl: String): SupportUrlResult {
        // An unparseable or non-http(s) base URL is rejected before any metadata or network work
        // is done.
        if (supportFormBaseUrl.toHttpUrlOrNull() == null) {
            logger.e(
                TAG,
                LoggingMetaTags.support,
            ) {
                "Support-form URL is not a valid http(s) URL; showing error without creating a reference. platform=$PLATFORM"
            }
            recordFailure(REASON_INVALID_URL, httpStatus = null)
            return SupportUrlResult.ShowError
        }

        // The timeout covers both the metadata gather and the network call. On timeout the
        // same ShowError as a failed reference creation is returned.
        val resolution = withTimeoutOrNull(SUPPORT_RESOLVE_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
            repository.createExternalReference(metadataBuilder.build())
        }

        // A null here is treated as the deadline passing; a failed Result is handled in the branch
        // below instead.
        if (resolution == null) {
            recordFailure(REASON_TIMEOUT, httpStatus = null)
            logger.e(
                TAG,
                LoggingMetaTags.support,
            ) {
                "Support external-reference resolution timed out after ${SUPPORT_RESOLVE_TIMEOUT_MS}ms; showing fallback error, platform=$PLATFORM"
            }
            return SupportUrlResult.ShowError
        }

        val uuid = resolution.getOrNull()

        return if (uuid != null) {
            SupportUrlResult.Redirect(
                buildSupportRedirectUrl(supportFormBaseUrl, uuid, localeProvider.supportFormLanguage()),
            )
        } else {
            recordFailure(REASON_CREATE_FAILED, extractHttpStatus(resolution.exceptionOrNull()))
            logger.e(
                TAG,
                LoggingMetaTags.support,
            ) {
                "Support external-reference resolution failed; showing fallback error instead of redirecting, platform=$PLATFORM"
            }
            SupportUrlResult.ShowError
        }
    }
}

fun buildSupportRedirectUrl(supportFormBaseUrl: String, uuid: String, language: String): String {
    // A base URL that does not parse is returned unchanged, without the reference or language.
    val url = supportFormBaseUrl.toHttpUrlOrNull() ?: return supportFormBaseUrl
    return url.newBuilder()
        .setQueryParameter(EXTERNAL_REF_QUERY_PARAM, uuid)
        .setQueryParameter(LANGUAGE_QUERY_PARAM, language)
        .build()
        .toString()
}

// Language only when no country is known, "language-COUNTRY" otherwise; falls back to English.
fun LocaleProvider.supportFormLanguage(): String {
    val language = this.language
    val country = this.country
    // A blank language yields en whatever the country is; the dash format is used only when both
    // language and country are present.
    if (language.isBlank()) return LANGUAGE_FALLBACK
    if (country.isBlank()) return language
    return getFormattedLocale(LocaleFormat.Dash)
}
