/*
 * Wraps the SDUI collator as the composer: getView times each page request and reports to
 * analytics the first load that fails or takes longer than 15 seconds, while getViewData passes
 * straight through. One hasLoggedError flag is shared by all getView calls on this instance, so
 * after one event no further reports are made.
 */
package com.weather.corgikit.sdui.composer

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AppLoadErrorEvent.ErrorType
import com.weather.corgikit.analytics.util.logAppLoadErrorEvent
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.sdui.SduiCollator
import com.weather.corgikit.sdui.composer.sdui.SduiIngestorService.HttpException
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MainComposer(
    private val sduiCollator: SduiCollator,
    private val analyticsLogger: Lazy<AnalyticsLogger>,
) : Composer {
    // Only the first load error or delay is reported.
    private var hasLoggedError = false

    private suspend fun logLoadErrorIfNeeded(
        request: suspend () -> Result<SduiView>,
    ): Result<SduiView> {
        // The request is run and timed before the flag is checked, so every result is still
        // returned unchanged.
        val (result, elapsedTime) = measure(request)
        if (hasLoggedError) return result

        when {
            result.isFailure -> {
                // A failure takes precedence over a delay: HttpException maps to Http with its
                // status code, anything else maps to Unknown, and the exception message (possibly
                // null) is attached.
                analyticsLogger.value.logAppLoadErrorEvent(
                    when (val e = result.exceptionOrNull()) {
                        is HttpException -> ErrorType.Http(e.statusCode)
                        else -> ErrorType.Unknown
                    },
                    result.exceptionOrNull()?.message
                )
                hasLoggedError = true
            }

            // Loads slower than 15 seconds are reported as delayed.
            elapsedTime > 15.toDuration(DurationUnit.SECONDS) -> {
                analyticsLogger.value.logAppLoadErrorEvent(
                    ErrorType.LoadDelayed,
                    null
                )
                hasLoggedError = true
            }
        }

        return result
    }

    private suspend fun <T> measure(block: suspend () -> T): Pair<T, Duration> {
        // Wall-clock milliseconds around the whole suspending call, including time spent
        // suspended.
        val start = System.currentTimeMillis()
        val result = block()
        val elapsed = (System.currentTimeMillis() - start).toDuration(DurationUnit.MILLISECONDS)
        return result to elapsed
    }

    override suspend fun getView(
        pageName: String,
        navigationParam: Map<NavigationParam, String>
    ) = logLoadErrorIfNeeded {
        sduiCollator.getSdui(pageName, navigationParam)
    }

    /**
     * View data loads are neither timed nor reported; the collator's result is returned as is.
     */
    override suspend fun <ViewDataType : ViewData> getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        navigationParam: Map<ViewDataParam, Any>
    ) = sduiCollator.getViewData(viewDataInstanceKey, clazz, navigationParam)
}
