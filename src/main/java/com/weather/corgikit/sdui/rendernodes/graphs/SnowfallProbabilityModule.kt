/*
 * Renders a server-driven snowfall probability card. SnowfallProbabilityModule gets a keyed
 * SnowfallProbabilityViewModel, ties it to the SDUI handler's lifecycle and collects its UiState.
 * Only once all three snowfall amounts are present does it build a notification toggle config and
 * draw SnowfallProbabilityCard. The card stacks a title with an optional info icon, the insight
 * text, ProbabilityGraph (one GraphBar per label plus "less/more likely" captions), a divider, the
 * amounts row and an optional toggle. GraphBar sizes its fill by a fraction of the full track
 * width and colours it from the enabled and highlighted flags.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallAmountsRow
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.toToggleConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * Draws one bar: a rounded grey track with a fill whose width is barFraction of the track, so
 * values are expected in 0..1. For example, 0.8 fills 80% of the track and 0.0 shows only the
 * track.
 */
@Composable
private fun GraphBar(isEnabled: Boolean, label: String, barFraction: Float, isHighlighted: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.weight(1f).height(20.dp)
                .background(appColors.panther10, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Three colour cases: enabled and highlighted gives peacock40, enabled but not
            // highlighted gives koala50, and any disabled bar gives koala30 whatever its
            // highlight.
            val fillColor =
                when {
                    isEnabled && isHighlighted -> appColors.peacock40
                    isEnabled && !isHighlighted -> appColors.koala50
                    else -> appColors.koala30
                }
            Box(
                Modifier
                    .fillMaxWidth(barFraction)
                    .height(32.dp)
                    .background(fillColor, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The snow icon appears only on the enabled, highlighted bar, pinned to the right
                // end of its fill, so it moves with barFraction.
                if (isEnabled && isHighlighted) {
                    val icon = LocalResourceProvider.current.drawable("snow_accumulation")
                    Icon(
                        painter = painterResource(icon),
                        null,
                        Modifier.padding(end = 8.dp).size(16.dp).align(Alignment.CenterEnd),
                        tint = appColors.pureWhite,
                    )
                }
            }
        }

        // The label greys out to koala50 when the graph is disabled, matching the muted fill.
        LocalizedText(
            label,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = AppTheme.typography.bodyMBold,
            textAlign = TextAlign.Start,
            color = if (isEnabled) appColors.panther else appColors.koala50,
        )
    }
}

/**
 * Sample state: graphIndexWithMaxValue = 1 points at the 0.8 value, so the "≥1\"" bar is the
 * highlighted one. The null config hides the toggle and the null action list hides the info icon.
 */
@ScreenClasses
@Composable
fun PreviewSnowfallProbabilityCard() =
    PreviewDependencyProvider {
        SnowfallProbabilityCard(
            Modifier,
            SnowfallProbabilityViewModel.UiState(
                isLoading = false,
                title = "80% chance of at least",
                insightText = "How much snow will fall on Sunday, Nov. 3?",
                graphLabels = listOf("0\"", "≥1\"", "≥3\"", "≥6\"", "≥12\""),
                graphValues = listOf(0.1f, 0.8f, 0.5f, 0.2f, 0.0f),
                graphIndexWithMaxValue = 1,
                snowfallAmount1 = SnowfallAmount(label = "", value = "5-7\""),
                snowfallAmount2 = SnowfallAmount(label = "", value = "7-9\""),
                snowfallAmount3 = SnowfallAmount(label = "", value = "9-12\""),
                snowfallAmountsTitle = "Expected snowfall amounts",
                lessLikelyLabel = "Less likely",
                moreLikelyLabel = "More likely",
            ),
            null,
            {},
            null,
        )
    }

// region Composables

@Composable
private fun ProbabilityGraph(
    isAligned: Boolean,
    lessLikelyLabel: String,
    moreLikelyLabel: String,
    labels: List<String>,
    values: List<Float>,
    indexWithMaxValue: Int?,
) {
    // Bars are spaced 12dp apart, and the likelihood captions sit below them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Loops over label indices and reads values[index], so values needs at least as many
        // entries as labels; extra values are never drawn. One isAligned flag enables or disables
        // every bar, and only the bar at indexWithMaxValue is highlighted, so a null index
        // highlights none.
        labels.indices.forEach { index ->
            GraphBar(
                isAligned,
                labels[index],
                values[index],
                indexWithMaxValue != null && index == indexWithMaxValue,
            )
        }
        // SpaceBetween puts the "less likely" caption at the left edge and the "more likely"
        // caption at the right edge.
        Row(
            Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            LocalizedText(
                lessLikelyLabel,
                style = AppTheme.typography.captionSRegular,
                color = appColors.panther,
            )
            LocalizedText(
                moreLikelyLabel,
                style = AppTheme.typography.captionSRegular,
                color = appColors.panther,
            )
        }
    }
}

/**
 * Lays out the whole card from a ready UiState. It keeps no state of its own: toggle clicks go out
 * through onToggle, and the info icon runs the given actions.
 */
@Composable
private fun SnowfallProbabilityCard(
    modifier: Modifier = Modifier,
    state: SnowfallProbabilityViewModel.UiState,
    config: ToggleConfig?,
    onToggle: (Boolean) -> Unit,
    list: List<Action>?
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(16.dp)).background(AppTheme.colors.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                LocalizedText(
                    text = state.title,
                    style = AppTheme.typography.bodyLBold,
                    color = Color.Black,
                )
                Spacer(Modifier.width(8.dp))
                // The info icon is shown whenever an action list exists, even an empty one. A tap
                // invokes every action in list order.
                if (list != null) {
                    val icon = LocalResourceProvider.current.drawable("information")
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier =
                            Modifier.size(16.dp).align(Alignment.CenterVertically).clickable {
                                list.forEach { it.invoke() }
                            },
                        tint = appColors.koala50,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            LocalizedText(
                text = state.insightText,
                color = appColors.panther,
                style = AppTheme.typography.bodyLRegular,
            )

            Spacer(Modifier.height(16.dp))

            // state.isAligned() decides whether the bars are drawn in their active colours or all
            // muted.
            ProbabilityGraph(
                state.isAligned,
                state.lessLikelyLabel,
                state.moreLikelyLabel,
                state.graphLabels,
                state.graphValues,
                state.graphIndexWithMaxValue)

            Divider(Modifier.fillMaxWidth().padding(vertical = 20.dp))

            LocalizedText(
                text = state.snowfallAmountsTitle,
                color = Color.Black,
                style = AppTheme.typography.bodyMBold
            )

            Spacer(Modifier.height(16.dp))

            // The three amounts are always passed in the fixed order 1, 2, 3. The caller only
            // renders the card when none of them is null.
            val snowfallAmountsInner =
                listOf(
                    state.snowfallAmount1,
                    state.snowfallAmount2,
                    state.snowfallAmount3
                )

            SnowfallAmountsRow(Modifier, snowfallAmountsInner)

            // No toggle row is drawn without a config. The item callback forwards the new value to
            // onToggle and then returns true.
            config?.let {
                ToggleListItem(
                    it,
                    get<ResourceProvider>(),
                    toggleListItemStyle = ToggleListItemStyle.CardPrecipMedium,
                    enabledResponse = {
                        onToggle(it)
                        true
                    },
                )
            }
        }
    }
}
// endregion

@Composable
fun SnowfallProbabilityModule(
    _id: String,
    modifier: Modifier,
    config: SduiNodeNotificationConfig?,
    list: ImmutableList<Action>?,
    logger: Logger = get()
) {
    // Logs every composition, not just the first, so recompositions also show up in the module
    // log.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    // Each action is rebound with local dependencies before it reaches the card. A null list stays
    // null, which hides the info icon.
    val mappedActions = list?.map { it.withLocalDependencies() }
    val genericIdData = GenericIdData(_id)
    val sduiLogger = get<Logger>()
    val fallback = get<StaticAssetsRepository>()
    // The view model key joins the node id, the view model class name, the current post index and
    // a literal "null". For example, id "abc" at post index 2 gives
    // "abc-SnowfallProbabilityViewModel-2-null", so the same module in different posts gets
    // separate view models.
    val key = genericIdData.id + "-" + SnowfallProbabilityViewModel::class.simpleName + "-" + LocalPostIndexId.current + "-" + "null"

    // The parameters are remembered per genericIdData and passed to Koin, so a new id gives new
    // parameters.
    val keyedCallback: ParametersDefinition = remember(genericIdData) { { parametersOf(genericIdData) } }
    val viewModel = koinViewModel<SnowfallProbabilityViewModel>(key = key, parameters = keyedCallback)
    val translations = fallback.translations.collectAsState().value
    val postIndex = LocalPostIndexId.current
    // The view model takes the id data as the effect starts; the effect is disposed (cleaning the
    // view model up) and restarted whenever the id, the collected translations or the post index
    // change.
    DisposableEffect(genericIdData, translations, postIndex) {
        viewModel.onDataChanged(genericIdData)
        onDispose { viewModel.onCleanup() }
    }
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // Nothing at all is emitted until all three snowfall amounts are non-null. While any is
    // missing, the module takes up no space.
    if (state.snowfallAmount1 != null && state.snowfallAmount2 != null && state.snowfallAmount3 != null) {
        // A config without a notification key falls back to the PRECIPITATIONRTR alert key. A
        // config that already has a key is kept as is, and a null config stays null, so no toggle
        // is shown.
        val notificationKey = config?.notificationKey
        val updatedConfig =
            if (notificationKey == null) {
                config?.copy(
                    notificationKey = AlertType.PRECIPITATIONRTR.key,
                )
            } else {
                config
            }

        // The toggle's on state and its loading shimmer both come from the current UiState, so
        // they update on each new emission.
        val toggleConfig =
            updatedConfig
                ?.toToggleConfig(
                    overrideIsEnabled = state.isRealTimeNotificationToggleOn,
                    isLoading = state.isLoading,
                )

        // Remembering the lambda per view model keeps the same onToggle instance across
        // recompositions.
        val onToggle = remember(viewModel) { { on: Boolean -> viewModel.onNotificationToggleClick(on) } }
        SnowfallProbabilityCard(modifier, state, toggleConfig, onToggle, mappedActions)
    }
}

/**
 * Used as the log tag and in the composition log message.
 */
private const val TAG = "SnowfallProbabilityModule"
