/*
 * Defines the app's palette as top-level Color properties whose getters read the shared Compose
 * state isLight on every access and return either a _Light or a _Dark backing constant, so a
 * composable that reads one of them during composition recomposes when isLight.value changes. The
 * backing constants are plain vals, assigned once by the file's static initializer in declaration
 * order, just after isLight is created holding true. A constant built by calling a switching
 * getter, such as panther.copy(...), therefore takes the light-mode result at that moment and does
 * not follow later toggles. Many pairs point Dark at Light, so those names give the same color in
 * both modes. The public _Light constants let callers use the light value whatever the current
 * mode.
 */
package com.weather.resources

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * 是否明亮模式
 */
var isLight = mutableStateOf(true)

/**
 * dove and panther swap values between modes: dove is white in light mode and 0xFF252422 in dark
 * mode, and panther is the reverse, so panther drawn on dove keeps its contrast after a toggle.
 */
val dove: Color
    get() = if (isLight.value) Dove_Light else Dove_Dark
private val Dove_Light = Color(0xFFFFFFFF)
private val Dove_Dark = Color(0xFF252422)

val panther: Color
    get() = if (isLight.value) Panther_Light else Panther_Dark
/**
 * Public so callers can use the light panther value directly. It must stay above every constant
 * derived from panther, because those read it while the static initializer runs in file order.
 */
val Panther_Light = Color(0xFF252422)
private val Panther_Dark = Color(0xFFFFFFFF)

val koala50: Color
    get() = if (isLight.value) Koala50_Light else Koala50_Dark
val Koala50_Light = Color(0xFF676767)
private val Koala50_Dark = Color(0xFFB1B1B0)

val panther_10: Color
    get() = if (isLight.value) Panther_10_Light else Panther_10_Dark
/**
 * panther is read once during static init, while isLight.value is still the initial true, so this
 * is Panther_Light (0xFF252422) at alpha 0.1 in both modes.
 */
val Panther_10_Light = panther.copy(alpha = 0.1f)
/**
 * White at 10% alpha, the dark-mode counterpart of 10% of the light panther color.
 */
val Panther_10_Dark = Color(0xFFFFFFFF).copy(alpha = 0.1f)

val panther_5: Color
    get() = if (isLight.value) Panther_5_Light else Panther_5_Dark
private val Panther_5_Light = panther.copy(alpha = 0.05f)
/**
 * Color(Int) is ARGB. The alpha byte 0x0d is 13/255, about 0.05, over white, matching the light
 * variant's 5% alpha.
 */
private val Panther_5_Dark = Color(0x0dffffff)

val panther_50: Color
    get() = if (isLight.value) Panther_50_Light else Panther_50_Dark
private val Panther_50_Light = panther.copy(alpha = 0.5f)
/**
 * Points at the light constant, so panther_50 returns 0xFF252422 at half alpha in both modes.
 */
private val Panther_50_Dark = Panther_50_Light

val pureWhite: Color
    get() = if (isLight.value) PureWhite_Light else PureWhite_Dark
val PureWhite_Light = Color.White
/**
 * In dark mode pureWhite is the same 0xFF252422 as Dove_Dark and Panther_Light, so it follows dove
 * rather than staying white.
 */
private val PureWhite_Dark = Color(0xFF252422)

/**
 * For pairs whose Dark points at Light, the getter still reads isLight.value, so readers still
 * subscribe to the state although the returned color never changes.
 */
val tabTextColor: Color
    get() = if (isLight.value) TabTextColor_Light else TabTextColor_Dark
private val TabTextColor_Light = Color(0xFFB8B5DB)
private val TabTextColor_Dark = TabTextColor_Light

val canyon: Color
    get() = if (isLight.value) Canyon_Light else Canyon_Dark
private val Canyon_Light = Color(0xFFCB4A14)
private val Canyon_Dark = Canyon_Light

// 火山
val volcano: Color
    get() = if (isLight.value) Volcano_Light else Volcano_Dark
/**
 * Volcano_15_Light further down derives from volcano at init, so it gets this light value, not
 * Volcano_Dark.
 */
private val Volcano_Light = Color(0xFFFF4C00)
private val Volcano_Dark = Color(0xFFFF4145)

// 撒哈拉
val desert: Color
    get() = if (isLight.value) Desert_Light else Desert_Dark
private val Desert_Light = Color(0xFFFF7B0F)
private val Desert_Dark = Desert_Light

// 平原
val plains: Color
    get() = if (isLight.value) Plains_Light else Plains_Dark
private val Plains_Light = Color(0xFFFFB900)
private val Plains_Dark = Plains_Light

// 丛林
val jungle: Color
    get() = if (isLight.value) Jungle_Light else Jungle_Dark
private val Jungle_Light = Color(0xFFB1BF37)
private val Jungle_Dark = Jungle_Light

// 阿尔卑斯
val alpine: Color
    get() = if (isLight.value) Alpine_Light else Alpine_Dark
private val Alpine_Light = Color(0xFF4ED07B)
private val Alpine_Dark = Alpine_Light

// 海洋
val ocean: Color
    get() = if (isLight.value) Ocean_Light else Ocean_Dark
private val Ocean_Light = Color(0xFF1B4DE4)
private val Ocean_Dark = Ocean_Light

// 火烈鸟
val flamingo30: Color
    get() = if (isLight.value) Flamingo30_Light else Flamingo30_Dark
private val Flamingo30_Light = Color(0xFFBFB9FF)
private val Flamingo30_Dark = Flamingo30_Light

val flamingo40: Color
    get() = if (isLight.value) Flamingo40_Light else Flamingo40_Dark
private val Flamingo40_Light = Color(0xFFDD85A7)
private val Flamingo40_Dark = Flamingo40_Light

val flamingo50: Color
    get() = if (isLight.value) Flamingo50_Light else Flamingo50_Dark
val Flamingo50_Light = Color(0xFFF2ACC7)
private val Flamingo50_Dark = Flamingo50_Light

val flamingo70: Color
    get() = if (isLight.value) Flamingo70_Light else Flamingo70_Dark
val Flamingo70_Light = Color(0xFF764054)
private val Flamingo70_Dark = Flamingo70_Light

// 龙虾 Lobster
val lobster20: Color
    get() = if (isLight.value) Lobster20_Light else Lobster20_Dark
private val Lobster20_Light = Color(0xFFFFDFD4)
private val Lobster20_Dark = Lobster20_Light

val lobster50: Color
    get() = if (isLight.value) Lobster50_Light else Lobster50_Dark
/**
 * Lobster60_Light below has the same literal as Canyon_Light; they are separate constants, so
 * editing one leaves the other unchanged.
 */
val Lobster50_Light = Color(0xFFE96933)
private val Lobster50_Dark = Lobster50_Light

val lobster60: Color
    get() = if (isLight.value) Lobster60_Light else Lobster60_Dark
val Lobster60_Light = Color(0xFFCB4A14)
private val Lobster60_Dark = Lobster60_Light

val lobster70: Color
    get() = if (isLight.value) Lobster70_Light else Lobster70_Dark
val Lobster70_Light = Color(0xFFA63200)
private val Lobster70_Dark = Lobster70_Light

val frog: Color
    get() = if (isLight.value) Frog_Light else Frog_Dark
/**
 * Frog_Light and Frog90_Light hold the same literal, so frog and frog90 currently render
 * identically.
 */
private val Frog_Light = Color(0xFF252912)
private val Frog_Dark = Frog_Light

val frog50: Color
    get() = if (isLight.value) Frog50_Light else Frog50_Dark
val Frog50_Light = Color(0xFF9DA841)
private val Frog50_Dark = Frog50_Light

val frog60: Color
    get() = if (isLight.value) Frog60_Light else Frog60_Dark
val Frog60_Light = Color(0xFF667D34)

private val Frog60_Dark = Frog60_Light

val frog70: Color
    get() = if (isLight.value) Frog70_Light else Frog70_Dark
val Frog70_Light = Color(0xFF3F5826)
private val Frog70_Dark = Frog70_Light

val frog90: Color
    get() = if (isLight.value) Frog90_Light else Frog90_Dark
private val Frog90_Light = Color(0xFF252912)
private val Frog90_Dark = Frog90_Light

//iguana
val iguana20: Color
    get() = if (isLight.value) Iguana20_Light else Iguana20_Dark
private val Iguana20_Light = Color(0xFF9AD9A8)
private val Iguana20_Dark = Iguana20_Light

val iguana50: Color
    get() = if (isLight.value) Iguana50_Light else Iguana50_Dark
private val Iguana50_Light = Color(0xFF47A25D)
private val Iguana50_Dark = Iguana50_Light

val iguana60: Color
    get() = if (isLight.value) Iguana60_Light else Iguana60_Dark
val Iguana60_Light = Color(0xFF2F784C)
private val Iguana60_Dark = Iguana60_Light

val iguana70: Color
    get() = if (isLight.value) Iguana70_Light else Iguana70_Dark
val Iguana70_Light = Color(0xFF27503C)
private val Iguana70_Dark = Iguana70_Light

val iguana80: Color
    get() = if (isLight.value) Iguana80_Light else Iguana80_Dark
private val Iguana80_Light = Color(0xFF1F3529)
private val Iguana80_Dark = Iguana80_Light

val panther_8: Color
    get() = if (isLight.value) Panther_8_Light else Panther_8_Dark
/**
 * Evaluated at init, so this is Panther_Light at alpha 0.08, and the dark entry reuses it
 * unchanged.
 */
private val Panther_8_Light = panther.copy(alpha = 0.08f)
private val Panther_8_Dark = Panther_8_Light

val panther_80: Color
    get() = if (isLight.value) Panther_80_Light else Panther_80_Dark
val Panther_80_Light = panther.copy(alpha = 0.8f)
/**
 * The alpha byte 0xCC is 204/255, i.e. 0.8, on the same RGB as Panther_Light, so panther_80 gives
 * the same color in both modes.
 */
private val Panther_80_Dark = Color(0xCC252422)

val panther_30: Color
    get() = if (isLight.value) Panther_30_Light else Panther_30_Dark
private val Panther_30_Light = panther.copy(alpha = 0.3f)
private val Panther_30_Dark = Panther_30_Light

// 孔雀
val peacock20: Color
    get() = if (isLight.value) Peacock20_Light else Peacock20_Dark
private val Peacock20_Light = Color(0xFFBFE2E8)
private val Peacock20_Dark = Peacock20_Light

val peacock30: Color
    get() = if (isLight.value) Peacock30_Light else Peacock30_Dark
private val Peacock30_Light = Color(0xFF93CCD3)
private val Peacock30_Dark = Peacock30_Light

val peacock40: Color
    get() = if (isLight.value) Peacock40_Light else Peacock40_Dark
private val Peacock40_Light = Color(0xFF65B0C3)
private val Peacock40_Dark = Peacock40_Light

val peacock50: Color
    get() = if (isLight.value) Peacock50_Light else Peacock50_Dark
val Peacock50_Light = Color(0xFF3F95B2)
private val Peacock50_Dark = Peacock50_Light

val peacock60: Color
    get() = if (isLight.value) Peacock60_Light else Peacock60_Dark
val Peacock60_Light = Color(0xFF007094)
private val Peacock60_Dark = Peacock60_Light

val peacock70: Color
    get() = if (isLight.value) Peacock70_Light else Peacock70_Dark
val Peacock70_Light = Color(0xFF09567C)
private val Peacock70_Dark = Peacock70_Light

val peacock80: Color
    get() = if (isLight.value) Peacock80_Light else Peacock80_Dark
private val Peacock80_Light = Color(0xFF06344D)
private val Peacock80_Dark = Peacock80_Light


// 蓝鸟
val bluebird30: Color
    get() = if (isLight.value) Bluebird30_Light else Bluebird30_Dark
private val Bluebird30_Light = Color(0xFFAACBFF)
private val Bluebird30_Dark = Bluebird30_Light

val bluebird50: Color
    get() = if (isLight.value) Bluebird50_Light else Bluebird50_Dark
private val Bluebird50_Light = Color(0xFF3A61CC)
/**
 * Same literal as Bluebird30_Light, so in dark mode bluebird50 shows the lighter bluebird30 tone.
 */
private val Bluebird50_Dark = Color(0xFFAACBFF)

// 水母
val jellyFish80: Color
    get() = if (isLight.value) JellyFish80_Light else JellyFish80_Dark
private val JellyFish80_Light = Color(0xFF201E41)
private val JellyFish80_Dark = JellyFish80_Light

val jellyFish50: Color
    get() = if (isLight.value) JellyFish50_Light else JellyFish50_Dark
private val JellyFish50_Light = Color(0xFF7361E7)
private val JellyFish50_Dark = JellyFish50_Light

val jellyFish60: Color
    get() = if (isLight.value) JellyFish60_Light else JellyFish60_Dark
private val JellyFish60_Light = Color(0xFF4E45A6)
private val JellyFish60_Dark = JellyFish60_Light

val jellyFish: Color
    get() = if (isLight.value) JellyFish_Light else JellyFish_Dark
private val JellyFish_Light = Color(0xFF4F45A6)
private val JellyFish_Dark = JellyFish_Light

// 海豹
val seal: Color
    get() = if (isLight.value) Seal_Light else Seal_Dark
private val Seal_Light = Color(0xFF2F3940)
private val Seal_Dark = Seal_Light

val seal20: Color
    get() = if (isLight.value) Seal20_Light else Seal20_Dark
private val Seal20_Light = Color(0xFFCAD9E2)
private val Seal20_Dark = Seal20_Light

val seal60: Color
    get() = if (isLight.value) Seal60_Light else Seal60_Dark
val Seal60_Light = Color(0xFF52646F)
private val Seal60_Dark = Seal60_Light

val seal70: Color
    get() = if (isLight.value) Seal70_Light else Seal70_Dark
val Seal70_Light = Color(0xFF44535C)
private val Seal70_Dark = Seal70_Light

val seal90: Color
    get() = if (isLight.value) Seal90_Light else Seal90_Dark
private val Seal90_Light = Color(0xFF1D1F20)
private val Seal90_Dark = Seal90_Light

// 考拉
val koala10: Color
    get() = if (isLight.value) Koala10_Light else Koala10_Dark
val Koala10_Light = Color(0xFFF2F2F2)
private val Koala10_Dark = Koala10_Light

val koala20: Color
    get() = if (isLight.value) Koala20_Light else Koala20_Dark
val Koala20_Light = Color(0xFFCDCDCD)
/**
 * koala20 and koala60 swap between modes: Koala20_Dark is Koala60_Light's 0xFF545351 and
 * Koala60_Dark is Koala20_Light's 0xFFCDCDCD.
 */
private val Koala20_Dark = Color(0xFF545351)


/**
 * Built from koala20 at init, so this is Koala20_Light at alpha 0.09.
 */
val koala20_9: Color
    get() = if (isLight.value) Koala20_9_Light else Koala20_9_Dark
private val Koala20_9_Light = koala20.copy(alpha = 0.09f)
/**
 * Color.copy sets alpha rather than multiplying it, so a 0.09-alpha color copied with 0.09 stays
 * at 0.09, and Dark equals Light.
 */
private val Koala20_9_Dark = Koala20_9_Light.copy(alpha = 0.09f)

val koala30: Color
    get() = if (isLight.value) Koala30_Light else Koala30_Dark
private val Koala30_Light = Color(0xFFB1B1B0)
private val Koala30_Dark = Color(0xFF474746)

val koala40: Color
    get() = if (isLight.value) Koala40_Light else Koala40_Dark
private val Koala40_Light = Color(0xFF8D8D8D)
private val Koala40_Dark = Koala40_Light

val koala40_80: Color
    get() = if (isLight.value) Koala40_80_Light else Koala40_80_Dark
/**
 * Read from koala40 at init, giving Koala40_Light (0xFF8D8D8D) at alpha 0.8. Public for direct
 * use.
 */
val Koala40_80_Light = koala40.copy(alpha = 0.8f)
/**
 * As with koala20_9, the second copy replaces alpha with the same 0.8, so both modes match.
 */
private val Koala40_80_Dark = Koala40_80_Light.copy(alpha = 0.8f)

val koala60: Color
    get() = if (isLight.value) Koala60_Light else Koala60_Dark
private val Koala60_Light = Color(0xFF545351)
private val Koala60_Dark = Color(0xFFCDCDCD)

val koala70: Color
    get() = if (isLight.value) Koala70_Light else Koala70_Dark
private val Koala70_Light = Color(0xFF373735)
private val Koala70_Dark = Koala70_Light

val koala70_80: Color
    get() = if (isLight.value) Koala70_80_Light else Koala70_80_Dark
private val Koala70_80_Light = koala70.copy(alpha = 0.8f)
/**
 * Koala70_80_Light is 0xFF373735 at 0.8, and this copy keeps that alpha, so both modes match.
 */
private val Koala70_80_Dark = Koala70_80_Light.copy(alpha = 0.8f)


val koala90: Color
    get() = if (isLight.value) Koala90_Light else Koala90_Dark
val Koala90_Light = Color(0xFF252422)
/**
 * pureWhite is read during static init, so this is Color.White rather than PureWhite_Dark, and
 * koala90 is white in dark mode.
 */
private val Koala90_Dark = pureWhite

// 大象
val elephant20: Color
    get() = if (isLight.value) Elephant20_Light else Elephant20_Dark
private val Elephant20_Light = Color(0xFFF7F1E9)
private val Elephant20_Dark = Color(0xFF373735)

val elephant20_00: Color
    get() = if (isLight.value) Elephant20_00_Light else Elephant20_00_Dark
/**
 * Alpha 0 keeps Elephant20_Light's RGB but is fully transparent. The dark entry does the same with
 * the dark elephant20 RGB, so each mode's transparent end shares its base color.
 */
private val Elephant20_00_Light = elephant20.copy(alpha = 0f)
private val Elephant20_00_Dark = Color(0xFF373735).copy(alpha = 0f)

val elephant30: Color
    get() = if (isLight.value) Elephant30_Light else Elephant30_Dark
val Elephant30_Light = Color(0xFFE8E8E8)
private val Elephant30_Dark = Color(0xFF373735)

val elephant30_70: Color
    get() = if (isLight.value) Elephant30_70_Light else Elephant30_70_Dark
/**
 * The first positional parameter of Color.copy is alpha, so this is Elephant30_Light at 0.7.
 */
private val Elephant30_70_Light = elephant30.copy(0.7f)
/**
 * Opaque and equal to Elephant30_Dark, so elephant30_70 has no transparency in dark mode.
 */
private val Elephant30_70_Dark = Color(0xFF373735)

val elephant40: Color
    get() = if (isLight.value) Elephant40_Light else Elephant40_Dark
val Elephant40_Light = Color(0xFFBCB3A6)
private val Elephant40_Dark = Color(0xFF545351)

val elephant50: Color
    get() = if (isLight.value) Elephant50_Light else Elephant50_Dark
private val Elephant50_Light = Color(0xFF7B746F)
private val Elephant50_Dark = Elephant50_Light

val elephant60: Color
    get() = if (isLight.value) Elephant60_Light else Elephant60_Dark
private val Elephant60_Light = Color(0xFF69645E)
private val Elephant60_Dark = Color(0xFF8D8D8D)

val elephant70: Color
    get() = if (isLight.value) Elephant70_Light else Elephant70_Dark
private val Elephant70_Light = Color(0xFF534F4B)
private val Elephant70_Dark = Elephant70_Light

// alpine
val alpine_10: Color
    get() = if (isLight.value) Alpine_10_Light else Alpine_10_Dark
private val Alpine_10_Light = Color(0xFFD5F4D7)
private val Alpine_10_Dark = Alpine_10_Light

// plains
val plains_10: Color
    get() = if (isLight.value) Plains_10_Light else Plains_10_Dark
private val Plains_10_Light = Color(0xFFFDF3D7)
private val Plains_10_Dark = Plains_10_Light

// volcano
val volcano_10: Color
    get() = if (isLight.value) Volcano_10_Light else Volcano_10_Dark
private val Volcano_10_Light = Color(0xFFFFE5E5)
private val Volcano_10_Dark = Volcano_10_Light

// volcano
val volcano_15: Color
    get() = if (isLight.value) Volcano_15_Light else Volcano_15_Dark
/**
 * volcano is read at init, so both modes get Volcano_Light at alpha 0.15.
 */
private val Volcano_15_Light = volcano.copy(alpha = 0.15f)
private val Volcano_15_Dark = Volcano_15_Light

// FrogYellow
val frogYellow: Color
    get() = if (isLight.value) FrogYellow_Light else FrogYellow_Dark
private val FrogYellow_Light = Color(0xFFD1DC71)
private val FrogYellow_Dark = FrogYellow_Light

// Urchin
val urchin20: Color
    get() = if (isLight.value) Urchin20_Light else Urchin20_Dark
private val Urchin20_Light = Color(0xFFEDD8FD)
private val Urchin20_Dark = Urchin20_Light

val urchinViolet30: Color
    get() = if (isLight.value) UrchinViolet30_Light else UrchinViolet30_Dark
private val UrchinViolet30_Light = Color(0xFFD4B1F6)
private val UrchinViolet30_Dark = UrchinViolet30_Light

val urchin40: Color
    get() = if (isLight.value) Urchin40_Light else Urchin40_Dark
private val Urchin40_Light = Color(0xFFBB8EE8)
private val Urchin40_Dark = Urchin40_Light

val urchin60: Color
    get() = if (isLight.value) Urchin60_Light else Urchin60_Dark
val Urchin60_Light = Color(0xFF6A4196)
private val Urchin60_Dark = Urchin60_Light

//White5
val pureWhite_5: Color
    get() = if (isLight.value) PureWhite_5_Light else PureWhite_5_Dark
/**
 * pureWhite is read at init, giving Color.White at 5% alpha. Public for direct use.
 */
val PureWhite_5_Light = pureWhite.copy(alpha = 0.05f)
/**
 * 0x0D is 13/255, about 5%, over 0xFF252422, the dark-mode pureWhite color, so the dark entry is
 * the same fraction of the dark base.
 */
private val PureWhite_5_Dark = Color(0x0D252422)

//White8
val pureWhite_8: Color
    get() = if (isLight.value) PureWhite_8_Light else PureWhite_8_Dark
/**
 * From here through pureWhite_70, Dark entries that point at Light stay white at their alpha even
 * in dark mode, while the 10% and 30% entries have their own dark values.
 */
private val PureWhite_8_Light = pureWhite.copy(alpha = 0.08f)
private val PureWhite_8_Dark = PureWhite_8_Light


//White9
val pureWhite_9: Color
    get() = if (isLight.value) PureWhite_9_Light else PureWhite_9_Dark
private val PureWhite_9_Light = pureWhite.copy(alpha = 0.09f)
private val PureWhite_9_Dark = PureWhite_9_Light

//White10
val pureWhite_10: Color
    get() = if (isLight.value) PureWhite_10_Light else PureWhite_10_Dark
val PureWhite_10_Light = pureWhite.copy(alpha = 0.1f)
/**
 * 0x1A is 26/255, about 0.1, over 0xFF252422, matching the 10% step.
 */
private val PureWhite_10_Dark = Color(0x1A252422)

//White14
val pureWhite_14: Color
    get() = if (isLight.value) PureWhite_14_Light else PureWhite_14_Dark
private val PureWhite_14_Light = pureWhite.copy(alpha = 0.14f)
private val PureWhite_14_Dark = PureWhite_14_Light


//White20
val pureWhite_20: Color
    get() = if (isLight.value) PureWhite_20_Light else PureWhite_20_Dark
private val PureWhite_20_Light = pureWhite.copy(alpha = 0.2f)
private val PureWhite_20_Dark = PureWhite_20_Light

//White30
val pureWhite_30: Color
    get() = if (isLight.value) PureWhite_30_Light else PureWhite_30_Dark
private val PureWhite_30_Light = pureWhite.copy(alpha = 0.3f)
/**
 * Unlike the other pureWhite steps, the dark value here is opaque and shares its literal with
 * Whale3_Light.
 */
private val PureWhite_30_Dark = Color(0xFF204794)

//White40
val pureWhite_40: Color
    get() = if (isLight.value) PureWhite_40_Light else PureWhite_40_Dark
private val PureWhite_40_Light = pureWhite.copy(alpha = 0.4f)
private val PureWhite_40_Dark = PureWhite_40_Light

//White70
val pureWhite_70: Color
    get() = if (isLight.value) PureWhite_70_Light else PureWhite_70_Dark
private val PureWhite_70_Light = pureWhite.copy(alpha = 0.7f)
private val PureWhite_70_Dark = PureWhite_70_Light

//Whale1
val whale1: Color
    get() = if (isLight.value) Whale1_Light else Whale1_Dark
private val Whale1_Light = Color(0xFFCBDEF0)
/**
 * Whale1_Dark and Whale2_Dark both resolve to Color.White.
 */
private val Whale1_Dark = PureWhite_Light

//Whale1_15
val whale_15: Color
    get() = if (isLight.value) Whale_15_Light else Whale_15_Dark
/**
 * whale1 is read at init, so this is Whale1_Light at alpha 0.15 for both modes.
 */
private val Whale_15_Light = whale1.copy(alpha = 0.15f)
private val Whale_15_Dark = Whale_15_Light

//Whale2
val whale2: Color
    get() = if (isLight.value) Whale2_Light else Whale2_Dark
private val Whale2_Light = Color(0xFF679CED)
private val Whale2_Dark = PureWhite_Light

//Whale3
val whale3: Color
    get() = if (isLight.value) Whale3_Light else Whale3_Dark
private val Whale3_Light = Color(0xFF204794)
/**
 * pureWhite_30 is read at init, when isLight is true, so this is PureWhite_30_Light (white at
 * 30%), not the opaque PureWhite_30_Dark. It depends on PureWhite_30_Light being declared above.
 */
private val Whale3_Dark = pureWhite_30

//Whale4
val whale4: Color
    get() = if (isLight.value) Whale4_Light else Whale4_Dark
private val Whale4_Light = Color(0xFF0D142A)
private val Whale4_Dark = Color(0xFF3F3B36)

val frogYellow30: Color
    get() = if (isLight.value) FrogYellow30_Light else FrogYellow30_Dark
private val FrogYellow30_Light = Color(0xFFFFD981)
private val FrogYellow30_Dark = FrogYellow30_Light

val tiger60: Color
    get() = if (isLight.value) Tiger60_Light else Tiger60_Dark
val Tiger60_Light = Color(0xFFB75E0B)
private val Tiger60_Dark = Tiger60_Light

// 风险
val marginal: Color
    get() = if (isLight.value) Marginal_Light else Marginal_Dark
/**
 * Marginal through extreme form a graded scale. Possible_Light equals Desert_Light, and the likely
 * pair equals the volcano pair, as separate literals.
 */
private val Marginal_Light = Color(0xFFF2B07A)
private val Marginal_Dark = Marginal_Light

val possible: Color
    get() = if (isLight.value) Possible_Light else Possible_Dark
private val Possible_Light = Color(0xFFFF7B0F)
private val Possible_Dark = Possible_Light

val likely: Color
    get() = if (isLight.value) Likely_Light else Likely_Dark
private val Likely_Light = Color(0xFFFF4C00)
private val Likely_Dark = Color(0xFFFF4145)

val veryLikely: Color
    get() = if (isLight.value) VeryLikely_Light else VeryLikely_Dark
private val VeryLikely_Light = Color(0xFFBA0D00)
private val VeryLikely_Dark = Color(0xFFFF4145)

val extreme: Color
    get() = if (isLight.value) Extreme_Light else Extreme_Dark
private val Extreme_Light = Color(0xFF860001)
/**
 * In dark mode the top step of the scale becomes opaque white.
 */
private val Extreme_Dark = Color(0xFFFFFFFF)


// Black
val black: Color
    get() = Color.Black
/**
 * black ignores isLight. Each black_N below is black at N% alpha in light mode and 0xFFEEEEEE at
 * the same alpha in dark mode, so overlays lighten rather than darken on dark surfaces.
 */
val black_50: Color
    get() = if (isLight.value) Black_50_Light else Black_50_Dark
private val Black_50_Light = Color.Black.copy(alpha = 0.5f)
private val Black_50_Dark = Color(0xFFEEEEEE).copy(alpha = 0.5f)

val black_30: Color
    get() = if (isLight.value) Black_30_Light else Black_30_Dark
private val Black_30_Light = Color.Black.copy(alpha = 0.3f)
private val Black_30_Dark = Color(0xFFEEEEEE).copy(alpha = 0.3f)

val black_70: Color
    get() = if (isLight.value) Black_70_Light else Black_70_Dark
private val Black_70_Light = Color.Black.copy(alpha = 0.7f)
private val Black_70_Dark = Color(0xFFEEEEEE).copy(alpha = 0.7f)

val black_60: Color
    get() = if (isLight.value) Black_60_Light else Black_60_Dark
private val Black_60_Light = Color.Black.copy(alpha = 0.6f)
/**
 * black_60 is the exception: it stays black at 0.6 in dark mode too.
 */
private val Black_60_Dark = Color.Black.copy(alpha = 0.6f)

val black_20: Color
    get() = if (isLight.value) Black_20_Light else Black_20_Dark
private val Black_20_Light = Color.Black.copy(alpha = 0.2f)
private val Black_20_Dark = Color(0xFFEEEEEE).copy(alpha = 0.2f)

val black_10: Color
    get() = if (isLight.value) Black_10_Light else Black_10_Dark
private val Black_10_Light = Color.Black.copy(alpha = 0.1f)
private val Black_10_Dark = Color(0xFFEEEEEE).copy(alpha = 0.1f)

val black_6: Color
    get() = if (isLight.value) Black_6_Light else Black_6_Dark
private val Black_6_Light = Color.Black.copy(alpha = 0.06f)
private val Black_6_Dark = Color(0xFFEEEEEE).copy(alpha = 0.06f)

val black_5: Color
    get() = if (isLight.value) Black_5_Light else Black_5_Dark
private val Black_5_Light = Color.Black.copy(alpha = 0.05f)
private val Black_5_Dark = Color(0xFFEEEEEE).copy(alpha = 0.05f)


// 其他
val darkScrim: Color
    get() = if (isLight.value) DarkScrim_Light else DarkScrim_Dark
private val DarkScrim_Light = Color(0xFF060E1D)
private val DarkScrim_Dark = Color(0xFFFAFAFA)


val darkScrim_00: Color
    get() = if (isLight.value) DarkScrim_00_Light else DarkScrim_00_Dark
/**
 * darkScrim is read at init, so the light entry is DarkScrim_Light at alpha 0. The dark entry uses
 * DarkScrim_Dark directly, so both the 00 and 55 variants keep the RGB of their own mode's base.
 */
private val DarkScrim_00_Light = darkScrim.copy(alpha = 0f)
private val DarkScrim_00_Dark = DarkScrim_Dark.copy(alpha = 0f)

val darkScrim_55: Color
    get() = if (isLight.value) DarkScrim_55_Light else DarkScrim_55_Dark
private val DarkScrim_55_Light = darkScrim.copy(alpha = 0.55f)
private val DarkScrim_55_Dark = DarkScrim_Dark.copy(alpha = 0.55f)

val transparent: Color
    get() = if (isLight.value) Transparent_Light else Transparent_Dark
val Transparent_Light = Color.Transparent
/**
 * An alpha byte of 00 makes this fully transparent. Its RGB only shows if a caller replaces the
 * alpha with copy.
 */
private val Transparent_Dark = Color(0x00112233)

val adBackground: Color
    get() = if (isLight.value) AdBackground_Light else AdBackground_Dark
/**
 * elephant30 is read at init and resolves to Elephant30_Light, while the dark entry refers to
 * Elephant30_Dark directly, so adBackground tracks elephant30 in both modes.
 */
private val AdBackground_Light = elephant30
private val AdBackground_Dark = Elephant30_Dark


val blue80: Color
    get() = if (isLight.value) Blue80_Light else Blue80_Dark
private val Blue80_Light = Color(0xFF002D9C)
/**
 * In dark mode blue80 becomes opaque white, like Extreme_Dark and Panther_Dark.
 */
private val Blue80_Dark = Color(0xFFFFFFFF)

val canary60: Color
    get() = if (isLight.value) Canary60_Light else Canary60_Dark
private val Canary60_Light = Color(0xFFA06921)
private val Canary60_Dark = Canary60_Light

val borderDefault: Color
    get() = if (isLight.value) BorderDefault_Light else BorderDefault_Dark
/**
 * Public and used in both modes, so border color does not change with isLight.
 */
val BorderDefault_Light = Color(0xFFC5C4C9)
private val BorderDefault_Dark = BorderDefault_Light
