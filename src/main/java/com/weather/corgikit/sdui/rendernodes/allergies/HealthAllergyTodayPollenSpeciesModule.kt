/*
 * Renders today's per-species pollen breakdown as a composable for the server-driven UI tree. The
 * public module builds view model data from its id and label and gets a
 * HealthAllergyTodayPollenSpeciesViewModel through sduiViewModel. It collects that view model's UI
 * state and, once the state is Success, passes the header key and card items to
 * SpeciesBreakdownContent. Clicks travel back up as a SpeciesType, which selects one of the three
 * caller-supplied action lists. The private card and count composables draw each item, and the
 * previews feed SpeciesBreakdownContent with sample items through a preview resource provider.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadge
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeStyle
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.withFallbackContentDescription
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Builds one annotated string with the count in bold, or the data_missing string when count is
 * null, followed by the cubic-metre unit in a smaller caption style; for example, 700 renders as a
 * bold "700" followed by the unit text.
 */
@Composable
private fun CountWithUnit(
    count: Int?,
) {
    val annotatedText = buildAnnotatedString {
        if (count != null) {
            withStyle(style = AppTheme.typography.bodyLBold.toSpanStyle()) {
                append(
                    text = count.toString(),
                )
            }
        } else {
            withStyle(style = AppTheme.typography.bodyLBold.toSpanStyle()) {
                append(stringResource(R.string.data_missing))
            }
        }
        // The unit is appended in both branches, so a missing count still reads as the missing
        // marker followed by the unit.
        withStyle(style = AppTheme.typography.captionMRegular.toSpanStyle()) {
            append(text = stringResource(R.string.meters_cubed))
        }
    }
    // The fallback content description is attached only when count is null, so screen readers
    // announce missing data instead of the placeholder glyphs.
    Text(
        modifier =
            Modifier
                .testTagId(tag = "speciesCount")
                .withFallbackContentDescription(
                    fallback = AllergiesContentDescriptionHelper.pollenValueDataMissingContentDescription,
                    useFallback = count == null,
                ),
        text = annotatedText,
        textAlign = TextAlign.Center,
        color = appColors.panther,
    )
}

/**
 * Renders the per-species pollen breakdown for today: a row of [SpeciesCard]s separated by
 * [VerticalDivider]s, with a horizontal rule above and below.
 *
 * [label] is handed to [HealthAllergyTodayPollenSpeciesViewModel] with its view model data;
 * [subtitle] is not used. The header and the per-species content come from the ViewModel's
 * [SpeciesCardItem]s. Each card dispatches the matching action list ([treeActions],
 * [grassActions], [ragweedActions]) on click.
 */
@Composable
fun HealthAllergyTodayPollenSpeciesModule(
    _id: String,
    @Suppress("UNUSED_PARAMETER")
    subtitle: String?,
    label: String?,
    treeActions: ImmutableList<Action>?,
    grassActions: ImmutableList<Action>?,
    ragweedActions: ImmutableList<Action>?,
    modifier: Modifier,
) {
    // Only the id and label go into the view model data; subtitle and the action lists never reach
    // the view model.
    val viewModelData = HealthAllergyTodayPollenSpeciesViewModelData(
        _id,
        label,
    )

    val viewModel: SduiViewModel<*> =
        sduiViewModel<HealthAllergyTodayPollenSpeciesViewModel>(viewModelData)

    // The cast relies on sduiViewModel returning the type it was asked for.
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started and
    // re-reads the latest state on each recomposition.
    val uiState = (viewModel as HealthAllergyTodayPollenSpeciesViewModel).uiState
        .collectAsStateWithLifecycle().value

    when (uiState) {
        is HealthAllergyTodayPollenSpeciesViewModel.UiState.Loading -> {
            // Nothing is shown while loading.
        }

        is HealthAllergyTodayPollenSpeciesViewModel.UiState.Success -> {
            // The click handler is remembered against the three action lists, so it is rebuilt
            // only when one of them changes. That keeps the per-card remembered lambdas below
            // stable across recompositions.
            val onSpeciesClick: (SpeciesType) -> Unit =
                remember(treeActions, grassActions, ragweedActions) {
                    { species: SpeciesType ->
                        val actions =
                            when (species) {
                                SpeciesType.Tree -> treeActions
                                SpeciesType.Grass -> grassActions
                                SpeciesType.Ragweed -> ragweedActions
                            }
                        // A null action list means the click does nothing; otherwise every action
                        // in the list is invoked in order.
                        actions?.forEach { it.invoke() }
                    }
                }
            SpeciesBreakdownContent(
                header = uiState.headerKey,
                items = uiState.items,
                onSpeciesClick = onSpeciesClick,
                modifier = modifier,
            )
        }
    }
}

/**
 * Stateless layout shared by the module and the previews: an optional header, a top divider, a row
 * of equal-width species cards with vertical dividers between them, and a bottom divider.
 */
@Composable
internal fun SpeciesBreakdownContent(
    header: String?,
    items: ImmutableList<SpeciesCardItem>,
    onSpeciesClick: (SpeciesType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTagId(tag = "pollenSpeciesModule"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null header no text child is emitted, so spacedBy leaves no gap for it and the
        // column starts directly at the top divider.
        if (header != null) {
            LocalizedText(
                modifier = Modifier.testTagId(tag = "pollenSpeciesHeader"),
                text = header,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
            )
        }

        Divider()

        // The minimum intrinsic height pins the row to its tallest card, which gives the
        // fillMaxHeight vertical dividers a bounded height to fill instead of stretching without
        // limit.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each card's click lambda is remembered per item and per handler, so it is rebuilt
            // only when one of those changes.
            items.forEachIndexed { index, item ->
                val onClick: () -> Unit =
                    remember(onSpeciesClick, item) {
                        { onSpeciesClick(item.species) }
                    }
                // weight(1f) gives every card an equal share of the width left after the 8dp gaps
                // and the dividers; with three items, each card gets a third of it.
                SpeciesCard(
                    modifier = Modifier.weight(1f),
                    species = item,
                    onClick = onClick,
                )
                // Dividers go only between cards; with three items lastIndex is 2, so dividers
                // follow index 0 and index 1 and none follows the last card.
                if (index < items.lastIndex) {
                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = 0.5.dp,
                    )
                }
            }
        }

        Divider()
    }
}

/**
 * Draws one species column: icon and name on top, then the count with its unit and a pill-style
 * risk badge, the two groups 12dp apart.
 */
@Composable
private fun SpeciesCard(
    species: SpeciesCardItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The current resource provider turns the item's drawable name into a resource ID; in previews
    // this is the PreviewResourceProvider built from previewDrawables.
    val resourceProvider = LocalResourceProvider.current
    // The test tag is derived from the enum constant name, so SpeciesType.Tree becomes
    // "speciesCard_tree"; the clickable modifier makes the whole card, badge included, one touch
    // target.
    Column(
        modifier =
            modifier
                .testTagId(tag = "speciesCard_${species.species.name.lowercase()}")
                .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so accessibility services read the species name
            // text below it instead.
            Icon(
                painter = painterResource(resourceProvider.drawable(species.iconResName)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors.panther,
            )
            LocalizedText(
                modifier = Modifier.testTagId(tag = "speciesName"),
                text = species.nameKey,
                style = AppTheme.typography.bodySRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CountWithUnit(count = species.count)
            RiskBadge(
                risk = species.risk,
                style = RiskBadgeStyle.Pill,
                testTag = "riskBadge",
            )
        }
    }
}

// Drawable name → resource ID lookup used only by @Preview composables.
private val previewDrawables =
    mapOf(
        "ic_pollen_tree" to R.drawable.ic_pollen_tree,
        "ic_pollen_grass" to R.drawable.ic_pollen_grass,
        "ic_pollen_ragweed" to R.drawable.ic_pollen_ragweed,
    )

/**
 * Maps the localized-text keys used by the preview items, header and risk badges to display
 * strings so previews render readable text.
 */
private val previewTranslations =
    mapOf(
        "WellBeing:pollenSpeciesIntro" to "Species driving today's total pollen count.",
        "WellBeing:tree" to "Tree",
        "WellBeing:grass" to "Grass",
        "WellBeing:ragweed" to "Ragweed",
        "WellBeing:Low" to "Low",
        "WellBeing:moderate" to "Moderate",
        "WellBeing:high" to "High",
        "WellBeing:veryHigh" to "Very High",
    )

// Sample items for the previews; the parameters let each preview vary the counts and risks.
private fun previewItems(
    treeCount: Int? = 700,
    treeRisk: Risk = Risk.High,
    grassCount: Int? = 150,
    grassRisk: Risk = Risk.Moderate,
    ragweedCount: Int? = 50,
    ragweedRisk: Risk = Risk.Low,
): ImmutableList<SpeciesCardItem> =
    persistentListOf(
        SpeciesCardItem(
            species = SpeciesType.Tree,
            nameKey = "WellBeing:tree",
            iconResName = "ic_pollen_tree",
            count = treeCount,
            risk = treeRisk,
        ),
        SpeciesCardItem(
            species = SpeciesType.Grass,
            nameKey = "WellBeing:grass",
            iconResName = "ic_pollen_grass",
            count = grassCount,
            risk = grassRisk,
        ),
        SpeciesCardItem(
            species = SpeciesType.Ragweed,
            nameKey = "WellBeing:ragweed",
            iconResName = "ic_pollen_ragweed",
            count = ragweedCount,
            risk = ragweedRisk,
        ),
    )

/**
 * Uses the default sample items: tree 700 High, grass 150 Moderate, ragweed 50 Low.
 */
@ScreenClasses
@Composable
private fun SpeciesBreakdownPreviewMatchesFigma() {
    PreviewDependencyProvider(
        PreviewResourceProvider(drawables = previewDrawables, translations = previewTranslations),
    ) {
        SpeciesBreakdownContent(
            header = "WellBeing:pollenSpeciesIntro",
            items = previewItems(),
            onSpeciesClick = {},
        )
    }
}

/**
 * Keeps the default counts but moves every species up one risk step to show badge colours side by
 * side.
 */
@ScreenClasses
@Composable
private fun SpeciesBreakdownPreviewMixedRisks() {
    PreviewDependencyProvider(
        PreviewResourceProvider(drawables = previewDrawables, translations = previewTranslations),
    ) {
        SpeciesBreakdownContent(
            header = "WellBeing:pollenSpeciesIntro",
            items =
                previewItems(
                    treeRisk = Risk.VeryHigh,
                    grassRisk = Risk.High,
                    ragweedRisk = Risk.Moderate,
                ),
            onSpeciesClick = {},
        )
    }
}

/**
 * Passes a null header to exercise the branch where the column starts at the top divider.
 */
@ScreenClasses
@Composable
private fun SpeciesBreakdownPreviewNoHeader() {
    PreviewDependencyProvider(
        PreviewResourceProvider(drawables = previewDrawables, translations = previewTranslations),
    ) {
        SpeciesBreakdownContent(
            header = null,
            items = previewItems(),
            onSpeciesClick = {},
        )
    }
}

/**
 * Preview with the Ragweed data missing.
 */
@ScreenClasses
@Composable
private fun SpeciesBreakdownPreviewRagweedMissing() {
    // Ragweed gets a null count and Risk.Unknown while tree and grass keep their default counts
    // and risks.
    PreviewDependencyProvider(
        PreviewResourceProvider(drawables = previewDrawables, translations = previewTranslations),
    ) {
        SpeciesBreakdownContent(
            header = "WellBeing:pollenSpeciesIntro",
            items =
                previewItems(
                    ragweedCount = null,
                    ragweedRisk = Risk.Unknown,
                ),
            onSpeciesClick = {},
        )
    }
}
