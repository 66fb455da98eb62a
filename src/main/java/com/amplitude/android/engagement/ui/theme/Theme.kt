/*
 * Holds the values a themed UI is drawn with: colors, a type scale, sizes, radii, shadows and one
 * FormControlTheme per control kind. Composable helpers turn the font settings into Compose
 * TextStyles or an Android Typeface. Two presets, light and dark, are built from fixed colors, and
 * fromThemeObjectJsonObject builds a Theme from a JSON payload instead. That parser picks a mode,
 * merges CSS-style variable maps from the light section and the mode's own section, resolves and
 * converts each value, then reads each field by its CSS variable name. It falls back to the mode's
 * default theme whenever a value is missing or has the wrong type, and merges component overrides
 * the same way before passing them to per-component builders.
 */
package com.amplitude.android.engagement.ui.theme

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.json.JSONException
import org.json.JSONObject

/**
 * Immutable bundle of theme values. fontFamily is private and is reached only through
 * getFontFamily and getTypeface. Sizes, radii and paddings are bare Floats with no unit attached
 * here; only the font helpers apply sp to the font sizes. The optional max heights default to null
 * and stay null unless the JSON supplies a Float.
 */
data class Theme(val accentColor: Color,
                 private val fontFamily: String? = null,
                 val fontSizeSmall: Float = 12f,
                 val fontSizeBase: Float = 14f,
                 val fontSizeLarge: Float = 16f,
                 val fontSizeXL: Float = 22f,
                 val fontWeightRegular: Int = 400,
                 val fontWeightMedium: Int = 500,
                 val fontWeightSemiBold: Int = 600,
                 val fontWeightBold: Int = 700,
                 val lineHeightNone: Float = 1.0f,
                 val lineHeightTight: Float = 1.2f,
                 val lineHeightSnug: Float = 1.375f,
                 val lineHeightNormal: Float = 1.5f,
                 val contentPrimaryColor: Color,
                 val contentSecondaryColor: Color,
                 val contentDisabledColor: Color,
                 val linkColor: Color,
                 val linkVisited: Color,
                 val highlightColor: Color,
                 val borderPrimaryColor: Color,
                 val borderDisabledColor: Color,
                 val backgroundPrimaryColor: Color,
                 val backgroundSecondaryColor: Color,
                 val backgroundDisabledColor: Color,
                 val heightSmall: Float = 16f,
                 val layoutCornerRadius: Float = 100f,
                 val formControlHeight: Float = 32f,
                 val formControlCornerRadius: Float = 6f,
                 val formControlPadding: Float = 8f,
                 val formControlGaps: Float = 8f,
                 val formControlShadow: CSSShadow = CSSShadow.none,
                 val formControlBackgroundColor: Color,
                 val formControlActiveBackgroundColor: Color,
                 val formControlFocusRingColor: Color,
                 val formControlFocusRingWidth: Float = 3f,
                 val cornerRadius: Float = 8f,
                 val padding: Float = 12f,
                 val gaps: Float = 8f,
                 val shadow: CSSShadow = CSSShadow.defaultLight,
                 val modalMaxContentWidth: Float = 360f,
                 val modalMaxHeight: Float? = null,
                 val popoverMaxContentWidth: Float = 300f,
                 val popoverMaxHeight: Float? = null,
                 val tooltipMaxWidth: Float = 300f,
                 val tooltipMaxHeight: Float? = null,
                 val checklistWidth: Float = 360f,
                 val checklistMaxHeight: Float = 500f,
                 val buttonPrimary: FormControlTheme,
                 val buttonSecondary: FormControlTheme,
                 val buttonTertiary: FormControlTheme,
                 val iconButtonSecondary: FormControlTheme,
                 val iconButtonTertiary: FormControlTheme,
                 val inlineButton: FormControlTheme,
                 val toggleButton: FormControlTheme,
                 val emojiButton: FormControlTheme,
                 val numberButton: FormControlTheme,
                 val starButton: FormControlTheme,
                 val input: FormControlTheme,
                 val textarea: FormControlTheme,
                 val select: FormControlTheme,
                 val radioOption: FormControlTheme,
                 val checkbox: FormControlTheme,
                 val beacon: FormControlTheme) {
    // Text style for buttons: base size, and semibold unless a weight is passed. With the
    // defaults, buttonFont() gives 14.sp at weight 600 and buttonFont(500) gives 14.sp at 500.
    // Compose's FontWeight accepts only 1 to 1000, so an out-of-range weight from the theme fails
    // here.
    @Composable
    fun buttonFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeBase.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        fontFamily = getFontFamily()
    )

    // Body text: base size with medium weight by default, so contentFont() gives 14.sp at 500 with
    // the constructor defaults.
    @Composable
    fun contentFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeBase.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightMedium),
        fontFamily = getFontFamily()
    )

    // Same weight rule as buttonFont but at the small size, so the defaults give 12.sp at 600.
    @Composable
    fun contentSmallFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeSmall.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        fontFamily = getFontFamily()
    )

    // Resolves the font on every call. The nullable fontFamily string and the current Android
    // context go to FontLoader. The method is @Composable because LocalContext.current can only be
    // read during composition.
    @Composable
    fun getFontFamily(): FontFamily {
        val validFontResourceId = FontLoader.getFirstValidFontResId(fontFamily, LocalContext.current)
        // A found resource id becomes a family with that single font. A null id falls back to the
        // default family, so callers always get a usable FontFamily.
        return if (validFontResourceId != null) FontFamily(androidx.compose.ui.text.font.Font(validFontResourceId))
        else FontFamily.Default
    }

    // Uses the same fontFamily string and context as getFontFamily but has no fallback: the
    // Typeface comes back exactly as FontLoader gives it, so callers must handle null.
    @Composable
    fun getTypeface(): Typeface? {
        return FontLoader.getFirstValidTypeface(fontFamily, LocalContext.current)
    }

    // Title text: large size with semibold weight by default, so the defaults give 16.sp at 600.
    @Composable
    fun titleFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeLarge.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        fontFamily = getFontFamily()
    )

    // Holds the two preset themes and the JSON parser that builds a theme on top of a mode's
    // default.
    companion object {
        // Light preset. Any parameter not named here keeps its constructor default, including
        // every size, the line heights and formControlShadow = CSSShadow.none. Most controls use a
        // white background with the shared border color. The beacon sets its own height of 16 and
        // corner radius of 100, with transparent border and text.
        val light = Theme(
            accentColor = primary,
            contentPrimaryColor = contentPrimary,
            contentSecondaryColor = contentSecondary,
            contentDisabledColor = contentDisabled,
            linkColor = contentLink,
            linkVisited = contentLinkVisited,
            highlightColor = contentHighlight,
            borderPrimaryColor = border,
            borderDisabledColor = borderDisabled,
            backgroundPrimaryColor = backgroundPrimary,
            backgroundSecondaryColor = backgroundSecondary,
            backgroundDisabledColor = backgroundDisabled,
            formControlBackgroundColor = white,
            formControlActiveBackgroundColor = activeBackground,
            formControlFocusRingColor = primary,
            shadow = CSSShadow.defaultLight,
            buttonPrimary = FormControlTheme(backgroundColor = primary, borderColor = primary, textColor = white),
            buttonSecondary = FormControlTheme(backgroundColor = white, borderColor = border, textColor = secondary),
            buttonTertiary = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondary),
            iconButtonSecondary = FormControlTheme(backgroundColor = white, borderColor = border, textColor = secondary),
            iconButtonTertiary = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondary),
            inlineButton = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondary, fontWeight = 500),
            toggleButton = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondary, fontWeight = 500),
            emojiButton = FormControlTheme(backgroundColor = white, borderColor = border, textColor = secondary),
            numberButton = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary),
            starButton = FormControlTheme(backgroundColor = white, borderColor = border, textColor = surveyStarColor),
            input = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary, fontWeight = 500, placeholderColor = secondary),
            textarea = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary, fontWeight = 500, placeholderColor = secondary),
            select = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary, fontWeight = 500, placeholderColor = secondary),
            radioOption = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary, fontWeight = 500, placeholderColor = secondary),
            checkbox = FormControlTheme(backgroundColor = white, borderColor = border, textColor = contentPrimary, fontWeight = 500, placeholderColor = secondary),
            beacon = FormControlTheme(height = 16f, cornerRadius = 100f, backgroundColor = primary, borderColor = Color.Transparent, textColor = Color.Transparent),
        )

        // Dark preset with the same shape as light. Backgrounds and borders switch to their dark
        // variants, several text colors become white, the shadow is defaultDark, and the focus
        // ring is primary at 24% alpha. Accent, link, highlight, the primary button and the beacon
        // match light.
        val dark = Theme(
            accentColor = primary,
            contentPrimaryColor = contentPrimaryDark,
            contentSecondaryColor = contentSecondaryDark,
            contentDisabledColor = contentDisabledDark,
            linkColor = contentLink,
            linkVisited = contentLinkVisited,
            highlightColor = contentHighlight,
            borderPrimaryColor = borderDark,
            borderDisabledColor = borderDisabledDark,
            backgroundPrimaryColor = backgroundPrimaryDark,
            backgroundSecondaryColor = backgroundSecondaryDark,
            backgroundDisabledColor = backgroundDisabledDark,
            formControlBackgroundColor = backgroundPrimaryDark,
            formControlActiveBackgroundColor = activeBackground,
            formControlFocusRingColor = primary.copy(alpha = 0.24f),
            shadow = CSSShadow.defaultDark,
            buttonPrimary = FormControlTheme(backgroundColor = primary, borderColor = primary, textColor = white),
            buttonSecondary = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = secondaryDark),
            buttonTertiary = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondaryDark),
            iconButtonSecondary = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = secondaryDark),
            iconButtonTertiary = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = white),
            inlineButton = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = white, fontWeight = 500),
            toggleButton = FormControlTheme(backgroundColor = transparent, borderColor = transparent, textColor = secondaryDark, fontWeight = 500),
            emojiButton = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white),
            numberButton = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white),
            starButton = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = surveyStarColor),
            input = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white, fontWeight = 500, placeholderColor = secondaryDark),
            textarea = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white, fontWeight = 500, placeholderColor = secondaryDark),
            select = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white, fontWeight = 500, placeholderColor = secondaryDark),
            radioOption = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white, fontWeight = 500, placeholderColor = secondaryDark),
            checkbox = FormControlTheme(backgroundColor = backgroundPrimaryDark, borderColor = borderDark, textColor = white, fontWeight = 500, placeholderColor = secondaryDark),
            beacon = FormControlTheme(height = 16f, cornerRadius = 100f, backgroundColor = primary, borderColor = Color.Transparent, textColor = Color.Transparent),
        )

        // Precedence for each variable, highest first: the mode section's varOverrides, the light
        // section's varOverrides, the mode section's varDefaults, then the field's value in the
        // mode's default Theme. A single variable that fails conversion is logged and skipped, so
        // it does not abort the parse.
        @Throws(JSONException::class)
        fun fromThemeObjectJsonObject(themeObject: JSONObject): Theme {
            // Uses get rather than opt, so a missing "mode" key throws JSONException. A non-string
            // value is passed through toString before parsing.
            val mode = ThemeMode.fromString(themeObject.get("mode").toString())
            // A missing or non-object "theme" section becomes an empty object, so each later
            // lookup ends in its fallback.
            val themeObj = themeObject.optJSONObject("theme") ?: JSONObject()
            // Supplies the value for every field the JSON does not provide with the expected type.
            val defaultTheme = mode.toDefaultTheme()

            // The light section is read even for other modes, because its varOverrides and
            // componentOverrides form a base layer under the mode's own. In LIGHT mode,
            // lightModeObj and themeModeObj are the same object.
            val lightModeObj = themeObj.optJSONObject(ThemeMode.LIGHT.mode) ?: JSONObject()
            val lightVarOverrides = lightModeObj.optJSONObject("varOverrides") ?: JSONObject()
            val themeModeObj = themeObj.optJSONObject(mode.mode) ?: JSONObject()
            // varDefaults is the merge target. When it exists in the input, it is the caller's own
            // JSONObject, so the puts below change the caller's data.
            val varDefaults = themeModeObj.optJSONObject("varDefaults") ?: JSONObject()
            val varOverrides = themeModeObj.optJSONObject("varOverrides") ?: JSONObject()

            // Light overrides are written first so the mode's overrides, written next, replace
            // them. For example, varDefaults {"--base-accent": A}, light overrides
            // {"--base-accent": B} and mode overrides {"--base-accent": C} give C; without the
            // mode entry the result is B.
            lightVarOverrides.keys().forEach { key ->
                varDefaults.put(key, lightVarOverrides.opt(key))
            }

            // In LIGHT mode this writes the same values a second time, so the result is unchanged.
            varOverrides.keys().forEach { key ->
                varDefaults.put(key, varOverrides.opt(key))
            }


            // Resolution runs on the fully merged map, so it sees override values rather than the
            // section defaults.
            val resolvedVars = resolveCSSVariables(varDefaults)

            // Collects the converted values under the same CSS variable names. Every field read
            // below takes its typed value from this object.
            val theme = JSONObject()
            resolvedVars.keys().forEach { key ->
                val value = resolvedVars.opt(key)
                // A value that fails conversion is printed and left out of theme. Its field then
                // falls back to defaultTheme instead of ending the whole parse.
                try {
                    val seValue = convertCssToAndroid(value)
                    theme.put(key, seValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Component overrides use the same precedence: the mode section wins over the light
            // section. The merge is written into the light object, which comes from the caller's
            // input when present.
            val lightComponentOverrides = lightModeObj.optJSONObject("componentOverrides") ?: JSONObject()
            val modalComponentOverrides = themeModeObj.optJSONObject("componentOverrides") ?: JSONObject()

            // Each component key in the mode section is merged into, or added to, the light map.
            modalComponentOverrides.keys().forEach { key ->
                if (lightComponentOverrides.has(key)) {
                    val lightComp = lightComponentOverrides.optJSONObject(key)
                    val modalComp = modalComponentOverrides.optJSONObject(key)

                    // Objects are merged shallowly only when both sides are objects. The mode's
                    // sub-keys replace same-named light sub-keys and all other sub-keys stay, so
                    // light {"x":1,"y":2} with mode {"y":3} becomes {"x":1,"y":3}.
                    if (lightComp != null && modalComp != null) {
                        modalComp.keys().forEach { subKey ->
                            lightComp.put(subKey, modalComp.opt(subKey))
                        }
                        lightComponentOverrides.put(key, lightComp)
                    } else {
                        // If either side is not an object, the mode's value replaces the light
                        // value whole.
                        lightComponentOverrides.put(key, modalComponentOverrides.opt(key))
                    }
                } else {
                    // Keys present only in the mode section are added unchanged.
                    lightComponentOverrides.put(key, modalComponentOverrides.opt(key))
                }
            }

            // Processing runs after the merge. Each lookup below falls back to an empty object, so
            // a component with no overrides is still built, from an empty override object.
            val resolvedComponentOverrides = processComponentOverrides(lightComponentOverrides)
            val primaryButtonJSON = resolvedComponentOverrides.optJSONObject("primaryButton") ?: JSONObject()
            val secondaryButtonJSON = resolvedComponentOverrides.optJSONObject("secondaryButton") ?: JSONObject()
            val tertiaryButtonJSON = resolvedComponentOverrides.optJSONObject("tertiaryButton") ?: JSONObject()
            val secondaryIconButtonJSON = resolvedComponentOverrides.optJSONObject("secondaryIconButton") ?: JSONObject()
            val tertiaryIconButtonJSON = resolvedComponentOverrides.optJSONObject("tertiaryIconButton") ?: JSONObject()
            val inlineButtonJSON = resolvedComponentOverrides.optJSONObject("inlineButton") ?: JSONObject()
            val toggleButtonJSON = resolvedComponentOverrides.optJSONObject("toggleButton") ?: JSONObject()
            // JSON keys differ from field names. nudgeRatingEmojis, nudgeRatingNumbers and
            // nudgeRatingStars feed emojiButton, numberButton and starButton, and checkboxOption
            // feeds checkbox.
            val nudgeRatingEmojiJSON = resolvedComponentOverrides.optJSONObject("nudgeRatingEmojis") ?: JSONObject()
            val nudgeRatingNumberJSON = resolvedComponentOverrides.optJSONObject("nudgeRatingNumbers") ?: JSONObject()
            val nudgeRatingStarJSON = resolvedComponentOverrides.optJSONObject("nudgeRatingStars") ?: JSONObject()
            val inputJSON = resolvedComponentOverrides.optJSONObject("input") ?: JSONObject()
            val textareaJSON = resolvedComponentOverrides.optJSONObject("textarea") ?: JSONObject()
            val selectJSON = resolvedComponentOverrides.optJSONObject("select") ?: JSONObject()
            val radioOptionJSON = resolvedComponentOverrides.optJSONObject("radioOption") ?: JSONObject()
            val checkboxOptionJSON = resolvedComponentOverrides.optJSONObject("checkboxOption") ?: JSONObject()
            val beaconJSON = resolvedComponentOverrides.optJSONObject("beacon") ?: JSONObject()

            // The shadow string is parsed with the resolved color. If the string is absent, or
            // fromString returns null, the default shadow's geometry is kept but its color is
            // replaced. For example, setting only "--layout-shadow-color" recolors the default
            // layout shadow.
            val layoutShadowString = theme.opt("--layout-shadow") as? String ?: null
            val layoutShadowColor = theme.opt("--layout-shadow-color") as? Color ?: defaultTheme.shadow.color
            val layoutShadow = layoutShadowString?.let { CSSShadow.fromString(it, layoutShadowColor) }
                ?: defaultTheme.shadow.copy(color = layoutShadowColor)

            // Same rule as the layout shadow, but the defaults come from
            // defaultTheme.formControlShadow.
            val formControlShadowString = theme.opt("--form-control-shadow") as? String ?: null
            val formControlShadowColor = theme.opt("--form-control-shadow-color") as? Color ?: defaultTheme.formControlShadow.color
            val formControlShadow = formControlShadowString?.let { CSSShadow.fromString(it, formControlShadowColor) }
                ?: defaultTheme.formControlShadow.copy(color = formControlShadowColor)

            // Keeps checklistMaxHeight non-null: a missing or non-Float value takes the default's
            // value.
            val checklistMaxHeight = theme.opt("--checklist-max-height") as? Float ?: defaultTheme.checklistMaxHeight

            // A field uses a converted value only if its boxed type matches exactly. An Integer
            // stored for a Float field, or a Float for an Int weight, fails the as? cast and the
            // default is used. fontFamily has no default fallback and stays null when absent.
            // padding alone is read through optFloat. Some names do not match their field:
            // layoutCornerRadius reads --layout-radius-beacon, formControlCornerRadius reads
            // --layout-radius-button, and cornerRadius reads --layout-radius-card. The secondary
            // and tertiary icon buttons reuse the button builders, and all five input-like
            // controls share inputDefault.
            return Theme(accentColor = theme.opt("--base-accent") as? Color ?: defaultTheme.accentColor,
                fontFamily = theme.opt("--font-font-family") as? String,
                fontSizeSmall = theme.opt("--font-size-small") as? Float ?: defaultTheme.fontSizeSmall,
                fontSizeBase = theme.opt("--font-size-base") as? Float ?: defaultTheme.fontSizeBase,
                fontSizeLarge = theme.opt("--font-size-large") as? Float ?: defaultTheme.fontSizeLarge,
                fontSizeXL = theme.opt("--font-size-extra-large") as? Float ?: defaultTheme.fontSizeXL,
                fontWeightMedium = theme.opt("--font-weight-medium") as? Int ?: defaultTheme.fontWeightMedium,
                fontWeightSemiBold = theme.opt("--font-weight-semibold") as? Int ?: defaultTheme.fontWeightSemiBold,
                fontWeightRegular = theme.opt("--font-weight-regular") as? Int ?: defaultTheme.fontWeightRegular,
                fontWeightBold = theme.opt("--font-weight-bold") as? Int ?: defaultTheme.fontWeightBold,
                lineHeightNone = theme.opt("--font-line-height-none") as? Float ?: defaultTheme.lineHeightNone,
                lineHeightTight = theme.opt("--font-line-height-tight") as? Float ?: defaultTheme.lineHeightTight,
                lineHeightSnug = theme.opt("--font-line-height-snug") as? Float ?: defaultTheme.lineHeightSnug,
                lineHeightNormal = theme.opt("--font-line-height-normal") as? Float ?: defaultTheme.lineHeightNormal,
                contentPrimaryColor = theme.opt("--content-primary") as? Color ?: defaultTheme.contentPrimaryColor,
                contentSecondaryColor = theme.opt("--content-secondary") as? Color ?: defaultTheme.contentSecondaryColor,
                contentDisabledColor = theme.opt("--content-disabled") as? Color ?: defaultTheme.contentDisabledColor,
                linkColor = theme.opt("--content-link") as? Color ?: defaultTheme.linkColor,
                linkVisited = theme.opt("--content-link-visited") as? Color ?: defaultTheme.linkVisited,
                highlightColor = theme.opt("--highlight-color") as? Color ?: defaultTheme.highlightColor,
                borderPrimaryColor = theme.opt("--border-primary") as? Color ?: defaultTheme.borderPrimaryColor,
                borderDisabledColor = theme.opt("--border-primary-disabled") as? Color ?: defaultTheme.borderDisabledColor,
                backgroundPrimaryColor = theme.opt("--background-primary") as? Color ?: defaultTheme.backgroundPrimaryColor,
                backgroundSecondaryColor = theme.opt("--background-secondary") as? Color ?: defaultTheme.backgroundSecondaryColor,
                backgroundDisabledColor = theme.opt("--background-disabled") as? Color ?: defaultTheme.backgroundDisabledColor,
                heightSmall = theme.opt("--height-small") as? Float ?: defaultTheme.heightSmall,
                layoutCornerRadius = theme.opt("--layout-radius-beacon") as? Float ?: defaultTheme.layoutCornerRadius,
                formControlHeight = theme.opt("--form-control-height") as? Float ?: defaultTheme.formControlHeight, formControlCornerRadius = theme.opt("--layout-radius-button") as? Float ?: defaultTheme.formControlCornerRadius,
                formControlPadding = theme.opt("--form-control-padding-x") as? Float ?: defaultTheme.formControlPadding,
                formControlGaps = theme.opt("--form-control-gap") as? Float ?: defaultTheme.formControlGaps,
                formControlShadow = formControlShadow,
                formControlBackgroundColor = theme.opt("--form-control-background") as? Color ?: defaultTheme.formControlBackgroundColor,
                formControlActiveBackgroundColor = theme.opt("--form-control-active-background") as? Color ?: defaultTheme.formControlActiveBackgroundColor,
                formControlFocusRingColor = theme.opt("--form-control-focus-ring-color") as? Color ?: defaultTheme.formControlFocusRingColor,
                formControlFocusRingWidth = theme.opt("--form-control-focus-ring-width") as? Float ?: defaultTheme.formControlFocusRingWidth,
                cornerRadius = theme.opt("--layout-radius-card") as? Float ?: defaultTheme.cornerRadius,
                padding = theme.optFloat("--layout-padding") ?: defaultTheme.padding,
                gaps = theme.opt("--layout-gap") as? Float ?: defaultTheme.gaps,
                shadow = layoutShadow,
                modalMaxContentWidth = theme.opt("--modal-width") as? Float ?: defaultTheme.modalMaxContentWidth,
                modalMaxHeight = theme.opt("--modal-max-height") as? Float ?: defaultTheme.modalMaxHeight,
                popoverMaxContentWidth = theme.opt("--popover-width") as? Float ?: defaultTheme.popoverMaxContentWidth,
                popoverMaxHeight = theme.opt("--popover-max-height") as? Float ?: defaultTheme.popoverMaxHeight,
                tooltipMaxWidth = theme.opt("--tooltip-max-width") as? Float ?: defaultTheme.tooltipMaxWidth,
                tooltipMaxHeight = theme.opt("--tooltip-max-height") as? Float ?: defaultTheme.tooltipMaxHeight,
                checklistWidth = theme.opt("--checklist-width") as? Float ?: defaultTheme.checklistWidth,
                checklistMaxHeight = checklistMaxHeight,
                buttonPrimary = primaryButtonDefault(theme, primaryButtonJSON, defaultTheme),
                buttonSecondary = secondaryButtonDefault(theme, secondaryButtonJSON, defaultTheme),
                buttonTertiary = tertiaryButtonDefault(theme, tertiaryButtonJSON, defaultTheme),
                iconButtonSecondary = secondaryButtonDefault(theme, secondaryIconButtonJSON, defaultTheme),
                iconButtonTertiary = tertiaryButtonDefault(theme, tertiaryIconButtonJSON, defaultTheme),
                inlineButton = inlineButtonDefault(theme, inlineButtonJSON, defaultTheme),
                toggleButton = toggleButtonDefault(theme, toggleButtonJSON, defaultTheme),
                emojiButton = textButtonDefault(theme, nudgeRatingEmojiJSON, defaultTheme),
                numberButton = textButtonDefault(theme, nudgeRatingNumberJSON, defaultTheme),
                starButton = starButtonDefault(theme, nudgeRatingStarJSON, defaultTheme),
                input = inputDefault(theme, inputJSON, defaultTheme),
                textarea = inputDefault(theme, textareaJSON, defaultTheme),
                select = inputDefault(theme, selectJSON, defaultTheme),
                radioOption = inputDefault(theme, radioOptionJSON, defaultTheme),
                checkbox = inputDefault(theme, checkboxOptionJSON, defaultTheme),
                beacon = beaconDefault(theme, beaconJSON, defaultTheme)
            )
        }
    }
}
