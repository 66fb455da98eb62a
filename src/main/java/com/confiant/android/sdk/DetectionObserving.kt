/*
 * Defines the types that carry ad-blocking detection results and the settings for observing them.
 * A Mode either disables observation or supplies a callback that receives WebView and Event pairs,
 * and its converter encodes the mode as a numeric ConfigValue. Event, Report and ImpressionData
 * are the public shapes and allow null fields. Internally, the parser decodes a WebViewReport from
 * a ConfigValue, and ImpressionReportFactory then combines it with a placement id to build an
 * ImpressionReport.
 */
package com.confiant.android.sdk

import android.webkit.WebView

class DetectionObserving {

    sealed class Mode {
        object Disabled : Mode()
        class WithSlotMatching(val callback: Callback<Pair<WebView, Event>>) : Mode()

        companion object {
            /**
             * Disabled encodes as 0.0 and WithSlotMatching as 2.0. The callback is not part of the
             * encoded value, so any two WithSlotMatching modes encode the same. The when is
             * exhaustive over the sealed class, so a new subclass needs a branch here.
             */
            val converter = Converter<Mode, ConfigValue> {
                when (it) {
                    is Disabled -> ConfigValue.NumberValue(0u.toDouble())
                    is WithSlotMatching -> ConfigValue.NumberValue(2u.toDouble())
                }
            }
        }
    }

    class Event(
        val placementId: String?,
        val detectionReport: Report?
    ) {
        companion object {
            /**
             * Shared instance with neither a placement id nor a report.
             */
            val empty = Event(null, null)
        }
    }

    class ImpressionData(
        val provider: String?,
        val adType: String?
    ) {
        companion object
    }

    class Report(
        val blockingType: Int,
        val blockingId: String?,
        val isBlocked: Boolean,
        val impressionData: ImpressionData?
    ) {
        companion object
    }

    object KnownDetections {
        /**
         * Set.contains does exact, case-sensitive matching, so "Interstitial" would not match
         * "interstitial".
         */
        val adTypes: Set<String> =
            setOf("interstitial", "interstitial_mb", "rewarded_ad", "rewarded_interstitial", "reward_mb")

        internal class ProviderImpressionData(
            val provider: String
        )

        /**
         * Every field here is non-null, unlike the public Report and ImpressionData.
         */
        internal class WebViewReport(
            val blockingType: Int,
            val blockingId: String,
            val isBlocked: Boolean,
            val impressionData: ProviderImpressionData,
            val debugIdInWebView: UInt
        ) {

            companion object {

                /**
                 * Each field is read by key from the top-level value, except provider, which is
                 * read from the nested impressionData value handed to the obj block. The same
                 * backtrace is passed to every read.
                 */
                val parser = object : ReportSchema<ConfigValue, WebViewReport>() {
                    override fun decodePart(
                        from: ConfigValue,
                        backtrace: DecodeContext.Backtrace,
                    ): WebViewReport {
                        return WebViewReport(
                            blockingType = int("blockingType", from = from, backtrace = backtrace),
                            blockingId = string("blockingId", from = from, backtrace = backtrace),
                            isBlocked = boolean("isBlocked", from = from, backtrace = backtrace),
                            impressionData = obj("impressionData", from = from, backtrace = backtrace) { impressionData ->
                                ProviderImpressionData(
                                    provider = string("provider", from = impressionData, backtrace = backtrace)
                                )
                            },
                            // Both ids are required; only the in-webview one is kept
                            debugIdInWebView = uInt("debug_id_inwebview", from = from, backtrace = backtrace)
                                .also { uInt("debug_id_inapp", from = from, backtrace = backtrace) }
                        )
                    }
                }
            }
        }

        internal class ImpressionReport(
            val type: Int,
            val id: String?,
            val isBlocked: Boolean,
            val impressionData: ProviderInfo
        ) {

            internal object ImpressionReportFactory {

                /**
                 * Copies the type, id and blocked flag unchanged and nests the provider with the
                 * given placementId, which may be null. The debugIdInWebView value is not carried
                 * over.
                 */
                fun create(webViewReport: WebViewReport, placementId: String?): ImpressionReport {
                    return ImpressionReport(
                        type = webViewReport.blockingType,
                        id = webViewReport.blockingId,
                        isBlocked = webViewReport.isBlocked,
                        impressionData = ProviderInfo(
                            provider = webViewReport.impressionData.provider,
                            placementId = placementId
                        )
                    )
                }
            }
        }

        /**
         * Pairs a decoded provider with the placement it was reported for.
         */
        internal class ProviderInfo(
            val provider: String,
            val placementId: String?
        )
    }
}
