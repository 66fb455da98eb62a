/*
 * Supplies the fixed slide sequence for the activity hub modal carousel, chosen by activity
 * variant. slidesFor joins a hero slide from heroFor with five slides from slidesTwoThroughSixFor,
 * which mix example activity cards with one shared activity list slide. The example cards and the
 * list slide are built once as object properties and reused by reference across several variant
 * lists, so editing one card changes every carousel that includes it. Hero and list text is given
 * as localization keys, while card fields hold literal display strings.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

/**
 * Static carousel content for the activity hub driver modal: a per-activity hero slide,
 * the shared activity list slide and bundled example activity cards.
 */
object ModalCarouselContent {

    /** Localization keys of the supported activities shown on the activity list slide. */
    private val SUPPORTED_ACTIVITIES: List<String> = listOf(
        "ActivityHub:running",
        "ActivityHub:gardening",
        "ActivityHub:hiking",
        "ActivityHub:golf",
        "ActivityHub:tennis",
        "ActivityHub:camping",
        "ActivityHub:cycling",
        "ActivityHub:walking",
    )

    /* ============================================================
       Example card library
       ============================================================ */

    private val cardLunchRun = ModalCarouselSlide.ActivityExample(
        title = "Lunch Run",
        scheduledTime = "Today, 11:30am – 12:30pm EST",
        repeating = true,
        temperatureLabel = "68°",
        weatherIconCode = 32,
        precipPercent = 10,
        windSpeedLabel = "11 mph",
        uvIndex = 6,
        impactLevel = ImpactLevel.Low,
    )

    /**
     * Veggie Gardening leads the Gardening carousel and also appears later in the Running and
     * Generic lists; it is one of three repeating cards, with Lunch Run and AM Golfing.
     */
    private val cardVeggieGardening = ModalCarouselSlide.ActivityExample(
        title = "Veggie Gardening",
        scheduledTime = "Today, 5:30pm – 6:30pm EST",
        repeating = true,
        temperatureLabel = "74°",
        weatherIconCode = 30,
        precipPercent = 15,
        windSpeedLabel = "18 mph",
        uvIndex = 9,
        impactLevel = ImpactLevel.VeryPoor,
    )

    /**
     * Bicycle Meet Up leads the Cycling carousel and also appears in the Running and
     * TennisPickleball lists.
     */
    private val cardBicycleMeetUp = ModalCarouselSlide.ActivityExample(
        title = "Bicycle Meet Up",
        scheduledTime = "Apr 29, 7:00pm – 8:00pm EST",
        repeating = false,
        temperatureLabel = "70°",
        weatherIconCode = 31,
        precipPercent = 5,
        windSpeedLabel = "10 mph",
        uvIndex = 1,
        impactLevel = ImpactLevel.Low,
    )

    /**
     * Spelunking Meetup has the highest precipitation of all the cards (55 percent against at most
     * 15 elsewhere). It is the most reused card, appearing in six of the eight variant lists and
     * leading the Generic one.
     */
    private val cardSpelunkingMeetup = ModalCarouselSlide.ActivityExample(
        title = "Spelunking Meetup",
        scheduledTime = "Apr 29, 2:00pm – 4:00pm EST",
        repeating = false,
        temperatureLabel = "62°",
        weatherIconCode = 11,
        precipPercent = 55,
        windSpeedLabel = "18 mph",
        uvIndex = 2,
        impactLevel = ImpactLevel.Moderate,
    )

    /**
     * AM Golfing leads the Golf carousel and is reused in the Hiking, TennisPickleball, Cycling
     * and Walking lists.
     */
    private val cardAmGolfing = ModalCarouselSlide.ActivityExample(
        title = "AM Golfing",
        scheduledTime = "Apr 23, 7:30am – 9:30am EST",
        repeating = true,
        temperatureLabel = "81°",
        weatherIconCode = 32,
        precipPercent = 8,
        windSpeedLabel = "12 mph",
        uvIndex = 9,
        impactLevel = ImpactLevel.VeryPoor,
    )

    /**
     * Hiking by the lake leads both the Hiking and Walking carousels and also appears in the Golf
     * and Generic lists.
     */
    private val cardHikingByTheLake = ModalCarouselSlide.ActivityExample(
        title = "Hiking by the lake",
        scheduledTime = "Today, 5:30pm – 6:30pm EST",
        repeating = false,
        temperatureLabel = "72°",
        weatherIconCode = 26,
        precipPercent = 5,
        windSpeedLabel = "5 mph",
        uvIndex = 3,
        impactLevel = ImpactLevel.Low,
    )

    /**
     * Weekend Match leads the TennisPickleball carousel and appears in the Golf list directly
     * after the activity list slide.
     */
    private val cardWeekendMatch = ModalCarouselSlide.ActivityExample(
        title = "Weekend Match",
        scheduledTime = "May 24, 8:00am – 10:00am EST",
        repeating = false,
        temperatureLabel = "84°",
        weatherIconCode = 30,
        precipPercent = 8,
        windSpeedLabel = "4",
        uvIndex = 8,
        impactLevel = ImpactLevel.Moderate,
    )

    /**
     * This camping card and the next one share title, schedule, icon code, precipitation and wind
     * label, and differ only in temperature (74° against 70°) and UV index (4 against 1). This one
     * is used by Running and Golf.
     */
    private val cardWeekendCampingSunny = ModalCarouselSlide.ActivityExample(
        title = "Weekend Camping",
        scheduledTime = "May 18, 8:00am – 8:00pm EST",
        repeating = false,
        temperatureLabel = "74°",
        weatherIconCode = 30,
        precipPercent = 5,
        windSpeedLabel = "12",
        uvIndex = 4,
        impactLevel = ImpactLevel.Low,
    )

    /**
     * The milder camping card is used by the Gardening, Hiking and Walking lists.
     */
    private val cardWeekendCampingMild = ModalCarouselSlide.ActivityExample(
        title = "Weekend Camping",
        scheduledTime = "May 18, 8:00am – 8:00pm EST",
        repeating = false,
        temperatureLabel = "70°",
        weatherIconCode = 30,
        precipPercent = 5,
        windSpeedLabel = "12",
        uvIndex = 1,
        impactLevel = ImpactLevel.Low,
    )

    /**
     * A single instance serves every variant and always sits third in the full carousel. Its title
     * and each of its activities are localization keys, and it holds the SUPPORTED_ACTIVITIES list
     * itself, so that list's order is the display order.
     */
    private val activityListSlide = ModalCarouselSlide.ActivityList(
        titleKey = "Routine:activitiesDriverModalListTitle",
        activities = SUPPORTED_ACTIVITIES,
    )

    /**
     * Builds a new HeroIntro on each call rather than caching it. Every key shares the
     * Routine:activitiesDriverModal prefix, followed by HeroBody, AlertTitle or AlertBody and an
     * activity suffix.
     */
    private fun heroFor(variant: ActivityVariant): ModalCarouselSlide.HeroIntro {
        // The when is used as an expression with no else branch, so it must cover every
        // ActivityVariant; adding a variant stops compilation here and in slidesTwoThroughSixFor
        // until both handle it.
        return when (variant) {
            ActivityVariant.Running -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyRunning",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleRunning",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyRunning",
            )
            ActivityVariant.Cycling -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyCycling",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleCycling",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyCycling",
            )
            ActivityVariant.Hiking -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyHiking",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleHiking",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyHiking",
            )
            ActivityVariant.Gardening -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyGardening",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleGardening",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyGardening",
            )
            ActivityVariant.Golf -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyGolf",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleGolf",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyGolf",
            )
            // TennisPickleball keys end in Tennis, not in the variant's full name, so the
            // localization entries must use that shorter suffix.
            ActivityVariant.TennisPickleball -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyTennis",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleTennis",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyTennis",
            )
            ActivityVariant.Walking -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyWalking",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleWalking",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyWalking",
            )
            // Generic follows the same key pattern with a Generic suffix, so it needs its own
            // localization entries.
            ActivityVariant.Generic -> ModalCarouselSlide.HeroIntro(
                variant = variant,
                bodyKey = "Routine:activitiesDriverModalHeroBodyGeneric",
                mockAlertTitleKey = "Routine:activitiesDriverModalAlertTitleGeneric",
                mockAlertBodyKey = "Routine:activitiesDriverModalAlertBodyGeneric",
            )
        }
    }

    /** Slides two through six for [variant]: one example card, the activity list, then three more cards. */
    private fun slidesTwoThroughSixFor(variant: ActivityVariant): List<ModalCarouselSlide> {
        // Every branch returns exactly five slides with the activity list second. With the hero
        // prepended, the list therefore lands at index 2 and the carousel always has six slides.
        return when (variant) {
            // Running begins with Lunch Run and ends with the sunny camping card.
            ActivityVariant.Running -> listOf(
                cardLunchRun,
                activityListSlide,
                cardVeggieGardening,
                cardBicycleMeetUp,
                cardWeekendCampingSunny,
            )
            // Gardening begins with Veggie Gardening and uses the mild camping card.
            ActivityVariant.Gardening -> listOf(
                cardVeggieGardening,
                activityListSlide,
                cardLunchRun,
                cardWeekendCampingMild,
                cardSpelunkingMeetup,
            )
            // Hiking and Walking return the same five slides in the same order, so only their hero
            // slides differ.
            ActivityVariant.Hiking -> listOf(
                cardHikingByTheLake,
                activityListSlide,
                cardWeekendCampingMild,
                cardAmGolfing,
                cardSpelunkingMeetup,
            )
            // Golf places cardWeekendMatch right after the activity list, followed by two other
            // cards.
            ActivityVariant.Golf -> listOf(
                cardAmGolfing,
                activityListSlide,
                cardWeekendMatch,
                cardHikingByTheLake,
                cardWeekendCampingSunny,
            )
            // TennisPickleball begins with Weekend Match, then after the list shows AM Golfing,
            // Spelunking Meetup and Bicycle Meet Up.
            ActivityVariant.TennisPickleball -> listOf(
                cardWeekendMatch,
                activityListSlide,
                cardAmGolfing,
                cardSpelunkingMeetup,
                cardBicycleMeetUp,
            )
            // Generic begins with Spelunking Meetup, the only Moderate-impact card other than
            // Weekend Match.
            ActivityVariant.Generic -> listOf(
                cardSpelunkingMeetup,
                activityListSlide,
                cardLunchRun,
                cardVeggieGardening,
                cardHikingByTheLake,
            )
            // Cycling begins with Bicycle Meet Up and ends with Lunch Run.
            ActivityVariant.Cycling -> listOf(
                cardBicycleMeetUp,
                activityListSlide,
                cardAmGolfing,
                cardSpelunkingMeetup,
                cardLunchRun,
            )
            // Walking repeats the Hiking sequence exactly.
            ActivityVariant.Walking -> listOf(
                cardHikingByTheLake,
                activityListSlide,
                cardWeekendCampingMild,
                cardAmGolfing,
                cardSpelunkingMeetup,
            )
        }
    }

    /** Full 6-slide carousel content for [variant]. */
    fun slidesFor(variant: ActivityVariant): List<ModalCarouselSlide> {
        // Prepends the hero to the five slides, so the result always has six entries. For example,
        // Running yields its HeroIntro, Lunch Run, the activity list, Veggie Gardening, Bicycle
        // Meet Up and the sunny camping card. The plus operator builds a new list on every call,
        // but the cards and the list slide inside it are the shared instances.
        return listOf(heroFor(variant)) + slidesTwoThroughSixFor(variant)
    }
}
