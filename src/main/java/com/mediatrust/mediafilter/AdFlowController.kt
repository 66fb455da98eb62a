/*
 * Installs early ad detection through the interceptor, unless configuration disables it, and
 * records whether installation took effect.
 */
package com.mediatrust.mediafilter

internal class AdFlowController(
    private val interceptor: AdsInterceptor,
    internal val injector: ScriptInjector3,
    internal val reportingService: ReportingService,
    internal val infoFetcher: SdkComponents,
) {
    /**
     * The lazy value is read once on first access and never refreshed, so reading it before
     * initialize gives false.
     */
    val lazyState = lazy { earlyDetection }
    private var earlyDetection = false


    fun initialize(
        contentListener: ContentListener,
        injectionErrorListener: PreDetectionErrorReporter
    ) {
        // Nothing is installed and earlyDetection stays false.
        if (!MediaFilterSdk.configuration.enabled ||
            MediaFilterSdk.configuration.hasFeatures(Feature2.ENABLE_SDK, Feature2.DISABLE_EARLY_DETECTION)) {
            return
        }
        FeatureFormatter.formatFeatures(Feature2.DISABLE_EARLY_DETECTION)?.let { feature ->
            MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$feature].")
        }

        // The interceptor's return value decides which detection mode is logged.
        earlyDetection = interceptor.install(
            AdDetectionListener(this, contentListener, injectionErrorListener)
        )
        if (earlyDetection) {
            MediaFilterLogger.logInfo("MediaFilterSdk", "SDK initialized [Early detection]")
        } else {
            MediaFilterLogger.logInfo("MediaFilterSdk", "SDK initialized [Late detection]")
        }
    }
}
