/*
 * Holds the ad slot name strings, grouped by app screen in nested singleton objects, so callers
 * write a reference such as AdSlotNames.Home.TODAY_FEED instead of a literal. Most entries are
 * compile-time constants. Hourly, Daily and Video also have small functions that build numbered
 * slot names by appending an integer to a base constant. Nothing is stored or changed at runtime,
 * so there is no shared state and no required call order.
 */
package com.weather.helios

object AdSlotNames {

    object Global {
        /**
         * Global is the only group not named after a screen, and it holds just this one slot.
         */
        const val INTERSTITIAL = "weather.interstitial"
    }

    object ActivityHub {
        const val HIKING_FEED = "weather.hiking"
        const val HIKING_SPONSOR_LOGO = "weather.hikingsl"
        const val HIKING_STICKY_BANNER = "weather.hikingsmrect"

        const val RUNNING_FEED = "weather.running"
        const val RUNNING_SPONSOR_LOGO = "weather.runningsl"

        const val GARDENING_FEED = "weather.gardening"
        const val GARDENING_SPONSOR_LOGO = "weather.gardeningsl"

        const val CYCLING_FEED = "weather.cycling"
        const val CYCLING_SPONSOR_LOGO = "weather.cyclingsl"

        const val CAMPING_FEED = "weather.camping"
        const val CAMPING_SPONSOR_LOGO = "weather.campingsl"

        const val GOLF_FEED = "weather.golf"
        const val GOLF_SPONSOR_LOGO = "weather.golfsl"

        const val TENNIS_FEED = "weather.tennis"
        const val TENNIS_SPONSOR_LOGO = "weather.tennissl"
    }

    object Home {
        const val TODAY_FEED = "weather.todaymedrect"
        /**
         * TODAY_FEED_2 is a fixed literal of its own and is not derived from TODAY_FEED through a
         * numbering helper.
         */
        const val TODAY_FEED_2 = "weather.feed2"
        const val TODAY_STICKY_BANNER = "weather.todaysmrect"
        const val IM = "weather.marquee"
        const val IM_SEVERE = "weather.locsevere"
        const val EVENT_FEED = "weather.eventmedrect"

        // Sponsor Logos
        const val BREAKING_SPONSOR_LOGO = "weather.breakingsl"
        const val SPOTLIGHT_SPONSOR_LOGO = "weather.spsltsm"
        const val EVENT_CULTURAL_SPONSOR_LOGO = "weather.eventcmsl"
        const val SUN_SPONSOR_LOGO = "weather.sundriversl"
        const val MOON_SPONSOR_LOGO = "weather.moondriversl"
    }

    object Hourly {

        /**
         * FEED_BASE has no numeric suffix of its own; numbered slot names come only from feed.
         */
        const val FEED_BASE = "weather.hourly"

        const val IM = "weather.marqueehourly"
        const val IM_SEVERE = "weather.hourlylocsevere"

        const val STICKY_BANNER = "weather.hourlysmrect"

        /**
         * Appends position directly, with no separator and no range check. feed(3) gives
         * "weather.hourly3", and a negative value keeps its minus sign, so feed(-1) gives
         * "weather.hourly-1".
         */
        fun feed(position: Int): String {
            return "$FEED_BASE$position"
        }
    }

    object Daily {
        const val FEED_BASE = "weather.daily"

        /**
         * Uses the same scheme as Hourly.feed: day 2 yields "weather.daily2", and any Int produces
         * a name because no bounds are enforced.
         */
        fun feed(day: Int): String {
            return "$FEED_BASE$day"
        }
    }

    object Week {
        const val FEED = "weather.weekmedrect"

        // Sponsor Logos
        const val CULTURAL_SPONSOR_LOGO = "weather.weekcmsl"
    }

    object News {
        /**
         * Each News name already ends in "1" as part of its literal text, and no helper here
         * produces other numbers for these feeds.
         */
        const val HOME_FEED = "weather.newshome1"
        const val FOR_YOU_FEED = "weather.newsforyou1"
        const val TRENDING_FEED = "weather.newstrending1"
        const val CLIMATE_FEED = "weather.newsclimate1"
        const val HEALTH_FEED = "weather.newshealth1"
        const val SPACE_FEED = "weather.newsspace1"
        const val SAFETY_FEED = "weather.newssafety1"
        const val PETS_FEED = "weather.newspets1"
        const val TRAVEL_FEED = "weather.newstravel1"
        const val WEATHER_FEED = "weather.newsweather1"
    }

    object SunMoon {
        const val SUN_FEED ="weather.sun"
        const val MOON_FEED ="weather.moon"

        // Sponsor Logos
        const val SPONSOR_LOGO = "weather.sunslc"
    }

    object Video {
        const val PREROLL = "weather.video"
        const val STANDARD = "weather.vvstandard"
        const val LIVE = "weather.vvlive"
        const val NATIVE = "weather.videonative"

        const val STORIES_NATIVE_BASE = "weather.fscn"
        /**
         * Builds the name by plain concatenation, so storiesNative(5) returns "weather.fscn5" and
         * index 0 gives "weather.fscn0".
         */
        fun storiesNative(index: Int): String {
            return "$STORIES_NATIVE_BASE$index"
        }
    }

    object Radar {
        /**
         * Several objects declare a STICKY_BANNER constant with a different value each, so
         * references must stay qualified by the enclosing object to pick the right slot.
         */
        const val STICKY_BANNER = "weather.mapssmrect"
    }

    object Alerts {
        const val STICKY_BANNER = "weather.alerts"
    }

    object Web {
        const val WEBVIEW = "weather.webview"

        const val ARTICLE_WEBVIEW = "weather.article1"
    }

    object WellBeing {

        // Sponsor Logos
        const val ALLERGY_SPONSOR_LOGO = "weather.allergyslc"
        const val BREATHING_SPONSOR_LOGO = "weather.breathingslc"
        const val FLU_SPONSOR_LOGO = "weather.fluslc"
        const val SKIN_SPONSOR_LOGO = "weather.skinslc"
        const val ALLERGY_TIPS_SPONSOR_LOGO = "weather.allergytipssl"
        const val BREATHING_TIPS_SPONSOR_LOGO = "weather.breathingtipssl"
        const val FLU_TIPS_SPONSOR_LOGO = "weather.flutipssl"
        const val SKIN_TIPS_SPONSOR_LOGO = "weather.skintipssl"
        // Feeds
        const val ALLERGY_WEED_FEED = "weather.allergyweed"
        const val ALLERGY_GRASS_FEED = "weather.allergygrass"
        const val ALLERGY_TREE_FEED = "weather.allergytree"
        const val ALLERGY_ALL_FEED = "weather.allergyall"
        const val ALLERGY_INSIGHT_FEED = "weather.allergyinsight"
        const val ALLERGY_LEARN_FEED = "weather.allergylearn"
        const val BREATHING_INSIGHT_FEED = "weather.breathinginsight"
        const val BREATHING_LEARN_FEED = "weather.breathinglearn"
        const val FLU_INSIGHT_FEED = "weather.fluinsight"
        const val FLU_LEARN_FEED = "weather.flulearn"
        const val SKIN_INSIGHT_FEED = "weather.skininsight"
        const val SKIN_LEARN_FEED = "weather.skinlearn"

    }


}
