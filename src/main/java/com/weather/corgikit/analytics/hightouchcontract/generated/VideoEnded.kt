package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Fire-and-forget event emitted when a particular video stops playing, toward the true end of the video.
 */
public data class VideoEnded(
  val adLength: Double?,
  val contentId: String,
  /** Day of the week, e.g., Tuesday. */
  val dayOfWeek: String,
  /**
   * User device time zone offset from Universal Coordinated Time (UTC) in hours in Windows-based operating systems.
   * Returns hours difference for a user’s device time versus UTC/GMT time to account for daylight savings
   * time/summer time.
   */
  val deviceTimeZone: Double,
  /** Lists the reason for an exit, including clicking out, swipe up, minimize, etc. */
  val exitReason: ExitReason,
  /** Hour of day. Example: 1. */
  val hourOfDay: Double,
  val liveStream: Boolean,
  /**
   * "Uniquely identifier for a particular Page. This is a text value with structure similar to a file path, for
   * example: 'SDK App/Customer Name/Video Review'."
   */
  val pageId: String?,
  val physicalCountry: String?,
  /**
   * "List video play methods. eg: Auto, Auto Scroll, Click"
   * "UNKNOWN = Current browser does not support autoplay
   * NOT_POSSIBLE = device cannot autoplay at all, Auto play preference on for computers but not user preference
   * on mobile only
   * AUTO = video started automatically, (Autoplay stops when user scrolls away from video) (unmute on hover)
   * CLICK = Video started when user touched play button on video
   * SCROLL = video played automatically as user scrolled the video into in view
   * AUTO_AND_SCROLL = both auto and scroll were enable as preferences
   *
   * SCROLL_IN_FALLBACK = we attempted to scroll in this browser, but it doesn't support auto-play, so we used
   * scroll auto-play instead
   * NOT_POSSIBLE_IN_DOM = the component is missing a scroll id from the DOM, so we remove it from intersection
   * observer targeting and therefore can't auto-play it in the viewport
   * FALLBACK_TO_MANUAL = due to having errored out with autoplay or not having auto as a part as its config when
   * a new component appears on the page (ex. A zoom ig change), if we have another component whose state has
   * "NOT_POSSIBLE_IN_DOM" meaning is no longer in our DOM, we move it over to that component on the page so it
   * works again
   * CLICK_IN_FALLBACK (ios) = happens when we attempted to autoplay on ios but that failed, so the user is
   * manually pressing play to watch video
   * FORCE_CLICK (android) = happens when we force a click to wake our android players up. This action is taken
   * when a ‘Video request timeout’ error is detected on the player. This reloads the cue’d video which resolves
   * this error
   * NO_AUTOPLAY_ELIGIBLE_VIDEOS = happens when a user scrolls and no video to play. This behavior takes place
   * on Android IG only
   *
   * When a user scrolls to a video in the IG viewport, if we detect a video in view, the user scrolls a distance,
   * and we do not detect a video in view, we fire this method. No valid videos is the equivalent of
   * 'NOT_POSSIBLE_IN_DOM' for the dom-tracker.
   * We watch for this override in the getPlayMethod function, and when we detect that it is present in the dom,
   * we automatically override the auto-play behavior and return 'CLICK' so user can manually start watching the video."
   */
  val playMethod: PlayMethod,
  val provider: String?,
  /** Indicator for if the video was rewound or not during playback. */
  val rewind: Boolean,
  val sessionId: String,
  val sessionStartTime: Double,
  /**
   * The templated, rendered, specific interactive element on a Unit, like a button on the unit or link back to the
   * article page from an article unit.
   */
  val sourceElement: String?,
  /**
   * Name for the unit where the source (method, button) is found, like build-your-forecast-now as a promo unit
   * name.
   */
  val sourceModule: String?,
  /**
   * High-level area for the channel/module where the event came from like footer, find-more-news, main-content,
   * integrated-ad.
   */
  val sourcePage: String?,
  val videoLength: Double,
  val videoWatchedLength: Double,
  val adClicked: Boolean? = null,
  val adSkipped: Boolean? = null,
  val adWatchedLength: Double? = null,
  val campaign: String? = null,
  val createdDate: String? = null,
  val entitlements: String? = null,
  val evaStatus: String? = null,
  val experimentJoinList: String? = null,
  val feedback: Feedback? = null,
  val iabContent: String? = null,
  val launchSource: String? = null,
  val orientation: String? = null,
  val partner: String? = null,
  /** State of the user. */
  val physicalState: String? = null,
  /**
   * Signals which of the a/b arrays being tested. The four possibilities are from pillPlayedList property in
   * story-ended: 'loc','contentSuggestion','locationSuggestion','breakingNewsLoc'.
   */
  val pillPlayed: String? = null,
  /**
   * ISO 8601 timestamp that specifies when the content was created.
   */
  val publishDate: String? = null,
  val recommendationVersion: String? = null,
  val regime: String? = null,
  /** Records independently extracted geo entity list from content via third-party API. */
  val tagsGeo: String? = null,
  /** Records independently extracted keyword entity list from content via third-party API. */
  val tagsKeyword: String? = null,
  /** Records independently extracted storm entity list from content via third-party API. */
  val tagsStorm: String? = null,
  val weatherMode: String? = null,
) : HightouchContractEvent {
  /**
   * Must stay equal to NAME. Both spell out "video-ended", so changing one without the other makes
   * instances and the companion disagree.
   */
  override val eventName: String
    get() = "video-ended"

  /**
   * Builds the payload with one entry per constructor property, 41 keys in all. Plain put keeps a
   * key even when its value is null, so nullable fields such as adLength, pageId or provider are
   * sent as explicit nulls rather than left out. The map keeps insertion order, which matches
   * PROPERTY_NAMES.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put(key = "adLength", value = adLength)
    put(key = "contentId", value = contentId)
    put(key = "dayOfWeek", value = dayOfWeek)
    put(key = "deviceTimeZone", value = deviceTimeZone)
    // Sends the enum's wire value rather than its Kotlin name, so renaming an ExitReason constant
    // does not change the payload.
    put(key = "exitReason", value = exitReason.wire)
    put(key = "hourOfDay", value = hourOfDay)
    put(key = "liveStream", value = liveStream)
    put(key = "pageId", value = pageId)
    put(key = "physicalCountry", value = physicalCountry)
    // The wire value is sent for the same reason as exitReason.
    put(key = "playMethod", value = playMethod.wire)
    put(key = "provider", value = provider)
    put(key = "rewind", value = rewind)
    put(key = "sessionId", value = sessionId)
    put(key = "sessionStartTime", value = sessionStartTime)
    put(key = "sourceElement", value = sourceElement)
    put(key = "sourceModule", value = sourceModule)
    put(key = "sourcePage", value = sourcePage)
    put(key = "videoLength", value = videoLength)
    put(key = "videoWatchedLength", value = videoWatchedLength)
    // adClicked, adSkipped, adWatchedLength, evaStatus, feedback, launchSource, orientation and
    // regime go through putIfNotNull instead of put. Moving a key between the two changes how a
    // null value for it reaches the payload.
    putIfNotNull(key = "adClicked", value = adClicked)
    putIfNotNull(key = "adSkipped", value = adSkipped)
    putIfNotNull(key = "adWatchedLength", value = adWatchedLength)
    // campaign defaults to null but uses plain put, so the key is present on every event. The same
    // holds for the other defaulted fields written with put below.
    put(key = "campaign", value = campaign)
    put(key = "createdDate", value = createdDate)
    put(key = "entitlements", value = entitlements)
    putIfNotNull(key = "evaStatus", value = evaStatus)
    put(key = "experimentJoinList", value = experimentJoinList)
    // The safe call turns a missing feedback into null before putIfNotNull sees it. A non-null
    // feedback is sent as its wire value.
    putIfNotNull(key = "feedback", value = feedback?.wire)
    put(key = "iabContent", value = iabContent)
    putIfNotNull(key = "launchSource", value = launchSource)
    putIfNotNull(key = "orientation", value = orientation)
    put(key = "partner", value = partner)
    put(key = "physicalState", value = physicalState)
    put(key = "pillPlayed", value = pillPlayed)
    put(key = "publishDate", value = publishDate)
    put(key = "recommendationVersion", value = recommendationVersion)
    putIfNotNull(key = "regime", value = regime)
    put(key = "tagsGeo", value = tagsGeo)
    put(key = "tagsKeyword", value = tagsKeyword)
    put(key = "tagsStorm", value = tagsStorm)
    put(key = "weatherMode", value = weatherMode)
  }

  public companion object {
    /**
     * Compile-time constant for the event name, usable without building an instance. It has to
     * match eventName.
     */
    public const val NAME: String = "video-ended"

    /**
     * Lists exactly the keys written by attributes(), in the same order. Adding, renaming or
     * dropping a key there needs the same change here, or the two sets drift apart. All 41 names
     * appear even for fields that may be left out of the payload when null.
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
      "adLength",
      "contentId",
      "dayOfWeek",
      "deviceTimeZone",
      "exitReason",
      "hourOfDay",
      "liveStream",
      "pageId",
      "physicalCountry",
      "playMethod",
      "provider",
      "rewind",
      "sessionId",
      "sessionStartTime",
      "sourceElement",
      "sourceModule",
      "sourcePage",
      "videoLength",
      "videoWatchedLength",
      "adClicked",
      "adSkipped",
      "adWatchedLength",
      "campaign",
      "createdDate",
      "entitlements",
      "evaStatus",
      "experimentJoinList",
      "feedback",
      "iabContent",
      "launchSource",
      "orientation",
      "partner",
      "physicalState",
      "pillPlayed",
      "publishDate",
      "recommendationVersion",
      "regime",
      "tagsGeo",
      "tagsKeyword",
      "tagsStorm",
      "weatherMode",
    )
  }
}
