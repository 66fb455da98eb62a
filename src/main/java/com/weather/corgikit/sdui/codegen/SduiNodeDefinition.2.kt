/*
 * Picks the Compose function that draws one SDUI node definition, and runs a fixed, ordered chain
 * of hooks around that choice. Render first gives the hooks the page, when one is supplied, and
 * then calls onBeforeRender. It then folds the modifier and the node through every hook's
 * decorate, picks a composable by the decorated node's adapter type, and ends with onAfterRender.
 * RenderRoot calls each hook's onNewRoot before handing the node to Render. Every path, the two
 * native-page notifiers included, uses the one top-level hook list, so any state a hook keeps
 * carries across nodes, pages and native screens.
 */
package com.weather.corgikit.sdui.codegen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.retromode.RetroModeSettingsModule
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.designlib.places.AddPlacesModal
import com.weather.corgikit.sdui.designlib.places.EditPlaceModal
import com.weather.corgikit.sdui.designlib.places.EditPlacesModalLayout
import com.weather.corgikit.sdui.designlib.places.PlacesLayout
import com.weather.corgikit.sdui.designlib.places.PremiumOverlayModal
import com.weather.corgikit.sdui.hooks.AnalyticsHook
import com.weather.corgikit.sdui.hooks.ContextDataHook
import com.weather.corgikit.sdui.hooks.DiagnosticsHook
import com.weather.corgikit.sdui.hooks.HeliosHook
import com.weather.corgikit.sdui.hooks.InterstitialHook
import com.weather.corgikit.sdui.hooks.LandingPageResetHook
import com.weather.corgikit.sdui.hooks.SduiFeaturesControlHook
import com.weather.corgikit.sdui.hooks.ViewDataErrorNode
import com.weather.corgikit.sdui.hooks.ViewDataHook
import com.weather.corgikit.sdui.modules.SharedContentSubtabModule
import com.weather.corgikit.sdui.rendernodes.AccordionListModule
import com.weather.corgikit.sdui.rendernodes.AmazonModule
import com.weather.corgikit.sdui.rendernodes.AppSettingsModal
import com.weather.corgikit.sdui.rendernodes.ArticleAdModule
import com.weather.corgikit.sdui.rendernodes.AsyncModule
import com.weather.corgikit.sdui.rendernodes.ButtonWithTitleModule
import com.weather.corgikit.sdui.rendernodes.ContentCardModule
import com.weather.corgikit.sdui.rendernodes.ContentWithFooter
import com.weather.corgikit.sdui.rendernodes.FeedAdModule
import com.weather.corgikit.sdui.rendernodes.FooterLegalModule
import com.weather.corgikit.sdui.rendernodes.HourlyIMHeaderModule
import com.weather.corgikit.sdui.rendernodes.MainExperienceLayout
import com.weather.corgikit.sdui.rendernodes.MississippiModule
import com.weather.corgikit.sdui.rendernodes.ModuleList
import com.weather.corgikit.sdui.rendernodes.NileModule
import com.weather.corgikit.sdui.rendernodes.NodeConfigError
import com.weather.corgikit.sdui.rendernodes.NodeConfigMissingError
import com.weather.corgikit.sdui.rendernodes.NotificationList
import com.weather.corgikit.sdui.rendernodes.OverflowMenuModal
import com.weather.corgikit.sdui.rendernodes.ProfileLoginContentModule
import com.weather.corgikit.sdui.rendernodes.ProfileMenuModule
import com.weather.corgikit.sdui.rendernodes.RadarExperienceLayoutPage
import com.weather.corgikit.sdui.rendernodes.RedCrossModule
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellModule
import com.weather.corgikit.sdui.rendernodes.TitleAndContentModule
import com.weather.corgikit.sdui.rendernodes.TitleHeaderModule
import com.weather.corgikit.sdui.rendernodes.UndefinedModule
import com.weather.corgikit.sdui.rendernodes.UsumacintaModule
import com.weather.corgikit.sdui.rendernodes.VideoContentModule
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModule
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModule
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchModal
import com.weather.corgikit.sdui.rendernodes.airportsearch.EmptySearchResultsModule
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModule
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyPollenModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyInsightInfoContainerModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyPollenRiskExplainModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModule
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayPollenSpeciesModule
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModule
import com.weather.corgikit.sdui.rendernodes.article.InternalImageModule
import com.weather.corgikit.sdui.rendernodes.article.MapModule
import com.weather.corgikit.sdui.rendernodes.article.StorybriefModule
import com.weather.corgikit.sdui.rendernodes.breathing.views.BreathingDonutChartModule
import com.weather.corgikit.sdui.rendernodes.cardstack.EditorialSegmentsCarouselModule
import com.weather.corgikit.sdui.rendernodes.carousel.ArticleCarouselModule
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BigStatBreakdownCard
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BreakDownStatCardsCarouselModule
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BreakdownForecastCard
import com.weather.corgikit.sdui.rendernodes.coldanflu.FluSuggestionModule
import com.weather.corgikit.sdui.rendernodes.container.ContainerModule
import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerModule
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLock
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModule
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModule
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailModule
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModule
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModule
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModule
import com.weather.corgikit.sdui.rendernodes.daily.DailySmartRatingsPromptModule
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModule
import com.weather.corgikit.sdui.rendernodes.mibetra.MibeTraModule
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerModal
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModule
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePage
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListModule
import com.weather.corgikit.sdui.rendernodes.endnotes.EndNotesModule
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModule
import com.weather.corgikit.sdui.rendernodes.golf.GolfDailyForecastModule
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightModule
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModule
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModule
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModule
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModule
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModule
import com.weather.corgikit.sdui.rendernodes.insight.InsightModule
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsModule
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsModule
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModule
import com.weather.corgikit.sdui.rendernodes.landingpage.TabletScreenLandingPageModule
import com.weather.corgikit.sdui.rendernodes.learn.LearnMoreModal
import com.weather.corgikit.sdui.rendernodes.learn.LearnTabTitleModule
import com.weather.corgikit.sdui.rendernodes.multimodule.MultiModuleModule
import com.weather.corgikit.sdui.rendernodes.navbar.ActionButtonModule
import com.weather.corgikit.sdui.rendernodes.navbar.GenericNavbarButton
import com.weather.corgikit.sdui.rendernodes.navbar.LabelElement
import com.weather.corgikit.sdui.rendernodes.navbar.NavBarModule
import com.weather.corgikit.sdui.rendernodes.navbar.NavFooterLayout
import com.weather.corgikit.sdui.rendernodes.navbar.NavLogo
import com.weather.corgikit.sdui.rendernodes.navbar.NavMeatballMenuButton
import com.weather.corgikit.sdui.rendernodes.navbar.NavPillNode
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileButton
import com.weather.corgikit.sdui.rendernodes.navbar.NavTitleModule
import com.weather.corgikit.sdui.rendernodes.navbar.ShareElement
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonCombo
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalNewArchIsCurrentPageVisible
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModule
import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupModule
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouModule
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModule
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModule
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModule
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationManagementPage
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingAdsConsentPage
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingLocationsList
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingNotificationModule
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingRegister
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingSequencePage
import com.weather.corgikit.sdui.rendernodes.onboarding.TabletOnboardingWelcomePage
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingV2Module
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselModule
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModule
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPage
import com.weather.corgikit.sdui.rendernodes.privacy.ConsentConflictModal
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardModule
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModule
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModule
import com.weather.corgikit.sdui.rendernodes.profile.ProfileAccountModule
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsAppExperience
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsAutoplay
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsContainer
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsUnits
import com.weather.corgikit.sdui.rendernodes.profile.ProfileRegister
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModule
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountFirstNameEditModule
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountGenderEditModule
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountLogoutModule
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountPasswordEditModule
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountUserActions
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModule
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.AdditionalResourcesSection
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModule
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcAppLicensesModule
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataAndPrivacyModule
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModule
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModule
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModule
import com.weather.corgikit.sdui.rendernodes.radar.RadarAccumulation
import com.weather.corgikit.sdui.rendernodes.radar.RadarDailyForecast
import com.weather.corgikit.sdui.rendernodes.radar.RadarFifteenMinuteForecastModule
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineModule
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineModule
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListModule
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightModule
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleModule
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowBannerModule
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowCardModule
import com.weather.corgikit.sdui.rendernodes.routines.CurrentWeatherCardModule
import com.weather.corgikit.sdui.rendernodes.routines.NextRoutineInstanceCardModule
import com.weather.corgikit.sdui.rendernodes.routines.OutlookCardModule
import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardModule
import com.weather.corgikit.sdui.rendernodes.routines.RadarCardModule
import com.weather.corgikit.sdui.rendernodes.routines.RoutineHeaderModule
import com.weather.corgikit.sdui.rendernodes.routines.RoutineNotificationCardModule
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListModule
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenModule
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupPageModule
import com.weather.corgikit.sdui.rendernodes.routines.TipsCardModule
import com.weather.corgikit.sdui.rendernodes.routines.YourWeatherWindowCardModule
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsModule
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeModule
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsModule
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveInsightModule
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchModule
import com.weather.corgikit.sdui.rendernodes.severe.PulsingInsightModule
import com.weather.corgikit.sdui.rendernodes.severe.TropicalStormSevereAlertModule
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormModule
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningCardModule
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModule
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormModule
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModule
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphModule
import com.weather.corgikit.sdui.rendernodes.stories.VerticalVideoPage
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumOnboardingModule
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferModule
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsModule
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseModule
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphModule
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonTableModule
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaModule
import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownModule
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuPage
import com.weather.corgikit.sdui.rendernodes.travel.TravelDataEntryModal
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubDriverModule
import com.weather.corgikit.sdui.rendernodes.travel.TravelNameInputModule
import com.weather.corgikit.sdui.rendernodes.travel.TripDataInputModule
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.TravelHubDynamicLayoutModule
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListWithViewDataModule
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoverModal
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.FlightDelayModule
import com.weather.corgikit.sdui.rendernodes.travel.summarycard.SummaryCardModule
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherModal
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselModule
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailPage
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripDetailActions
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripDetailContent
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripDetailActions
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripDetailContent
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelAirportWeatherRiskModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelAtAGlanceModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletsModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelDelaysModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFeedbackMessageModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFlightStatusModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFlightSummaryModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelSectionTitleModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOutlookModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTurbulenceModal
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelVerticalDailyForecastModule
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelWeeklyForecastModule
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModule
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VerticalVideosCarouselModule
import com.weather.corgikit.sdui.rendernodes.video.VideoModule
import com.weather.corgikit.sdui.rendernodes.videodriver.HorizontalVideoDriverModule
import com.weather.corgikit.sdui.rendernodes.webview.WebViewModule
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingForecastModule
import com.weather.corgikit.sdui.rendernodes.widgets.WidgetConfigurationPage
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModule
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModule
import com.weather.corgikit.sdui.rendernodes.youtabs.YouPlacesListModule
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModule
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModule
import com.weather.corgikit.settings.HorizontalDivider
import com.weather.corgikit.settings.SettingSection
import com.weather.corgikit.view.LocalIsYouHubPage
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList

/**
 * One list, built once as top-level state and used by Render, RenderRoot and both native-page
 * notifiers, so every caller reaches the same eight hook instances. The list order is the call
 * order for each callback and also the nesting order of both decorate folds: a later hook
 * decorates what an earlier one returned. Moving an entry can therefore change the final modifier
 * and node, not just the timing of the callbacks.
 */
private val sduiHooks: List<AbstractSduiHook<PageDefinition>> = listOf(
    AnalyticsHook(),
    ContextDataHook(),
    DiagnosticsHook(),
    HeliosHook(),
    InterstitialHook(),
    SduiFeaturesControlHook(),
    ViewDataHook(),
    LandingPageResetHook()
)

/**
 * Runs the hook pipeline for one node and then emits the matching composable. Nothing here is
 * remembered, so each recomposition of Render runs every hook callback and both folds again and
 * builds a new modifier chain. The page-level step runs only when pageDefinition is non-null. A
 * null page skips it without any other change, and the component-level and decorator steps always
 * run.
 */
@Composable
fun Render(
    module: SduiNodeDefinition,
    modifier: Modifier = Modifier,
    pageDefinition: PageDefinition? = null
) {
    // PAGE-LEVEL HOOK ====================================================================
    if (pageDefinition != null) {
        // A null value from the composition local counts as not visible. For example, a Render
        // composed outside any provider of LocalNewArchIsCurrentPageVisible reports isVisible =
        // false to every hook.
        val isVisible = LocalNewArchIsCurrentPageVisible.current ?: false
        // SideEffect runs only after this composition has been applied. Each hook therefore gets
        // the same onNewPage call a second time, with the isVisible captured in this composition.
        // Hooks must tolerate seeing the same page twice per composition.
        SideEffect {
            sduiHooks.forEach { it.onNewPage(pageDefinition, isVisible) }
        }
        // This call runs during composition itself. If that composition is discarded before it is
        // applied, the hooks will have had only this call and never the SideEffect one above.
        sduiHooks.forEach { it.onNewPage(pageDefinition, isVisible) }
    }
    // COMPONENT-LEVEL HOOK ===============================================================
    sduiHooks.forEach {
        // Hooks see the node as it arrived, before any decorate step. onAfterRender below gets the
        // decorated node instead, so a hook that changes the node in decorate sees two different
        // NodeInfo values for one render.
        it.onBeforeRender(module.nodeInfo(), module)
    }

    // DECORATOR HOOK =====================================================================
    @Suppress("ModifierFactoryUnreferencedReceiver")
    val decoratedModifier = sduiHooks
        .fold(initial = modifier) { mod, hook ->
            hook.decorate(mod, module)
        }

    // Each hook gets the node returned by the hook before it; with hooks A then B the result is
    // B.decorate(A.decorate(module)). The modifier fold just above passes every hook the original
    // module, not this decorated node, so modifier decisions cannot see node changes made by
    // another hook.
    val decoratedDefinition = sduiHooks
        .fold(initial = module) { node, hook ->
            hook.decorate(node)
        }
    // Dispatch goes on the decorated node, so a hook may swap in a different adapter type and
    // change which composable is drawn. Branches are tested top to bottom and the first matching
    // type wins. A node that matches no branch draws nothing but still reaches onAfterRender.
    when (val node = decoratedDefinition) {
        is EditPlacesModalLayoutAdapter -> {
            // This call gets no modifier, so neither the caller's modifier nor any hook decoration
            // reaches this layout. Its twelve positional arguments must keep the parameter order
            // of EditPlacesModalLayout.
            EditPlacesModalLayout(
                node._id, node.title, node.dragIconName, node.editIconName, node.deleteIconName,
                node.addButtonIconName, node.closeButtonIconName, node.savedLocationIconName,
                node.currentLocationTitle, node.editPlaceModal, node.addPlaceModal, node.toastConfiguration
            )
        }
        is EditPlaceModalAdapter -> {
            // decoratedModifier is the ninth and last positional argument here. Adding a parameter
            // before it in EditPlaceModal would shift it and every value after the insertion
            // point.
            EditPlaceModal(
                node._id, node.title, node.saveButtonText, node.cancelButtonText, node.placeNameTextFieldHeader,
                node.cityTextFieldHeader, node.textFieldClearImageName, node.overlay, decoratedModifier
            )
        }
        is PremiumOverlayModalAdapter -> {
            // Both _id and a freshly built nodeInfo() are passed. nodeInfo() reads the decorated
            // node, so any field a hook changed in decorate shows up in it.
            PremiumOverlayModal(
                node._id, node.nodeInfo(), node.title, node.buttonText, node.description, node.loginPageKey,
                node.signUpPageKey, decoratedModifier
            )
        }
        is PlacesLayoutAdapter -> {
            // Fifteen positional values, most of them texts, and no modifier. If two parameters of
            // PlacesLayout with the same type swap places, this call still compiles and the two
            // values change places on screen.
            PlacesLayout(
                node._id, node.searchPlaceHolderText, node.myPlacesHeader, node.noResultsTitle,
                node.editButtonTitle, node.clearButtonTitle, node.recentsHeader, node.capitalizedRecentsHeader,
                node.savedPlaceEmptyStateTitle, node.savedPlaceEmptyStateBtnText, node.removedToastConfiguration,
                node.saveLocationToastConfiguration, node.editPlacesModal, node.addPlaceModal,
                node.manageNotificationsLinkConfiguration
            )
        }
        is AddPlacesModalAdapter -> {
            // No modifier is passed, as with the other places layouts above, so hook decorations
            // do not apply to this modal either.
            AddPlacesModal(
                node._id, node.title, node.cancelButtonTitle, node.context, node.placeholderText,
                node.capitalizedRecentsHeader, node.toastConfiguration, node.noResultsTitle
            )
        }
        is ViewDataErrorNodeAdapter -> {
            // Here the modifier comes first, before the id and name. node.original is forwarded
            // exactly as the adapter holds it.
            ViewDataErrorNode(decoratedModifier, node._id, node._name, node.viewDataErrorMessage, node.original)
        }
        is SharedContentSubtabModuleAdapter -> {
            // No modifier is passed. header, navBar, content and tabTitles go through unchanged,
            // in that positional order.
            SharedContentSubtabModule(
                node._id, node.header, node.navBar, node.content, node.tabTitles, node.lotameSegmentId
            )
        }
        is AccordionListModuleAdapter -> {
            // nodeInfo() is passed instead of a bare _id, so the module gets the node's name,
            // type, impl and view data along with its id, all read from the decorated node.
            AccordionListModule(
                node.nodeInfo(), decoratedModifier, node.section, node.dataSource, node.accentColor,
                node.accentForegroundColor, node.accordionListStyle, node.sponsorLink, node.slotName
            )
        }
        is AmazonModuleAdapter -> {
            // onTap is passed as stored. Only the branches that call withLocalDependencies run
            // their actions through it before the module gets them.
            AmazonModule(
                node._id, decoratedModifier, node.title, node.subTitle, node.defaultImageResource,
                node.remoteImageUrl, node.backgroundColor, node.textColor, node.moduleTitle, node.contentCardTag,
                node.tag, node.onTap
            )
        }
        is ContentCardModuleAdapter -> {
            // _name is passed alongside _id, and decoratedModifier comes last here, unlike the
            // many branches that put it second.
            ContentCardModule(node._id, node._name, node.contentCardTag, decoratedModifier)
        }
        is ContentBannerModuleAdapter -> {
            // Only the id and the decorated modifier reach this module from the adapter.
            ContentBannerModule(node._id, decoratedModifier)
        }
        is AppSettingsModalAdapter -> {
            // No modifier is passed. The positional order pairs primaryAction with primaryButton
            // and secondaryAction with secondaryButton, and both actions are passed as stored.
            AppSettingsModal(
                node._id, node._name, node.title, node.body, node.primaryAction, node.primaryButton,
                node.secondaryAction, node.secondaryButton, node.closeIcon
            )
        }
        is ArticleAdModuleAdapter -> {
            // The modifier sits second, right after the id, and the ad fields follow in a fixed
            // positional order that must match ArticleAdModule.
            ArticleAdModule(node._id, decoratedModifier, node.title, node.targeting, node.slotname, node.iabc)
        }
        is AsyncModuleAdapter -> {
            // pageKey and prefetch are forwarded as the adapter holds them, after the id and the
            // decorated modifier.
            AsyncModule(node._id, decoratedModifier, node.pageKey, node.prefetch)
        }
        is ButtonWithTitleModuleAdapter -> {
            // onButtonTap is passed as stored, and showFooterDivider is passed as given by the
            // adapter.
            ButtonWithTitleModule(
                node._id, decoratedModifier, node.title, node.description, node.buttonText,
                node.onButtonTap, node.showFooterDivider
            )
        }
        is ContentWithFooterAdapter -> {
            // decoratedModifier is the last argument here. content and footer are passed as the
            // adapter's values without further handling.
            ContentWithFooter(
                node._id, node.title, node.instructionText, node.content, node.footer, decoratedModifier
            )
        }
        is FeedAdModuleAdapter -> {
            // adUnitOverride follows title positionally, so the two must stay in this order in
            // FeedAdModule.
            FeedAdModule(node._id, decoratedModifier, node.slotName, node.title, node.adUnitOverride)
        }
        is FooterLegalModuleAdapter -> {
            FooterLegalModule(node._id, decoratedModifier, node.termsPrivacyAndDataRightsText, node.leftAligned)
        }
        is MainExperienceLayoutAdapter -> {
            // No modifier is passed, and _name comes last although most branches pass it second.
            // Check this call against the parameter order of MainExperienceLayout when either side
            // changes.
            MainExperienceLayout(
                node._id, node.navBar, node.header, node.subtabs, node.initiallySelectedSubtab,
                node.lotameSegmentId, node._name
            )
        }
        is MississippiModuleAdapter -> {
            // Seven positional arguments end with the two colors. If backgroundColor and textColor
            // share a type, swapping them in the module would not be caught by the compiler.
            MississippiModule(
                node._id, decoratedModifier, node.title, node.description, node.cta, node.backgroundColor,
                node.textColor
            )
        }
        is ModuleListAdapter -> {
            // The three spacing values modulesHorizontalPadding, paddingBtwComponents and
            // firstItemTopPadding are positional neighbors, so their relative order in ModuleList
            // must stay the same.
            ModuleList(
                node.nodeInfo(), decoratedModifier, node.modules, node.lotameSegmentId,
                node.modulesHorizontalPadding, node.paddingBtwComponents, node.firstItemTopPadding,
                node.backgroundColor
            )
        }
        is NileModuleAdapter -> {
            // Eleven positional values, with title1 and title2, and then cta and ctaText, as
            // adjacent pairs whose order must match NileModule.
            NileModule(
                node._id, decoratedModifier, node.backgroundImageUrl, node.icon, node.title1, node.title2,
                node.richTextDescription, node.cta, node.ctaText, node.backgroundColor, node.textColor
            )
        }
        is NodeConfigErrorAdapter -> {
            // Config error nodes get the decorated modifier too, so hook decorations wrap error
            // output as well. parentId is forwarded from the adapter.
            NodeConfigError(node._id, node._name, decoratedModifier, node.message, node.parentId)
        }
        is NodeConfigMissingErrorAdapter -> {
            // Same argument shape as the config-error branch above, except that _name is not
            // passed.
            NodeConfigMissingError(node._id, decoratedModifier, node.message, node.parentId)
        }
        is NotificationListAdapter -> {
            // Not a module and does not have an id
            NotificationList(node.nodeInfo(), node.notifications)
        }
        is OverflowMenuModalAdapter -> {
            // No modifier is passed. menuType and overflowMenuOptions are forwarded unchanged.
            OverflowMenuModal(node._id, node.title, node.menuType, node.overflowMenuOptions)
        }
        is ProfileLoginContentModuleAdapter -> {
            // Fifteen positional values and no modifier. haveSubscriptionPlanAction is passed as
            // stored, without withLocalDependencies.
            ProfileLoginContentModule(
                node._id, node.title, node.emailPlaceholderText, node.passwordPlaceholderText, node.loginText,
                node.signupText, node.emailPasswordError, node.emailEmptyError, node.passwordEmptyError,
                node.tooManyFailedErrorText, node.generalErrorText, node.loginNote, node.toast,
                node.signupPageKey, node.haveSubscriptionPlanAction
            )
        }
        is ProfileMenuModuleAdapter -> {
            // Only the id and the adapter's items list are passed. There is no modifier.
            ProfileMenuModule(node._id, node.items)
        }
        is RadarExperienceLayoutPageAdapter -> {
            // The modifier comes first and the id second here. locked and onGovernmentAlertTap are
            // forwarded as stored.
            RadarExperienceLayoutPage(
                decoratedModifier, node._id, node.navPill, node.slotName, node.shelf, node.locked,
                node.lotameSegmentId, node.onGovernmentAlertTap
            )
        }
        is RedCrossModuleAdapter -> {
            // onTap reaches the module as stored, without withLocalDependencies.
            RedCrossModule(
                node._id, decoratedModifier, node.title, node.subTitle, node.image, node.ctaLabel, node.onTap
            )
        }
        is SubscriptionUpsellModuleAdapter -> {
            // action is passed by name after nine positional values, so it binds to the action
            // parameter even if parameters with defaults sit between them.
            SubscriptionUpsellModule(
                node._id, decoratedModifier, node.cta, node.title, node.description, node.defaultImageName,
                node.ribbonLabel, node.ribbonBackgroundColor, node.ribbonForegroundColor,
                action = node.action
            )
        }
        is SubscriptionPlanCardModuleAdapter -> {
            // Each action in onTapActions is run through withLocalDependencies, then collected
            // into a persistent list. A null list stays null through the safe calls. For example,
            // [a, b] becomes a persistent [a', b'] and an empty list becomes an empty persistent
            // list.
            SubscriptionPlanCardModule(
                node._id, node.title, node.description, node.tierNames, node.backgroundColorStyle,
                node.onTapActions?.map { it.withLocalDependencies() }?.toPersistentList(),
                decoratedModifier
            )
        }
        is SpotifyPromotionModuleAdapter -> {
            // Fourteen positional arguments end with decoratedModifier. The page keys and the
            // redemption URL sit side by side, so if they share a type their order is not checked
            // by the compiler.
            SpotifyPromotionModule(
                node._id, node.image, node.title, node.titleAfterLogin, node.description, node.termsOfService,
                node.notSureYetLabel, node.ctaTitle, node.notNowCTALabel, node.loginPageKey,
                node.promoRedemptionURL, node.premiumOnboardingPageKey, node.notYetPageKey, decoratedModifier
            )
        }
        is TitleAndContentModuleAdapter -> {
            // The module gets nodeInfo() rather than _id. contentType follows content
            // positionally.
            TitleAndContentModule(
                node.nodeInfo(), decoratedModifier, node.title, node.content, node.contentType
            )
        }
        is TitleHeaderModuleAdapter -> {
            // The two nullable flags fall back to false. A node that omits disablePullToRefresh or
            // ignoreHeaderTitleOverride therefore behaves as if each were false. This call has
            // eighteen positional arguments.
            TitleHeaderModule(
                node._id, node.title, node.evaCodeTitle, node.subtitle, decoratedModifier, node.backgroundColor,
                node.backgroundImage, node.backgroundImageUrl, node.isCollapsedTitle, node.forceCollapsedTitle,
                node.slotName, node.pageKey, node.tag, node.isPicker, node.dynamicHeader,
                node.disablePullToRefresh ?: false, node.ignoreHeaderTitleOverride ?: false, node.modules
            )
        }
        is HourlyIMHeaderModuleAdapter -> {
            // slotName and slotOffset come before the modifier here, so their order must match
            // HourlyIMHeaderModule.
            HourlyIMHeaderModule(node._id, node.slotName, node.slotOffset, decoratedModifier)
        }
        is ErrorHandlerSduiNodeDefinitionAdapter -> {
            // The error-handler adapter is drawn with UndefinedModule, using the adapter's message
            // and taking the modifier first.
            UndefinedModule(decoratedModifier, node._id, node.message)
        }
        is UsumacintaModuleAdapter -> {
            // backgroundColorStyle follows the plain backgroundColor and textColor as a separate,
            // last argument.
            UsumacintaModule(
                node._id, decoratedModifier, node.icon, node.description, node.cta, node.backgroundColor,
                node.textColor, node.backgroundColorStyle
            )
        }
        is VideoContentModuleAdapter -> {
            // decoratedModifier is the seventh argument, between actionTitle and slotName, with
            // additionalModules last.
            VideoContentModule(
                node._id, node.adLink, node.adTitle, node.linkText, node.adPosition, node.actionTitle,
                decoratedModifier, node.slotName, node.premiumVideoUpsellPageKey, node.additionalModules
            )
        }
        is ActivityHubDriverModuleAdapter -> {
            // withLocalDependencies is applied to the whole onTapActions value in one call, not to
            // each element as in the subscription plan card branch.
            ActivityHubDriverModule(
                node._id, decoratedModifier, node.todayTitle, node.tomorrowTitle, node.showConditionsIndicator,
                node.activities, node.onTapActions.withLocalDependencies(), node.hideBarChart, node.hideHeading
            )
        }
        is ActivityHubUpsellCardAdapter -> {
            // Two action fields, onCardTap and manageRoutineAction, each go through
            // withLocalDependencies before reaching the module. decoratedModifier comes last.
            ActivityHubUpsellCardModule(
                node._id, node.headline, node.body, node.badgeLabel, node.activityType,
                node.onCardTap.withLocalDependencies(), node.manageRoutineAction.withLocalDependencies(),
                node.imageName, node.activitiesDriverHeadline, node.activitiesDriverBody, decoratedModifier
            )
        }
        is AirportSearchModalAdapter -> {
            // No modifier is passed, and onListItemTap reaches the modal as stored.
            AirportSearchModal(
                node._id, node.hintText, node.nearbyText, node.recentText, node.popular, node.searchType,
                node.noAirportFound, node.noLocationAccess, node.onListItemTap
            )
        }
        is EmptySearchResultsModuleAdapter -> {
            // hidePadding is forwarded just before decoratedModifier, and onCtaTap is passed as
            // stored.
            EmptySearchResultsModule(
                node._id, node.icon, node.message, node.ctaText, node.onCtaTap, node.hidePadding,
                decoratedModifier
            )
        }
        is AlertDetailsPageModuleAdapter -> {
            // slotName is bound by name. Only three values reach the module, and no modifier is
            // passed.
            AlertDetailsPageModule(node._id, node.onViewOnRadar, slotName = node.slotName)
        }
        is ArticlePageModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            ArticlePageModule(node._id, decoratedModifier)
        }
        is StorybriefModuleAdapter -> {
            // Only content is passed, with no id and no modifier, so hook modifier decorations do
            // not reach this module.
            StorybriefModule(node.content)
        }
        is InternalImageModuleAdapter -> {
            // Same shape as the branch above: content only, with no id and no modifier.
            InternalImageModule(node.content)
        }
        is MapModuleAdapter -> {
            // Content only, like the two branches above.
            MapModule(node.content)
        }
        is BreathingDonutChartModuleAdapter -> {
            // Sixteen positional arguments, with both _id and nodeInfo() passed. Many of them are
            // colors, so if they share a type a reorder in the module is not caught at compile
            // time.
            BreathingDonutChartModule(
                node._id, decoratedModifier, node.nodeInfo(), node.linesColor, node.sourcTextColor,
                node.backgroundColor, node.dialProgressColor, node.scale, node.source, node.title, node.textColor,
                node.dialBackgroundColor, node.titleColor, node.chartTitle, node.hasSubtabs, node.subTabs
            )
        }
        is EditorialSegmentsCarouselModuleAdapter -> {
            // decoratedModifier sits fifth, and videoListIdOverride comes after it as the last
            // argument.
            EditorialSegmentsCarouselModule(
                node._id, node.title, node.videoPageKey, node.articlePageKey, decoratedModifier,
                node.videoListIdOverride
            )
        }
        is HorizontalVideoDriverModuleAdapter -> {
            // Every argument is named, so order does not matter here. videoListIdOverride is bound
            // to the videoListId parameter.
            HorizontalVideoDriverModule(
                _id = node._id, videoPageKey = node.videoPageKey, articlePageKey = node.articlePageKey,
                modifier = decoratedModifier, videoListId = node.videoListIdOverride, title = node.title,
            )
        }
        is ArticleCarouselModuleAdapter -> {
            // No modifier is passed. videoListIdOverride is the last positional argument.
            ArticleCarouselModule(
                node._id, node.title, node.slotName, node.videoPageKey, node.articlePageKey,
                node.videoListIdOverride
            )
        }
        is BigStatBreakdownCardAdapter -> {
            // Before the call, null entries are dropped. dataPointsColors loses keys whose value
            // is null, so {a=x, b=null} becomes {a=x}. dataPoints and xAxis lose null elements, so
            // [1, null, 3] becomes [1, 3]. Each result is made immutable. A null source field
            // stays null through the safe calls.
            BigStatBreakdownCard(
                node._id, node._name, node._type, decoratedModifier, node.backgroundColor, node.dialProgressColor,
                node.dialTitle, node.lineColor, node.donutTitle, node.donutSubtitle, node.footerPrefix,
                node.dataPointsColors?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()?.toImmutableMap(),
                node.titleColor, node.donutTextColor, node.dataPoints?.filterNotNull()?.toImmutableList(), node.dialTextColor,
                node.footerTextColor, node.barChartTitle, node.donutBackgroundColor, node.xAxis?.filterNotNull()?.toImmutableList()
            )
        }
        is BreakdownForecastCardAdapter -> {
            // Fields are passed exactly as the adapter holds them, without the null filtering done
            // in the branch above.
            BreakdownForecastCard(
                node._id, node._name, node._type, decoratedModifier, node.backgroundColor, node.dialProgressColor,
                node.dialTitle, node.lineColor, node.donutTitle, node.donutSubtitle, node.footerPrefix,
                node.dataPointsColors, node.titleColor, node.donutTextColor, node.dataPoints, node.dialTextColor,
                node.footerTextColor, node.barChartTitle, node.donutBackgroundColor, node.xAxis
            )
        }
        is BreakDownStatCardsCarouselModuleAdapter -> {
            // The adapter's breakdownCards value is forwarded directly after the modifier.
            BreakDownStatCardsCarouselModule(node._id, decoratedModifier, node.breakdownCards)
        }
        is FluSuggestionModuleAdapter -> {
            // The first three arguments are positional. The rest are named, so those four may
            // follow any order in FluSuggestionModule.
            FluSuggestionModule(
                node._id, node.title, decoratedModifier,
                body = node.body,
                linkDestination = node.linkDestination,
                linkText = node.linkText,
                sponsorText = node.sponsorText,
                sponsorIconUrl = node.sponsorIconUrl
            )
        }
        is ContainerModuleAdapter -> {
            // The modifier comes first, then _id and _type, and modules is passed as held.
            ContainerModule(decoratedModifier, node._id, node._type, node.modules)
        }
        is PremiumOverlayLockAdapter -> {
            // Only the id and content are passed, with no modifier.
            PremiumOverlayLock(node._id, node.content)
        }
        is CurrentConditionsHeaderModuleAdapter -> {
            // onGovernmentAlertTap is forwarded as stored, and slotName comes last.
            CurrentConditionsHeaderModule(
                node._id, decoratedModifier, node.backgroundColor, node.backgroundImageUrl,
                node.onGovernmentAlertTap, node.slotName
            )
        }
        is DailyAdInsightModuleAdapter -> {
            // adTitle and slotName follow the modifier positionally.
            DailyAdInsightModule(node._id, decoratedModifier, node.adTitle, node.slotName)
        }
        is DailyDetailModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            DailyDetailModule(node._id, decoratedModifier)
        }
        is DailyForecastInsightModuleAdapter -> {
            // forecastType is bound by name after three positional values.
            DailyForecastInsightModule(
                node._id, node.title, decoratedModifier,
                forecastType = node.forecastType
            )
        }
        is DailyHeaderModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            DailyHeaderModule(node._id, decoratedModifier)
        }
        is DailyMosquitoModuleAdapter -> {
            // cardType and dataSource follow the modifier positionally.
            DailyMosquitoModule(node._id, decoratedModifier, node.cardType, node.dataSource)
        }
        is DailySmartRatingsPromptModuleAdapter -> {
            // No modifier is passed. isActive is forwarded with the id and name.
            DailySmartRatingsPromptModule(node._id, node._name, node.isActive)
        }
        is DynamicDailyDetailModuleAdapter -> {
            // Here decoratedModifier is last, after slotName.
            DynamicDailyDetailModule(
                node._id, node.todayTitle, node.tomorrowTitle, node.types, node.slotName, decoratedModifier
            )
        }
        is DateTimePickerModalAdapter -> {
            // No modifier is passed, and dateTimeType comes last.
            DateTimePickerModal(node._id, node._name, node.title, node.saveButtonText, node.dateTimeType)
        }
        is DynamicExperiencePageAdapter -> {
            // The three tooltip fields are bound by name after five positional values. No modifier
            // is passed.
            DynamicExperiencePage(
                node._id, node.navBar, node.header, node.tabPrefixButton, node.evacodesForBreakingNews,
                ftlTooltipsDefault = node.ftlTooltipsDefault,
                ftlTooltipsAdFreeGlobal = node.ftlTooltipsAdFreeGlobal,
                ftlTooltipsPremiumUSEnEs = node.ftlTooltipsPremiumUSEnEs
            )
        }
        is NewDynamicExperienceLayoutAdapter -> {
            // NewDynamicExperienceLayoutAdapter is drawn by NewDynamicExperienceModule. No
            // modifier is passed, and headers and enableScreenshotShare are forwarded.
            NewDynamicExperienceModule(
                node._id, node._name, node.navBar, node.headers, node.enableScreenshotShare
            )
        }
        is EditorialListModuleAdapter -> {
            // onTapActions goes through withLocalDependencies as one value. sectionTitle comes
            // just before it.
            EditorialListModule(
                node._id, decoratedModifier, node.videoPageKey, node.articlePageKey, node.slotName,
                node.videoListIdOverride, node.sectionTitle, node.onTapActions.withLocalDependencies()
            )
        }
        is EndNotesModuleAdapter -> {
            // title and termsPrivacyAndDataRightsText follow the modifier.
            EndNotesModule(node._id, decoratedModifier, node.title, node.termsPrivacyAndDataRightsText)
        }
        is LocalOnlyErrorModuleAdapter -> {
            // Only the id is passed.
            LocalOnlyErrorModule(node._id)
        }
        is GraphWithInsightModuleAdapter -> {
            // Thirteen positional arguments, with _analyticsName second and the modifier third.
            // onGovernmentAlertTap is passed as stored.
            GraphWithInsightModule(
                node._id, node._analyticsName, decoratedModifier, node.graphTypes, node.initiallySelectedIndex,
                node.scale, node.yScaleValues, node.insightTitle, node.hasTabs, node.hasCurrentCircularBackground,
                node.selectedOptionBackgroundColor, node.onGovernmentAlertTap, node.xAxisTitle
            )
        }
        is HealthAllergyTodayForecastModuleAdapter -> {
            // onLearnMoreTapped goes through withLocalDependencies. The four trailing fields are
            // bound by name, so they need not match the module's parameter order.
            HealthAllergyTodayForecastModule(
                node._id, decoratedModifier, node.title, node.learnMore, node.peakLabel, node.pollenType,
                node.pollenRiskLabel, node.pollenCountLabel, node.pollenRiskPollenTypeLabel,
                node.onLearnMoreTapped.withLocalDependencies(),
                v3Title = node.v3Title,
                vsYesterdayLabel = node.vsYesterdayLabel,
                riskLabel = node.riskLabel,
                averageLabel = node.averageLabel
            )
        }
        is HealthAllergyHourlyPollenModuleAdapter -> {
            // The modifier comes last, after title and pollenType.
            HealthAllergyHourlyPollenModule(node._id, node.title, node.pollenType, decoratedModifier)
        }
        is HealthAllergyDailyModuleAdapter -> {
            // _analyticsName is passed second, and the modifier comes last.
            HealthAllergyDailyModule(
                node._id, node._analyticsName, node.title, node.pollenType, decoratedModifier
            )
        }
        is HealthAllergyHistoricalModuleAdapter -> {
            // Same shape as the daily allergy branch above.
            HealthAllergyHistoricalModule(
                node._id, node._analyticsName, node.title, node.pollenType, decoratedModifier
            )
        }
        is HealthAllergyInsightInfoContainerModuleAdapter -> {
            // No id is passed. The modifier comes first, then four display fields.
            HealthAllergyInsightInfoContainerModule(
                decoratedModifier, node.title, node.detail, node.illustrationImage, node.illustrationText
            )
        }
        is HealthAllergyPollenRiskExplainModuleAdapter -> {
            // Only pollenType and the modifier are passed.
            HealthAllergyPollenRiskExplainModule(node.pollenType, decoratedModifier)
        }
        is BackgroundedAccordionModuleAdapter -> {
            // Ten positional arguments, where light and dark variants of the background and accent
            // colors alternate; their order must match BackgroundedAccordionModule.
            BackgroundedAccordionModule(
                node._id, decoratedModifier, node.section, node.dataSource, node.backgroundColor,
                node.darkBackgroundColor, node.accentColor, node.darkAccentColor, node.accentForegroundColor,
                node.slotName
            )
        }
        is HealthAllergyTodayPollenSpeciesModuleAdapter -> {
            // Each of the three tap lists is mapped element by element through
            // withLocalDependencies into a persistent list. A null list stays null, so one species
            // can have actions while another has none.
            HealthAllergyTodayPollenSpeciesModule(
                node._id, node._analyticsName, node.title,
                node.onTreeTapped?.map { it.withLocalDependencies() }?.toPersistentList(),
                node.onGrassTapped?.map { it.withLocalDependencies() }?.toPersistentList(),
                node.onRagweedTapped?.map { it.withLocalDependencies() }?.toPersistentList(),
                decoratedModifier
            )
        }
        is PrecipitationChartModuleAdapter -> {
            // nodeInfo() comes first and _id second, followed by the modifier.
            PrecipitationChartModule(
                node.nodeInfo(), node._id, decoratedModifier, node.snowfallData, node.mapConfig,
                node.notificationConfig, node.pageKey
            )
        }
        is SnowfallProbabilityModuleAdapter -> {
            // notificationConfig and onExplainerTap are forwarded, the latter as stored.
            SnowfallProbabilityModule(node._id, decoratedModifier, node.notificationConfig, node.onExplainerTap)
        }
        is SunMoonModuleAdapter -> {
            // _nativeViewDatas is bound to nativeViewDatas by name. onTapActions goes through
            // withLocalDependencies as one value.
            SunMoonModule(
                node._id, decoratedModifier,
                detailsPageKey = node.detailsPageKey,
                slotNames = node.slotNames,
                nativeViewDatas = node._nativeViewDatas,
                onTapActions = node.onTapActions.withLocalDependencies()
            )
        }
        is TrendingConditionsGraphModuleAdapter -> {
            // _nativeViewDatas is passed positionally as the last argument.
            TrendingConditionsGraphModule(
                node._id, decoratedModifier, node.initiallySelectedGraph, node.pillLabels, node.pageKey,
                node.slotName, node._nativeViewDatas
            )
        }
        is HourlyListModuleAdapter -> {
            // No modifier is passed. A null upsellBannerText is replaced by an empty string, so
            // the module always gets a non-null value.
            HourlyListModule(
                node._id, node.ads, node.premiumUpsell, node.additionalModules, node._nativeViewDatas,
                node.showFifteenMinuteForecast, node.upsellBannerText ?: ""
            )
        }
        is InsightModuleAdapter -> {
            // onTapActions goes through withLocalDependencies, and style sits before it
            // positionally.
            InsightModule(
                node._id, decoratedModifier, node.types, node.boldText, node.insightText, node.style,
                node.onTapActions.withLocalDependencies()
            )
        }
        is ProfileUserInterestsModuleAdapter -> {
            // Four positional values, then six named ones, so the named texts may follow any order
            // in the module.
            ProfileUserInterestsModule(
                node._id, node._name, decoratedModifier, node.heading,
                primaryActionButtonText = node.primaryActionButtonText,
                alreadyHaveAccountText = node.alreadyHaveAccountText,
                loginText = node.loginText,
                loginToastText = node.loginToastText,
                signupToastText = node.signupToastText,
                profileToastConfiguration = node.profileToastConfiguration
            )
        }
        is KeyFactorsModuleAdapter -> {
            // onExplainerTap reaches the module as stored.
            KeyFactorsModule(
                node._id, decoratedModifier, node.title, node.outOfRangeTitle, node.keyFactorType,
                node.onExplainerTap
            )
        }
        is LandingPageModuleAdapter -> {
            // The modifier, partner and tabs are named. _id and _name stay positional.
            LandingPageModule(
                node._id, node._name,
                modifier = decoratedModifier,
                partner = node.partner,
                tabs = node.tabs
            )
        }
        is TabletScreenLandingPageModuleAdapter -> {
            // Only the id and the left and right values are passed. There is no modifier.
            TabletScreenLandingPageModule(node._id, node.left, node.right)
        }
        is LearnMoreModalAdapter -> {
            // No modifier is passed. closeModalOnLinkInteraction is forwarded with the content.
            LearnMoreModal(
                node._id, node._name, node.title, node.content, node.closeIcon, node.closeModalOnLinkInteraction
            )
        }
        is LearnTabTitleModuleAdapter -> {
            // subTitle is bound by name after the modifier.
            LearnTabTitleModule(node._id, node.title, decoratedModifier, subTitle = node.subTitle)
        }
        is MultiModuleModuleAdapter -> {
            // modules and ctaTitle follow the modifier.
            MultiModuleModule(node._id, decoratedModifier, node.modules, node.ctaTitle)
        }
        is NavBarModuleAdapter -> {
            // Both _id and nodeInfo() are passed. customBackTapAction is forwarded as stored.
            NavBarModule(
                node._id, node.nodeInfo(), decoratedModifier, node.left, node.center, node.right,
                node.colorScheme, node.centerAlignCenter, node.customBackTapAction
            )
        }
        is NavTitleModuleAdapter -> {
            // Only the title and the tint color reach the module, with no id and no modifier.
            NavTitleModule(node.title, node.tintHexColor)
        }
        is NavFooterLayoutAdapter -> {
            // No modifier is passed. navBar, content and footer are forwarded as held.
            NavFooterLayout(
                node._id, node.navBar, node.content, node.footer, node.backgroundColor, node.colorStyle
            )
        }
        is NavPillNodeAdapter -> {
            // The modifier comes first, then the id. hasBackgroundColor is last.
            NavPillNode(decoratedModifier, node._id, node.colorScheme, node.pageKey, node.hasBackgroundColor)
        }
        is NavProfileButtonAdapter -> {
            // colorScheme and pageKey follow the modifier.
            NavProfileButton(node._id, decoratedModifier, node.colorScheme, node.pageKey)
        }
        is NavLogoAdapter -> {
            // Only the id and the decorated modifier are passed.
            NavLogo(node._id, decoratedModifier)
        }
        is GenericNavbarButtonAdapter -> {
            // Null entries are removed from onTap before withLocalDependencies runs. A null onTap
            // reaches withLocalDependencies as null through the safe call.
            GenericNavbarButton(
                node._id, decoratedModifier, node.icon, node.onTap?.filterNotNull().withLocalDependencies(), node.screenReader
            )
        }
        is NavMeatballMenuButtonAdapter -> {
            // onTap is passed as stored, without the filtering and withLocalDependencies used for
            // the generic button above.
            NavMeatballMenuButton(node._id, decoratedModifier, node.onTap, node.colorScheme)
        }
        is ShareElementAdapter -> {
            // Only the id and the decorated modifier are passed.
            ShareElement(node._id, decoratedModifier)
        }
        is LabelElementAdapter -> {
            // text, font and foregroundColor are forwarded after the modifier.
            LabelElement(node._id, decoratedModifier, node.text, node.font, node.foregroundColor)
        }
        is ActionButtonModuleAdapter -> {
            // Each action is resolved and collected into a persistent list. A null onTapActions
            // stays null.
            ActionButtonModule(
                node._id, decoratedModifier, node.imageName, node.title, node.style,
                node.onTapActions?.map { it.withLocalDependencies() }?.toPersistentList()
            )
        }
        is NavButtonComboAdapter -> {
            // The items go through augmentNavItemsForYouHub with the current LocalIsYouHubPage
            // value. Reading that local here makes this branch recompose when the value changes.
            val items = augmentNavItemsForYouHub(node.items, LocalIsYouHubPage.current)
            // The augmented list is passed, not node.items.
            NavButtonCombo(node._id, decoratedModifier, node.colorScheme, items)
        }
        is NewsHeroGroupModuleAdapter -> {
            // isFloatingNewsHero comes last, after articlePageKey.
            NewsHeroGroupModule(
                node._id, decoratedModifier, node.videoPageKey, node.videoListIdOverride, node.articlePageKey,
                node.isFloatingNewsHero
            )
        }
        is NotificationLatestModuleAdapter -> {
            // The five status texts follow the modifier in a fixed positional order.
            NotificationLatestModule(
                node._id, decoratedModifier, node.allClearText, node.expectingSomethingText,
                node.noNotificationsText, node.notificationsOffText, node.manageNotificationsText
            )
        }
        is NotificationManageModuleAdapter -> {
            // Fifteen positional arguments, most of them texts. onLocationTap is last and passed
            // as stored.
            NotificationManageModule(
                node._id, node._name, decoratedModifier, node.breakingNewsDescriptionText, node.breakingNewsText,
                node.marketingDescriptionText, node.marketingText, node.myPlacesText, node.otherUpdatesText,
                node.topStoriesDescriptionText, node.topStoriesText, node.trendingTopicsText, node.routinesText,
                node.routinesDescriptionText, node.onLocationTap
            )
        }
        is ManageLocationAlertsModuleAdapter -> {
            // Only id, name and modifier are passed.
            ManageLocationAlertsModule(node._id, node._name, decoratedModifier)
        }
        is RetroModeSettingsModuleAdapter -> {
            // registrationPageKey and initialVolume come after the two text fields.
            RetroModeSettingsModule(
                node._id, node._name, decoratedModifier, node.retroModeText, node.musicText,
                node.registrationPageKey, node.initialVolume
            )
        }
        is TabletOnboardingWelcomePageAdapter -> {
            // nodeInfo() is passed with left and right, and there is no modifier.
            TabletOnboardingWelcomePage(node.nodeInfo(), node.left, node.right)
        }
        is OnboardingSequencePageAdapter -> {
            // headers, modules and footers are forwarded, with no modifier.
            OnboardingSequencePage(node._id, node.headers, node.modules, node.footers)
        }
        is OnboardingLocationsListAdapter -> {
            // Sixteen positional arguments and no modifier. toastConfiguration and dataSource are
            // last.
            OnboardingLocationsList(
                node._id, node._name, node.addLocationText, node.addAnotherLocationText, node.editAnotherLocationText,
                node.editLocationText, node.favoritePlacesTitle, node.homeText, node.leftHeaderButtonText,
                node.rightHeaderButtonText, node.otherText, node.locationErrorMsg, node.workText,
                node.searchPlaceHolderText, node.toastConfiguration, node.dataSource
            )
        }
        is OnboardingRegisterAdapter -> {
            // Named arguments bind each adapter field to the parameter written here:
            // skippingSignupTitle to onSkip, skippingSignupMiniCopy to onClick,
            // skippingSignupDescription to dtcLink and partner to followLinkTapIdName.
            OnboardingRegister(
                node._id, node.editGenderContent, node.events, node.fieldsMetaData, node.errorMessages,
                onSkip = node.skippingSignupTitle, onClick = node.skippingSignupMiniCopy,
                dtcLink = node.skippingSignupDescription, followLinkTapIdName = node.partner,
            )
        }
        is OnboardingNotificationModuleAdapter -> {
            // Only the id and two adapter fields are passed.
            OnboardingNotificationModule(node._id, node.notificationAlertModal, node.notificationCardsV14Point1)
        }
        is OnboardingAdsConsentPageAdapter -> {
            // No modifier is passed. The two button fields follow subtitle.
            OnboardingAdsConsentPage(node._id, node.subtitle, node.primaryButton, node.secondaryButton)
        }
        is OnboardingV2ModuleAdapter -> {
            // Every argument after the modifier is named, and adapter field names differ from the
            // parameter names. For example, registrationProposalCarousel feeds carouselItems and
            // premiumUpsellConfig feeds config.
            OnboardingV2Module(
                node._id, decoratedModifier,
                welcomeTitle = node.welcomeTitle,
                welcomeSubtitle = node.welcomeSubtitle,
                googleButtonText = node.welcomeGoogleSignInButtonText,
                emailButtonText = node.welcomeContinueWithEmailText,
                skipButtonText = node.welcomeSkipForNow,
                welcomeDisclaimer = node.welcomeLegalDisclaimer,
                carouselItems = node.registrationProposalCarousel,
                valuePropButtonText = node.registrationProposalCarouselPrimaryButtonText,
                valuePropSkipText = node.registrationProposalCarouselSecondaryButtonText,
                locationTitle = node.enableLocationTitle,
                locationDescription = node.enableLocationSubtitle,
                locationButtonText = node.enableLocationPrimaryButtonText,
                notificationsTitle = node.notificationsScreenTitle,
                notificationsDescription = node.notificationsScreenSubtitle,
                notificationsButtonText = node.notificationScreenPrimaryButtonText,
                notificationsSkipText = node.notificationScreenSecondaryButtonText,
                customizationTitle = node.onboardingCompleteSetupLoadingTitle,
                customizationDescription = node.onboardingCompleteSetupLoadingMessage,
                config = node.premiumUpsellConfig,
            )
        }
        is PrecipitationAndSnowfallCarouselModuleAdapter -> {
            // autoSlide sits right after the modifier, and tooltip comes last.
            PrecipitationAndSnowfallCarouselModule(
                node._id, decoratedModifier, node.autoSlide, node.precipitationChart, node.probabilisticSnowfall,
                node.tooltip
            )
        }
        is ConsentConflictModalAdapter -> {
            // No modifier is passed. The seven fields are positional and must match the module's
            // order.
            ConsentConflictModal(
                node._id, node.body, node.primaryButton, node.purposeString, node.secondaryButton, node.tip,
                node.title
            )
        }
        is PrivacyCardModuleAdapter -> {
            // Only the id and regimes are passed.
            PrivacyCardModule(node._id, node.regimes)
        }
        is CarouselModuleAdapter -> {
            // No modifier is passed. screenReader comes last.
            CarouselModule(node._id, node.title, node.modules, node.screenReader)
        }
        is PasswordResetModuleAdapter -> {
            // Sixteen text values are passed positionally with no modifier. If they share a type,
            // a reorder in PasswordResetModule would not be caught by the compiler.
            PasswordResetModule(
                node._id, node.checkEmailDescription, node.checkEmailSubtitle, node.didntReceiveDescription,
                node.emptyEmailErrorText, node.forgotPasswordCancelButtonText, node.forgotPasswordDescription,
                node.forgotPasswordEmailPlaceholderText, node.forgotPasswordSubmitText,
                node.forgotPasswordSubtitle, node.forgotPasswordTitle, node.generalErrorText,
                node.invalidEmailInputErrorText, node.resendLinkText, node.resentDescription, node.resentSubtitle
            )
        }
        is ProfileAccountModuleAdapter -> {
            // zIndex is passed from the adapter as the second argument. The two tap actions are
            // forwarded as stored.
            ProfileAccountModule(
                node._id, node.zIndex, node.loginLabel, node.loginPageKey, node.signupPageKey,
                node.accountPageKey, node.onAccountDetailsTapped, node.onCreateAnAccountTapped,
                node.loginToastText, node.logoutToastText, node.signupToastText, node.createAccountLabel,
                node.toastConfiguration, node.alreadyHaveAccountLabel, node.isV2Style
            )
        }
        is ProfileDisplaySettingsContainerAdapter -> {
            // units, autoplay and appExperience are forwarded as held.
            ProfileDisplaySettingsContainer(
                node._id, node._name, decoratedModifier, node.units, node.autoplay, node.appExperience
            )
        }
        is ProfileDisplaySettingsAppExperienceAdapter -> {
            // Each row is copied with its tapAction run through withLocalDependencies; a null
            // tapAction stays null. For example, rows with actions [a, null] become new rows with
            // [a', null], and the adapter's own rows are left as they were.
            val rows = node.dataSource.map { row ->
                row.copy(tapAction = row.tapAction?.withLocalDependencies())
            }
            // The rewritten rows, not node.dataSource, become the persistent list passed here.
            ProfileDisplaySettingsAppExperience(
                node._id, node._name, decoratedModifier, node.title, rows.toPersistentList()
            )
        }
        is ProfileDisplaySettingsUnitsAdapter -> {
            // dataSource is passed as held, without the action handling done for the
            // app-experience rows.
            ProfileDisplaySettingsUnits(node._id, node._name, decoratedModifier, node.title, node.dataSource)
        }
        is ProfileDisplaySettingsAutoplayAdapter -> {
            // Same shape as the units branch above.
            ProfileDisplaySettingsAutoplay(node._id, node._name, decoratedModifier, node.title, node.dataSource)
        }
        is ProfileRegisterAdapter -> {
            // Thirteen positional values and no modifier. postSignupPromotionPartner comes last.
            ProfileRegister(
                node._id, node.editGenderContent, node.title, node.promotionPartnerTitleText, node.loginText,
                node.signupText, node.getMorningBriefText, node.getEmailsText, node.emailPlaceholderText,
                node.passwordPlaceholderText, node.firstNamePlaceholderText, node.partner,
                node.postSignupPromotionPartner
            )
        }
        is AccountDetailsModuleAdapter -> {
            // Sixteen positional values and no modifier. onChangesNotSaved is passed as stored.
            AccountDetailsModule(
                node._id, node._name, node.firstNameText, node.emailText, node.passwordText, node.genderText,
                node.maleGenderText, node.femaleGenderText, node.notToSayText, node.genderNotSelectedText,
                node.toastConfiguration, node.onChangesNotSaved, node.twcSupportSite,
                node.editFirstNameOnclickKey, node.editGenderOnclickKey, node.editPasswordOnclickKey
            )
        }
        is EmailCommunicationsToggleModuleAdapter -> {
            // _type is passed with the id, and toggles comes last.
            EmailCommunicationsToggleModule(
                node._id, node._type, decoratedModifier, node.languageAvailabilityDisclaimerText, node.toggles
            )
        }
        is AccountFirstNameEditModuleAdapter -> {
            // Id and name are positional, and the text fields are named.
            AccountFirstNameEditModule(
                node._id, node._name,
                title = node.title,
                description = node.description,
                placeholder = node.placeholder,
                leftButtonText = node.leftButtonText,
                rightButtonText = node.rightButtonText,
                blankFirstNameErrorText = node.blankFirstNameErrorText
            )
        }
        is AccountGenderEditModuleAdapter -> {
            // Twelve positional values. The gender text fields are interleaved with button texts,
            // so their order must match AccountGenderEditModule.
            AccountGenderEditModule(
                node._id, node.title, node.description, node.notToSayText, node.leftButtonText,
                node.maleGenderText, node.otherGenderText, node.rightButtonText, node.femaleGenderText,
                node.whyAskDescription, node.whyUseDescription, node.genderErrorMessage
            )
        }
        is AccountLogoutModuleAdapter -> {
            // The two text formatter fields are forwarded last.
            AccountLogoutModule(
                node._id, node._name, node.logoutButtonText, node.wrongInfoText, node.switchAccountsText,
                node.switchAccountsPageKey, node.switchAccountsTextFormatter, node.onSwitchAccountsTextFormatter
            )
        }
        is AccountPasswordEditModuleAdapter -> {
            // Every field after id and name is named, so the long list of texts binds by parameter
            // name rather than by position.
            AccountPasswordEditModule(
                node._id, node._name,
                title = node.title,
                description = node.description,
                placeholder = node.placeholder,
                leftButtonText = node.leftButtonText,
                rightButtonText = node.rightButtonText,
                newPasswordTitle = node.newPasswordTitle,
                newPasswordDescription = node.newPasswordDescription,
                newPasswordPlaceholder = node.newPasswordPlaceholder,
                newPasswordLeftButtonText = node.newPasswordLeftButtonText,
                confirmPasswordPlaceholder = node.confirmPasswordPlaceholder,
                newPasswordRightButtonText = node.newPasswordRightButtonText,
                requestResetText = node.requestResetText,
                forgotPasswordText = node.forgotPasswordText,
                passwordResetPageKey = node.passwordResetPageKey,
                generalErrorText = node.generalErrorText,
                incorrectPassword = node.incorrectPassword,
                tooManyFailedErrorText = node.tooManyFailedErrorText,
                samePasswordErrorText = node.samePasswordErrorText,
                similarPasswordErrorText = node.similarPasswordErrorText,
                notMatchingPasswordErrorText = node.notMatchingPasswordErrorText,
                invalidCharacterErrorText = node.invalidCharacterErrorText,
                blankCurrentPasswordErrorText = node.blankCurrentPasswordErrorText,
                leadingOrTrailingWhiteSpaceErrorText = node.leadingOrTrailingWhiteSpaceErrorText,
                passwordSpecialCharacterPhrase = node.passwordSpecialCharacterPhrase,
                passwordLowerAndUpperCasesInclusion = node.passwordLowerAndUpperCasesInclusion,
                passwordNumericInclusion = node.passwordNumericInclusion,
                passwordLengthMessage = node.passwordLengthMessage
            )
        }
        is AccountUserActionsAdapter -> {
            // No modifier is passed, and onTap is forwarded as stored.
            AccountUserActions(
                node._id, node._name, node.title, node.iconName, node.description, node.onTap
            )
        }
        is AdditionalResourcesSectionAdapter -> {
            // No id and no modifier are passed. action is forwarded as stored.
            AdditionalResourcesSection(node.iconName, node.title, node.rightIcon, node.action)
        }
        is AboutThisAppModuleAdapter -> {
            // All arguments are named, and there is no id or modifier. The two adsTestMode values
            // are forwarded unchanged.
            AboutThisAppModule(
                logoImage = node.logoImage,
                logoText = node.logoText,
                version = node.version,
                copyright = node.copyright,
                resourcesHeader = node.resourcesHeader,
                resourcesLink = node.resourcesLink,
                resourcesRightIcon = node.resourcesRightIcon,
                resourcesText = node.resourcesText,
                footerResourceImage = node.footerResourceImage,
                footerResourceLink = node.footerResourceLink,
                footerResourceText = node.footerResourceText,
                adsTestModeTapCount = node.adsTestModeTapCount,
                adsTestModeResetDelayMs = node.adsTestModeResetDelayMs
            )
        }
        is TwcAppLicensesModuleAdapter -> {
            // Only onLicenseTap reaches the module.
            TwcAppLicensesModule(node.onLicenseTap)
        }
        is DataAndPrivacyModuleAdapter -> {
            // Only dataSource and rightIcon are passed.
            DataAndPrivacyModule(node.dataSource, node.rightIcon)
        }
        is ProTipModuleAdapter -> {
            // No modifier is passed, and dataSource comes last.
            ProTipModule(
                node._id, node.boldText, node.doctorName, node.doctorImage, node.sponsor, node.sponsorLink,
                node.dataSource
            )
        }
        is RadarAccumulationAdapter -> {
            // Only the id and the decorated modifier are passed.
            RadarAccumulation(node._id, decoratedModifier)
        }
        is RadarDailyForecastAdapter -> {
            // Only the id is passed.
            RadarDailyForecast(node._id)
        }
        is RadarFifteenMinuteForecastModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            RadarFifteenMinuteForecastModule(node._id, decoratedModifier)
        }
        is RadarTimelineModuleAdapter -> {
            // nodeInfo() comes first and _id second. contents and contentsRight follow the
            // modifier.
            RadarTimelineModule(
                node.nodeInfo(), node._id, decoratedModifier, node.contents, node.contentsRight
            )
        }
        is RecommendedListModuleAdapter -> {
            // Five tap fields are forwarded as stored, in a fixed positional order.
            RecommendedListModule(
                node._id, decoratedModifier, node.title, node.popular, node.edit, node.onEditTap,
                node.onAddTripTap, node.onTripDetailsTap, node.onAddAirportTap, node.onAirportDetailsTap
            )
        }
        is RiskMapWithInsightModuleAdapter -> {
            // Fourteen positional arguments, many of them colors. mapConfig comes last.
            RiskMapWithInsightModule(
                node._id, decoratedModifier, node.mapType, node.textColor, node.riskColors, node.riskLevels,
                node.watsonIcon, node.forecastTitle, node.labelTextColor, node.forecastTimeline,
                node.hasWatsonInsight, node.selectedLabelTextColor, node.selectedLabelBackgroundColor,
                node.mapConfig
            )
        }
        is ConvectiveInsightModuleAdapter -> {
            // action and mapConfig follow the modifier.
            ConvectiveInsightModule(node._id, decoratedModifier, node.action, node.mapConfig)
        }
        is ConvectiveWatchModuleAdapter -> {
            // Same argument shape as the convective insight branch above.
            ConvectiveWatchModule(node._id, decoratedModifier, node.action, node.mapConfig)
        }
        is PulsingInsightModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            PulsingInsightModule(node._id, decoratedModifier)
        }
        is TropicalStormSevereAlertModuleAdapter -> {
            // The modifier comes first, and tapActions is forwarded as stored.
            TropicalStormSevereAlertModule(
                decoratedModifier, node._id, node._type, node.mapConfig, node.tapActions
            )
        }
        is TropicalStormModuleAdapter -> {
            // mapConfig comes before onCardTap.
            TropicalStormModule(node._id, decoratedModifier, node.mapConfig, node.onCardTap)
        }
        is ConvectiveWarningCardModuleAdapter -> {
            // onDataTap comes last, after action.
            ConvectiveWarningCardModule(
                node._id, decoratedModifier, node.mapConfig, node.action, node.onDataTap
            )
        }
        is SnowAccumulationModuleAdapter -> {
            // Only the id and the decorated modifier are passed.
            SnowAccumulationModule(node._id, decoratedModifier)
        }
        is WinterStormModuleAdapter -> {
            // onCardTap and onDataTap are both forwarded as stored.
            WinterStormModule(node._id, decoratedModifier, node.mapConfig, node.onCardTap, node.onDataTap)
        }
        is SkinHealthModuleAdapter -> {
            // Id and modifier are positional, and all other fields are named.
            SkinHealthModule(
                node._id, decoratedModifier,
                todayTemperature = node.todayTemperature,
                keyFactorTitleText = node.keyFactorTitleText,
                currentlyValueTitleText = node.currentlyValueTitleText,
                backgroundColor = node.backgroundColor,
                linesColor = node.linesColor,
                todayTemperatureBackgroundColor = node.todayTemperatureBackgroundColor,
                todayTemperatureTextColor = node.todayTemperatureTextColor,
                textColor = node.textColor,
                title = node.title
            )
        }
        is StargazingGraphModuleAdapter -> {
            // emptyDataText comes last. _analyticsName is the second argument.
            StargazingGraphModule(
                node._id, node._analyticsName, decoratedModifier, node.cta, node.dateLabel, node.yAxis,
                node.emptyDataText
            )
        }
        is VerticalVideoCarouselModuleAdapter -> {
            // No modifier is passed. videoNumberLimit is bound by name.
            VerticalVideosCarouselModule(
                node._id, node._analyticsName, node.title,
                videoNumberLimit = node.videoNumberLimit
            )
        }
        is VerticalVideoPageAdapter -> {
            // No modifier is passed. videoCountUntilAds comes last.
            VerticalVideoPage(node._id, node.sponsoredText, node.videoNumberLimit, node.videoCountUntilAds)
        }
        is PremiumOnboardingModuleAdapter -> {
            // Five positional values, then three named ones.
            PremiumOnboardingModule(
                node._id, node.buttonText, node.headerIcon, node.greetingText, node.greetingSubtext,
                postSubscriptionPromotionModule = node.postSubscriptionPromotionModule,
                postPurchaseRegistration = node.postPurchaseRegistration,
                walkthrough = node.walkthrough
            )
        }
        is PromotionalPartnerOfferModuleAdapter -> {
            // Eleven positional values, then partner, analyticsUpsellPlacement and
            // launchPromotionAction by name.
            PromotionalPartnerOfferModule(
                node._id, node._type, node.postRegistrationTitleText, node.registrationVariantTitleText,
                node.redeemInfoText, node.subTitleText, node.titleText, node.termAndConditionText,
                node.promotionHeaderImg, node.promotionHeaderConfirmationImg, node.postRedeemInfoText,
                partner = node.partner,
                analyticsUpsellPlacement = node.analyticsUpsellPlacement,
                launchPromotionAction = node.launchPromotionAction
            )
        }
        is PremiumPerksCardModuleAdapter -> {
            // onTapAction is passed as stored, and the modifier comes last.
            PremiumPerksCardModule(
                node._id, node.text, node.badgeText, node.subtext, node.updatedSettingsDesign, node.onTapAction,
                decoratedModifier
            )
        }
        is PremiumPerksParentPageAdapter -> {
            // The modifier comes last, after links.
            PremiumPerksParentPage(
                node._id, node.headerTitle, node.headerSubtitle, node.description, node.perks, node.unlockText,
                node.eligibilityText, node.premiumText, node.links, decoratedModifier
            )
        }
        is SubscriptionDetailsModuleAdapter -> {
            // No modifier is passed. Page keys, URL and labels are positional.
            SubscriptionDetailsModule(
                node._id, node.subscriptionPageKey, node.switchAccountPageKey, node.manageSubscriptionURL,
                node.tierInfo, node.seeingIncorrectAccountLabel, node.switchLabel, node.loginLabel,
                node.loginPageKey
            )
        }
        is SubscriptionPurchaseModuleAdapter -> {
            // postSubscriptionActions is bound by name after eight positional values.
            SubscriptionPurchaseModule(
                node._id, node.annualProductId, node.monthlyProductId, node.loginPageKey, node.capabilityList,
                node.subscriptionText, node.pageKeyAfterPurchase, node.premiumOnboardingPageKey,
                postSubscriptionActions = node.postSubscriptionActions
            )
        }
        is SunMoonGraphModuleAdapter -> {
            // graphType and emptyDataTexts follow the modifier.
            SunMoonGraphModule(node._id, decoratedModifier, node.graphType, node.emptyDataTexts)
        }
        is SunMoonTableModuleAdapter -> {
            // isSunOrMoon is passed after the modifier.
            SunMoonTableModule(node._id, decoratedModifier, node.isSunOrMoon)
        }
        is TaboolaModuleAdapter -> {
            // Only the id and its config list are passed.
            TaboolaModule(node._id, node.taboolaConfigs)
        }
        is TideBreakdownModuleAdapter -> {
            // Named arguments after id and modifier. There is no todayTemperatureTextColor here,
            // unlike the skin health branch above.
            TideBreakdownModule(
                node._id, decoratedModifier,
                todayTemperature = node.todayTemperature,
                keyFactorTitleText = node.keyFactorTitleText,
                currentlyValueTitleText = node.currentlyValueTitleText,
                backgroundColor = node.backgroundColor,
                linesColor = node.linesColor,
                todayTemperatureBackgroundColor = node.todayTemperatureBackgroundColor,
                textColor = node.textColor,
                title = node.title
            )
        }
        is TopicMenuPageAdapter -> {
            // Nine positional values and no modifier. The list fields must keep the module's
            // order.
            TopicMenuPage(
                node._id, node.healthRiskKeys, node.hideIfNotAvailable, node.iconUrls, node.pageKeys,
                node.riskIndicators, node.rowTitles, node.title, node.subtitle
            )
        }
        is TravelDataEntryModalAdapter -> {
            // Fourteen positional values and no modifier. onCtaTap is passed as stored.
            TravelDataEntryModal(
                node._id, node._name, node.title, node.addName, node.addLayover, node.addReturnFlight,
                node.cancelText, node.ctaText, node.onCtaTap, node.firstInputNode, node.secondInputNode,
                node.travelType, node.validationModal, node.dataSavedToastConfiguration
            )
        }
        is TravelHubDriverModuleAdapter -> {
            // onCtaTap precedes cta positionally here.
            TravelHubDriverModule(
                node._id, decoratedModifier, node.tag, node.headline, node.subheadline, node.onCtaTap, node.cta,
                node.backgroundImage, node.upcomingTripsCard
            )
        }
        is TravelNameInputModuleAdapter -> {
            // The two button taps are forwarded as stored, with no modifier.
            TravelNameInputModule(
                node._id, node.title, node.inputHint, node.inputIcon, node.inputLabel, node.leftButton,
                node.rightButton, node.onLeftButtonTap, node.onRightButtonTap
            )
        }
        is TripDataInputModuleAdapter -> {
            // Eleven positional values, then the three chiclet taps and inputType by name.
            TripDataInputModule(
                node._id, node.title, node.description, node.firstInputCard, node.secondInputCard,
                node.onFirstInputTap, node.onSecondInputTap, node.onOptionTap, node.firstChiclet,
                node.secondChiclet, node.thirdChiclet,
                onFirstChicletTap = node.onFirstChicletTap,
                onSecondChicletTap = node.onSecondChicletTap,
                onThirdChicletTap = node.onThirdChicletTap,
                inputType = node.inputType
            )
        }
        is TravelHubDynamicLayoutModuleAdapter -> {
            // No modifier is passed. Four values reach the module.
            TravelHubDynamicLayoutModule(node._id, node.navBar, node.header, node.tabPrefixButton)
        }
        is DynamicListWithViewDataModuleAdapter -> {
            // Three tap fields are forwarded as stored, last in the list.
            DynamicListWithViewDataModule(
                node._id, decoratedModifier, node.title, node.contentType, node.emptyState, node.onListItemTap,
                node.onListItemAlternativeTap, node.onExplainerTap
            )
        }
        is EditLayoverModalAdapter -> {
            // _analyticsName comes last, and no modifier is passed.
            EditLayoverModal(
                node._id, node._name, node.title, node.cancelText, node.ctaText, node.layoverInputNode,
                node.onCtaTap, node.dataSavedToastConfiguration, node._analyticsName
            )
        }
        is FlightDelayModuleAdapter -> {
            // Fifteen positional arguments, with the four stats out of numeric order, so each must
            // match the module's parameter at the same position.
            FlightDelayModule(
                node._id, decoratedModifier, node.title, node.cardHeader, node.firstStat, node.footnote,
                node.fourthStat, node.insightText, node.secondStat, node.statHeader, node.statHeaderTotal,
                node.thirdStat, node.timeSummary, node.tripType, node.emptyDataInsightText
            )
        }
        is SummaryCardModuleAdapter -> {
            // onAlertTap is passed as stored, unlike the flight summary branch further down.
            SummaryCardModule(node._id, decoratedModifier, node.cardType, node.pastTripTitle, node.onAlertTap)
        }
        is TripSwitcherModalAdapter -> {
            // Only the id, title and items are passed.
            TripSwitcherModal(node._id, node.title, node.items)
        }
        is TravelCarouselModuleAdapter -> {
            // Four card fields are forwarded last.
            TravelCarouselModule(
                node._id, decoratedModifier, node.title, node.listTitle, node.seeAll, node.isOnDetailsPage,
                node.airportCard, node.tripCard, node.addNewCard, node.resumeAbandonedTripCard
            )
        }
        is PremiumUpsellsModuleAdapter -> {
            // Ten positional values and no modifier.
            PremiumUpsellsModule(
                node._id, node.description, node.upsellImageUrl, node.annualProductId, node.monthlyProductId,
                node.twcLogoImageUrl, node.subscriptionText, node.modalTitle, node.premiumOnboardingPageKey,
                node.heading
            )
        }
        is VideoModuleAdapter -> {
            // Only the id and content are passed.
            VideoModule(node._id, node.content)
        }
        is WebViewModuleAdapter -> {
            // The modifier comes first, with content, and there is no id.
            WebViewModule(decoratedModifier, node.content)
        }
        is WellBeingForecastModuleAdapter -> {
            // Id, title and modifier are positional. onTapActions goes through
            // withLocalDependencies and is bound by name.
            WellBeingForecastModule(
                node._id, node.title, decoratedModifier,
                isToday = node.isToday,
                backgroundImages = node.backgroundImages,
                cardTitles = node.cardTitles,
                ctaTitles = node.ctaTitles,
                cardIds = node.cardIds,
                spotlightAds = node.spotlightAds,
                iconUrls = node.iconUrls,
                pageKeys = node.pageKeys,
                subCategoryName = node.subCategoryName,
                currentPageType = node.currentPageType,
                onTapActions = node.onTapActions.withLocalDependencies(),
                hideBarChart = node.hideBarChart,
                hideHeading = node.hideHeading
            )
        }
        is WidgetConfigurationPageAdapter -> {
            // No adapter field is used, so every such node draws the same page.
            WidgetConfigurationPage()
        }
        is HorizontalDividerAdapter -> {
            // No adapter field is used, so every such node draws the same divider.
            HorizontalDivider()
        }
        is SettingSectionAdapter -> {
            // No id and no modifier are passed. action is forwarded as stored.
            SettingSection(node.title, node.iconName, node.description, node.rightIcon, node.action)
        }
        is RoutinesSetupPageModuleAdapter -> {
            // onSaveCompleteAction is passed as stored, and comes last.
            RoutinesSetupPageModule(
                node._id, decoratedModifier, node.configuration, node.alertOptions, node.daysSelection,
                node.weatherTracker, node.onSaveCompleteAction
            )
        }
        is RoutineNotificationManagementPageAdapter -> {
            // Only the id and the decorated modifier are passed.
            RoutinesNotificationManagementPage(node._id, decoratedModifier)
        }
        is RadarCardModuleAdapter -> {
            // The modifier comes after headerText.
            RadarCardModule(node._id, node.headerText, decoratedModifier)
        }
        is NextRoutineInstanceCardModuleAdapter -> {
            // _viewData is cast to ImmutableMap<String, ImmutableMap<String, String>>? to fit the
            // module's parameter. A null value passes through the nullable cast.
            NextRoutineInstanceCardModule(node._id, node.headerText, decoratedModifier, (node._viewData as ImmutableMap<String, ImmutableMap<String, String>>?))
        }
        is YourWeatherWindowCardModuleAdapter -> {
            // _viewData is passed last without a cast, after the modifier.
            YourWeatherWindowCardModule(
                node._id, node.headerText, node.earlyTimeLabel, node.bestTimeLabel, node.laterTimeLabel,
                node.explanationText, node.chartTitle, decoratedModifier, node._viewData
            )
        }
        is RoutineHeaderModuleAdapter -> {
            // editAction and deleteAction each go through withLocalDependencies.
            RoutineHeaderModule(
                node._id, node._name, node._viewData, node.editAction.withLocalDependencies(),
                node.deleteAction.withLocalDependencies(), decoratedModifier
            )
        }
        is CurrentWeatherCardModuleAdapter -> {
            // _viewData is passed as held.
            CurrentWeatherCardModule(node._id, node._name, decoratedModifier, node._viewData)
        }
        is BestWindowCardModuleAdapter -> {
            // The modifier comes last, after five text fields.
            BestWindowCardModule(
                node._id, node._name, node.headerLabel, node.factorsTitle, node.rainChartTitle,
                node.factorsExplanation, node.comfortThresholdExplanation, decoratedModifier
            )
        }
        is BestWindowBannerModuleAdapter -> {
            // The modifier comes third, and _viewData last.
            BestWindowBannerModule(node._id, node.headerText, decoratedModifier, node._viewData)
        }
        is RoutinesDriverListModuleAdapter -> {
            // No modifier is passed. Both actions are forwarded as stored.
            RoutinesDriverListModule(
                node._id, node.addNewLabel, node.addNewAction, node.onRoutineDetailTap
            )
        }
        is NewsNearYouModuleAdapter -> {
            // Each onCardTapAction entry is resolved into a persistent list. A null list stays
            // null.
            NewsNearYouModule(
                node._id, node.videoPageKey, node.articlePageKey, decoratedModifier, node.title, node.minItems,
                node.maxItems, node.onCardTapAction?.map { it.withLocalDependencies() }?.toPersistentList()
            )
        }
        is YourPlansModuleAdapter -> {
            // Eighteen positional arguments. Four action fields go through withLocalDependencies.
            YourPlansModule(
                node._id, decoratedModifier, node.title, node.seeAllLabel, node.learnMoreLabel,
                node.emptyStateBody, node.addActivityTitle, node.addActivityBody, node.addTripTitle,
                node.addTripBody, node.placement, node.windowHours, node.maxCards, node._analyticsName,
                node.seeAllTap.withLocalDependencies(), node.learnMoreTap.withLocalDependencies(),
                node.addActivityTap.withLocalDependencies(), node.activityCard.withLocalDependencies()
            )
        }
        is RoutinesScreenModuleAdapter -> {
            // The modifier comes first. editAction goes through withLocalDependencies.
            RoutinesScreenModule(
                decoratedModifier, node._id, node._name, node.navBar, node.feed,
                node.editAction.withLocalDependencies()
            )
        }
        is WeatherWindowConditionsModuleAdapter -> {
            // The modifier comes after the two text fields.
            WeatherWindowConditionsModule(node._id, node.headerText, node.seeAllText, decoratedModifier)
        }
        is HealthAndSafetyFactorsModuleAdapter -> {
            // The modifier comes after headerText.
            HealthAndSafetyFactorsModule(node._id, node.headerText, decoratedModifier)
        }
        is OutlookCardModuleAdapter -> {
            // The modifier comes after title and description.
            OutlookCardModule(node._id, node.title, node.description, decoratedModifier)
        }
        is ActivityNotificationToggleModuleAdapter -> {
            // isEnabled precedes the modifier.
            ActivityNotificationToggleModule(
                node._id, node.title, node.description, node.iconResource, node.isEnabled, decoratedModifier
            )
        }
        is PrecipitationCardModuleAdapter -> {
            // onRadarClickAction goes through withLocalDependencies, and mapConfig comes last.
            PrecipitationCardModule(
                decoratedModifier, node._id, node.title, node.description, node.intensityTabLabel,
                node.radarTabLabel, node.onRadarClickAction.withLocalDependencies(), node.mapConfig
            )
        }
        is SuggestedTimeModuleAdapter -> {
            // bestTimePhrases comes after the modifier.
            SuggestedTimeModule(node._id, decoratedModifier, node.title, node.subtitle, node.bestTimePhrases)
        }
        is TipsCardModuleAdapter -> {
            // Only the id, title and modifier are passed.
            TipsCardModule(node._id, node.title, decoratedModifier)
        }
        is RoutineNotificationCardModuleAdapter -> {
            // liveForecastEnabled precedes the modifier.
            RoutineNotificationCardModule(
                node._id, node._name, node.title, node.description, node.liveForecastLabel,
                node.liveForecastEnabled, decoratedModifier
            )
        }
        is GolfDailyForecastModuleAdapter -> {
            // _viewData is passed as held.
            GolfDailyForecastModule(node._id, decoratedModifier, node._viewData)
        }
        is DynamicSectionsLayoutPageAdapter -> {
            // Each float button item is copied with its onTap list resolved element by element. A
            // null floatButton or null onTap stays null. For example, items with onTap [a, b] and
            // null become new items with [a', b'] and null.
            val floatButton = node.floatButton?.map { item ->
                item.copy(onTap = item.onTap?.map { it.withLocalDependencies() })
            }
            // The rebuilt float buttons, not node.floatButton, are passed as a persistent list, or
            // null.
            DynamicSectionsLayoutPageModule(
                node._id, node.sections, floatButton?.toPersistentList(), decoratedModifier
            )
        }
        is YouTabsModuleAdapter -> {
            // modules and configuration precede the modifier.
            YouTabsModule(node._id, node.modules, node.configuration, decoratedModifier)
        }
        is RecommendationEngineModuleAdapter -> {
            // Ten positional values, ending with the modifier.
            RecommendationEngineModule(
                node._id, node.title, node.count, node.videoPageKey, node.articlePageKey, node.contentType,
                node.fallbackAssetID, node.viewVariant, node.sectionTitle, decoratedModifier
            )
        }
        is MibeTraModuleAdapter -> {
            // maxForwardDays precedes the modifier.
            MibeTraModule(node._id, node.title, node.maxForwardDays, decoratedModifier)
        }
        is ModuleActivitiesFlightAdapter -> {
            // onRoutineDetailTap is resolved only when non-null, through the safe call.
            ModuleActivitiesFlightModule(
                // flightAction, searchAction and calendarAction have no counterpart: the module's
                // travel taps run its own add-flight, search and calendar-import launchers.
                node._id, node.type, node.onRoutineDetailTap?.withLocalDependencies(), decoratedModifier
            )
        }
        is YouPlacesListAdapter -> {
            // editAction goes through withLocalDependencies.
            YouPlacesListModule(
                node._id, node.editAction.withLocalDependencies(), decoratedModifier
            )
        }
        is PersonalizeYourPlacesModuleAdapter -> {
            // signUpAction and editPlacesAction are resolved only when non-null.
            PersonalizeYourPlacesModule(
                node._id, node.titleText, node.descText, node.descTextRegistered, node.buttonTextUnregistered,
                node.buttonTextRegistered, node.icons, node.signUpAction?.withLocalDependencies(),
                node.editPlacesAction?.withLocalDependencies(), node.isForEditPlaces, decoratedModifier
            )
        }
        is TravelFeedbackMessageModuleAdapter -> {
            // action and registrationAction both go through withLocalDependencies.
            TravelFeedbackMessageModule(
                node._id, node.title, node.message, node.iconName, node.backgroundColor,
                node.action.withLocalDependencies(), node.registrationAction.withLocalDependencies(),
                decoratedModifier
            )
        }
        is TravelAtAGlanceModuleAdapter -> {
            // showConditions precedes the modifier.
            TravelAtAGlanceModule(node._id, node.title, node.showConditions, decoratedModifier)
        }
        is TravelWeeklyForecastModuleAdapter -> {
            // Only the id, title and modifier are passed.
            TravelWeeklyForecastModule(node._id, node.title, decoratedModifier)
        }
        is TravelVerticalDailyForecastModuleAdapter -> {
            // dayCount and collapsedDayCount are adjacent positional values, so their order must
            // match the module.
            TravelVerticalDailyForecastModule(
                node._id, node.title, node.dayCount, node.collapsedDayCount, node.actionLabel, decoratedModifier
            )
        }
        is TravelSectionTitleModuleAdapter -> {
            // action goes through withLocalDependencies.
            TravelSectionTitleModule(
                node._id, node.title, node.actionLabel, node.action.withLocalDependencies(), decoratedModifier
            )
        }
        is TravelFlightSummaryModuleAdapter -> {
            // First push target among the alert tap actions
            val alertPageKey = node.onAlertTap?.firstNotNullOfOrNull { (it as? Push)?.pageKey }
            // alertPageKey is null when onAlertTap is null, empty or holds no Push with a pageKey.
            // For example, [other, Push(a), Push(b)] gives a. Only that key reaches the module;
            // the other actions do not.
            TravelFlightSummaryModule(node._id, node.end, alertPageKey, decoratedModifier)
        }
        is TravelChicletsModuleAdapter -> {
            // Four label and action pairs alternate, and each action goes through
            // withLocalDependencies.
            TravelChicletsModule(
                node._id, node.end, node.flightStatusLabel, node.flightStatusAction.withLocalDependencies(),
                node.airportWeatherRiskLabel, node.airportWeatherRiskAction.withLocalDependencies(),
                node.averageFlightDelayLabel, node.delaysAction.withLocalDependencies(), node.turbulenceLabel,
                node.turbulenceAction.withLocalDependencies(), decoratedModifier
            )
        }
        is TravelFlightStatusModalAdapter -> {
            // Only the id and insightText are passed.
            TravelFlightStatusModal(node._id, node.insightText)
        }
        is TravelAirportWeatherRiskModalAdapter -> {
            // end precedes insightText.
            TravelAirportWeatherRiskModal(node._id, node.end, node.insightText)
        }
        is TravelDelaysModalAdapter -> {
            // asOfText comes last.
            TravelDelaysModal(
                node._id, node.end, node.insightText, node.emptyDataInsightText, node.asOfText
            )
        }
        is TravelTurbulenceModalAdapter -> {
            // onLearnMore goes through withLocalDependencies.
            TravelTurbulenceModal(node._id, node.insightText, node.onLearnMore.withLocalDependencies())
        }
        is TravelAddFlightModalAdapter -> {
            // Eleven positional text fields and no modifier.
            TravelAddFlightModal(
                node._id, node.title, node.airlineLabel, node.airlinePlaceholder, node.flightNumberLabel,
                node.flightNumberPlaceholder, node.scanBoardingPassText, node.dateLabel, node.datePlaceholder,
                node.dateHelperText, node.nextButtonText
            )
        }
        is TravelTripNameEditorModalAdapter -> {
            // No modifier is passed. saveButtonText comes last.
            TravelTripNameEditorModal(
                node._id, node.title, node.fieldLabel, node.floatingLabel, node.saveButtonText
            )
        }
        is TravelTripOutlookModuleAdapter -> {
            // insightType precedes the modifier.
            TravelTripOutlookModule(
                node._id, node.title, node.end, node.showsRoute, node.insightType, decoratedModifier
            )
        }
        is TripDetailOptionsModalAdapter -> {
            // TripDetailOptionsModalAdapter is drawn with TravelTripOptionsModal.
            TravelTripOptionsModal(node._id, node.title, node.overflowMenuOptions)
        }
        is TravelTripDatesModalAdapter -> {
            // bottomSaveButton comes last.
            TravelTripDatesModal(node._id, node.title, node.saveButtonText, node.bottomSaveButton)
        }
        is TripDetailPageAdapter -> {
            // tripDetailContent() and tripDetailActions() are computed from the node on each
            // recomposition.
            TripDetailPage(
                node._id, node.tripDetailContent(), node.tripDetailActions(), decoratedModifier
            )
        }
        else -> Unit
    }
    // These hooks run after the branch, including when the else branch drew nothing.
    sduiHooks.forEach {
        // The hooks get the decorated definition's info, unlike onBeforeRender, which got the
        // original module.
        it.onAfterRender(decoratedDefinition.nodeInfo(), decoratedDefinition)
    }
}

/**
 * Log tag used by logPageVisibility.
 */
private const val TAG = "SduiNodeDefinition"

/**
 * Tells the ad hooks (HeliosHook, InterstitialHook) that a natively drawn page is shown, as
 * Render tells them of an SDUI page, so ads and interstitials follow native pages too.
 */
fun notifyAdHooksOfNativePage(page: PageDefinition) {
    // Only HeliosHook and InterstitialHook instances get the call, always with isPageVisible =
    // true. The remaining hooks learn of native pages only through other paths, if any.
    sduiHooks
        .filter { it is HeliosHook || it is InterstitialHook }
        .forEach { it.onNewPage(page, isPageVisible = true) }
}

/**
 * Tells the analytics hooks that a natively drawn page was viewed (AnalyticsHook.onNativePageViewed),
 * so page-view analytics count native pages too.
 */
fun notifyAnalyticsHookOfNativePageView() {
    // Only AnalyticsHook instances are called. They are the same instances Render uses, so their
    // state is shared.
    sduiHooks.filterIsInstance<AnalyticsHook>().forEach { it.onNativePageViewed() }
}

// Logs page visibility changes reported while a node is rendered.
private fun logPageVisibility(page: PageDefinition, isVisible: Boolean) {
    // Logs at debug level with the module meta tag, quoting the pageKey.
    Logger.logcat.d(TAG, LoggingMetaTags.module) {
        "Page visibility: pageKey='${page.pageKey}', isVisible=$isVisible"
    }
}

/**
 * Calls onNewRoot on every hook during each composition of RenderRoot, then renders the node
 * through Render.
 */
@Suppress("LongMethod")
@Composable
fun RenderRoot(sduiNode: SduiNodeDefinition, modifier: Modifier = Modifier, pageDefinition: PageDefinition? = null) {
    // This runs during composition, before Render, not in a SideEffect, so it repeats on each
    // recomposition.
    sduiHooks.forEach {
        it.onNewRoot()
    }
    // pageDefinition defaults to null and reaches Render unchanged.
    Render(sduiNode, modifier, pageDefinition)
}

/**
 * Builds a new NodeInfo on each call from the node's five fields, with _viewData passed by name.
 * Render calls it on both the original and the decorated node.
 */
private fun SduiNodeDefinition.nodeInfo(): NodeInfo =
  NodeInfo(_id, _name, _type, _impl, _viewData = _viewData)
