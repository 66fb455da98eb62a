/*
 * Renders the Your Plans section of a screen from a sealed state and supplies the preview data and
 * composables for it. YourPlansContent picks a layout per state and always begins with
 * YourPlansTitleRow. The empty state adds one or two YourPlansEmptyStateRow entries. The success
 * state turns each plan into an activity or flight card, in list order. The previews share one
 * PreviewResourceProvider built from previewStrings and a drawable map keyed by
 * EmptyStateIconName, so the row's icon lookup and the preview map must use the same name.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletState
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatusTone
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaRisk
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaStatus
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf

/**
 * Your Plans section: title row ("Your plans" + "See All" button) above either the add-something
 * rows (empty state) or a vertical stack of activity and flight cards. Nothing is rendered while
 * the state is [YourPlansContentState.Collapsed].
 */
@Composable
fun YourPlansContent(
    state: YourPlansContentState,
    titleKey: String,
    cardContentDescriptionKey: String,
    modifier: Modifier = Modifier
) {
    // Each visible branch builds the same 16dp-spaced Column. The caller's modifier reaches only
    // that outer Column, so for Collapsed it is never applied and nothing takes up space.
    when (state) {
        is YourPlansContentState.Collapsed -> Unit
        is YourPlansContentState.Loading ->
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Loading draws only the title row, with the See All pill live, and no placeholder
                // cards.
                YourPlansTitleRow(
                    title = titleKey,
                    seeAllLabelKey = state.seeAllLabelKey,
                    onTap = state.onSeeAllTap
                )
            }
        is YourPlansContentState.Empty ->
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The empty state reuses the title row but fills the pill with the learn-more
                // label and handler instead of See All.
                YourPlansTitleRow(
                    title = titleKey,
                    seeAllLabelKey = state.learnMoreLabelKey,
                    onTap = state.onLearnMoreTap
                )

                LocalizedText(
                    text = state.bodyKey,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50
                )

                // The Add Activity row is always present when empty. It passes no icon, so its
                // drawable comes from the resource provider, and it keeps the default test tag.
                YourPlansEmptyStateRow(
                    title = state.addActivityTitleKey,
                    body = state.addActivityBodyKey,
                    onTap = state.onAddActivityTap
                )

                // The Add Flight row is shown only when all of its copy and its handler are present.
                if (state.addTripTitleKey != null && state.addTripBodyKey != null && state.onAddTripTap != null) {
                    // The null checks above let these three values be passed as non-null. An
                    // explicit airplane icon skips the provider lookup, and a separate test tag
                    // lets tests tell this row from the activity row.
                    YourPlansEmptyStateRow(
                        title = state.addTripTitleKey,
                        body = state.addTripBodyKey,
                        onTap = state.onAddTripTap,
                        icon = R.drawable.ic_airplane,
                        testTag = "yourPlansAddTripRow"
                    )
                }
            }
        is YourPlansContentState.Success ->
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Success uses the same See All label and handler as Loading, so the pill looks
                // the same while data arrives.
                YourPlansTitleRow(
                    title = titleKey,
                    seeAllLabelKey = state.seeAllLabelKey,
                    onTap = state.onSeeAllTap
                )

                // Cards are emitted in list order with no keys, so they are matched by position on
                // recomposition, and an empty list leaves only the title row. Activity cards all
                // share the caller's content-description key and get no tap handler here. Each
                // flight card gets its own lambda, which forwards that plan's data to onFlightTap.
                state.plans.forEach { plan ->
                    when (plan) {
                        is YourPlansCardData.Activity ->
                            YourPlansActivityCard(
                                plan.data,
                                cardContentDescriptionKey,
                                Modifier.fillMaxWidth()
                            )
                        is YourPlansCardData.Flight ->
                            YourPlansFlightCard(
                                plan.data,
                                { state.onFlightTap(plan.data) },
                                Modifier.fillMaxWidth()
                            )
                    }
                }
            }
    }
}

/**
 * The title takes weight(1f), so it gets whatever width the pill leaves and wraps rather than
 * pushing the pill off the right edge.
 */
@Composable
private fun YourPlansTitleRow(
    title: String,
    seeAllLabelKey: String,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.sectionHeader,
            color = appColors.panther,
            modifier = Modifier.weight(1f)
        )
        // Modifier order matters here: background and click come before padding, so the rounded
        // fill and the tap target both include the 12dp inset around the label.
        Row(
            modifier = Modifier
                .background(color = appColors.koala10, shape = RoundedCornerShape(8.dp))
                .testTagId("yourPlansTitlePill")
                .clickable { onTap() }
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                text = seeAllLabelKey,
                style = AppTheme.typography.bodySBold,
                color = appColors.panther
            )
            // The chevron has no content description, so accessibility services announce only the
            // label text beside it.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.panther
            )
        }
    }
}

/**
 * One row in the empty Your Plans section: a bordered card with a leading icon, the title above
 * the body line, and a chevron on the right. Without [icon] the drawable named by
 * [EmptyStateIconName] is looked up from the resource provider.
 */
@Composable
private fun YourPlansEmptyStateRow(
    title: String,
    body: String,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    testTag: String = "yourPlansAddActivityRow"
) {
    // The provider is read on every composition but is used only when the caller passes no
    // explicit icon.
    val provider = LocalResourceProvider.current
    // The border switches to a darker tone when the dark system UI flag is set, so it stays
    // visible on both backgrounds.
    val borderColor = if (appColors.useDarkSystemUI) appColors.elephant20 else appColors.koala20
    // Padding is applied last, so the 1dp border and the click area cover the full row and the
    // content sits 12dp inside them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(16.dp))
            .testTagId(testTag)
            .clickable { onTap() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted inner row holds the icon and text, which keeps the trailing chevron at a
        // fixed spot. Top alignment keeps the icon level with the title's first line when the copy
        // wraps.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // For example, the Add Activity row passes icon = null, so the name "event" is
            // resolved through the provider. In the previews that resolves to ic_calendar, while
            // the Add Flight row uses its airplane drawable directly.
            Icon(
                painter = painterResource(icon ?: provider.drawable(EmptyStateIconName)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors.panther
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                LocalizedText(
                    text = title,
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther
                )
                LocalizedText(
                    text = body,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50
                )
            }
        }
        // The chevron sits outside the weighted row, so it keeps its 16dp size however long the
        // text is.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.panther
        )
    }
}

/**
 * The row looks up this name at runtime, and the preview drawable maps key off the same constant,
 * so the two always agree.
 */
private const val EmptyStateIconName = "event"

/**
 * Keys for the empty-state rows in the previews. previewStrings repeats them as literals, so
 * renaming a key here means updating the map too, or the preview shows the bare key.
 */
private const val PreviewAddActivityTitleKey = "LandingExperience:yourPlansAddActivityTitle"
private const val PreviewAddActivityBodyKey = "LandingExperience:yourPlansAddActivityBody"
private const val PreviewAddTripTitleKey = "LandingExperience:yourPlansAddTripTitle"
private const val PreviewAddTripBodyKey = "LandingExperience:yourPlansAddTripBody"

// Empty-state body for the Add Activity-only variant.
private const val PreviewEmptyBodyKey = "LandingExperience:yourPlansEmptyBodyActivityOnly"

// Empty-state body for the variant that also offers Add Flight.
private const val PreviewEmptyBodyWithTripKey = "LandingExperience:yourPlansEmptyBody"
/**
 * The remaining keys cover the pill labels, the section title and the activity card's content
 * description shared by every preview.
 */
private const val PreviewLearnMoreKey = "LandingExperience:yourPlansLearnMore"
private const val PreviewSeeAllKey = "LandingExperience:yourPlansSeeAll"
private const val PreviewTitleKey = "LandingExperience:yourPlans"
private const val PreviewCardDescriptionKey = "Routine:yourPlansCardContentDescription"

/**
 * Copy map for the Your Plans preview composables, so LocalizedText shows readable text instead
 * of the bare keys.
 */
private val previewStrings = mapOf(
    "LandingExperience:yourPlans" to "Your Plans",
    "LandingExperience:yourPlansSeeAll" to "See All",
    "LandingExperience:yourPlansLearnMore" to "Learn More",
    "LandingExperience:yourPlansEmptyBodyActivityOnly" to
        "Nothing coming up yet. Add an activity and we'll tailor a " +
        "forecast for it.",
    "LandingExperience:yourPlansAddActivityTitle" to "Add an Activity",
    "LandingExperience:yourPlansAddActivityBody" to "Get tailored forecasts for your activities.",
    "LandingExperience:yourPlansAddTripTitle" to "Add a Flight",
    "LandingExperience:yourPlansAddTripBody" to
        "Input your flight details and see how weather will impact your " +
        "trip",
    "LandingExperience:yourPlansEmptyBody" to
        "Nothing coming up yet. Add a trip or activity and we'll tailor " +
        "a forecast for that event.",
    "Routine:nextDateTimeCompact" to "{{date}}, {{startTime}}-{{endTime}}",
    "Routine:timeRange" to "{{startTime}}-{{endTime}}",
    "Routine:checkBackSoonForecast" to "Check back soon for forecast data",
    "Routine:yourPlansCardContentDescription" to "{{activityName}}, {{dateTime}}"
) + flightPreviewStrings

/**
 * Each call builds a new provider from the shared string map, with EmptyStateIconName mapped to
 * the calendar drawable.
 */
private fun getPreviewResources(): PreviewResourceProvider = PreviewResourceProvider(
    drawables = mapOf(EmptyStateIconName to R.drawable.ic_calendar),
    strings = previewStrings
)

/**
 * Builds an activity card with fixed sample weather values. With showCheckBackSoon = true every
 * weather field is blanked: strings become "" and iconCode, uvIndex and impactLevel become null.
 * The flag is also passed on, so the card takes its check-back path instead of showing empty
 * values.
 */
internal fun previewPlan(
    id: String,
    title: String,
    nextDate: String,
    startTime: String,
    endTime: String,
    showCheckBackSoon: Boolean = false
): YourPlansCardData.Activity {
    // Wind and impact level test the negated flag but give the same split as the rest: values when
    // false, blanks when true.
    val iconCode = if (showCheckBackSoon) null else 34
    val temperature = if (showCheckBackSoon) "" else "68\u00b0"
    val precipitation = if (showCheckBackSoon) "" else "10%"
    val humidity = if (showCheckBackSoon) "" else "65%"
    val wind = if (!showCheckBackSoon) "15 mph" else ""
    val uvIndex = if (showCheckBackSoon) null else "UV 3"
    val impactLevel = if (!showCheckBackSoon) ImpactLevel.Low else null
    // The leading arguments are positional, so they must stay in RoutineDriverItemData's parameter
    // order. Only the trailing flags are named.
    val data = RoutineDriverItemData(
        id,
        title,
        "",
        temperature,
        iconCode,
        precipitation,
        humidity,
        wind,
        uvIndex,
        nextDate,
        startTime,
        endTime,
        impactLevel = impactLevel,
        isLoading = false,
        showCheckBackSoon = showCheckBackSoon
    )
    return YourPlansCardData.Activity(data)
}

/**
 * A single fixed flight sample for the mixed preview. Its status and risk carry localization keys
 * and tone/chiclet states rather than display text.
 */
internal fun previewFlightPlan(): YourPlansCardData.Flight = YourPlansCardData.Flight(
    flightPreviewData(
        "Trip to Newark",
        "ATL",
        "EWR",
        "DL 2052",
        departure = flightPreviewDeparture,
        arrival = flightPreviewArrival,
        status = TripAgendaStatus("TravelHub:departs", "TravelHub:onTime", TravelFlightStatusTone.OnTime),
        risk = TripAgendaRisk(TravelChicletState.High, "TravelHub:highChanceFlightDisruption")
    )
)

/**
 * One activity card under the title row. All callbacks are no-ops, so taps in the preview do
 * nothing.
 */
@ScreenClasses
@Composable
private fun YourPlansContentPopulatedSinglePreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Success(
                seeAllLabelKey = PreviewSeeAllKey,
                plans = persistentListOf(previewPlan("1", "Morning Run", "Mon, Jun 9", "7:00 AM", "8:00 AM")),
                onSeeAllTap = {},
                onFlightTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * Three activities, which shows the 16dp stacking and that cards render in list order.
 */
@ScreenClasses
@Composable
private fun YourPlansContentPopulatedStackedPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Success(
                seeAllLabelKey = PreviewSeeAllKey,
                plans = persistentListOf(
                    previewPlan("1", "Morning Run", "Mon, Jun 9", "7:00 AM", "8:00 AM"),
                    previewPlan("2", "Soccer Practice", "Tue, Jun 10", "5:00 PM", "6:30 PM"),
                    previewPlan("3", "Dog Walk", "Wed, Jun 11", "6:00 PM", "6:30 PM")
                ),
                onSeeAllTap = {},
                onFlightTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * Activity first, then flight. This exercises both branches of the card dispatch in one list.
 */
@ScreenClasses
@Composable
private fun YourPlansContentPopulatedMixedPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Success(
                seeAllLabelKey = PreviewSeeAllKey,
                plans = persistentListOf(
                    previewPlan("1", "Morning Run", "Mon, Jun 9", "7:00 AM", "8:00 AM"),
                    previewFlightPlan()
                ),
                onSeeAllTap = {},
                onFlightTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * The Add Flight arguments are left out, so the Add Flight row appears only if all three still end
 * up non-null. The body key is the activity-only wording to match.
 */
@ScreenClasses
@Composable
private fun YourPlansContentEmptyPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Empty(
                learnMoreLabelKey = PreviewLearnMoreKey,
                bodyKey = PreviewEmptyBodyKey,
                addActivityTitleKey = PreviewAddActivityTitleKey,
                addActivityBodyKey = PreviewAddActivityBodyKey,
                onLearnMoreTap = {},
                onAddActivityTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * All three Add Flight values are supplied, so both empty-state rows render, with the body text
 * that mentions trips.
 */
@ScreenClasses
@Composable
private fun YourPlansContentEmptyWithAddFlightPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Empty(
                learnMoreLabelKey = PreviewLearnMoreKey,
                bodyKey = PreviewEmptyBodyWithTripKey,
                addActivityTitleKey = PreviewAddActivityTitleKey,
                addActivityBodyKey = PreviewAddActivityBodyKey,
                addTripTitleKey = PreviewAddTripTitleKey,
                addTripBodyKey = PreviewAddTripBodyKey,
                onLearnMoreTap = {},
                onAddActivityTap = {},
                onAddTripTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * Every empty-state title/body here is overlong, showing that the rows wrap instead of running off
 * the card.
 */
@ScreenClasses
@Composable
private fun YourPlansContentEmptyLongCopyPreview() {
    // Map plus lets the right-hand entries replace the matching keys in previewStrings, so only
    // these three strings get long copy. This preview builds its own provider instead of calling
    // getPreviewResources so the overrides apply, and it repeats the drawable mapping.
    val provider = PreviewResourceProvider(
        drawables = mapOf(EmptyStateIconName to R.drawable.ic_calendar),
        strings = previewStrings + mapOf(
            "LandingExperience:yourPlansAddActivityTitle" to
                "Add an Activity You Do Every Single Week at the Community Center",
            "LandingExperience:yourPlansAddTripTitle" to
                "Add a Flight, Including Connecting Flights and Long Layovers Abroad",
            "LandingExperience:yourPlansAddTripBody" to
                "Input your flight details and see how weather will impact your trip, " +
                "including delays, cancellations and conditions at both airports"
        )
    )
    // The overridden provider is scoped to this preview alone, so the other previews keep the
    // short copy.
    PreviewDependencyProvider(provider) {
        YourPlansContent(
            state = YourPlansContentState.Empty(
                learnMoreLabelKey = PreviewLearnMoreKey,
                bodyKey = PreviewEmptyBodyWithTripKey,
                addActivityTitleKey = PreviewAddActivityTitleKey,
                addActivityBodyKey = PreviewAddActivityBodyKey,
                addTripTitleKey = PreviewAddTripTitleKey,
                addTripBodyKey = PreviewAddTripBodyKey,
                onLearnMoreTap = {},
                onAddActivityTap = {},
                onAddTripTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * A single plan with the check-back flag set, showing how the card handles blank weather fields.
 */
@ScreenClasses
@Composable
private fun YourPlansContentMissingDataPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Success(
                seeAllLabelKey = PreviewSeeAllKey,
                plans = persistentListOf(
                    previewPlan("1", "Morning Run", "Mon, Jun 9", "7:00 AM", "8:00 AM", showCheckBackSoon = true)
                ),
                onSeeAllTap = {},
                onFlightTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * An overlong activity title, to check that the card copes with it without breaking the layout.
 */
@ScreenClasses
@Composable
private fun YourPlansContentLongTitlePreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Success(
                seeAllLabelKey = PreviewSeeAllKey,
                plans = persistentListOf(
                    previewPlan(
                        "1",
                        "Weekly Volunteering at the Neighborhood Community Garden and Park",
                        "Mon, Jun 9",
                        "7:00 AM",
                        "8:00 AM"
                    )
                ),
                onSeeAllTap = {},
                onFlightTap = {}
            ),
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}

/**
 * Collapsed makes YourPlansContent emit nothing, so this preview renders blank by design.
 */
@ScreenClasses
@Composable
private fun YourPlansContentCollapsedPreview() {
    PreviewDependencyProvider(getPreviewResources()) {
        YourPlansContent(
            state = YourPlansContentState.Collapsed,
            titleKey = PreviewTitleKey,
            cardContentDescriptionKey = PreviewCardDescriptionKey
        )
    }
}
