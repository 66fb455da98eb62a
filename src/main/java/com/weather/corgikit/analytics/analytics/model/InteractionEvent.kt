package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.Interaction

/**
 * Tracks user interaction events like clicks, swipes, scrolls, etc.
 *
 * @property interactionType The type of interaction that occurred (e.g., click, swipe, scroll)
 * @property moduleId Identifier for the specific module/component that was interacted with
 * @property upsellPlacement Where the upsell element was placed (if applicable)
 * @property interactionElement The specific UI element that was interacted with
 * @property providerName The data provider associated with the interaction
 * @property pageId The page/screen identifier where the interaction occurred
 * @property lockedContent Whether the content being interacted with was locked
 * @property additionalAttributes Any additional attributes related to the interaction
 */
class InteractionEvent(
    val interactionType: InteractionType,
    val moduleId: Any,
    val interactionElement: Any,
    private val upsellPlacement: String? = null,
    private val providerName: String? = null,
    private val lockedContent: Boolean = false,
    private val additionalAttributes: Map<String, Any> = emptyMap(),
    val pageId: Any? = null
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "interactionType" to interactionType.value,
        "interactionElement" to interactionElement,
        "moduleId" to moduleId,
        "pageId" to pageId,
        "upsellPlacement" to upsellPlacement,
        "providerName" to providerName,
        "lockedContent" to lockedContent,
    ) + additionalAttributes
) {

    companion object {
        /**
         * Passed as the event name to AnalyticEvent. The parameters map there is built with +, so
         * a key in additionalAttributes such as "pageId" replaces the built-in value of the same
         * name.
         */
        const val NAME = "interaction"
    }

    /**
     * Defines the type of interaction for tracking user behavior
     *
     * @property value The string representation of the interaction type
     */
    enum class InteractionType(val value: String) {
        Click("click"),
        Swipe("swipe"),
        Scroll("scroll"),
        Submit("submit"),
        Expand("expand"),
        Collapse("collapse"),
        View("view"),
        ToggleOn("toggleon"),
        ToggleOff("toggleoff"),
        Unlock("unlock"),
        CarouselImpression("carousel_impression"),
        CarouselScroll("carousel_scroll"),
        CarouselItemClick("carousel_item_click"),
        VideoLike("video_like"),
        VideoUnlike("video_unlike"),
        Drag("dragged"),
        Dismiss("dismiss"),
        Edit("edit")
    }

    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? {
        // Missing required context values become "" or 0.0, while optional fields stay null.
        // pageId falls back to ctx.pageId only when the resolver gives null for the constructor's
        // pageId. This always returns an event, never null.
        return Interaction(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus ?: "",
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            interactionElement = resolver.nodeName(interactionElement),
            interactionType = interactionType.value,
            lockedContent = lockedContent,
            pageId = resolver.nodeName(pageId) ?: ctx.pageId,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            hourOffset = (additionalAttributes["hourOffset"] as? Number)?.toDouble(),
            isLocked = additionalAttributes["isLocked"] as? Boolean,
            itemsVisible = (additionalAttributes["items_visible"] as? Number)?.toDouble(),
            launchSource = ctx.launchSource,
            localSevere = ctx.localSevere,
            moduleId = resolver.nodeName(moduleId),
            modulePosition = resolver.modulePosition(moduleId)?.toDouble(),
            numberOfItems = (additionalAttributes["number_of_items"] as? Number)?.toDouble(),
            observedTemperature = ctx.observedTemperature?.toDouble(),
            observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
            partner = ctx.partner,
            physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
            positionInCarousel = (additionalAttributes["position_in_carousel"] as? Number)?.toDouble(),
            previousLayer = additionalAttributes["previousLayer"] as? String,
            providerName = providerName,
            regime = ctx.regime,
            riskLevel = additionalAttributes["riskLevel"] as? String,
            screenName = additionalAttributes["screen_name"] as? String,
            scrollDirection = additionalAttributes["scroll_direction"] as? String,
            todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
            todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
            upsellPlacement = upsellPlacement,
            videoId = additionalAttributes["video_id"] as? String,
            videoTitle = additionalAttributes["video_title"] as? String,
            weatherMode = ctx.weatherMode,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocDMA = ctx.wlocDma,
            wlocState = ctx.wlocState
        )
    }
}
