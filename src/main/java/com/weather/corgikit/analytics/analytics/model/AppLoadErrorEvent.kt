/*
 * Builds the analytics event for a failed app load. The constructor stores the error type's string
 * value and the nullable message as attributes under the fixed event name. toContract sends the
 * same two values, plus fields read from a context snapshot, into a generated AppLoadError
 * contract. A missing day of week or session id becomes an empty string, and a missing time zone,
 * hour or session start becomes 0.0.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.AppLoadError

/**
 * Emitted when an app load error occurs.
 */
class AppLoadErrorEvent(
    private val errorType: ErrorType,
    private val message: String?
) : AnalyticEvent(
    name = NAME,
    attributes = buildMap {
        put("errorType", errorType.value)
        put("message", message)
    }
) {

    // Only the value string is reported, both in the attributes and in the contract; Http turns
    // its status code into digits, so status 503 reports "503", while the two objects report fixed
    // labels.
    sealed class ErrorType(val value: String) {
        data class Http(val statusCode: Int) : ErrorType("$statusCode")
        data object LoadDelayed : ErrorType("load delayed")
        data object Unknown : ErrorType("unknown")
    }

    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent {
        return AppLoadError(
            dayOfWeek = ctx.dayOfWeek.orEmpty(),
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            errorType = errorType.value,
            evaStatus = ctx.evaStatus,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            pageId = ctx.pageId,
            sessionId = ctx.sessionId.orEmpty(),
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            experimentJoinList = ctx.experimentJoinList,
            message = message,
            regime = ctx.regime
        )
    }

    companion object {
        const val NAME = "app-load-error"
    }
}
