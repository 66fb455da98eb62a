package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ContentLinkClick
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Fires when a link within dynamic content is clicked.
 *
 * @property linkType The type of link clicked.
 * @property linkUrl The URL that was clicked.
 * @property moduleId The module ID where the link was clicked.
 * @property providerName The provider name of the module.
 *
 * ### Example
 *
 * ```kotlin
 * ContentLinkClickEvent(
 *     linkType = "external",
 *     linkUrl = "https://news.example/article/123",
 *     moduleId = nodeId,
 *     providerName = "heroModule"
 * )
 * ```
 */
class ContentLinkClickEvent(
    private val linkType: String,
    private val linkUrl: String,
    private val moduleId: ViewDataProvider.NodeId,
    private val providerName: String,
) : AnalyticEvent(
    NAME,
    mapOf(
        ATTR_LINK_TYPE to linkType,
        ATTR_LINK_URL to linkUrl,
        ATTR_MODULE_ID to moduleId,
        ATTR_PROVIDER_NAME to providerName,
    )
) {

    /**
     * Missing day and session id become empty strings, and missing hour and session start become
     * 0.0, because the contract requires them. The module id is sent as its resolved node name,
     * not the NodeId itself.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = ContentLinkClick(
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = (ctx.sessionStartTime ?: 0L).toDouble(),
        campaign = ctx.campaign,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        linkType = linkType,
        linkURL = linkUrl,
        moduleId = resolver.nodeName(moduleId),
        pageId = ctx.pageId,
        partner = ctx.partner,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        providerName = providerName,
        regime = ctx.regime,
        weatherMode = ctx.weatherMode,
        wlocCity = ctx.wlocCity,
        wlocCountry = ctx.wlocCountry,
        wlocDMA = ctx.wlocDma,
        wlocState = ctx.wlocState,
    )

    companion object {
        const val NAME = "content-link-click"

        private const val ATTR_LINK_TYPE = "linkType"
        // The attribute key is spelled "linkURL" while the contract field is linkUrl; readers of
        // the attribute map see this spelling.
        private const val ATTR_LINK_URL = "linkURL"
        // The map stores the NodeId object itself under this key, unresolved.
        private const val ATTR_MODULE_ID = "moduleId"
        private const val ATTR_PROVIDER_NAME = "providerName"
    }
}
