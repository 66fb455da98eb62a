package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Video Attempt Event
 *
 * Event emitted when a user clicks on video content with intent to start the video.
 *
 * Most attributes are always put, also when null; contentId, evaStatus, launchSource, regime, videoLength
 * and videoSource go through putIfNotNull.
 *
 * @property dayOfWeek Day of the week in english with the first letter capitalized.
 *
 * _type_ String. _format examples_ Sunday, Monday, etc.
 * @property deviceTimeZone Standard UTC offset for the device's time zone, in minutes.
 *
 * _type_ Double. _format examples_ -240, -300 for Eastern Time.
 * @property hourOfDay Hour of day from 0 to 23 based on users local device time.
 *
 * _type_ Double. _format examples_ 0, 10, 23.
 * @property pageId A distinct, unvarying number or string used to uniquely identify pages on the site.
 *
 * _type_ String. _format examples_ 9504, /forecasts, /maps/interactive.
 * @property physicalCountry The users physical country location based on lat/lon or IP address.
 *
 * _type_ String. _format examples_ US.
 * @property sessionId Uniquely identifies each user session.
 *
 * _type_ String. _format examples_ f7b2838b-9b9d-434b-a5fa-9064bfde04ed.
 * @property sessionStartTime Timestamp of the start of the user session based on the users local device time.
 *
 * _type_ Double. _format examples_ 1534245425.
 * @property sourceElement A unique, unvarying id for the element on the page clicked to initiate the current action or event.
 *
 * _type_ String. _format examples_ promo-units-cta-0-9c640d.
 * @property sourceModule A unique, unvarying id for the module on the page clicked to initiate the current action or event.
 *
 * _type_ String. _format examples_ promo-units-card-3-5b5a4d.
 * @property sourcePage The id of the current page or screen the user clicked from to initiate the current action or event.
 *
 * _type_ String. _format examples_ home-landing, 9504, on-this-day.
 * @property videoStartMethod The method used to start the video.
 *
 * _type_ String. _format examples_ manual, autoplay, continuous.
 * @property adsMetricsUnitAndZone Unit and zone of any ad preroll we have for a video. In the format of UNIT-ZONE.
 *
 * _type_ String. _format examples_ vid-entity-root, lv-all-desktop-root, Drop-Down-Video-Right.
 * @property aspectRatio Aspect ratio of the video. 0.2 provided for vertical videos, 1.8 provided for horizontal videos.
 *
 * _type_ String. _format examples_ 0.2, 1.8.
 * @property campaign The current marketing organization pipeline name, prefixed withe correct prefix for the partner and placement if applicable.
 *
 * _type_ String. _format examples_ 20363.
 * @property contentId Unique identifier for a webVideo item, parsed from the url.
 *
 * _type_ String. _format examples_ presto-627f7ad3-3d9c-47d2-abea-2fae5a2fffbc.
 * @property createdDate ISO date of when the video was created.
 *
 * _type_ String. _format examples_ 11/4/19.
 * @property entitlements A list of review item types curation deems as content warranted behind a paywall.
 *
 * _type_ String. _format examples_ Terms of Service,Privacy Policy,Code of Conduct,....
 * @property evaStatus Id for Video horizontal or vertical status shown in fullscreen mode.
 *
 * _type_ String. _format examples_ liveh, liveo, liveg, livesdcard.
 * @property experimentJoinList A list of all flags that were toggled successfully in the user's local store.
 *
 * _type_ String. _format examples_ 298,917,518.
 * @property iabContent The IAB category as specified using the IAB content taxonomy selected based on content type.
 *
 * _type_ String. _format examples_ Pet stores, Movie locations and showtimes.
 * @property launchSource The launch source the user used to start the user session.
 *
 * _type_ String. _format examples_ notification, deeplink.
 * @property liveStream Identifies if the video is a live stream.
 *
 * _type_ Boolean. _format examples_ true, false.
 * @property pillPlayed If the video is or has a relation to a "pillPlayed" article on the feed, this field is true.
 *
 * _type_ String. _format examples_ true, false.
 * @property providerName The provider of the video such as "GCM", "Facebook", "NG", "TW".
 *
 * _type_ String. _format examples_ GCM, Facebook, NG, etc.
 * @property publishDate ISO time/date the video was published. 2020-01-30T15:00:28.663Z.
 *
 * _type_ String. _format examples_ 12/1/19.
 * @property regime The storm 'regime' this structure is in (such as hurricane or typhoon).
 *
 * _type_ String. _format examples_ None,core,trans,posttrop,remnant,nontrop.
 * @property teaserTitle The given name of the media item represented by the content id.
 *
 * _type_ String.
 * @property title The given name of the media item represented by the content id. Title of the video.
 *
 * _type_ String.
 * @property videoLength Duration of the video content in seconds...
 *
 * _type_ Double. _format examples_ 437.
 * @property videoSource A string representing where the video came from. For entity video it may be `wx_platform_gallery` or `watson`. For view item it will be `view_item`.
 *
 * _type_ String. _format examples_ wx_platform_gallery, watson, view_item.
 * @property weatherMode weatherMode flag if there is weather content present on the first card.
 *
 * _type_ String. _format examples_ weatherModeEntityId, weatherModeNta, none.
 */
data class VideoAttempt(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val hourOfDay: Double,
    val pageId: String?,
    val physicalCountry: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceElement: String?,
    val sourceModule: String?,
    val sourcePage: String?,
    val videoStartMethod: String,
    val adsMetricsUnitAndZone: String? = null,
    val aspectRatio: String? = null,
    val campaign: String? = null,
    val collection: String? = null,
    val contentId: String? = null,
    val createdDate: String? = null,
    val entitlements: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val liveStream: Boolean? = null,
    val partner: String? = null,
    val pillPlayed: String? = null,
    val providerName: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val teaserTitle: String? = null,
    val title: String? = null,
    val videoLength: Double? = null,
    val videoSource: String? = null,
    val weatherMode: String? = null
) : HightouchContractEvent {
    /**
     * Every instance reports the companion's NAME, so the event name never depends on field values
     * and matches the constant used without an instance.
     */
    override val eventName: String
        get() = NAME

    /**
     * buildMap fills a fresh read-only map on each call, and its entries iterate in the order put
     * here, which is the same order as PROPERTY_NAMES. All 36 keys appear when the six
     * putIfNotNull values are set. When all six are null, only 30 keys remain.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        // Numeric attributes keep their Double type, so an hourOfDay of 10 arrives as 10.0 and a
        // deviceTimeZone of -240 arrives as -240.0.
        put("deviceTimeZone", deviceTimeZone)
        put("hourOfDay", hourOfDay)
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("videoStartMethod", videoStartMethod)
        put("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        put("aspectRatio", aspectRatio)
        put("campaign", campaign)
        put("collection", collection)
        // A null contentId leaves the key out entirely, while a null campaign above still yields
        // "campaign" mapped to null. Only containsKey tells an omitted attribute from a null one,
        // so moving a field between put and putIfNotNull changes what consumers see.
        putIfNotNull("contentId", contentId)
        put("createdDate", createdDate)
        put("entitlements", entitlements)
        putIfNotNull("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        put("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        // liveStream goes in as a Boolean, whereas pillPlayed carries its true or false as a
        // String, so the two differ in type in the map.
        put("liveStream", liveStream)
        put("partner", partner)
        put("pillPlayed", pillPlayed)
        put("providerName", providerName)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        put("teaserTitle", teaserTitle)
        put("title", title)
        // Unlike contentId, videoLength is a Double, so the map holds a boxed number here when the
        // value is set.
        putIfNotNull("videoLength", videoLength)
        putIfNotNull("videoSource", videoSource)
        put("weatherMode", weatherMode)
    }

    companion object {
        const val NAME = "video-attempt"

        /**
         * This set lists exactly the keys attributes() can emit, so the keys of any attributes()
         * result are always a subset of it. Any key added to or renamed in attributes() must be
         * changed here too, spelled identically.
         */
        val PROPERTY_NAMES = setOf("dayOfWeek", "deviceTimeZone", "hourOfDay", "pageId", "physicalCountry", "sessionId",
                "sessionStartTime", "sourceElement", "sourceModule", "sourcePage", "videoStartMethod",
                "adsMetricsUnitAndZone", "aspectRatio", "campaign", "collection", "contentId", "createdDate",
                "entitlements", "evaStatus", "experimentJoinList", "iabContent", "launchSource", "liveStream",
                "partner", "pillPlayed", "providerName", "publishDate", "regime", "tagsGeo", "tagsKeyword",
                "tagsStorm", "teaserTitle", "title", "videoLength", "videoSource", "weatherMode")
    }
}
