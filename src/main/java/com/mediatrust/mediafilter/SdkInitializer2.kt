/*
 * Decides at startup whether the SDK installs its early ad interceptor. initialize reads the
 * current configuration and stops if it is inactive or if hasFeature reports a match for
 * ENABLE_SDK plus the listed features. Otherwise it logs any missing features and hands the
 * interceptor an AdDetectionListener built from both listeners, recording whether the install
 * succeeded.
 */
package com.mediatrust.mediafilter

class SdkInitializer2(
    private val interceptor: EarlyAdsInterceptor,
    private val injector: HtmlScriptInserter,
    private val reportingService: ReportingService,
    private val infoFetcher: InfoFetcher,
) {

    private val lazyValue = lazy {
        HandleErrorLog(this)
    }

    private var initialized: Boolean = false

    fun initialize(
        contentListener: ContentListener,
        injectionErrorListener: PreDetectionErrorLogger
    ) {
        val configuration = MediaFilterSdk.currentConfiguration()

        if (!configuration.active) {
            return
        }

        val earlyDetectionFeatures = arrayOf(Feature2.DISABLE_EARLY_DETECTION)

        if (configuration.hasFeature(Feature2.ENABLE_SDK, *earlyDetectionFeatures)) {
            return
        }

        val disabledFeatures = MissingFeatures.getMissingFeatures(*earlyDetectionFeatures)

        if (disabledFeatures != null) {
            SdkLogger.debug("MediaFilterSdk", "Disabled features: [$disabledFeatures].")
        }

        // Holds the install result; a false result still completes setup, logged below as late
        // detection instead of early detection.
        initialized = interceptor.install(
            AdDetectionListener(
                this,
                contentListener,
                injectionErrorListener,
            )
        )

        if (initialized) {
            SdkLogger.info("MediaFilterSdk", "SDK initialized [Early detection]")
        } else {
            SdkLogger.info("MediaFilterSdk", "SDK initialized [Late detection]")
        }
    }
}
