package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.ArticleExitReason
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ArticleViewEnd
import java.util.concurrent.TimeUnit

/**
 * Start and end times are in milliseconds. Only their difference and the end time are reported.
 */
class ArticleViewEndEvent(
    private val articleViewId: String,
    private val contentId: String,
    private val startTimeMillis: Long,
    private val endTimeMillis: Long,
    private val exitReason: ArticleExitReason,
    private val sessionId: String?,
    private val pageId: String?,
    private val sourcePage: String?,
    private val sourceModule: String?,
    private val sourceElement: String?
) : AnalyticEvent(
    name = NAME,
    attributes = buildMap {
        put(ATTR_ARTICLE_VIEW_ID, articleViewId)
        put(ATTR_CONTENT_ID, contentId)
        put(ATTR_END_TIME, endTimeMillis)
        /**
         * A negative span (end before start) clamps to zero, then truncates to whole seconds:
         * start 1000 and end 5999 give 4999 ms, reported as 4.
         */
        put(ATTR_TIME_ON_ARTICLE, TimeUnit.MILLISECONDS.toSeconds((endTimeMillis - startTimeMillis).coerceAtLeast(0L)))
        put(ATTR_EXIT_REASON, exitReason.value)
        put("sessionId", sessionId)
        put("pageId", pageId)
        put("sourcePage", sourcePage)
        put("sourceModule", sourceModule)
        put("sourceElement", sourceElement)
    }
) {
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent {
        // The exit reason is matched to the generated enum by wire string, and an unmatched value
        // becomes null. Time on article repeats the map's clamped, truncated seconds, so change
        // both together. A missing time zone stays null here, while session start time and hour of
        // day fall back to 0.0.
        return ArticleViewEnd(
            // Event-level sessionId/pageId take precedence over the context's values.
            context_sessionId = sessionId ?: ctx.sessionId.orEmpty(),
            context_pageId = pageId ?: ctx.pageId,
            context_sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            context_sourcePage = sourcePage,
            context_sourceModule = sourceModule,
            context_sourceElement = sourceElement,
            articleExitReason = com.weather.corgikit.analytics.hightouchcontract.generated.ArticleExitReason.entries.firstOrNull { it.wire == exitReason.value },
            contentId = contentId,
            articleViewId = articleViewId,
            timeOnArticle = TimeUnit.MILLISECONDS.toSeconds((endTimeMillis - startTimeMillis).coerceAtLeast(0L)).toDouble(),
            endTime = endTimeMillis.toDouble(),
            context_dayOfWeek = ctx.dayOfWeek.orEmpty(),
            context_hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            context_physicalCountry = ctx.physicalCountry,
            context_physicalState = ctx.physicalState,
            context_partner = ctx.partner,
            context_regime = ctx.regime,
            context_launchSource = ctx.launchSource,
            context_wlocCity = ctx.wlocCity,
            context_wlocCountry = ctx.wlocCountry,
            context_wlocState = ctx.wlocState,
            context_wlocDma = ctx.wlocDma,
            context_experimentJoinList = ctx.experimentJoinList,
            context_weatherMode = ctx.weatherMode,
            context_deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            context_campaign = ctx.campaign
        )
    }

    companion object {
        const val NAME = "article-view-end"
        private const val ATTR_ARTICLE_VIEW_ID = "articleViewId"
        private const val ATTR_CONTENT_ID = "contentId"
        private const val ATTR_END_TIME = "endTime"
        private const val ATTR_EXIT_REASON = "articleExitReason"
        private const val ATTR_TIME_ON_ARTICLE = "timeOnArticle"
    }
}
