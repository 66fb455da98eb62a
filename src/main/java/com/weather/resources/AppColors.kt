/*
 * Declares the contract every color palette fills: a key, a dark-system-UI flag and a long set of
 * abstract Color values, followed by default getters that map older color names onto those values.
 * Each default getter is recomputed on every access rather than stored, so it always follows
 * whatever the palette returns for its source member. Composable code reads the active palette
 * through AppTheme, while code outside composition can reach the light values statically through
 * the companion.
 */
package com.weather.resources

import androidx.compose.ui.graphics.Color

/**
 * Every member but the older-palette names at the end is abstract, so each palette must supply
 * them, and a member added here breaks every implementation until it is added there too. AppTheme.colors turns the palette from
 * LocalAppColors into a Material ColorScheme.
 */
interface AppColors {
    val key: String
    val useDarkSystemUI: Boolean

    // Base
    val pureWhite : Color
    val volcano : Color
    val plains : Color
    val elephant20 : Color
    val elephant30 : Color
    val elephant40: Color
    val elephant50: Color
    val elephant60 : Color
    val elephant70 : Color
    val panther5: Color
    val panther8 : Color
    val panther10 : Color
    val panther30 : Color
    val panther50 : Color
    val panther80 : Color
    val elephant20_00 : Color
    val elephant30_70 : Color
    val secondary : Color

    // Shared
    val whale1: Color
    val whale15 : Color
    val whale2 : Color
    val whale3 : Color
    val whale4 : Color
    val frogYellow : Color
    val frogYellow30 : Color
    val iguana50 : Color
    val iguana60 : Color
    val iguana70 : Color
    val iguana80 : Color
    val jungle : Color
    val seal : Color
    val seal20 : Color
    val seal60 : Color
    val seal70 : Color
    val seal90: Color
    val jellyFish80 : Color
    val darkScrim00 : Color

    val transparent: Color
    val blue80 : Color
    val veryLikely : Color
    val possible : Color
    val marginal : Color
    val darkScrim55 : Color
    val darkScrim : Color

    val panther: Color
    val plains10 : Color
    val cardBackground : Color

    val surfaceOverlay: Color

    val heroCardBackground: Color

    val koala40_80 : Color
    val koala70_80 : Color
    val koala90: Color
    val koala20_9 : Color

    val pureWhite5 : Color
    val pureWhite8 : Color
    val pureWhite9: Color

    val koala10: Color
    val frog: Color
    val jellyFish: Color
    val koala40: Color
    val koala50: Color
    val koala60: Color

    val pureWhite10: Color
    val black5 : Color
    val black6 : Color

    val koala20: Color

    val pureWhite20: Color
    val frog90: Color
    val koala70: Color

    val extreme : Color
    val volcano10 : Color
    val volcano15 : Color

    val alpine: Color

    val desert: Color
    val canyon: Color
    val pureWhite30: Color
    val pageBackground: Color

    val warning : Color
    val frog60 : Color

    val severe : Color
    val koala30 : Color

    val dove : Color

    val black20 : Color
    val black30 : Color
    val black50 : Color
    val black60 : Color

    val jellyFish50 : Color
    val jellyFish60 : Color
    val frog50 : Color
    val frog70 : Color
    val urchin20 : Color
    val urchin40 : Color
    val urchin60 : Color

    val black70 : Color

    val borderDefault : Color

    val black10 : Color

    val lobster20 : Color
    val lobster40 : Color
    val lobster50 : Color
    val lobster60 : Color
    val lobster70 : Color
    val pureWhite14 : Color

    val pureWhite70: Color
    val flamingo30 : Color
    val flamingo40 : Color
    val flamingo50 : Color
    val flamingo70 : Color

    val pureWhite40: Color
    val tabTextColor: Color
    val alpine10: Color
    val peacock20 : Color
    val peacock30 : Color
    val peacock40 : Color
    val peacock50 : Color
    val peacock60 : Color
    val peacock70 : Color
    val peacock80 : Color
    val iguana20 : Color
    val iguana40 : Color
    val textMuted : Color
    val warningSubtle : Color
    val adBackground : Color

    val urchinViolet30 : Color
    val urchinViolet50 : Color

    val bluebird30 : Color
    val bluebird50 : Color
    val canary60 : Color

    val ocean : Color

    val likely : Color

    val tiger60: Color
    val canary40: Color

    // Named for the callers' older palette; each reads the current palette's nearest shade.
    val white: Color get() = pureWhite
    /**
     * Fixed to Color.White in every palette that does not override it, unlike white, which follows
     * the palette's own pureWhite.
     */
    val completeWhite: Color get() = Color.White
    val koala: Color get() = koala50
    val koala0: Color get() = dove
    val koala5: Color get() = koala10
    /**
     * koala80 and koala100 both read koala90, so the two names yield the same color in any palette
     * that overrides neither.
     */
    val koala80: Color get() = koala90
    val koala100: Color get() = koala90
    /**
     * panther100, extraBlack, oracle and textPrimary all resolve to panther, so changing panther
     * in a palette moves all four.
     */
    val panther100: Color get() = panther
    val extraBlack: Color get() = panther
    val ocean40: Color get() = ocean
    val neutral60: Color get() = koala60
    /**
     * accent and sky both read ocean, so by default they match each other and ocean40.
     */
    val accent: Color get() = ocean
    val sky: Color get() = ocean
    val oracle: Color get() = panther
    val appFontTertiary: Color get() = textMuted
    val moonLight: Color get() = pureWhite
    val textPrimary: Color get() = panther
    val white_20: Color get() = pureWhite20
    /**
     * copy keeps panther's red, green and blue and sets alpha to 0.40 outright rather than scaling
     * it, so an opaque panther and a half-transparent one both come out at 40% opacity.
     */
    val panther40: Color get() = panther.copy(alpha = 0.40f)
    /**
     * Same alpha replacement on whale1, at 0.30.
     */
    val whale30: Color get() = whale1.copy(alpha = 0.30f)
    val shibaLightOrange: Color get() = canary40
    val shibaDarkOrange: Color get() = lobster50
    /**
     * Goes through accent rather than ocean, so a palette that overrides accent moves giraffe500
     * with it.
     */
    val giraffe500: Color get() = accent
    val chaLightFog: Color get() = elephant20
    val dolphin20: Color get() = koala20
    /**
     * Same alpha replacement on panther, at 0.7.
     */
    val panther_0d7: Color get() = panther.copy(alpha = 0.7f)

    /** Callers that name the palette statically (AppColors.panther) get the light palette. */
    companion object : AppColors by LightColors
}
