package com.weather.resources

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Data class that holds all typography styles of the app.
 * All styles except buttonSmallRegular disable the platform font padding.
 */
data class AppTypography(
    // Header
    val header: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 40.sp,
        lineHeight = 43.2.sp,
        letterSpacing = TextUnit(-0.4f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Collapsed Header
    val collapsedHeader: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 25.92.sp,
        letterSpacing = TextUnit(-0.4f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Section Header
    val sectionHeader: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Black,
        fontSize = 20.sp,
        lineHeight = 24.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Display
    val displayExtraLarge: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 80.sp,
        lineHeight = 88.sp,
        letterSpacing = TextUnit(-3.2f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val displayLarge: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 60.sp,
        lineHeight = 72.sp,
        letterSpacing = TextUnit(-2.4f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val displayMedium: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 40.sp,
        lineHeight = 44.sp,
        letterSpacing = TextUnit(-0.8f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val displaySmall: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = TextUnit(-0.4f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Heading
    val headingH1: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 40.sp,
        lineHeight = 36.sp,
        letterSpacing = TextUnit(-0.8f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val headingH2: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 32.sp,
        lineHeight = 32.sp,
        letterSpacing = TextUnit(-0.64f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val headingH3: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        lineHeight = 24.sp,
        letterSpacing = TextUnit(-0.48f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val headingH4: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 20.sp,
        letterSpacing = TextUnit(-0.4f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Title
    val titleLarge: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 32.sp,
        lineHeight = 36.8.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val titleSmall: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Black,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Body L
    val bodyLRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = 25.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val bodyLBold: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 25.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    val bodyMRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.4.sp,
        letterSpacing = TextUnit(-0.32f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val bodyMBold: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 22.4.sp,
        letterSpacing = TextUnit(-0.32f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Body S
    val modalShelfTitle: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val bodySRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 16.1.sp,
        letterSpacing = TextUnit(-0.28f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val bodySBold: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 16.1.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Caption M
    val captionMRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 13.8.sp,
        letterSpacing = TextUnit(0f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val captionMBold: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 13.8.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    // Caption S
    val captionSRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 10.sp,
        lineHeight = 13.sp,
        letterSpacing = TextUnit(0.2f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    val captionSBold: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = 11.5.sp,
        letterSpacing = TextUnit(0.6f, TextUnitType.Sp),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),

    val buttonSmallRegular: TextStyle = TextStyle(
        fontFamily = interFontFamily,
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 10.8.sp
    )
)


/**
 * The style whose property name is [name] (exact match, e.g. "bodyMBold"); [fallback] for null or
 * any other name. Server-driven modules name their font style this way.
 */
fun AppTypography.resolveByName(name: String?, fallback: TextStyle): TextStyle {
    return when (name) {
        "header" -> header
        "collapsedHeader" -> collapsedHeader
        "sectionHeader" -> sectionHeader
        "displayExtraLarge" -> displayExtraLarge
        "displayLarge" -> displayLarge
        "displayMedium" -> displayMedium
        "displaySmall" -> displaySmall
        "headingH1" -> headingH1
        "headingH2" -> headingH2
        "headingH3" -> headingH3
        "headingH4" -> headingH4
        "titleLarge" -> titleLarge
        "titleSmall" -> titleSmall
        "bodyLRegular" -> bodyLRegular
        "bodyLBold" -> bodyLBold
        "bodyMRegular" -> bodyMRegular
        "bodyMBold" -> bodyMBold
        "modalShelfTitle" -> modalShelfTitle
        "bodySRegular" -> bodySRegular
        "bodySBold" -> bodySBold
        "captionMRegular" -> captionMRegular
        "captionMBold" -> captionMBold
        "captionSRegular" -> captionSRegular
        "captionSBold" -> captionSBold
        "buttonSmallRegular" -> buttonSmallRegular
        else -> fallback
    }
}
