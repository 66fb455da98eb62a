/*
 * Defines the light palette as one shared singleton that implements AppColors, so every caller
 * reads the same instances. Most entries are fixed opaque ARGB literals. Alpha variants are built
 * by copying a base color with a new alpha. A few semantic entries are getters that point back at
 * palette fields, and the key and useDarkSystemUI flag describe the theme itself.
 */
package com.weather.resources

import androidx.compose.ui.graphics.Color

/**
 * Light theme implementation of [AppColors].
 *
 * This is a singleton (using `object`).
 */
object LightColors : AppColors {

    /**
     * Fixed identifier string for this palette among AppColors implementations.
     */
    override val key = "light"

    override val useDarkSystemUI = false

    // ============================================
    // BASE COLORS
    // ============================================
    override val dove = Color(0xFFFFFFFF)
    /**
     * Same literal as koala90 and the base of the panther alpha variants below, but each is a
     * separate literal, so editing one does not change the others.
     */
    override val panther = Color(0xFF252422)
    override val koala50 = Color(0xFF676767)

    // Panther alpha variants
    override val panther5 = Color(0xFF252422).copy(alpha = 0.05f)
    /**
     * copy keeps the red, green and blue channels and replaces only alpha; 0.08f on an opaque
     * color gives an alpha of about 20 out of 255.
     */
    override val panther8 = Color(0xFF252422).copy(alpha = 0.08f)
    override val panther10 = Color(0xFF252422).copy(alpha = 0.10f)
    override val panther30 = Color(0xFF252422).copy(alpha = 0.30f)
    override val panther50 = Color(0xFF252422).copy(alpha = 0.50f)
    override val panther80 = Color(0xFF252422).copy(alpha = 0.80f)

    // Pure white variants
    override val pureWhite = Color.White
    /**
     * These variants start from Color.White, not from dove, so changing dove leaves them white.
     */
    override val pureWhite5 = Color.White.copy(alpha = 0.05f)
    override val pureWhite8 = Color.White.copy(alpha = 0.08f)
    override val pureWhite9 = Color.White.copy(alpha = 0.09f)
    override val pureWhite10 = Color.White.copy(alpha = 0.10f)
    override val pureWhite14 = Color.White.copy(alpha = 0.14f)
    override val pureWhite20 = Color.White.copy(alpha = 0.20f)
    override val pureWhite30 = Color.White.copy(alpha = 0.30f)
    override val pureWhite40 = Color.White.copy(alpha = 0.40f)
    override val pureWhite70 = Color.White.copy(alpha = 0.70f)

    override val tabTextColor = Color(0xFFB8B5DB)

    // ============================================
    // SEMANTIC BACKGROUNDS
    // ============================================
    override val pageBackground = Color(0xFFFFFFFF)
    // Getters, since the referenced colors are declared further down
    override val cardBackground: Color get() = koala10
    /**
     * A plain val here would read elephant30_70 before its initializer had run and would get the
     * field's default value instead. The getter reads the field on each access, so it returns the
     * elephant30 base at 70% alpha.
     */
    override val surfaceOverlay: Color get() = elephant30_70
    /**
     * Resolves to the opaque elephant30, the same value as adBackground.
     */
    override val heroCardBackground: Color get() = elephant30

    // ============================================
    // SEMANTIC TEXT
    // ============================================
    override val textMuted = Color(0xFF676767)

    // ============================================
    // SEMANTIC INTERACTIVE
    // ============================================
    override val borderDefault = Color(0xFFC5C4C9)

    // ============================================
    // SEMANTIC ALERTS
    // ============================================
    override val severe = Color(0xFFBA0D00)
    /**
     * warningSubtle is a separate pale literal, not warning with a lowered alpha.
     */
    override val warning = Color(0xFFA47504)
    override val warningSubtle = Color(0xFFFFEEC0)

    // ============================================
    // LANDSCAPE COLORS
    // ============================================
    override val desert = Color(0xFFFF7B0F)
    /**
     * volcano shares its value with likely and with the base of volcano15, and desert shares its
     * value with possible.
     */
    override val volcano = Color(0xFFFF4C00)
    override val ocean = Color(0xFF1B4DE4)
    override val plains = Color(0xFFFFB900)
    override val canyon = Color(0xFFCB4A14)
    override val alpine = Color(0xFF4ED07B)
    override val jungle = Color(0xFFB1BF37)

    // ============================================
    // OTHER COLORS
    // ============================================
    override val secondary = Color(0xFF75726B)
    override val transparent = Color.Transparent
    override val blue80 = Color(0xFF002D9C)
    override val canary40 = Color(0xFFF5C551)
    override val canary60 = Color(0xFFA06921)

    override val flamingo30 = Color(0xFFBFB9FF)
    override val flamingo40 = Color(0xFFDD85A7)
    override val flamingo50 = Color(0xFFF2ACC7)
    override val flamingo70 = Color(0xFF764054)

    override val lobster20 = Color(0xFFFFDFD4)
    override val lobster40 = Color(0xFFF58B6A)
    override val lobster50 = Color(0xFFE96933)
    /**
     * Same literal as canyon.
     */
    override val lobster60 = Color(0xFFCB4A14)
    override val lobster70 = Color(0xFFA63200)

    override val frog = Color(0xFF252912)
    override val frogYellow = Color(0xFFD1DC71)
    override val frog50 = Color(0xFF9DA841)
    override val frog60 = Color(0xFF667D34)
    override val frog70 = Color(0xFF3F5826)
    /**
     * Same literal as frog.
     */
    override val frog90 = Color(0xFF252912)

    override val iguana20 = Color(0xFF9AD9A8)
    override val iguana40 = Color(0xFF6DC281)
    override val iguana50 = Color(0xFF47A25D)
    override val iguana60 = Color(0xFF2F784C)
    override val iguana70 = Color(0xFF27503C)
    override val iguana80 = Color(0xFF1F3529)

    override val peacock20 = Color(0xFFBFE2E8)
    override val peacock30 = Color(0xFF93CCD3)
    override val peacock40 = Color(0xFF65B0C3)
    override val peacock50 = Color(0xFF3F95B2)
    override val peacock60 = Color(0xFF007094)
    override val peacock70 = Color(0xFF09567C)
    override val peacock80 = Color(0xFF06344D)

    override val bluebird30 = Color(0xFFAACBFF)
    override val bluebird50 = Color(0xFF3A61CC)


    override val jellyFish80 = Color(0xFF201E41)
    override val jellyFish50 = Color(0xFF7361E7)
    override val jellyFish60 = Color(0xFF4E45A6)
    override val jellyFish = Color(0xFF4F45A6)


    override val koala10 = Color(0xFFF2F2F2)
    override val koala20 = Color(0xFFCDCDCD)
    /**
     * In names like koala20_9 and koala40_80, the part after the underscore matches the alpha
     * percent passed to copy, here 9% of the koala20 base.
     */
    override val koala20_9 = Color(0xFFCDCDCD).copy(alpha = 0.09f)

    override val koala30 = Color(0xFFB1B1B0)
    override val koala40 = Color(0xFF8D8D8D)
    override val koala40_80 = Color(0xFF8D8D8D).copy(alpha = 0.8f)
    override val koala60 = Color(0xFF545351)
    override val koala70 = Color(0xFF373735)
    override val koala70_80 = Color(0xFF373735).copy(alpha = 0.8f)
    override val koala90 = Color(0xFF252422)

    override val elephant20 = Color(0xFFF7F1E9)
    /**
     * Alpha 0 makes this invisible, but unlike Color.Transparent it keeps elephant20's RGB rather
     * than black.
     */
    override val elephant20_00 = Color(0xFFF7F1E9).copy(alpha = 0.0f)
    override val elephant30 = Color(0xFFE8E8E8)
    override val elephant30_70 = Color(0xFFE8E8E8).copy(alpha = 0.7f)
    override val elephant40 = Color(0xFFBCB3A6)
    override val elephant50 = Color(0xFF7B746F)
    override val elephant60 = Color(0xFF69645E)
    override val elephant70 = Color(0xFF534F4B)

    override val tiger60 = Color(0xFFB75E0B)

    override val alpine10 = Color(0xFFD5F4D7)
    override val plains10 = Color(0xFFFDF3D7)
    override val volcano10 = Color(0xFFFFE5E5)
    /**
     * The volcano base at 15% alpha, unlike volcano10, which is an opaque pale literal.
     */
    override val volcano15 = Color(0xFFFF4C00).copy(alpha = 0.15f)

    /**
     * These five entries run from marginal to extreme through progressively darker oranges and
     * reds. veryLikely equals severe, likely equals volcano and possible equals desert.
     */
    override val marginal = Color(0xFFF2B07A)
    override val possible = Color(0xFFFF7B0F)
    override val likely = Color(0xFFFF4C00)
    override val veryLikely = Color(0xFFBA0D00)
    override val extreme = Color(0xFF860001)

    override val adBackground = Color(0xFFE8E8E8)

    override val urchin20 = Color(0xFFEDD8FD)
    override val urchinViolet30 = Color(0xFFD4B1F6)
    override val urchinViolet50 = Color(0xFF935EC3)
    override val urchin40 = Color(0xFFBB8EE8)
    override val urchin60 = Color(0xFF6A4196)
    override val whale1 = Color(0xFFCBDEF0)
    /**
     * whale1 at 15% alpha.
     */
    override val whale15 = Color(0xFFCBDEF0).copy(alpha = 0.15f)
    override val whale2 = Color(0xFF679CED)
    override val whale3 = Color(0xFF204794)
    override val whale4 = Color(0xFF0D142A)
    override val frogYellow30 = Color(0xFFFFD981)


    override val seal20 = Color(0xFFCAD9E2)
    override val seal60 = Color(0xFF52646F)
    override val seal70 = Color(0xFF44535C)
    override val seal90 = Color(0xFF1D1F20)
    override val seal = Color(0xFF2F3940)

    /**
     * The number after black is the alpha percent; for example, black60 uses 0.6f.
     */
    override val black5 = Color.Black.copy(alpha = 0.05f)
    override val black6 = Color.Black.copy(alpha = 0.06f)
    override val black10 = Color.Black.copy(alpha = 0.1f)
    override val black20 = Color.Black.copy(alpha = 0.2f)
    override val black30 = Color.Black.copy(alpha = 0.3f)
    override val black50 = Color.Black.copy(alpha = 0.5f)
    override val black60 = Color.Black.copy(alpha = 0.6f)
    override val black70 = Color.Black.copy(alpha = 0.7f)


    override val darkScrim = Color(0xFF060E1D)
    /**
     * Fully transparent but keeps darkScrim's RGB, while darkScrim55 keeps 55% of it; darkScrim
     * itself is opaque.
     */
    override val darkScrim00 = Color(0xFF060E1D).copy(alpha = 0.0f)
    override val darkScrim55 = Color(0xFF060E1D).copy(alpha = 0.55f)
}
