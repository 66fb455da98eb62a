package com.confiant.android.sdk

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Built only through with(), which rejects an invalid property id before any instance exists.
 */
class Settings internal constructor(
    val propertyId: PropertyId,
    val enableRate: Double?,
    val adReporterMode: AdReporter.Mode?,
    val detectionObservingMode: DetectionObserving.Mode?,
    val blockOnLoad: ConfigValue.BooleanValue?,
    val blockOnLoadFallback: ConfigValue.BooleanValue?
) {
    @Instrumented
    companion object {
        /**
         * A property id that fails to parse returns that parse failure unchanged. Otherwise the
         * parsed id is wrapped with the other values as given.
         */
        private fun with(
            propertyId: String,
            adReporterMode: AdReporter.Mode?,
            detectionObservingMode: DetectionObserving.Mode?,
            enableRate: Double?,
            blockOnLoad: ConfigValue.BooleanValue?,
            blockOnLoadFallback: ConfigValue.BooleanValue?
        ): Result<Settings, Error> = PropertyId.parse(propertyId).flatMapPassByError {
            Result.Success(Settings(it,enableRate,adReporterMode,detectionObservingMode,blockOnLoad,blockOnLoadFallback))
        }

        /**
         * Never throws: anything thrown while building is caught and returned as an Unexpected
         * failure.
         */
        fun with(
            propertyId: String,
            enableRate: Double?,
            adReporterMode: AdReporter.Mode?,
            detectionObservingMode: DetectionObserving.Mode?,
            forceBlockOnLoad: Boolean?
        ): Result<Settings, Error> {
            // The second element is null on both paths, and a report is sent below only when a
            // config accompanies a failure.
            val pairResultAndConfig: Pair<Result<Settings, Error>, Config?> = try {
                // The same value serves as block-on-load and as its fallback
                val blockOnLoad = forceBlockOnLoad?.let { ConfigValue.BooleanValue(it) }
                with(
                    propertyId = propertyId,
                    adReporterMode = adReporterMode,
                    detectionObservingMode = detectionObservingMode,
                    enableRate = enableRate,
                    blockOnLoad = blockOnLoad,
                    blockOnLoadFallback = blockOnLoad
                ) to null
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.from(e)
                // Logging is guarded so that a logging failure cannot escape the catch block.
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (e1: Throwable) {
                }
                Result.Failure<Settings, Error>(unexpected) to null
            }
            val result = pairResultAndConfig.first
            // Reporting failures are swallowed, so the result is always returned.
            try {
                if (result is Result.Failure) {
                    val config = pairResultAndConfig.second
                    if (config != null) {
                        val error = result.error
                        val localizedMessage = error.localizedMessage
                        LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                        // fromError gives null when none of the error's types is enabled in the
                        // config, and then nothing is sent.
                        val werror = Werror.Factory.fromError(error, config, Confiant.werrorLevel())
                        if (werror != null) {
                            Confiant.sendWerror(werror, config)
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return result
        }
    }
}
