/*
 * Draws a places section with a header row (title and an edit chip), then the shared MyPlacesList,
 * then a zero-height probe and a bottom spacer. The list's state comes from two injected sources,
 * the places UI state and the pending-deletion ids. Both are collected as Compose state and
 * combined on demand inside the list's state lambda. Every add and edit entry point runs the same
 * postClickActions. Deletions go through a PlacesViewModel kept per _id. The probe reports to an
 * optional flow whether the section's bottom falls inside the page's bottom inset.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.designlib.places.MyPlacesList
import com.weather.corgikit.sdui.designlib.places.PendingPlaceDeletions
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel
import com.weather.corgikit.sdui.designlib.places.withPendingDeletionsFilteredOut
import com.weather.corgikit.sdui.designlib.places.withVisibleLocationsList
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubAgendaFabOverCard
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

/**
 * Empty-state card of the places section (its previews; MyPlacesList draws its own empty state
 * from savedPlaceEmptyStateTitle and savedPlaceEmptyStateBtnText). title and actionText are localization keys
 * resolved by LocalizedText, not display text. The icon has a null contentDescription, so
 * accessibility services treat it as decoration.
 */
@Composable
private fun YouPlacesEmptyStateCard(title: String, actionText: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.elephant30, RoundedCornerShape(16.dp))
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.testTagId("locationIcon"),
            colorFilter = ColorFilter.tint(appColors.koala60)
        )
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("savedPlacesEmptyTitle"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center
        )
        // Only this action text reacts to taps; the card background, icon and title do not.
        LocalizedText(
            text = actionText,
            modifier = Modifier
                .clickable { onClick() }
                .testTagId("savedPlaceEmptyBtnText"),
            style = AppTheme.typography.bodySRegular.copy(textDecoration = TextDecoration.Underline),
            color = appColors.koala60,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Uses long strings to check that the centered title and action text wrap inside the card's 24dp
 * horizontal padding.
 */
@ScreenClasses
@Composable
private fun YouPlacesEmptyStateCardLongLabelPreview() {
    // Maps the keys to literal text so LocalizedText can resolve them in the preview.
    val resourcesProvider = PreviewResourceProvider(
        strings = mapOf(
            "Places:noPlacesTitle" to "You haven't added any places yet — add one to get personalized weather for the locations that matter most to you",
            "Places:addPlace" to "Add a place to your personalized weather list"
        )
    )
    PreviewDependencyProvider(resourcesProvider) {
        YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") {}
    }
}

/**
 * Uses typical-length strings as the baseline case for comparison with the long and short
 * variants.
 */
@ScreenClasses
@Composable
private fun YouPlacesEmptyStateCardPreview() {
    val resourcesProvider = PreviewResourceProvider(
        strings = mapOf(
            "Places:noPlacesTitle" to "You haven't added any places yet",
            "Places:addPlace" to "Add a place"
        )
    )
    PreviewDependencyProvider(resourcesProvider) {
        YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") {}
    }
}

/**
 * Uses one-word strings to check the card still fills the width when its text is minimal.
 */
@ScreenClasses
@Composable
private fun YouPlacesEmptyStateCardShortLabelPreview() {
    val resourcesProvider = PreviewResourceProvider(
        strings = mapOf(
            "Places:noPlacesTitle" to "No places",
            "Places:addPlace" to "Add"
        )
    )
    PreviewDependencyProvider(resourcesProvider) {
        YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") {}
    }
}

/**
 * _id keys the remembered PlacesViewModel and is passed with every analytics event from the list.
 * When postClickActions is null, the edit chip and both add-place callbacks do nothing.
 */
@Composable
fun YouPlacesListModule(
    _id: String,
    postClickActions: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    sduiRepository: SduiRepository = koinInject(),
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    // These come from Koin inside the body rather than as parameters, so callers cannot override
    // them.
    val placesUiStateViewModel: PlacesUiStateViewModel = koinInject()
    val pendingPlaceDeletions: PendingPlaceDeletions = koinInject()

    // A new PlacesViewModel is built only when _id changes; otherwise the same instance survives
    // recomposition.
    val myPlacesViewModel =
        remember(_id) {
            PlacesViewModel(id = _id)
        }

    // Collecting both flows makes the section recompose whenever the places state or the set of
    // pending deletion ids changes.
    val placesUiState by placesUiStateViewModel.uiState.collectAsState()
    val pendingDeletionIds by pendingPlaceDeletions.idsFlow.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                text = "Locations:yourPlaces",
                modifier = Modifier.testTagId("youPlacesTitle"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            // clickable is applied before background and padding, so the whole padded chip is the
            // tap target, not just the text.
            Box(
                modifier = Modifier
                    .clickable { postClickActions?.forEach { it() } }
                    .background(appColors.koala10, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .testTagId("youPlacesEditChip")
            ) {
                LocalizedText(
                    text = "Locations:edit",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // Content inside MyPlacesList that falls back to the ambient content color draws in black
        // here.
        CompositionLocalProvider(LocalContentColor provides Color.Black) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // myPlacesState is a lambda, so the list reads the latest collected values each
                // time it calls it. It first applies withVisibleLocationsList and then drops
                // entries whose ids are in pendingDeletionIds. This section draws its own title
                // and edit chip, so the list's header is off, and it sits in the page's scrolling
                // list, so the list does not scroll itself. No manage-notifications link is
                // offered.
                MyPlacesList(
                    _id,
                    stateProvider = {
                        placesUiState.withVisibleLocationsList().withPendingDeletionsFilteredOut(pendingDeletionIds)
                    },
                    onAddPlaceClicked = { postClickActions?.forEach { it() } },
                    onEmptyStateClick = { postClickActions?.forEach { it() } },
                    editKey = "Locations:edit",
                    clearKey = "Locations:clearRecents",
                    recentPlacesKey = "Locations:recents",
                    savedPlaceEmptyStateTitle = "Locations:noPlacesTitle",
                    savedPlaceEmptyStateBtnText = "Locations:addAPlace",
                    myPlacesKey = "Locations:yourPlaces",
                    extraKey = null,
                    onManageNotificationsClick = { null },
                    showHeader = false,
                    scrollable = false,
                )
            }
        }

        // Reports whether the agenda FAB overlaps the bottom of this section
        val localYouHubAgendaFabOverCard = LocalYouHubAgendaFabOverCard.current
        // Needed to convert the pixel distance measured below into dp for comparison with
        // fabHeight.
        val density = LocalDensity.current
        // The page layout's bottom value is used both as the overlap threshold and as the height
        // of the final spacer.
        val fabHeight = LocalPageLayoutInfo.current.bottom

        // The zero height makes this spacer a position probe at the list's bottom edge.
        // onGloballyPositioned runs again after any layout that moves it. Nothing happens when no
        // flow is provided.
        Spacer(
            modifier = Modifier
                .height(0.dp)
                .onGloballyPositioned { coordinates ->
                    localYouHubAgendaFabOverCard?.let { flow ->
                        val rootHeight = coordinates.findRootCoordinates().size.height
                        val topInfo = coordinates.positionInWindow().y
                        // Example: rootHeight 2400px and topInfo 2200px give 200px; at density
                        // 2.75 that is about 72.7dp, which is below a fabHeight of 80dp, so the
                        // flow is set to true.
                        val distanceFromBottom = with(density) { (rootHeight - topInfo).toDp() }
                        flow.value = distanceFromBottom < fabHeight
                    }
                }
        )

        // Bottom space matching the page layout's bottom inset
        Spacer(Modifier.height(fabHeight))
    }
}

/**
 * The preview passes no actions, so the chip and add-place taps do nothing.
 */
@ScreenClasses
@Composable
private fun YouPlacesListModulePreview() {
    PreviewDependencyProvider {
        YouPlacesListModule(_id = "youPlacesList", postClickActions = null)
    }
}

/**
 * Differs from the default preview only in _id, which yields its own remembered PlacesViewModel.
 */
@ScreenClasses
@Composable
private fun YouPlacesListModuleEmptyPreview() {
    PreviewDependencyProvider {
        YouPlacesListModule(_id = "youPlacesListEmpty", postClickActions = null)
    }
}

/**
 * Passes an empty but non-null action list. Taps take the forEach path and invoke nothing.
 */
@ScreenClasses
@Composable
private fun YouPlacesListModuleWithEditActionPreview() {
    PreviewDependencyProvider {
        YouPlacesListModule(_id = "youPlacesListEdit", postClickActions = persistentListOf())
    }
}
