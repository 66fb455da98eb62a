/*
 * Reports a crash message, preferring session values captured with the event over those in the
 * ContextSnapshot at conversion time.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.generated.AppCrash

class AppCrashEvent(
    private val message: String,
    private val sessionId: String?,
    private val sessionStartTime: Long?,
    private val experimentJoinList: String?,
) : AnalyticEvent(
    NAME,
    mapOf(
        "message" to message,
        "sessionId" to sessionId,
        "sessionStartTime" to sessionStartTime,
        "experimentJoinList" to experimentJoinList,
    ),
) {
    companion object { const val NAME = "app-crash" }

    /**
     * Each field takes the event's value, then the context's, then a default. For example, a null
     * sessionStartTime with a context value of 42 gives 42.0, and both null give 0.0.
     * experimentJoinList has no default and may remain null.
     */
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver) =
        AppCrash(
            sessionId = sessionId ?: ctx.sessionId ?: "",
            sessionStartTime = (sessionStartTime ?: ctx.sessionStartTime)?.toDouble() ?: 0.0,
            experimentJoinList = experimentJoinList ?: ctx.experimentJoinList,
            message = message,
        )
}
