/*
 * Preview composables that render fixed Today's Outlook and This Week text through
 * InsightModuleSection and InsightModule, each with a different InsightStyle or none, so the
 * variants can be compared. None of them take parameters or hold state, and each passes Modifier
 * unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf

/**
 * Centered heading typography with only a standard text color set, leaving the background and
 * high-contrast colors unset.
 */
@Composable
internal fun `todaysOutlookHeadingSection`() {// ktlint-disable function-naming, function-name
  InsightModuleSection(
    Modifier,
    "Today's Outlook",
    "Cloudy skies early, followed by partial clearing. Low near 50F. Winds WNW at 5 to 10 mph.",
    InsightStyle(
      alignment = InsightTextAlignment.Center,
      typography = "headingH3",
      themeColor = InsightThemeColors(
        standardColors = InsightColors(textColor = "Panther")
      )
    )
  )
}

/**
 * Passes a null style, so the section is shown unstyled.
 */
@Composable
internal fun `todaysOutlookPlainSection`() {// ktlint-disable function-naming, function-name
  InsightModuleSection(
    Modifier,
    "Today's Outlook",
    "Cloudy skies early, followed by partial clearing. Low near 50F. Winds WNW at 5 to 10 mph.",
    null
  )
}

/**
 * Sets both the standard and the high-contrast color pairs, plus 12 top and 16 bottom padding; it
 * is the fullest style among these previews.
 */
@Composable
internal fun `todaysOutlookStyledSection`() {// ktlint-disable function-naming, function-name
  InsightModuleSection(
    Modifier,
    "Today's Outlook",
    "Cloudy skies early, followed by partial clearing. Low near 50F. Winds WNW at 5 to 10 mph.",
    InsightStyle(
      alignment = InsightTextAlignment.Start,
      typography = "bodySRegular",
      themeColor = InsightThemeColors(
        standardColors = InsightColors("PureWhite", "Whale3"),
        highContrastedColors = InsightColors("PureWhite", "Whale5")
      ),
      layout = InsightPadding(paddingTop = 12, paddingBottom = 16)
    )
  )
}

/**
 * Uses an empty first argument and empty lists, with one text argument that holds a
 * colon-separated label and sentence.
 */
@Composable
internal fun `insightModulePreview`() {// ktlint-disable function-naming, function-name
  InsightModule(
    "",
    Modifier,
    persistentListOf(),
    "insightModuleId",
    "Outlook:Cloudy skies early, followed by partial clearing. Low near 50F. Winds WNW at 5 to 10 mph.",
    null,
    persistentListOf()
  )
}

/**
 * Passes an empty second text and a null style.
 */
@Composable
internal fun `thisWeekSection`() {// ktlint-disable function-naming, function-name
  InsightModuleSection(
    Modifier,
    "This Week",
    "",
    null
  )
}
