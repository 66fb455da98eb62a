/*
 * Gates every reporting event on the ENABLE_SDK and REPORTING features and hands accepted events
 * to task objects run on the IO dispatcher. Each dispatch method checks the global configuration
 * in SdkState, not the one passed to the constructor. It then wraps the event together with this
 * service in a task and launches it. When either feature is missing it only logs a debug line. The
 * companion object holds helpers that merge ad metadata and app names.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.webkit.WebView
import com.mediatrust.mediafilter.model.AdUnitDetails
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReportingService(
    contextRef: WeakReference<Context>,
    val configuration: Configuration2,
    val repository: EventReporter2,
    val registry: WebViewRegistry
) {
    /**
     * Built once per service and shared by every task it launches.
     */
    val infoFetcher = SdkComponents(contextRef, configuration, registry)
    val templatesHolder = ReportTemplateFiller(
        ReportTemplateHolder(
            ReportTemplates(contextRef)
        )
    )

    fun dispatchEvent(event: PreRenderingInjectionEvent) {
        // Both features must be on, and this same gate and fallback log repeat in every dispatch
        // method below.
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            // The task object is itself the suspend block passed to launchIo, and the call returns
            // at once without waiting for it.
            launchIo(PreRenderingEventReportTask(this, event))
        } else {
            // The line is logged only when the formatter returns a non-null description.
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchAdEvent(event: ViolationDataInjection) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(ViolationDataReportTask(event, this))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchReports(
        reports: ArrayList<List<String>>,
        adUnitDetails: AdUnitDetails?,
        adInfo: AdInfo?
    ) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(ReportsDispatchTask(reports, this, adUnitDetails, adInfo))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchViewEvent(event: AdBannerLoadedEvent) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(AdBannerLoadedReportTask(this, event))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchNativeAdEvent(nativeAd: Any, event: NativeViolationEvent) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(NativeViolationReportTask(event, this, nativeAd))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchNativeAdClick(nativeAd: Any, event: InjectionEvent) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(NativeAdClickReportTask(event, this, nativeAd))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    fun dispatchWebViewEvent(webView: WebView, timestamp: Long) {
        if (SdkState.configuration.hasFeatures(
                Feature2.ENABLE_SDK, Feature2.REPORTING
            )
        ) {
            launchIo(WebViewEventReportTask(this, webView, timestamp))
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }

    companion object {
        /**
         * The ad unit's custom metadata is added over the ad's attributes, and on a shared key the
         * metadata wins: attributes {a=1, b=2} with metadata {b=3} give {a=1, b=3}. Without
         * metadata the attributes are kept, or an empty map if there is no ad info.
         */
        fun mergeResponseInfo(adInfo: AdInfo?, adUnitDetails: AdUnitDetails?): AdInfo {
            val mergedResponseInfo = adUnitDetails?.customMetadata?.let {
                (adInfo?.attributes ?: emptyMap()) + it
            } ?: adInfo?.attributes ?: emptyMap()

            // The ad unit's id takes precedence over the ad's own id, and if neither exists the id
            // is an empty string.
            val overrideAdId = adUnitDetails?.adUnitId ?: adInfo?.adUnitId ?: ""

            return if (adInfo != null) {
                adInfo.copy(
                    adUnitId = overrideAdId,
                    attributes = mergedResponseInfo
                )
            } else {
                // With no ad info a new one is built under the key response-info, so callers
                // always get a non-null result.
                AdInfo(
                    adUnitId = overrideAdId,
                    key = "response-info",
                    attributes = mergedResponseInfo
                )
            }
        }

        fun withAppName(info: AppInfo2, adUnitDetails: AdUnitDetails?): AppInfo2 {
            // The name is replaced only when the ad unit supplies one; otherwise the same info
            // object is returned.
            return adUnitDetails?.appName?.let {
                info.copy(name = it)
            } ?: info
        }

        // Runs the block in a fresh scope on the IO dispatcher
        fun launchIo(block: suspend () -> Unit) {
            // Each call makes a new scope with no parent job, so the work is not cancelled along
            // with any caller, and uncaught failures go to the shared SDK exception handler.
            CoroutineScope(Dispatchers.IO + SdkCoroutines.exceptionHandler).launch {
                block()
            }
        }
    }
}
