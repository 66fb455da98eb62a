/*
 * Renders a server-driven insight card: a bold header title above a styled insight text, plus an
 * inline variant that puts both in one text. InsightModule gets an InsightViewModel for its id,
 * title and type list, collects its UI state and chooses among a shimmer, a retry card or the
 * content. The content is drawn by InsightModuleSection, which turns the optional InsightStyle
 * into colors, typography, padding and alignment. A header click first logs an analytics event and
 * then runs the server-supplied actions in order.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.resources.resolveByName
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

private const val TAG = "InsightModule"

/**
 * Renders an insight outside of a module as a single [LocalizedText].
 *
 * @param modifier The base [Modifier].
 * @param title The title for this insight. It is resolved through the resource provider
 * and rendered in bold in front of the insight.
 * @param insight The insight text shown after the title.
 */
@Composable
fun InlinedInsightModuleText(
    modifier: Modifier,
    title: String,
    insight: String,
) {
    // Wraps the resolved title in bold_text markup and puts a space and the insight after it, so
    // LocalizedText draws both as one paragraph.
    val annotatedInsightText = "[[bold_text|${LocalResourceProvider.current.string(title)}]] $insight"

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        LocalizedText(
            text = annotatedInsightText,
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther,
            modifier = Modifier.testTagId("insightModuleText")
        )
    }
}

/**
 * A composable that merges the model data and business logic to render the given model data on screen.
 *
 * @param modifier The base [Modifier].
 * @param boldText The header title used when the state provides no outlook prefix.
 * @param list Insight types passed to the view model.
 * @param title The title passed to the view model.
 * @param style The style attributes optionally set onto specific InsightModule instances.
 * @param actions Actions run when the header is clicked.
 */
@Composable
fun InsightModule(
    _id: String,
    modifier: Modifier,
    list: ImmutableList<String>?,
    boldText: String,
    title: String?,
    style: InsightStyle?,
    actions: ImmutableList<Action>? = null,
    logger: Logger = get(),
    analytics: AnalyticsLogger = get()
) {
    // Logs hash codes rather than contents; a null list logs as 0.
    logger.d(TAG, LoggingMetaTags.module) { "composition of InsightModule with _id=$_id, modifier=${modifier.hashCode()} types=${list?.hashCode() ?: 0}" }

    // The view model gets its input from the module id, the optional title and the optional
    // insight type list.
    val viewModel = sduiViewModel<InsightViewModel>(InsightViewModelData(_id, title, list))

    // Collecting the StateFlow as Compose state makes every new uiState value recompose this
    // function.
    val state by viewModel.uiState.collectAsState()

    // With null or empty actions there is no click handler at all. Otherwise the handler only logs
    // the click, and InsightModuleSection runs the actions after calling it.
    val onClick = if (actions.isNullOrEmpty()) {
        null
    } else {
        {
            analytics.logClickEvent(_id, "outlook-chevron")
        }
    }

    // Loading always returns after the shimmer. Failed returns early only when there is no insight
    // text, so a failed refresh that still holds an earlier insight falls through and renders it.
    when (state.loadState) {
        LoadState.Loading -> {
            InsightModuleShimmer(modifier, actions, onClick)
            return
        }
        LoadState.Failed -> {
            if (state.currentWeatherInsight.isBlank()) {
                FailedToLoadCard(modifier, onRetry = { viewModel.retry() })
                return
            }
        }
        else -> {}
    }

    // Title example: outlookPrefix "" or null with boldText "Today's forecast" shows "Today's
    // forecast"; a non-blank prefix replaces boldText.
    InsightModuleSection(
        modifier = modifier.testTagId(
            if (state.insightType == InsightType.PersonalizedActivityInsight) "insightModule-personalized" else "insightModule"
        ),
        title = state.outlookPrefix?.takeIf { it.isNotBlank() } ?: boldText,
        insight = state.currentWeatherInsight,
        style = style,
        actions = actions,
        onHeaderClick = onClick
    )
}

/**
 * Draws the header and the insight text inside a full-width box. Both parts are optional: a blank
 * title drops the header and a blank insight drops the text.
 */
@Composable
fun InsightModuleSection(
    modifier: Modifier,
    title: String,
    insight: String,
    style: InsightStyle?,
    actions: ImmutableList<Action>? = null,
    onHeaderClick: (() -> Unit)? = null
) {
    // Style colors depend on whether the dark system UI is active, so one style can hold a light
    // and a dark palette.
    val colors = style?.getInsightColors(appColors.useDarkSystemUI)
    val backgroundColor = appColors.resolveByName(colors?.backgroundColor)
    // A text color that resolves to Color.Unspecified, including a missing name, falls back to
    // AppColors.textMuted.
    val textColor = appColors.resolveByName(colors?.textColor)
        .let { resolvedTextColor ->
            if (resolvedTextColor == Color.Unspecified) null else resolvedTextColor
        } ?: appColors.textMuted
    // The font style is looked up by name, with bodyMRegular as the fallback.
    val fontStyle = AppTheme.typography.resolveByName(style?.fontStyle, AppTheme.typography.bodyMRegular)

    // horizontal overrides start and end, and vertical overrides top and bottom. Example:
    // InsightPadding(horizontal = 48) gives 48.dp start and end and 0.dp top and bottom. With no
    // style, start and end use LocalHorizontalPadding.
    val paddingValues = PaddingValues(
        start = style?.padding?.horizontal?.dp ?: style?.padding?.start?.dp ?: LocalHorizontalPadding.current,
        end = style?.padding?.horizontal?.dp ?: style?.padding?.end?.dp ?: LocalHorizontalPadding.current,
        top = style?.padding?.vertical?.dp ?: style?.padding?.top?.dp ?: 0.dp,
        bottom = style?.padding?.vertical?.dp ?: style?.padding?.bottom?.dp ?: 0.dp,
    )

    // A null alignment is passed through, so LocalizedText keeps its own default.
    val textAlignment = when (style?.textAlignment) {
        InsightTextAlignment.Center -> TextAlign.Center
        InsightTextAlignment.Start -> TextAlign.Start
        InsightTextAlignment.End -> TextAlign.End
        else -> null
    }

    // The background is applied before the padding, so it fills the padded area. It is skipped
    // when the color resolves to Unspecified.
    val defaultModifier = modifier
        .fillMaxWidth()
        .then(if (backgroundColor != Color.Unspecified) Modifier.background(backgroundColor) else Modifier)
        .padding(paddingValues = paddingValues)

    Box(contentAlignment = Alignment.TopStart, modifier = defaultModifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 8.dp spacer is added only when both a title and an insight are present, so a
            // lone header gets no trailing gap.
            if (title.isNotBlank()) {
                // The header is clickable only when actions is non-empty. An onHeaderClick passed
                // with empty or null actions is never invoked.
                ModuleSectionHeader(
                    key = title,
                    onClick = actions?.takeIf { it.isNotEmpty() }?.let { resolvedActions ->
                        {
                            // The analytics callback runs before the actions, and the actions then
                            // run one by one in list order.
                            onHeaderClick?.invoke()
                            resolvedActions.forEach {
                                it.invoke()
                            }
                        }
                    }
                )

                if (insight.isNotBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            if (insight.isNotBlank()) {
                LocalizedText(
                    text = insight,
                    style = fontStyle,
                    color = textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("insightModuleText"),
                    textAlign = textAlignment,
                )
            }
        }
    }
}

/*=================================== Previews ==========================================*/

@ScreenClasses
@Composable
fun InsightModulePreview() {
    // Previews the full module with no title, types or style, so the output depends on the state
    // the preview dependencies give the view model.
    PreviewDependencyProvider {
        InsightModule(
            _id = "preview-id",
            boldText = "Today's forecast",
            list = null,
            title = null,
            style = null,
            modifier = Modifier,
            actions = null
        )
    }
}

/**
 * With an empty actions list the header in this preview is not clickable, even though
 * onHeaderClick is set.
 */
@ScreenClasses
@Composable
fun InsightModuleSectionDefaultStylePreview() {
    PreviewDependencyProvider {
        InsightModuleSection(
            modifier = Modifier,
            title = "Insight Title",
            insight = "Your flight is on schedule today. Sunny skies and mostly clear weather at the departing airport are expected around 1:00pm.",
            style = null,
            actions = persistentListOf(),
            onHeaderClick = {}
        )
    }
}

/**
 * Shows horizontal padding overriding start and end together with centered text and a custom font
 * style.
 */
@ScreenClasses
@Composable
fun InsightModuleSectionCenteredFontStylePreview() {
    PreviewDependencyProvider {
        InsightModuleSection(
            modifier = Modifier,
            title = "Insight Title",
            insight = "Your flight is on schedule today. Sunny skies and mostly clear weather at the departing airport are expected around 1:00pm.",
            style = InsightStyle(
                colors = InsightThemeColors(default = InsightColors(textColor = "#0070E0")),
                fontStyle = "titleL400",
                padding = InsightPadding(horizontal = 48),
                textAlignment = InsightTextAlignment.Center
            ),
            actions = persistentListOf(),
            onHeaderClick = {}
        )
    }
}

/**
 * Shows a resolved background color drawn behind the padded content.
 */
@ScreenClasses
@Composable
fun InsightModuleSectionColoredBackgroundPreview() {
    PreviewDependencyProvider {
        InsightModuleSection(
            modifier = Modifier,
            title = "Insight Title",
            insight = "Your flight is on schedule today. Sunny skies and mostly clear weather at the departing airport are expected around 1:00pm.",
            style = InsightStyle(
                colors = InsightThemeColors(default = InsightColors(textColor = "#0070E0", backgroundColor = "#bce988")),
                fontStyle = "titleS600",
                padding = InsightPadding(horizontal = 32),
            ),
            actions = persistentListOf(),
            onHeaderClick = {}
        )
    }
}

/**
 * With a blank insight only the header is drawn, with no spacer below it.
 */
@ScreenClasses
@Composable
fun InsightModuleSectionBlankInsightPreview() {
    PreviewDependencyProvider {
        InsightModuleSection(
            modifier = Modifier,
            title = "Insight Title",
            insight = "",
            style = null,
            actions = persistentListOf(),
            onHeaderClick = {}
        )
    }
}
