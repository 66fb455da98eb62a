package com.weather.Weather.daybreak.feed.cards

/**
 * The kinds of card the home screen's feed shows. Airlock names a card's kind in its configuration
 * ("card_type") by its permanent string, which stays the same when the enum changes; the feed uses
 * the ordinal as the card's view type.
 *
 * isSingle: only the first enabled card of the kind is shown. isExcludedFromAdFree: not shown to
 * users who bought the ad-free app. isIgnored: not taken from the configuration (the feed inserts
 * the integrated ad card itself when its ad is ready). stretchHeight: the card's body is stretched
 * to the feed's fixed card height.
 */
enum class CardType(
    val permanentString: String,
    val isSingle: Boolean = true,
    val isExcludedFromAdFree: Boolean = false,
    val isIgnored: Boolean = false,
    val stretchHeight: Boolean = false
) {
    Ad("ad", isSingle = false, isExcludedFromAdFree = true),
    AirQuality("air-quality"),
    AnimatedRadar("animated-radar"),
    BreakingNews("breaking-news"),
    Copyright("copyright"),
    CurrentConditions("current-conditions", stretchHeight = true),
    DailyForecast("daily-forecast"),
    Empty("empty", isSingle = false),
    HealthActivities("health-activities"),
    HourlyForecast("hourly-forecast"),
    Hurricane("hurricane"),
    IntegratedAd("integrated-ad", isExcludedFromAdFree = true, isIgnored = true),
    News("news"),
    PlanningMomentsCultural("planning-moments-cultural"),
    PlanningMomentsWeekAhead("planning-moments-week-ahead"),
    PlanningMomentsWeekend("planning-moments-weekend"),
    Privacy("privacy"),
    Radar("radar"),
    SeasonalHub("seasonal-hub"),
    Taboola("taboola", isExcludedFromAdFree = true),
    TodaysDetails("todays-details"),
    Videos("videos"),
    WatsonMomentsAllergy("watson-moments-allergy"),
    WatsonMomentsFlu("watson-moments-flu"),
    Webview("webview", isSingle = false),
    WidgetActivation("widget-activation");

    companion object STATIC {
        private val byPermanentString = values().associateBy { it.permanentString }

        /** The kind with this permanent string, or null for an unknown one. */
        @JvmStatic
        fun fromPermanentString(permanentString: String): CardType? = byPermanentString[permanentString]

        /** The kind with this ordinal (a feed view type), or null for none (an ad's own type). */
        @JvmStatic
        fun fromOrdinal(ordinal: Int): CardType? = values().getOrNull(ordinal)
    }
}
