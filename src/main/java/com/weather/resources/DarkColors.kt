/*
 * Supplies the dark palette as a singleton implementing AppColors. Apart from a key string and a
 * system-UI flag, every member is a Compose Color: some are built from 32-bit ARGB literals, some
 * derive from another member through copy(alpha = ...), and some take the value of another member
 * directly. The derived and directly assigned members read properties declared earlier in the
 * object, so changing a base value moves them too. The final block maps semantic roles such as
 * page and card backgrounds onto existing palette entries.
 */
package com.weather.resources

import androidx.compose.ui.graphics.Color

/**
 * Dark theme color palette.
 */
object DarkColors : AppColors {
    override val key = "dark"
    override val useDarkSystemUI = true

    /**
     * dove is the base for panther50, panther80's RGB and pageBackground, so changing it moves all
     * of them.
     */
    override val dove = Color(0xFF252422)
    /**
     * panther is opaque white here; panther10 and panther30 derive from it, and copy(alpha = ...)
     * keeps the RGB and replaces only the alpha.
     */
    override val panther = Color(0xFFFFFFFF)
    override val koala50 = Color(0xFFB1B1B0)
    override val panther10 = panther.copy(alpha = 0.1f)
    /**
     * The literal is ARGB: alpha byte 0x0D is 13/255 ≈ 0.05 over white, the same form as panther8,
     * where 0x14 is 20/255 ≈ 0.08.
     */
    override val panther5 = Color(0x0DFFFFFF)
    /**
     * panther50 derives from dove, not from panther, so in this palette it is the dark base at
     * half opacity.
     */
    override val panther50 = dove.copy(alpha = 0.5f)
    override val pureWhite = Color(0xFF252422)
    override val tabTextColor = Color(0xFFB8B5DB)
    override val canyon = Color(0xFFCB4A14)
    override val volcano = Color(0xFFFF4145)
    override val desert = Color(0xFFFF7B0F)
    override val plains = Color(0xFFFFB900)
    override val jungle = Color(0xFFB1BF37)
    override val alpine = Color(0xFF4ED07B)
    override val ocean = Color(0xFF1B4DE4)
    override val flamingo30 = Color(0xFFBFB9FF)
    override val flamingo40 = Color(0xFFDD85A7)
    override val flamingo50 = Color(0xFFF2ACC7)
    override val flamingo70 = Color(0xFF764054)
    override val lobster20 = Color(0xFFFFDFD4)
    override val lobster40 = Color(0xFFF58B6A)
    override val lobster50 = Color(0xFFE96933)
    override val lobster60 = Color(0xFFCB4A14)
    override val lobster70 = Color(0xFFA63200)
    override val frog = Color(0xFF252912)
    override val frog50 = Color(0xFF9DA841)
    override val frog60 = Color(0xFF667D34)
    override val frog70 = Color(0xFF3F5826)
    override val frog90 = Color(0xFF252912)
    override val iguana20 = Color(0xFF9AD9A8)
    override val iguana40 = Color(0xFF6DC281)
    override val iguana50 = Color(0xFF47A25D)
    override val iguana60 = Color(0xFF2F784C)
    override val iguana70 = Color(0xFF27503C)
    override val iguana80 = Color(0xFF1F3529)
    override val panther8 = Color(0x14FFFFFF)
    /**
     * Alpha byte 0xCC is 204/255 = 0.8 over the same RGB as dove, written as a literal rather than
     * derived.
     */
    override val panther80 = Color(0xCC252422)
    override val panther30 = panther.copy(alpha = 0.3f)
    override val peacock20 = Color(0xFFBFE2E8)
    override val peacock30 = Color(0xFF93CCD3)
    override val peacock40 = Color(0xFF65B0C3)
    override val peacock50 = Color(0xFF3F95B2)
    override val peacock60 = Color(0xFF007094)
    override val peacock70 = Color(0xFF09567C)
    override val peacock80 = Color(0xFF06344D)
    override val bluebird30 = Color(0xFFAACBFF)
    override val bluebird50 = Color(0xFFAACBFF)
    override val jellyFish80 = Color(0xFF201E41)
    override val jellyFish50 = Color(0xFF7361E7)
    override val jellyFish60 = Color(0xFF4E45A6)
    override val jellyFish = Color(0xFF4F45A6)
    override val seal = Color(0xFF2F3940)
    override val seal20 = Color(0xFFCAD9E2)
    override val seal60 = Color(0xFF52646F)
    override val seal70 = Color(0xFF44535C)
    override val seal90 = Color(0xFF1D1F20)
    override val koala10 = Color(0xFF444342)
    override val koala20 = Color(0xFF545351)
    /**
     * The opaque literal is built first and then reduced to 9% opacity by copy, so only its RGB
     * survives.
     */
    override val koala20_9 = Color(0xFFCDCDCD).copy(alpha = 0.09f)
    override val koala30 = Color(0xFF474746)
    override val koala40 = Color(0xFF8D8D8D)
    /**
     * Kotlin object initializers run top to bottom, so each derived member must sit below the
     * member it reads; koala70_80 is declared after koala70 for this reason.
     */
    override val koala40_80 = koala40.copy(alpha = 0.8f)
    override val koala60 = Color(0xFFCDCDCD)
    override val koala70 = Color(0xFF373735)
    override val koala90 = Color(0xFFFFFFFF)
    override val koala70_80 = koala70.copy(alpha = 0.8f)
    override val elephant20 = Color(0xFF373735)
    /**
     * Alpha 0 gives a fully invisible colour that keeps elephant20's RGB.
     */
    override val elephant20_00 = elephant20.copy(alpha = 0f)
    override val elephant30 = Color(0xFF373735)
    override val elephant30_70 = elephant30.copy(alpha = 1f)
    override val elephant40 = Color(0xFF545351)
    override val elephant50 = Color(0xFF7B746F)
    override val elephant60 = Color(0xFF8D8D8D)
    override val elephant70 = Color(0xFF534F4B)
    override val alpine10 = Color(0xFFD5F4D7)
    override val plains10 = Color(0xFFFDF3D7)
    override val volcano10 = Color(0xFFFFE5E5)
    override val volcano15 = Color(0xFFFF4C00).copy(alpha = 0.15f)
    override val frogYellow = Color(0xFFD1DC71)
    override val urchin20 = Color(0xFFEDD8FD)
    override val urchinViolet30 = Color(0xFFD4B1F6)
    override val urchin40 = Color(0xFFBB8EE8)
    override val urchinViolet50 = Color(0xFF935EC3)
    override val urchin60 = Color(0xFF6A4196)

    // In the dark theme the "pureWhite" base is a dark tone; the alpha
    // variants below are built on plain white instead.
    override val pureWhite5 = Color(0x0D252422)
    override val pureWhite8 = Color.White.copy(alpha = 0.08f)
    override val pureWhite9 = Color.White.copy(alpha = 0.09f)
    override val pureWhite10 = Color(0x1A252422)
    override val pureWhite14 = Color.White.copy(alpha = 0.14f)
    override val pureWhite20 = Color.White.copy(alpha = 0.2f)
    override val pureWhite30 = Color(0xFF204794)
    override val pureWhite40 = Color.White.copy(alpha = 0.4f)
    override val pureWhite70 = Color.White.copy(alpha = 0.7f)

    override val whale1 = Color(0xFFFFFFFF)
    /**
     * An opaque literal is reduced to 15% opacity; whale1 through whale4 are opaque literals.
     */
    override val whale15 = Color(0xFFCBDEF0).copy(alpha = 0.15f)
    override val whale2 = Color(0xFFFFFFFF)
    override val whale3 = Color(0xFFCAD9E2)
    override val whale4 = Color(0xFF3F3B36)

    // ============================================================
    // Additional accent / semantic colors
    // ============================================================
    override val frogYellow30 = Color(0xFFFFD981)
    override val tiger60 = Color(0xFFB75E0B)
    override val marginal = Color(0xFFF2B07A)
    override val possible = Color(0xFFFF7B0F)
    override val likely = Color(0xFFFF4145)
    override val veryLikely = Color(0xFFFF4145)
    override val extreme = Color(0xFFFFFFFF)
    /**
     * The black-named entries are light grey 0xEEEEEE at fractional alpha; black60 alone is a
     * literal black at alpha 0x99 ≈ 0.6.
     */
    override val black50 = Color(0xFFEEEEEE).copy(alpha = 0.5f)
    override val black30 = Color(0xFFEEEEEE).copy(alpha = 0.3f)
    override val black70 = Color(0xFFEEEEEE).copy(alpha = 0.7f)
    override val black60 = Color(0x99000000)
    override val black20 = Color(0xFFEEEEEE).copy(alpha = 0.2f)
    override val black10 = Color(0xFFEEEEEE).copy(alpha = 0.1f)
    override val black6 = Color(0xFFEEEEEE).copy(alpha = 0.06f)
    override val black5 = Color(0xFFEEEEEE).copy(alpha = 0.05f)
    /**
     * The darkScrim family is near-white; the 00 and 55 variants apply alpha 0 and 0.55 to the
     * same RGB.
     */
    override val darkScrim = Color(0xFFFAFAFA)
    override val darkScrim00 = Color(0xFFFAFAFA).copy(alpha = 0f)
    override val darkScrim55 = Color(0xFFFAFAFA).copy(alpha = 0.55f)
    /**
     * Alpha byte 00 makes this invisible whatever its RGB bytes hold.
     */
    override val transparent = Color(0x00112233)
    override val adBackground = Color(0xFF373735)
    override val blue80 = Color(0xFFFFFFFF)
    override val canary40 = Color(0xFFF5C551)
    override val canary60 = Color(0xFFA06921)

    // ============================================================
    // Semantic colors
    // ============================================================
    override val borderDefault = Color(0xFFC5C4C9)
    /**
     * Semantic entries reuse palette members instead of repeating literals: cardBackground and
     * surfaceOverlay both resolve to koala70, and heroCardBackground to elephant30. They must stay
     * below the members they read.
     */
    override val cardBackground = koala70
    override val heroCardBackground = elephant30
    override val pageBackground = dove
    override val surfaceOverlay = koala70
    /**
     * textMuted resolves to panther, which is opaque white in this palette.
     */
    override val textMuted = panther
    /**
     * From here the semantic colours are standalone literals with no link to the members above.
     */
    override val severe = Color(0xFFF70004)
    override val secondary = Color(0xFFE2E1DF)
    override val warning = Color(0xFFE09F00)
    override val warningSubtle = Color(0xFFFFEEC0)
}
