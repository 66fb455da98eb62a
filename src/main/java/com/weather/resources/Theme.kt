package com.weather.resources

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's typeface. The Inter font files are not part of these sources, so the platform's
 * default sans-serif family stands for it.
 */
val interFontFamily: FontFamily = FontFamily.Default

/**
 * Typography of the app; without a provider, readers get the default [AppTypography].
 */
val LocalTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

/**
 * The same local as [LocalTypography], under the name some callers use.
 */
val localTypography: ProvidableCompositionLocal<AppTypography>
    @JvmName("getLocalTypographyAlias")
    get() = LocalTypography

/**
 * The light palette, fixed: it does not follow the active theme.
 */
val lightTheme: AppColors
    get() = LightColors

/**
 * The palette that composables below the nearest provider of [LocalAppColors] see.
 */
@Composable
fun getAppColors(): AppColors = LocalAppColors.current

/**
 * The color of plain text in the active palette.
 */
val mainTextColor: Color
    @Composable
    get() = LocalAppColors.current.panther

/**
 * [light] in a light palette, [dark] in one that uses the dark system UI.
 */
fun AppColors.colorToken(light: Color, dark: Color): Color = if (useDarkSystemUI) dark else light

/**
 * The app's theme: the palette that [AppThemeProvider] picks (the user's override or the system
 * setting), the app's shapes and typography, and a Material theme built from them for Material
 * components.
 */
@Composable
fun RewriteTheme(
    shapes: Shapes = AppShapes,
    typography: AppTypography = AppTypography(),
    content: @Composable () -> Unit,
) {
    AppThemeProvider {
        CompositionLocalProvider(
            LocalShapes provides shapes,
            LocalTypography provides typography,
        ) {
            MaterialTheme(
                colorScheme = AppTheme.colors,
                shapes = shapes,
                content = content,
            )
        }
    }
}

/**
 * A Material color scheme drawn from the palette: text and icons in panther on dove surfaces,
 * volcano for errors; the rest keeps Material's light or dark defaults.
 */
fun AppColors.toMaterialColorScheme(): ColorScheme {
    val base = if (useDarkSystemUI) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = panther,
        onPrimary = dove,
        secondary = secondary,
        onSecondary = dove,
        background = dove,
        onBackground = panther,
        surface = dove,
        onSurface = panther,
        error = volcano,
        onError = pureWhite,
    )
}
