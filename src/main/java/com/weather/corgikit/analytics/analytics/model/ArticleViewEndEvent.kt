/*
 * Records the end of one article view. The constructor puts the view and content ids, the end
 * time, the seconds spent on the article, the exit reason and the optional session, page and
 * source fields into the attribute map under the fixed event name. toContract rebuilds the same
 * figures into a generated ArticleViewEnd contract and adds location, partner, experiment and
 * time-of-day fields from a context snapshot. Event-level values are preferred over the snapshot's
 * values where both exist.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.ArticleExitReason
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ArticleViewEnd
import java.util.concurrent.TimeUnit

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
         * The elapsed milliseconds are floored at zero and then truncated to whole seconds, so a
         * start of 1000 and an end of 4500 gives 3500 ms and reports 3, while an end earlier than
         * the start reports 0.
         */
        put(ATTR_TIME_ON_ARTICLE, TimeUnit.MILLISECONDS.toSeconds((endTimeMillis - startTimeMillis).coerceAtLeast(0L)))
        /**
         * toContract matches this same string against each generated enum entry's wire value, so a
         * value with no matching entry leaves the contract's exit reason null.
         */
        put(ATTR_EXIT_REASON, exitReason.value)
        put("sessionId", sessionId)
        put("pageId", pageId)
        put("sourcePage", sourcePage)
        put("sourceModule", sourceModule)
        put("sourceElement", sourceElement)
    }
) {
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent {
        // The contract repeats the attribute map's time-on-article calculation as a Double, so
        // both report the same seconds. A missing snapshot day of week or session id becomes an
        // empty string, and a missing hour or session start becomes 0.0. A missing deviceTimeZone
        // stays null here, whereas AppLoadErrorEvent defaults it to 0.0.
        return ArticleViewEnd(
            // Event-level sessionId/pageId take precedence over the context's values.
            sessionId = sessionId ?: ctx.sessionId.orEmpty(),
            pageId = pageId ?: ctx.pageId,
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourcePage = sourcePage,
            sourceModule = sourceModule,
            sourceElement = sourceElement,
            articleExitReason = com.weather.corgikit.analytics.hightouchcontract.generated.ArticleExitReason.entries.firstOrNull { it.wire == exitReason.value },
            contentId = contentId,
            articleViewId = articleViewId,
            timeOnArticle = TimeUnit.MILLISECONDS.toSeconds((endTimeMillis - startTimeMillis).coerceAtLeast(0L)).toDouble(),
            endTime = endTimeMillis.toDouble(),
            dayOfWeek = ctx.dayOfWeek.orEmpty(),
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            partner = ctx.partner,
            regime = ctx.regime,
            launchSource = ctx.launchSource,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocState = ctx.wlocState,
            wlocDMA = ctx.wlocDma,
            experimentJoinList = ctx.experimentJoinList,
            weatherMode = ctx.weatherMode,
            deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            campaign = ctx.campaign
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
