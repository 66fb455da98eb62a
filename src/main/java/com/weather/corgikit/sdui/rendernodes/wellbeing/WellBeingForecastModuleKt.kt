/*
 * Renders a well-being forecast module from server-driven parameters. The parameters are packed
 * into the input for a WellBeingViewModel, and the view model's card tiles are filtered to drop
 * the type of the page being shown. The remaining cards are sorted by risk priority. The first
 * card becomes a hero chosen by its title and the rest go into a list, unless the caller disables
 * the hero, in which case every card is listed. The header, hero and list cards all navigate
 * through onWellBeingListItemClick. The hero's view event is logged once per title through a set
 * kept on the view model.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.utils.ListSection
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import org.koin.androidx.compose.get

/**
 * Only hideHeading and hideBarChart change what is laid out, and each reacts only to an
 * explicit true. Null behaves like false.
 */
@Composable
fun WellBeingForecastModule(
    _id: String,
    pageTitle: String?,
    modifier: Modifier,
    analyticsLogger: AnalyticsLogger = get(),
    provider: ResourceProvider = get(),
    navigation: Navigation = LocalNavigation.current,
    isToday: Boolean,
    backgroundImages: BackgroundImages?,
    cardTitles: CardTitles?,
    ctaTitles: CardCtaTitle?,
    cardIds: CardIds?,
    spotlightAds: SpotlightAds?,
    iconUrls: IconUrls?,
    pageKeys: PageKeys?,
    subCategoryName: PersistentMap<String, String>,
    currentPageType: String?,
    onTapActions: ImmutableList<Action>? = null,
    hideBarChart: Boolean? = null,
    hideHeading: Boolean? = null,
    logger: Logger = get()
) {
    val tag = "WellBeingForecastModule"

    val module = LoggingMetaTags.module
    // Checks that at least one adapter accepts a debug entry for this tag and module before
    // building the message, so no string is built on every recomposition when nobody listens.
    if (logger.adapters.any { it.filter.d(tag, module) }) {
        val message = "composition of WellBeingForecastModule with _id=$_id"
        logger.adapters.forEach {
            if (it.filter.d(tag, module)) {
                it.d(tag, module.distinct(), message)
            }
        }
    }

    // Falls back to the enum's default when no page type key matches the category
    val wellBeingPageType = WellBeingPageType.values().find { it.key.lowercase() == currentPageType?.lowercase() }
        ?: WellBeingPageType.values().first().default

    // Both the feature flag and the modal foreground state are read here only to be forwarded to
    // whichever hero background is drawn.
    val isFeatureEnabled by rememberAppStateValue { !hasSubscriptions() }
    val modalStatus by LocalModalStatus.current.isInForeground.collectAsState()
    // The location value is used only as a key for the card filter below, so the filter is
    // recomputed when the location changes.
    val appState = rememberAppStateValue { viewedLocation?.placeId.orEmpty() }.value
    val ctx = LocalContext.current

    val viewModelData = WellBeingViewModelData(
        id = _id,
        subCategoryName = subCategoryName,
        backgroundImages = backgroundImages,
        iconUrls = iconUrls,
        cardTitles = cardTitles,
        spotlightAds = spotlightAds,
        pageKeys = pageKeys,
        isToday = isToday,
        cardIds = cardIds
    )

    // The uiState and modulesAlreadyViewed read from this view model are shared by the hero, the
    // list cards and the view analytics further down.
    val viewModel = sduiViewModel<WellBeingViewModel>(viewModelData)

    // Removes cards whose page type equals this page's type. For example, with category
    // "allergies" matching a type key regardless of case, the allergies card is hidden. A null or
    // unmatched category excludes the fallback type instead.
    val filteredCardTiles = remember(appState, viewModel.uiState.data.cardsTiles, wellBeingPageType) {
        viewModel.uiState.data.cardsTiles.filter {
            it.wellBeingPageType != wellBeingPageType
        }
    }

    // A non-empty pageTitle is resolved through the resource provider. A null or empty one uses
    // the fixed English title.
    val sectionTitle = if (!pageTitle.isNullOrEmpty()) provider.string(pageTitle) else "Your Well Being This Week"

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = LocalHorizontalPadding.current,
                top = 24.dp,
                end = LocalHorizontalPadding.current,
                bottom = 16.dp
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Cards with a lower getRiskLevelPriority value come first. Because sortedBy is
            // stable, cards with equal priority keep the view model's order, and a missing risk
            // level passes null to the priority lookup.
            val sortedCards = filteredCardTiles.sortedBy {
                getRiskLevelPriority(it.riskLevel?.title)
            }
            // With no cards left, this returns from the whole composable because Box and Column
            // are inline. The header and list are skipped and only the padded, empty layout
            // remains.
            val hero = sortedCards.firstOrNull() ?: return

            // Hero taps pass a null module list, while header taps pass the caller's moduleList.
            // This is the only difference between the two paths to the detail screen.
            fun navigateToDetail() {
                onWellBeingListItemClick(
                    onClickAction = null,
                    item = hero,
                    platformAnalyticsLogger = analyticsLogger,
                    pageKey = _id,
                    platformNavigator = navigation,
                    platformLogger = logger
                )
            }

            // The header shows unless hideHeading is exactly true. The 16dp spacer belongs to
            // the header, so it disappears along with it.
            if (hideHeading != true) {
                val onHeaderTapped = { onWellBeingListItemClick(onTapActions, hero, analyticsLogger, _id, navigation, logger) }
                ModuleSectionHeader(
                    key = sectionTitle,
                    onClick = onHeaderTapped,
                    titleTestTag = "wellBeingListTitle"
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // When hideBarChart is true, no hero is drawn and no view event is logged, and
            // the list below then includes the first card as well.
            if (hideBarChart != true) {
                hero.title?.let {
                    // Tracking titles in the view model's set means recomposition does not resend
                    // the event for a hero already seen. A hero without a title is never logged.
                    if (!viewModel.modulesAlreadyViewed.contains(it)) {
                        analyticsLogger.logModuleViewedEvent(
                            _id,
                            suffix = " card " + getAnalyticsTitle(it)
                        )
                        viewModel.modulesAlreadyViewed.add(it)
                    }
                }
                // The hero layout is picked by the card title. Any unknown title, including null,
                // falls through to the skin health layout with the skin health call to action.
                when (hero.title) {
                    "Weather:allergies" -> {
                        AllergiesHero(
                            seeMoreText = getCtaTitle(
                                ctaTitles,
                                isToday,
                                "Weather:allergies"
                            ),
                            modifier = modifier,
                            chartId = _id,
                            ui = viewModel.uiState,
                            onClick = ::navigateToDetail,
                        ) {
                            // Each hero takes its background as a trailing slot, drawn from the
                            // hero card together with the modal and feature flag states.
                            WellBeingHeroBackground(hero, modalStatus, isFeatureEnabled)
                        }
                    }

                    "Weather:skinHealth" -> {
                        SkinHealthHero(
                            context = ctx,
                            seeMoreText = getCtaTitle(
                                ctaTitles = ctaTitles,
                                isToday = isToday,
                                heroType = "Weather:skinHealth"
                            ),
                            modifier = modifier,
                            chartTitle = _id,
                            ui = viewModel.uiState,
                            onClick = ::navigateToDetail,
                        ) {
                            WellBeingHeroBackground(hero, modalStatus, isFeatureEnabled)
                        }
                    }

                    "Weather:breathing" -> {
                        // Breathing and flu heroes receive the hero's risk level title directly
                        // instead of the view model's uiState.
                        BreathingHero(
                            modifier = modifier,
                            location = _id,
                            accessibilityContentDescription = hero.riskLevel?.title.orEmpty(),
                            seeMoreText = getCtaTitle(
                                ctaTitles,
                                isToday,
                                "Weather:breathing"
                            ),
                            onClick = ::navigateToDetail,
                        ) {
                            WellBeingHeroBackground(hero, modalStatus, isFeatureEnabled)
                        }
                    }

                    "Weather:flu" -> {
                        FluHero(
                            modifier = modifier,
                            seeMoreText = getCtaTitle(
                                ctaTitles,
                                isToday,
                                "Weather:flu"
                            ),
                            lid = _id,
                            locationName = hero.riskLevel?.title.orEmpty(),
                            onClick = ::navigateToDetail,
                        ) {
                            WellBeingHeroBackground(hero, modalStatus, isFeatureEnabled)
                        }
                    }

                    else -> {
                        // Else default to be Skin health
                        SkinHealthHero(
                            context = ctx,
                            seeMoreText = getCtaTitle(
                                ctaTitles = ctaTitles,
                                isToday = isToday,
                                heroType = "Weather:skinHealth"
                            ),
                            modifier = modifier,
                            chartTitle = _id,
                            ui = viewModel.uiState,
                            onClick = ::navigateToDetail,
                        ) {
                            WellBeingHeroBackground(hero, modalStatus, isFeatureEnabled)
                        }
                    }
                }
            }
            // Drops the hero from the list so it is not shown twice. Sorted cards [A, B, C] list
            // as [B, C], or as [A, B, C] when hideBarChart is true. The value is recomputed
            // when either key changes.
            val listItems = remember(sortedCards, hideBarChart) {
                mutableStateOf<List<Any>>(
                    if (hideBarChart == true) {
                        sortedCards
                    } else sortedCards.drop(1)
                )
            }
            // Each list card opens its own detail with a null module list, the same way a hero tap
            // does.
            ListSection(
                dataSource = listItems,
                tagPrefix = "wellBeing",
                template = { _, card ->
                    WellBeingCard(
                        data = card as WellBeingCardData,
                        onCardClick = {
                            onWellBeingListItemClick(
                                null,
                                card,
                                analyticsLogger,
                                _id,
                                navigation,
                                logger
                            )
                        },
                    )
                }
            )
        }
    }
}
