/*
 * The Koin module of the corgikit library: the SDUI pipeline (request builder, ingestor, parser,
 * collator, composer, repository), static assets, features and feature flags, navigation and
 * deep links, locations and their use cases, notifications, routines, travel, maps and the view
 * models that the screens get with koinViewModel(). Startup.initKoin loads it beside the app,
 * analytics, purchases, privacy and UPSx modules; types those modules declare (Logger, Host,
 * Keys, AppStateRepository, the analytics loggers, UpsxLib, ...) are taken from them with get().
 * View models that receive values from their screen get them through parametersOf(), which
 * get() resolves as well.
 */
package com.weather.corgikit.di

import android.content.Context
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weather.corgikit.MainStartupScreensRepository
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.implementation.AnalyticsImplementationDataStore
import com.weather.corgikit.analytics.implementation.AnalyticsImplementationMapper
import com.weather.corgikit.analytics.implementation.DataPlanApiService
import com.weather.corgikit.analytics.implementation.DataPlanManager
import com.weather.corgikit.analytics.implementation.MainAnalyticsImplementationDataStore
import com.weather.corgikit.analytics.implementation.MainAnalyticsImplementationMapper
import com.weather.corgikit.analytics.implementation.MainDataPlanManager
import com.weather.corgikit.analytics.util.MainMoEngageDisplayController
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.diagnostics.DiagnosticLogAdapter
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.diagnostics.MainLokiDataRepository
import com.weather.corgikit.diagnostics.PipSettingsViewModel
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel
import com.weather.corgikit.diagnostics.ui.growthbook.GrowthBookPageViewModel
import com.weather.corgikit.diagnostics.repository.ExperimentBucketingRepository
import com.weather.corgikit.diagnostics.repository.MainExperimentBucketingRepository
import com.weather.corgikit.diagnostics.ui.mockpurchase.RealMockPurchaseCoordinator
import com.weather.corgikit.diagnostics.usecases.ConsentConflictTestUseCase
import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import com.weather.corgikit.diagnostics.usecases.DiagnosticsDeepLinks
import com.weather.corgikit.diagnostics.usecases.LocalTestConsentConflicts
import com.weather.corgikit.diagnostics.usecases.NoLocalTestConsentConflicts
import com.weather.corgikit.diagnostics.usecases.TestAccountUseCase
import com.weather.corgikit.experiments.AmplitudeFeatureFlagProvider
import com.weather.corgikit.experiments.MainNWSAlertColorTableProvider
import com.weather.corgikit.experiments.MainRoutinesCopyConfigProvider
import com.weather.corgikit.experiments.NWSAlertColorTableProvider
import com.weather.corgikit.experiments.RoutinesCopyConfigProvider
import com.weather.corgikit.features.AmplitudeFeatureProvider
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.radarConfiguration
import com.weather.corgikit.features.MainFeatureProvider
import com.weather.corgikit.features.StaticAssetsFeatureProvider
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.LocationStoreRepository
import com.weather.corgikit.location.MainLocationStoreRepository
import com.weather.corgikit.location.database.LocationDao
import com.weather.corgikit.location.database.LocationDatabase
import com.weather.corgikit.maps.LayerProvider
import com.weather.corgikit.maps.RadarLayerMockConfig
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewDataFetcher
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.SourceProvider
import com.weather.corgikit.maps.SunSourceProvider
import com.weather.corgikit.media.VideoAudioRegistry
import com.weather.corgikit.media.VvPreRollAdTagCache
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.model.FullScreenState
import com.weather.corgikit.model.MainUrlProvider
import com.weather.corgikit.model.UrlProvider
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.DeepLinkGateDispatcher
import com.weather.corgikit.navigation.DeepLinkGateHandler
import com.weather.corgikit.navigation.DeepLinkMappings
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.corgikit.navigation.FilteredNavigations
import com.weather.corgikit.navigation.MainDeepLinkConverter
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.MainRouteSelections
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKeyInterceptor
import com.weather.corgikit.navigation.PageKeyInterceptors
import com.weather.corgikit.navigation.RevCatPaywallModalViewModel
import com.weather.corgikit.navigation.RevCatPaywallRouter
import com.weather.corgikit.navigation.RouteSelections
import com.weather.corgikit.navigation.RoutinesDeepLinkGateHandler
import com.weather.corgikit.network.alerts.AlertsHeadlinesRepository
import com.weather.corgikit.network.alerts.MainAlertsHeadlinesRepository
import com.weather.corgikit.network.alerts.V3AlertsHeadlinesService
import com.weather.corgikit.network.tropical.MainTropicalTimesRepository
import com.weather.corgikit.network.tropical.TropicalTimesRepository
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.popups.MainPopupCoordinator
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.privacy.ConsentSyncHandler
import com.weather.corgikit.privacy.MainPrivacyScreenRepository
import com.weather.corgikit.privacy.PrivacyScreenRepository
import com.weather.corgikit.privacy.TouNoticeStore
import com.weather.corgikit.privacy.jsbridge.moshi.JSMessageAdapters
import com.weather.corgikit.privacy.jsbridge.moshi.inboundMessageAdapterFactory
import com.weather.corgikit.privacy.jsbridge.moshi.outboundMessageAdapterFactory
import com.weather.corgikit.privacy.ui.ToastTouNoticePresenter
import com.weather.corgikit.privacy.ui.TouNoticePresenter
import com.weather.corgikit.profile.MainProfileRulesRepository
import com.weather.corgikit.profile.ProfileRulesRepository
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.retromode.RetroModeRepository
import com.weather.corgikit.retromode.RetroMusicTooltip
import com.weather.corgikit.retromode.RetroSettingsViewModel
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.SnackBarViewModel
import com.weather.corgikit.sdui.actions.DataInventoryPayload
import com.weather.corgikit.sdui.actions.actionsAdapterFactory
import com.weather.corgikit.sdui.actions.toastStyleAdapterFactory
import com.weather.corgikit.sdui.composer.Composer
import com.weather.corgikit.sdui.composer.MainComposer
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.MainPageConfigRepository
import com.weather.corgikit.sdui.composer.sdui.MainSduiCollator
import com.weather.corgikit.sdui.composer.sdui.MainSduiIngestorRepository
import com.weather.corgikit.sdui.composer.sdui.MainSduiIngestorService
import com.weather.corgikit.sdui.composer.sdui.MainSduiParser
import com.weather.corgikit.sdui.composer.sdui.MainSduiRepository
import com.weather.corgikit.sdui.composer.sdui.PageConfigRepository
import com.weather.corgikit.sdui.composer.sdui.RemoteSduiRequestBuilder
import com.weather.corgikit.sdui.composer.sdui.SduiCacheConfig
import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs
import com.weather.corgikit.sdui.composer.sdui.MainSduiServiceV2
import com.weather.corgikit.sdui.composer.sdui.RemoteUIConfigs
import com.weather.corgikit.sdui.composer.sdui.SduiServiceV2
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellModuleViewModel
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListViewModel
import com.weather.corgikit.sdui.rendernodes.interest.InterestsCacheRepository
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsViewModel
import com.weather.corgikit.sdui.rendernodes.radar.RadarAccumulationViewModel
import com.weather.corgikit.sdui.rendernodes.radar.RadarDailyForecastViewModel
import com.weather.corgikit.sdui.rendernodes.severe.SevereWarningSuppressionViewModel
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubViewModel
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListViewModel
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.rendernodes.videodriver.HorizontalVideoDriverViewModel
import com.weather.corgikit.sdui.rendernodes.videodriver.VideoDriverDataTransformer
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTrendingConditionsViewModel
import com.weather.corgikit.ui.impl.places.MainPlacesAnalytics
import com.weather.corgikit.ui.impl.places.PlacesAnalytics
import com.weather.corgikit.ui.impl.places.PlacesSearchEffects
import com.weather.corgikit.ui.impl.places.PlacesSearchViewModel
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerViewModel
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.TimeCalculator
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.FlightDelaysViewModel
import com.weather.corgikit.sdui.rendernodes.travel.summarycard.SummaryCardViewModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.DalLoggerAdapter
import com.weather.corgikit.sdui.composer.sdui.SduiCollator
import com.weather.corgikit.sdui.composer.sdui.SduiIngestorRepository
import com.weather.corgikit.sdui.composer.sdui.SduiIngestorService
import com.weather.corgikit.sdui.composer.sdui.SduiParser
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRequestBuilder
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiSkeletonsDao
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.designlib.places.LocationCoplanarViewModel
import com.weather.corgikit.sdui.designlib.places.PendingPlaceDeletions
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextViewModel
import com.weather.corgikit.sdui.rendernodes.UnSeenNotificationsViewModel
import com.weather.corgikit.sdui.rendernodes.cardstack.EditorialSegmentsCarouselViewModel
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.PageReadinessCoordinator
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModuleViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipChartSessionConfig
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupViewModel
import com.weather.corgikit.sdui.rendernodes.notification.BrazePushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.notification.BrazePushNotificationsRepository
import com.weather.corgikit.sdui.rendernodes.notification.MainBrazePushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.notification.MainMarketingPushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationRepository
import com.weather.corgikit.sdui.rendernodes.notification.MoEngageMarketingPushNotificationRepository
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepositoryImpl
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDatabase
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDB
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderOptOutStore
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderRepository
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailViewModel
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryViewModel
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationAlertByIdUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnSeenNotificationAlertsUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnTriggeredNotificationReceivedEventUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.SaveNotificationAlertUseCase
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingAdsConsentViewModel
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingInterestViewModel
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingNotificationViewModel
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingSequenceViewModel
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingV2ViewModel
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacySettingsPostDataBuilder
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.PostSignUpActionQueue
import com.weather.corgikit.sdui.rendernodes.profile.ProfileAccountViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionViewModel
import com.weather.corgikit.sdui.rendernodes.radar.RadarFifteenMinuteForecastViewModel
import com.weather.corgikit.sdui.rendernodes.routines.MainRoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutinesRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineMapper
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineNotificationPrefsStore
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDatabase
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormViewModel
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationViewModel
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormViewModel
import com.weather.corgikit.sdui.rendernodes.skinhealth.data.LiveSkinHealthInsightsProvider
import com.weather.corgikit.sdui.rendernodes.skinhealth.data.SkinHealthInsightsProvider
import com.weather.corgikit.sdui.rendernodes.taboola.InMemoryTaboolaRepository
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaRepository
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubDriverViewModel
import com.weather.corgikit.sdui.rendernodes.travel.data.MainTravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDatabase
import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDetailsDao
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoversViewModel
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.corgikit.sdui.rendernodes.travel.usecases.ReserveAirportUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.ReserveTripUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.SaveAirportsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.SaveTripDetailsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.UpdateAirportsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.UpdateTripDetailsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFlightSummaryViewModel
import com.weather.corgikit.sdui.viewdata.adapters.ViewDataInstanceAdapterFactory
import com.weather.corgikit.sdui.codegen.DefaultErrorHandlerSduiNodeAdapter
import com.weather.corgikit.sdui.codegen.createSduiNodeDeserializer
import com.weather.corgikit.maps.config.radarLockAdapter
import com.weather.corgikit.sdui.viewdata.DefaultInsightAdapter
import com.weather.corgikit.sdui.viewdata.InsightsViewDataAdapter
import com.weather.corgikit.sdui.viewdata.insightAdapterFactory
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.DateISO8601Adapter
import com.weather.corgikit.staticassets.features.rules.DateRuleFormatAdapter
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.TravelRecentAirlinesStore
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.FlightExtractionKeyProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.PirateFlightsScanRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.TravelFlightScanRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingViewModel
import com.weather.corgikit.serialization.HashSetMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableListMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import com.weather.corgikit.serialization.MainAdapters
import com.weather.corgikit.serialization.SingleOrListAdapterFactory
import com.weather.corgikit.services.CorgiConfigRepository
import com.weather.corgikit.services.Host
import com.weather.corgikit.services.RemoteCorgiConfigRepository
import com.weather.corgikit.staticassets.MainSplashScreenRepository
import com.weather.corgikit.staticassets.MainStaticAssetsRepository
import com.weather.corgikit.staticassets.SplashScreenRepository
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.corgikit.staticassets.features.repository.DeepLinkGateFeatureRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.MainDeepLinkGateFeatureRepository
import com.weather.corgikit.staticassets.features.repository.MainSduiFeatureFilterRepository
import com.weather.corgikit.staticassets.features.repository.MainSkeletonsFeatureRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.corgikit.staticassets.features.repository.SkeletonsFeatureRepository
import com.weather.corgikit.staticassets.features.rollout.MainRolloutDataStore
import com.weather.corgikit.staticassets.features.rollout.MainRolloutRepository
import com.weather.corgikit.staticassets.features.rollout.RolloutRepository
import com.weather.corgikit.staticassets.features.rollout.RolloutStore
import com.weather.corgikit.ui.impl.ads.MainNativePageAdEvents
import com.weather.corgikit.ui.impl.ads.NativePageAdEvents
import com.weather.corgikit.ui.impl.landing.Day0TourState
import com.weather.corgikit.ui.impl.landing.LandingRadarRequests
import com.weather.corgikit.ui.impl.landing.LandingTooltipsAnalytics
import com.weather.corgikit.ui.impl.landing.LandingTooltipsViewModel
import com.weather.corgikit.ui.impl.landing.LandingViewModel
import com.weather.corgikit.ui.impl.landing.LoginDrawerPresenter
import com.weather.corgikit.ui.impl.landing.MainLandingTooltipsAnalytics
import com.weather.corgikit.ui.impl.landing.MainLoginDrawerPresenter
import com.weather.corgikit.ui.impl.navigation.MainNavigationConfigRepository
import com.weather.corgikit.ui.impl.navigation.NavigationConfigRepository
import com.weather.corgikit.ui.impl.radar.RadarHost
import com.weather.corgikit.ui.impl.radar.MainRadarEffects
import com.weather.corgikit.ui.impl.radar.MainRadarFormats
import com.weather.corgikit.ui.impl.radar.MainRadarPageTimeline
import com.weather.corgikit.ui.impl.radar.RadarPageTimeline
import com.weather.corgikit.ui.impl.radar.RadarPageTimelineFactory
import com.weather.corgikit.ui.impl.radar.RadarEffects
import com.weather.corgikit.ui.impl.radar.RadarFormats
import com.weather.corgikit.ui.impl.radar.analytics.MainRadarPageAnalytics
import com.weather.corgikit.ui.impl.radar.analytics.RadarPageAnalytics
import com.weather.corgikit.ui.impl.radar.data.MainRadarForecastRepository
import com.weather.corgikit.ui.impl.radar.data.RadarForecastRepository
import com.weather.corgikit.ui.impl.radar.map.MainRadarMapBinderFactory
import com.weather.corgikit.ui.impl.radar.map.RadarMapBinderFactory
import com.weather.corgikit.ui.impl.radar.settings.MainRadarSettingsRepository
import com.weather.corgikit.ui.impl.radar.settings.RadarSettingsRepository
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel
import com.weather.corgikit.ui.impl.radar.data.MainRadarTapDataFetcher
import com.weather.corgikit.ui.impl.radar.data.RadarTapDataFetcher
import com.weather.corgikit.ui.impl.sdui.SduiPageViewModel
import com.weather.corgikit.ui.impl.sdui.TabletModulePositions
import com.weather.corgikit.ui.impl.splash.SplashErrorViewModel
import com.weather.corgikit.ui.impl.splash.SplashViewModel
import com.weather.corgikit.upsx.MainCookieTransformer
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.corgikit.utils.MainLoginDrawerManager
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel
import com.weather.corgikit.utils.system.MainSystemUIController
import com.weather.corgikit.utils.template.MainStringTemplate
import com.weather.corgikit.view.RootRefreshState
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.view.SafeLocationPermissionRequester
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.viewmodel.CorgiViewModel
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.helios.AdParameters
import com.weather.helios.HeliosWebViewConfigProvider
import com.weather.helios.PremiumAdEvent
import com.weather.helios.core.AnalyticsPageIdProvider
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosCoreServiceScope
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.nativeAd.NativeAdViewModel
import com.weather.helios.ui.AdViewModel
import com.weather.pangea.network.HttpClient
import com.weather.performance.FirebasePerformanceService
import com.weather.performance.MainNewRelicInstance
import com.weather.performance.NewRelicInstance
import com.weather.performance.PerformanceService
import com.weather.performance.utils.Monitor
import com.weather.permissions.AdsPermissionReader
import com.weather.permissions.AdsPermissionReaderInterface
import com.weather.permissions.ApiUtils
import com.weather.permissions.LocationPermissionReader
import com.weather.permissions.NotificationPermissionReader
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.MockBillingToggle
import com.weather.purchases.api.MockPurchaseCoordinator
import com.weather.sensorkit.SensorKit
import com.weather.upsx.internal.repository.service.CookieTransformer
import com.weather.util.android.MainSessionEventProvider
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.android.SessionEventProvider
import com.weather.util.android.SystemUIController
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.MainTimeFormatProvider
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.logging.Logger
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.NetworkRetrier
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import com.weather.corgikit.R
import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import com.weather.corgikit.context.usecases.location.ClearRecentLocationsUseCase
import com.weather.corgikit.context.usecases.location.MoveRecentToSavedLocationListUseCase
import com.weather.corgikit.context.usecases.location.RemoveRecentLocationUseCase
import com.weather.corgikit.sdui.rendernodes.activityhub.MainResolveActivityDriverVariantUseCase
import com.weather.corgikit.sdui.rendernodes.activityhub.ResolveActivityDriverVariantUseCase
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyViewModel
import com.weather.corgikit.sdui.rendernodes.allergies.MainWeekDayFormatter
import com.weather.corgikit.sdui.rendernodes.allergies.WeekDayFormatter
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.FluBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListViewModel
import com.weather.corgikit.sdui.rendernodes.severe.MainSpcDataCalculator
import com.weather.corgikit.sdui.rendernodes.severe.SpcDataCalculator
import com.weather.corgikit.sdui.rendernodes.stories.MainStoriesRepository
import com.weather.corgikit.sdui.rendernodes.stories.StoriesRepository
import com.weather.corgikit.sdui.rendernodes.stories.database.StoriesDatabase
import com.weather.corgikit.sdui.rendernodes.taboola.DefaultTaboolaUnitFactory
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloaderImpl
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaUnitFactory
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.CalendarContentReader
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.CalendarPermissionChecker
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.DeviceCalendarSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.CalendarFlightImporter
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.CalendarFlightLookupCache
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.ScanWindowPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.AirlineRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiKeyProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiService
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchViewModel
import com.weather.util.datetime.TimeProvider
import java.time.Instant
import com.weather.upsx.UpsxLib
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.features.isTravelDelayHoursFormatEnabled
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelSavedFlightStatusStore
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelAirportForecastFetcher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelAirportRiskResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripCardDetailsLookup
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripRiskLookup
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModel
import com.weather.corgikit.identity.MainPrimaryUserIdProvider
import com.weather.corgikit.identity.MainTwcIdProvider
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.maps.snapshot.Snapshotter
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCaseInterface
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingCompletion
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationResumeStore
import com.weather.corgikit.security.Keys
import com.weather.corgikit.diagnostics.DiagnosticLogAdapterFilter
import com.weather.util.security.toStringKeyProvider
import com.weather.performance.FirebaseMonitor
import com.weather.performance.MonitorAdapter
import com.weather.performance.NewRelicMonitor
import com.weather.corgikit.context.usecases.location.EditSavedPlaceNameUseCase
import com.weather.corgikit.context.usecases.location.RemoveSavedLocationUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.UnsubscribeNotificationForLocationUseCase
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.flightPunctualityPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.flightStatusRefreshPolicy
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightViewModel
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverSectionViewModel
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockViewModel
import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardViewModel
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsViewModel
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.MainSuggestedTimeSuitabilityProvider
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSuitabilityProvider
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeViewModel
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningViewModel
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.AllergyPollenBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsViewModel
import com.weather.corgikit.media.VideoPlayerViewModel
import com.weather.corgikit.sdui.rendernodes.VideoContentViewModel
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageViewModel
import com.weather.corgikit.sdui.rendernodes.stories.VerticalVideoPageViewModel
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VerticalVideoCarouselViewModel
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormSevereAlertViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelDestinationForecastViewModel
import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonViewModel
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonTableViewModel
import com.weather.corgikit.sdui.rendernodes.stories.StoriesViewModel
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphViewModel
import com.weather.corgikit.maps.snapshot.SnapshotViewModel
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineNotificationCardViewModel
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentViewModel
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselViewModel
import com.weather.corgikit.media.PlayListViewModel
import com.weather.corgikit.ui.impl.onboarding.MainOnboardingEffects
import com.weather.corgikit.ui.impl.onboarding.OnboardingEffects
import com.weather.corgikit.ui.impl.onboarding.OnboardingNotificationSelections
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel
import com.weather.corgikit.ui.impl.onboarding.MainNotificationPrimerExperiment
import com.weather.corgikit.ui.impl.onboarding.MainSkipCarouselExperiment
import com.weather.corgikit.ui.impl.onboarding.MainWelcomeSignInHierarchyExperiment
import com.weather.corgikit.ui.impl.onboarding.onboardingExperimentReadiness
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManagementViewModel
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestViewModel
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.NavPillViewModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsViewModel
import com.weather.corgikit.sdui.designlib.location.LocationSelectionViewModel
import com.weather.corgikit.sdui.rendernodes.insight.InsightViewModel
import com.weather.corgikit.sdui.rendernodes.daily.HourlyDailyViewModel
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayPollenSpeciesViewModel
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalViewModel
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyViewModel
import com.weather.corgikit.sdui.rendernodes.golf.GolfDailyForecastViewModel
import com.weather.corgikit.sdui.rendernodes.stories.FullScreenStoryViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleViewModel
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListViewModel
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailViewModel
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel
import com.weather.corgikit.sdui.rendernodes.carousel.ArticleCarouselViewModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeViewModel
import com.weather.corgikit.sdui.rendernodes.notification.ongoing.OngoingNotificationSettingsItemViewModel
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchViewModel
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel
import com.weather.corgikit.sdui.rendernodes.routines.ActivitiesDriverViewModel
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselViewModel
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelRiskTagCalculator
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelRiskTagCalculatorInterface
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelViewDataFetcher
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.AirQualityViewModel
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel
import com.weather.corgikit.sdui.rendernodes.mibetra.MibeTraViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellViewModel
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletsViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelLowHighForecastViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOutlookViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel
import com.weather.corgikit.sdui.rendernodes.notification.usecase.AlertSubscriptionUseCase
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportScanner
import com.weather.corgikit.sdui.rendernodes.notification.usecase.DeleteExpiredNotificationAlertsUseCase
import com.weather.corgikit.sdui.rendernodes.recommendationengine.ForYouRequestParamsBuilder
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetAllAlertSubscriptionsUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationsAlertsWithLocationNameUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsAlertsAsSeenUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsReceivedEventsAsTriggerUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkNotificationAlertAsSeenUseCase
import com.weather.corgikit.sdui.viewdata.SduiDataRequester
import com.weather.corgikit.sdui.rendernodes.travelv2.data.chiclet.TravelChicletViewDataFetcher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelDestinationGeocodeResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripStateResolver
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansEngagementStore
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDebugOverrideStore
import com.weather.corgikit.sdui.rendernodes.notification.AvailableAlertTypeProvider
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouDataTransformer
import com.weather.corgikit.sdui.rendernodes.activityhub.PersonalizedActivitySegmentStore
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineDataTransformer
import com.weather.corgikit.privacy.TouNoticeStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletStateStore
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListViewModel

/**
 * Builds the corgikit module. [serviceName] identifies the app to the remote config service,
 * [ffSetDefault] names the splash animation flavour, [startup] is the app start-up that
 * screens reactivate, and [pangeaHttpClient] is the HTTP client of the maps sources.
 * [apiKeyPermutations] is taken for the callers' sake; no definition here reads it.
 */
fun getCorgiDiModule(
    serviceName: String,
    ffSetDefault: String,
    logger: Logger,
    startup: AppStartup,
    profiler: Profiler,
    monitor: Monitor,
    apiKeyPermutations: List<String>,
    pangeaHttpClient: HttpClient,
): Module = module {
    single<AppStartup> { startup }
    single<Profiler> { profiler }
    single<Monitor> { monitor }

    // Shared plumbing
    single<CoroutineScope> { createScope("CorgiAppScope") }
    single<AppDispatchers> { MainAppDispatchers() }
    single<Moshi> {
        createSduiNodeDeserializer(DefaultErrorHandlerSduiNodeAdapter()) { builder ->
            builder
                .add(ImmutableListMoshiAdapterFactory)
                .add(ImmutableMapMoshiAdapterFactory)
                .add(HashSetMoshiAdapterFactory)
                .add(DateISO8601Adapter())
                .add(DateRuleFormatAdapter())
                .add(java.util.Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .add(SingleOrListAdapterFactory)
                .add(ViewDataInstanceAdapterFactory(logger))
                .add(actionsAdapterFactory())
                .add(toastStyleAdapterFactory())
                .add(inboundMessageAdapterFactory)
                .add(outboundMessageAdapterFactory)
                .add(radarLockAdapter())
                .add(InsightsViewDataAdapter.Factory)
                .add(insightAdapterFactory())
        }.also { DefaultInsightAdapter.init(it) }
    }
    single<Moshi>(KoinNamed.Moshi.startup) { Moshi.Builder().build() }
    single<Adapters> { MainAdapters(moshi = { get() }, startup = get(KoinNamed.Moshi.startup), scope = get(), logger = get()) }
    single<Json> { Json { ignoreUnknownKeys = true } }
    factory<OkHttpClient.Builder> { OkHttpClient.Builder().apply { getAll<Interceptor>().forEach { addInterceptor(it) } } }
    single<OkHttpClient> { get<OkHttpClient.Builder>().build() }
    single<Converter.Factory>(KoinNamed.RetrofitConverters.moshi) { MoshiConverterFactory.create(get()) }
    single<Converter.Factory>(KoinNamed.RetrofitConverters.scalars) { ScalarsConverterFactory.create() }
    single { NetworkRetrier(nonFatalLogger = get(), logger = get()) }
    single<FeatureFlagProvider> { AmplitudeFeatureFlagProvider(context = get(), dispatchers = get()) }
    single<TimeFormatProvider> { MainTimeFormatProvider(context = get()) }
    single<SessionEventProvider> { MainSessionEventProvider(logger = get(), appLifecycleOwner = get()) }
    single<SystemUIController> { MainSystemUIController() }
    single<MoEngageDisplayController> { MainMoEngageDisplayController() }
    single<NewRelicInstance> { MainNewRelicInstance() }
    single<PerformanceService> { FirebasePerformanceService(logger = get()) }
    single<List<MonitorAdapter>> {
        val newRelicEnabled = NewRelicEnabledLookup(get())
        val firebaseEnabled = FirebasePerformanceMonitorEnabledLookup(get())
        listOf(
            NewRelicMonitor(newRelic = get(), logger = get(), isEnabled = { newRelicEnabled() }),
            FirebaseMonitor(enabledCheck = { firebaseEnabled() }),
        )
    }
    single { SafeActivityProvider() }
    single { SafeLocationPermissionRequester() }
    single { SensorKit.create(context = get(), logger = get()) }
    single { ApiUtils }

    // Permissions: the unnamed reader is the location one
    single<PermissionLevelReader> { LocationPermissionReader(context = get(), apiUtils = get()) }
    single<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location) { get<PermissionLevelReader>() }
    single<PermissionLevelReader>(KoinNamed.PermissionLevelReader.notification) { NotificationPermissionReader(context = get()) }
    single<AdsPermissionReaderInterface> { AdsPermissionReader(context = get(), scope = get()) }
    single { GPSEnabler(context = get()) }

    // Remote services and deferred values
    single(KoinNamed.Deferred.corgiEndpoint) { DeferredValue(logger, get()) { corgiEndpointLookup() } }
    single(KoinNamed.Deferred.privacyService) { DeferredValue(logger, get()) { createPrivacyService(get()) } }
    single(KoinNamed.Deferred.remoteCorgiConfigService) { DeferredValue(logger, get()) { createRemoteCorgiConfigService(get()) } }
    single(KoinNamed.Deferred.sduiKit) { DeferredValue(logger, get()) { createWeather(this@single) } }
    single { DalLoggerAdapter(get()) }
    single<CorgiConfigRepository> {
        RemoteCorgiConfigRepository(
            remoteCorgiConfigService = get(KoinNamed.Deferred.remoteCorgiConfigService),
            appId = serviceName,
            apiKey = get(KoinNamed.Keys.mew),
            retrier = get(),
        )
    }
    single<UrlProvider> {
        MainUrlProvider(
            endpoint = get(KoinNamed.Deferred.corgiEndpoint),
            profileServiceUrl = { get<Host>().upsxUrl() },
            locationServiceUrl = { get<Host>().sunUrl() },
        )
    }
    single<LokiDataRepository> { MainLokiDataRepository(context = get(), adapters = get(), scope = get(), lokiConfig = get(), logger = get()) }
    single<NWSAlertColorTableProvider> { MainNWSAlertColorTableProvider(featureProvider = get(), logger = get()) }
    single<RoutinesCopyConfigProvider> { MainRoutinesCopyConfigProvider(featureProvider = get(), logger = get()) }

    // Static assets, features and feature flags
    single<StaticAssetsRepository> {
        MainStaticAssetsRepository(
            service = get(KoinNamed.Deferred.staticAssetsService),
            translationsService = get(KoinNamed.Deferred.translationsService),
            context = get(),
            localeProvider = get(),
            host = get(),
            logger = get(),
            dispatcher = get(),
        )
    }
    single { RemoteTranslationsProvider(staticAssetsRepository = get(), context = get(), scope = get(), logger = get()) }
    single { ContextDataRepository() }
    single<RolloutStore> { MainRolloutDataStore(context = get(), logger = get()) }
    single<RolloutRepository> { MainRolloutRepository(store = get(), logger = get(), scope = get()) }
    single {
        FeaturesRepository(
            staticAssetsRepository = get(),
            diagnosticsRepository = get(),
            contextDataRepository = get(),
            appStateRepository = get(),
            rolloutRepository = get(),
            dispatcher = get(),
            host = get<Host>().staticAssets,
            logger = get(),
        )
    }
    single { FeatureFlagsRepository(features = get(), diagnostics = get(), rolloutRepository = get()) }
    single { CachedFeatureFlagsConfig(featureFlagsRepository = get(), dispatcher = get()) }
    single<MainExperiments> { MainExperiments(logger = get(), scope = get()) }
    single<Experiments> { get<MainExperiments>() }
    single<FeatureProvider> {
        val experiments = get<MainExperiments>()
        MainFeatureProvider(
            globalConfig = get<StaticAssetsRepository>().globalConfig.filterNotNull(),
            amplitudeSource = AmplitudeFeatureProvider(
                client = { experiments.experimentClient },
                initialized = experiments.initialization.map { it.isInitialized },
                logger = get(),
            ),
            staticAssetsSource = StaticAssetsFeatureProvider(
                baseFeatures = get<FeaturesRepository>().baseFeatures,
                scope = get(),
                logger = get(),
            ),
            logger = get(),
        )
    }
    single { StaticAssetsActionsRepo(featureRepository = get(), scope = get()) }
    single<SduiFeatureFilterRepository> { MainSduiFeatureFilterRepository(featuresRepository = get(), dispatcher = get()) }
    single<PageKeysFeatureRepositoryInterface> { PageKeysFeatureRepository(featuresRepository = get()) }
    single<ProfileRulesRepository> { MainProfileRulesRepository(featureProvider = get(), appStateRepository = get(), dispatchers = get(), logger = get()) }
    single<SplashScreenRepository> {
        MainSplashScreenRepository(
            service = get(KoinNamed.Deferred.staticAssetsService),
            context = get(),
            dispatcher = get(),
            networkStateReader = get(),
            flavor = ffSetDefault,
        )
    }
    single { RetroModeRepository(appStateRepository = get(), featureFlagsConfig = get<FeatureFlagsRepository>().config, upsxLib = get(), appDispatchers = get(), logger = get()) }
    single { RetroMusicTooltip(appStateRepository = get(), scope = get()) }

    // SDUI pipeline
    single<SduiConfigDb> {
        Room.databaseBuilder(get(), SduiConfigDb::class.java, SduiConfigDb.DB_NAME).fallbackToDestructiveMigration().build()
    }
    single<SduiSkeletonsDao> { get<SduiConfigDb>().sduiSkeletonsDao() }
    single { SduiCacheConfig() }
    single<PageConfigRepository> { MainPageConfigRepository(logger = get()) }
    single<SduiRequestBuilder> {
        RemoteSduiRequestBuilder(urlProvider = get(), appStateRepository = get(), logger = get(), profiler = get(), adapters = get(), pageCalculatorRepository = get())
    }
    single<SduiIngestorService> { MainSduiIngestorService(requestBuilder = get(), httpClient = get(), retrier = get(), profiler = get(), logger = get()) }
    single<SduiIngestorRepository> { MainSduiIngestorRepository(ingestorService = get()) }
    single<SduiParser> { MainSduiParser(logger = get(), profiler = get(), adapters = get(), nonFatalLogger = get()) }
    single<SduiCollator> { MainSduiCollator(ingestorRepository = get(), parser = get(), registeredWidgetNames = emptyList()) }
    single<Composer> { MainComposer(sduiCollator = get(), analyticsLogger = lazy { get<AnalyticsLogger>() }) }
    single<SduiServiceV2> {
        MainSduiServiceV2(host = get(), httpClient = get(), retrier = get(), networkStateReader = get(), dispatchers = get(), logger = get())
    }
    single<RemoteUIConfigs> {
        MainRemoteUIConfigs(
            service = get(),
            appState = get(),
            sduiConfigDb = get(),
            adapters = get(),
            featureFilter = get(),
            timeProvider = get(),
            dispatchers = get(),
            logger = get(),
            cacheConfig = get(),
        )
    }
    single { ViewDataProvider(logger = get()) }
    single<SduiRepository> {
        MainSduiRepository(
            composer = get(),
            appStateRepo = get(),
            sduiConfigDb = get(),
            adapters = get(),
            host = get(),
            dispatcher = get(),
            logger = get(),
            nonFatalLogger = get(),
            sduiFeatureFilterRepository = get(),
            pageConfigRepository = get(),
            networkStateReader = get(),
            timeProvider = get(),
            sduiCacheConfig = get(),
        )
    }
    single<StartupScreensRepository> {
        MainStartupScreensRepository(appStateRepository = get(), logger = get(), sduiRepository = get(), networkStateReader = get(), dispatcher = get())
    }
    single<SkeletonsFeatureRepository> {
        MainSkeletonsFeatureRepository(dao = get(), logger = get(), pageConfigRepo = get(), appStateRepo = get(), scope = get(), featuresRepository = get(), host = get<Host>().staticAssets)
    }
    single { ReopenResetPolicy(logger = get()) }
    single { TabletModulePositions(appState = get()) }
    single { PageReadinessCoordinator() }
    single { MainStringTemplate() }
    single { DataInventoryPayload() }
    single { PrivacySettingsPostDataBuilder() }
    single { JSMessageAdapters(moshi = get()) }

    // Navigation and deep links
    single { DeepLinkMappings(featureProvider = get(), scope = get()) }
    single { FilteredNavigations() }
    single {
        RevCatPaywallRouter(
            featuresRepository = get(),
            featureFlagsRepository = get(),
            appStateRepository = get(),
            applicationModal = get(),
            logger = get(),
            scope = get(),
        )
    } bind PageKeyInterceptor::class
    single { PageKeyInterceptors(interceptors = getAll()) }
    single<RouteSelections> { MainRouteSelections() }
    single {
        MainNavigation(
            sduiFeatureFilterRepository = get(),
            scope = get(),
            logger = get(),
            monitor = get(),
            startupScreensRepository = get(),
            experiments = get(),
            deepLinkMappings = get(),
            applicationModal = get(),
            pageKeyInterceptors = get(),
            filteredNavigations = get(),
        )
    }
    single<Navigation> { get<MainNavigation>() }
    single { DeepLinkViewedLocationGate() }
    single<DeepLinkGateFeatureRepository> { MainDeepLinkGateFeatureRepository(featuresRepository = get(), dispatchers = get()) }
    single {
        RoutinesDeepLinkGateHandler(
            deepLinkGateFeatureRepository = get(),
            featureFlagsRepository = get(),
            appStateRepository = get(),
            modal = get(),
            navigation = get(),
            logger = get(),
        )
    } bind DeepLinkGateHandler::class
    single { DeepLinkGateDispatcher(handlers = getAll(), logger = get()) }
    single { NotificationTripPageResolver(tripRepository = get(), logger = get()) }
    single<DeepLinkConverter> {
        MainDeepLinkConverter(
            logger = get(),
            analyticsLogger = get(),
            updateViewedLocationUseCase = get(),
            resetViewedLocationToCurrentUseCase = get(),
            deepLinkViewedLocationGate = get(),
            currentLocationUseCase = get(),
            widgetDB = get(),
            permissionLevelReader = get(),
            featuresRepository = get(),
            diagnosticsRepo = get(),
            adapters = get(),
            monitor = get(),
            modal = get(),
            getNotificationAlertByIdUseCase = get(),
            launchSourceHandler = get(),
            analyticsContextRepository = get(),
            deepLinkCampaignPartnerHandler = get(),
            analyticsSubscriptionHouseAdsHandler = get(),
            featureProvider = get(),
            staticAssetsActionsRepo = get(),
            upsxLib = get(),
            appStateRepository = get(),
            alertSourceProvider = get(),
            pageKeysFeatureRepository = get(),
            deepLinkGateDispatcher = get(),
            routinesRepository = get(),
            timeProvider = get(),
            purchasesLib = get(),
            featureFlagsRepository = get(),
            notificationTripPageResolver = get(),
            handleTestAccountIntent = { key, intent -> testAccount(this, key, intent) },
        )
    }
    single<PopupCoordinator> { MainPopupCoordinator(logger = get()) }
    single<LoginDrawerManager> { MainLoginDrawerManager(logger = get(), upsxLib = get(), appStateRepository = get(), featureFlagsRepository = get()) }
    single<LoginDrawerPresenter> { MainLoginDrawerPresenter(applicationModal = get()) }
    single<LandingTooltipsAnalytics> { MainLandingTooltipsAnalytics(analyticsLogger = get()) }
    single { Day0TourState() }
    single { OnboardingCompletion() }
    factory {
        CompleteOnboardingUseCase(
            appStateRepository = get(),
            marketingPushNotificationHandler = get(),
            analyticsLogger = get(),
            analyticsOnboardingLogger = get(),
            upsxLib = get(),
            notificationPermission = get(KoinNamed.PermissionLevelReader.notification),
            locationPermission = get(KoinNamed.PermissionLevelReader.location),
            scope = get(),
            featuresRepository = get(),
            featureProvider = get(),
            availableAlertTypeProvider = get(),
            onboardingCompletion = get(),
        )
    } bind CompleteOnboardingUseCaseInterface::class
    single { LandingRadarRequests() }
    single<NavigationConfigRepository> {
        MainNavigationConfigRepository(appState = get(), profileRules = get(), remoteUIConfigs = get(), dispatchers = get(), logger = get())
    }
    single<NativePageAdEvents> { MainNativePageAdEvents() }
    single { PostSignUpActionQueue() }
    single { SnackBarViewModel() }
    single<AppSnackbar> { get<SnackBarViewModel>() }

    // Privacy and terms notice
    single { ConsentSyncHandler(upsxLib = get(), locationPermissionReader = get(), adsPermissionReader = get(), logger = get(), appStateRepository = get()) }
    single { TouNoticeStore(prefs = get()) }
    single<TouNoticePresenter> { ToastTouNoticePresenter(appSnackbar = { get() }) }
    single<LocalTestConsentConflicts> { NoLocalTestConsentConflicts }
    single<PrivacyScreenRepository> { MainPrivacyScreenRepository(appStateRepository = get(), upsxLib = get()) }
    single<CookieTransformer> { MainCookieTransformer(diagnostics = get(), logger = get()) }

    // Locations
    single<LocationDatabase> {
        Room.databaseBuilder(get(), LocationDatabase::class.java, LocationDatabase.DB_NAME).build()
    }
    single<LocationDao> { get<LocationDatabase>().locationDao() }
    single<LocationStoreRepository> { MainLocationStoreRepository(locationDao = get(), moshi = get(), logger = get()) }
    single { LandingPageResetGate(appStateRepository = get()) }
    factory { GetLocationUseCase(locationRepository = get(), logger = get()) }
    factory { AddRecentLocationUseCase(appStateRepository = get(), logger = get()) }
    factory { ClearRecentLocationsUseCase(appStateRepository = get(), logger = get()) }
    factory { AddSavedLocationUseCase(appStateRepository = get(), logger = get()) }
    factory { RemoveRecentLocationUseCase(appStateRepository = get(), logger = get()) }
    factory { RemoveSavedLocationUseCase(appStateRepository = get(), logger = get()) }
    factory { EditSavedPlaceNameUseCase(appStateRepository = get()) }
    factory {
        MoveRecentToSavedLocationListUseCase(appStateRepository = get(), addSavedLocationUseCase = get(), removeRecentLocationUseCase = get(), logger = get())
    }
    factory { UpdateViewedLocationUseCase(appStateRepository = get(), getLocationUseCase = get(), addRecentLocationUseCase = get(), logger = get()) }
    factory {
        ResetViewedLocationToCurrentUseCase(appStateRepository = get(), locationPermissionReader = get(), gpsEnabler = get(), gate = get(), timeProvider = get(), logger = get())
    }
    factory { RefreshLocationCachesUseCase(appStateRepository = get(), locationRepository = get(), timeProvider = get(), logger = get()) }
    factory {
        CurrentLocationForceFixOnlyUseCase(appStateRepository = get(), locationRepository = get(), permissionLevelReader = get(), gpsEnabler = get(), sensorKit = get(), logger = get())
    }
    factory {
        CurrentLocationUseCase(
            safeLocationPermissionRequester = get(),
            appStateRepository = get(),
            locationRepository = get(),
            sensorKit = get(),
            bottomSheetModal = get(),
            permissionLevelReader = get(),
            settingsResultStreamer = get(KoinNamed.SettingsResultStreamer.location),
            gpsEnabler = get(),
            privacyScreenRepository = get(),
            upsxLib = get(),
            logger = get(),
            safeActivityProvider = get(),
        )
    }
    factory {
        BackgroundLocationUseCase(
            currentLocationUseCase = get(),
            permissionLevelReader = get(),
            safeLocationPermissionRequester = get(),
            applicationLifeCycleFlow = get(),
            gpsEnabler = get(),
            logger = get(),
        )
    }
    factory { GetLocationAndNotificationPermissionUseCase(logger = get(), appStateRepository = get(), currentLocationUseCase = get()) }
    single { PendingPlaceDeletions(scope = get()) }

    // Notifications
    single<NotificationAlertDao> { NotificationAlertDB.instance(get()).notificationAlertDao() }
    single<NotificationAlertRepository> { NotificationAlertRepositoryImpl(notificationAlertDao = get()) }
    factory { SaveNotificationAlertUseCase(notificationAlertRepository = get(), keys = get(), timeProvider = get()) }
    factory { GetNotificationAlertByIdUseCase(notificationAlertRepository = get()) }
    factory { GetUnSeenNotificationAlertsUseCase(notificationAlertRepository = get()) }
    factory { GetUnTriggeredNotificationReceivedEventUseCase(notificationAlertRepository = get()) }
    factory {
        NotificationUseCase(
            notificationPermissionRequester = get(),
            appStateRepository = get(),
            bottomSheetModal = get(),
            permissionLevelReader = get(KoinNamed.PermissionLevelReader.notification),
            settingsResultStreamer = get(KoinNamed.SettingsResultStreamer.notification),
        )
    } bind NotificationUseCaseInterface::class
    single { BrazePushNotificationsRepository(context = get()) }
    single<BrazePushNotificationHandler> { MainBrazePushNotificationHandler(context = get(), brazeRepository = get()) }
    single<MarketingPushNotificationRepository>(KoinNamed.MarketingPushNotificationRepository.moEngage) {
        MoEngageMarketingPushNotificationRepository(application = get(), scope = get(), prefs = get(), logger = get())
    }
    single<MarketingPushNotificationHandler> {
        MainMarketingPushNotificationHandler(
            context = get(),
            moEngageRepository = get(KoinNamed.MarketingPushNotificationRepository.moEngage),
            featureProvider = get(),
            logger = get(),
        )
    }
    single {
        OngoingNotificationExecuter(
            context = get(),
            logger = get(),
            appStateRepository = get(),
            featuresRepository = get(),
            featureFlagsRepository = get(),
            sduiKit = get(KoinNamed.Deferred.sduiKit),
            sduiRepository = get(),
            iconProvider = get(),
            resourceProvider = get(),
            staticAssetsRepository = get(),
            translationsProvider = get(),
        )
    }
    single { FlightReminderOptOutStore(prefs = get()) }
    single {
        FlightReminderRepository(upsxLib = get(), optOutStore = get(), notificationPermissionReader = get(KoinNamed.PermissionLevelReader.notification), logger = get())
    }

    // Routines
    single<RoutinesDao> {
        Room.databaseBuilder(get(), RoutinesDatabase::class.java, RoutinesDatabase.DB_NAME).build().routinesDao()
    }
    single<AlertSubscriptionDao> {
        Room.databaseBuilder(get(), AlertSubscriptionDatabase::class.java, AlertSubscriptionDatabase.DB_NAME).build().alertSubscriptionDao()
    }
    single { RoutineMapper(logger = get()) }
    single { RoutineNotificationPrefsStore(prefs = get(), moshi = get(), logger = get()) }
    single<RoutineDriverItemMapper> { MainRoutineDriverItemMapper(resourceProvider = get(), appStateRepository = get()) }
    single<RoutinesRepository> {
        MainRoutinesRepository(
            upsxLib = get(),
            routineMapper = get(),
            routineDriverItemMapper = get(),
            routinesDao = get(),
            alertSubscriptionDao = get(),
            notificationPrefsStore = get(),
            timeProvider = get(),
            logger = get(),
            prefs = get(),
        )
    }
    single<RoutineSummaryRepository> {
        MainRoutineSummaryRepository(
            sduiRepository = get(),
            sduiKit = get(KoinNamed.Deferred.sduiKit),
            appStateRepository = get(),
            logger = get(),
            featureFlagsConfig = get<FeatureFlagsRepository>().config,
        )
    }
    single<SuggestedTimeSuitabilityProvider> { MainSuggestedTimeSuitabilityProvider(sduiKit = get(KoinNamed.Deferred.sduiKit), logger = get()) }

    // Travel
    single<TravelDetailsDao> { TravelDatabase.instance(get()).travelDetailsDao() }
    single<TravelRepository> { MainTravelRepository(travelDetailsDao = get()) }
    single { TravelContextParamsRepository(appStateRepository = get(), logger = get()) }
    factory { SaveTripDetailsUseCase(contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    factory { SaveAirportsUseCase(contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    factory { UpdateAirportsUseCase(contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    factory { UpdateTripDetailsUseCase(contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    factory { ReserveAirportUseCase(appStateRepository = get(), contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    factory { ReserveTripUseCase(appStateRepository = get(), contextParamsRepository = get(), travelRepository = get(), logger = get()) }
    single { TravelAirportDetailsResolver(locationRepository = get(), logger = get()) }
    single {
        TravelFlightStatusRefresher(
            flightLookupRepository = get(),
            tripRepository = get(),
            timeProvider = get(),
            logger = get(),
            appDispatchers = get(),
            refreshPolicy = get<FeatureProvider>().flightStatusRefreshPolicy(),
        )
    }
    single<TravelFlightLookupRepository> {
        val airportDetails = get<TravelAirportDetailsResolver>()
        val timeProvider = get<TimeProvider>()
        AeroApiFlightLookupRepository(
            service = AeroApiService.build(logger = get()),
            apiKeyProvider = AeroApiKeyBlock(AeroApiKeyProvider(isDebugBuild = false, keys = get())),
            timeZoneLookup = { iata, icao -> airportDetails.resolve(iata, icao)?.ianaTimeZone },
            now = { Instant.ofEpochMilli(timeProvider.millis) },
        )
    }
    single {
        AirlineRepository(json = get<Context>().resources.openRawResource(R.raw.travel_airlines).bufferedReader().use { it.readText() })
    }
    single { FlightNumberParser(airlines = { get<AirlineRepository>().all() }) }
    single { ScanWindowPolicy(timeProvider = get()) }
    single<CalendarSource> {
        DeviceCalendarSource(
            reader = CalendarContentReader(get<Context>().contentResolver),
            permission = CalendarPermissionChecker(get()),
            dispatchers = get(),
            logger = get(),
        )
    }
    single { CalendarFlightLookupCache(timeProvider = get(), userChanges = get<UpsxLib>().userChangesFlow) }
    single { CalendarFlightImporter(lookup = get(), tripRepository = get(), timeProvider = get(), lookupCache = get()) }
    single { TravelAirportForecastFetcher(appStateRepository = get(), sduiRepository = get(), logger = get()) }
    single { TravelAirportRiskResolver(calculator = get()) }
    single {
        val forecastFetcher = get<TravelAirportForecastFetcher>()
        val airportDetails = get<TravelAirportDetailsResolver>()
        TravelTripRiskLookup(
            fetchForecasts = { codes, dates -> forecastFetcher.fetchForecasts(codes, dates).orEmpty() },
            resolveZone = { iata -> airportDetails.resolve(iata, null)?.ianaTimeZone },
            riskResolver = get(),
            logger = get(),
        )
    }
    single {
        TravelSavedFlightStatusStore(
            prefs = get(),
            moshi = get(),
            timeProvider = get(),
            appDispatchers = get(),
            logger = get(),
            userChanges = get<UpsxLib>().userChangesFlow,
        )
    }
    single {
        val airportDetails = get<TravelAirportDetailsResolver>()
        val riskLookup = get<TravelTripRiskLookup>()
        val statusRefresher = get<TravelFlightStatusRefresher>()
        TravelTripCardDetailsLookup(
            resolveAirport = { code, icao -> airportDetails.resolve(code, icao) },
            riskFor = { trips, now, airportTimeZones -> riskLookup.forTrips(trips, now, airportTimeZones) },
            refreshStatus = { trip, legId -> statusRefresher.refreshLeg(trip, legId) },
            backfillStatus = { trip, legId -> statusRefresher.backfillLeg(trip, legId) },
            savedStatuses = get(),
            timeProvider = get(),
            logger = get(),
            punctualityPolicy = get<FeatureProvider>().flightPunctualityPolicy(),
            delayHoursFormat = get<FeatureProvider>().isTravelDelayHoursFormatEnabled(),
        )
    }

    // Maps and radar
    single<SourceProvider> { SunSourceProvider(httpClient = pangeaHttpClient) }
    single { RadarLayerMockConfig(featuresRepository = get(), scope = get()) }
    single { LayerProvider(sourceProvider = get(), stringProvider = get(), radarLayersMockConfig = get(), context = get()) }
    single {
        Snapshotter(
            mapboxApiKey = get<Keys>().mapBox,
            sunApiKey = get<Keys>().sun,
            featuresRepository = get(),
            context = get(),
            appStateRepository = get(),
            layerProvider = get(),
            logger = get(),
        )
    }
    single { RadarViewDataFetcher(appStateRepository = get(), sduiRepository = get()) }
    single {
        V3AlertsHeadlinesService(
            config = V3AlertsHeadlinesService.Config(
                cacheDir = get<Context>().cacheDir,
                baseUrl = { get<UrlProvider>().getLocationServiceUrl() },
                apiKey = get<Keys>().sun.toStringKeyProvider { it.apiKey },
                localeProvider = get(),
            ),
            logger = get(),
            okHttpClientBuilder = get(),
            retrier = get(),
        )
    }
    single<AlertsHeadlinesRepository> { MainAlertsHeadlinesRepository(service = get(), logger = get()) }
    single<TropicalTimesRepository> {
        MainTropicalTimesRepository(
            config = MainTropicalTimesRepository.Config(
                cacheDir = get<Context>().cacheDir,
                baseUrl = { get<UrlProvider>().getLocationServiceUrl() },
                apiKey = get<Keys>().sun.toStringKeyProvider { it.apiKey },
            ),
            logger = get(),
            okHttpClientBuilder = get(),
            retrier = get(),
        )
    }
    single<RadarTapDataFetcher> {
        MainRadarTapDataFetcher(appState = get(), weather = AwaitSduiKitWeather(get(KoinNamed.Deferred.sduiKit)), dispatchers = get(), logger = get())
    }
    factory { FullScreenState() }
    single { PrecipChartSessionConfig() }
    single<SkinHealthInsightsProvider> { LiveSkinHealthInsightsProvider(sduiKit = get(KoinNamed.Deferred.sduiKit), logger = get()) }

    // Media, ads and content feeds
    single { VideoAudioRegistry() }
    single { VvPreRollAdTagCache() }
    single<AnalyticsPageIdProvider> { ScopedAnalyticsPageIdProvider(scope = this) }
    single { UserIdQueriers(advertisingIdProvider = get()) }
    single {
        HeliosCoreService(
            scope = get(),
            context = get(),
            logger = get(),
            applicationLifeCycleOwner = get(),
            userIdQueriers = get(),
            localeProvider = get(),
            monitor = get(),
            prefs = get(),
            experiments = get(),
            okHttpClientBuilder = get(),
            getInAppMessageController = { get() },
            retrier = get(),
            analyticsPageIdProvider = get(),
        )
    } bind HeliosCoreServiceScope::class
    single { HeliosWebViewConfigProvider(heliosCoreService = get(), logger = get()) }
    single { SduiDataFlowSelector(sduiKit = get(KoinNamed.Deferred.sduiKit), viewDataProvider = get(), cachedFeatureFlagsConfig = get()) }
    single<TaboolaRepository> { InMemoryTaboolaRepository() }
    single<TaboolaPreloader> { TaboolaPreloaderImpl() }
    single<TaboolaUnitFactory> { DefaultTaboolaUnitFactory(context = get()) }
    single<StoriesRepository> {
        MainStoriesRepository(
            seenStoryDao = Room.databaseBuilder(get(), StoriesDatabase::class.java, StoriesDatabase.DB_NAME)
                .addMigrations(StoriesDatabase.MIGRATION_1_2)
                .build()
                .seenStoryDao(),
        )
    }

    // Analytics data plan
    single<AnalyticsImplementationMapper> { MainAnalyticsImplementationMapper() }
    single<AnalyticsImplementationDataStore> { MainAnalyticsImplementationDataStore(logger = get()) }
    single<DataPlanManager> {
        MainDataPlanManager(
            appId = serviceName,
            apiKey = get(KoinNamed.Keys.mew),
            appVersion = get<Context>().run { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() },
            context = get(),
            service = DeferredValue(logger, get()) {
                Retrofit.Builder()
                    .baseUrl(get<Host>().mew.await().url)
                    .client(get<OkHttpClient>())
                    .addConverterFactory(get<Json>().asConverterFactory("application/json".toMediaType()))
                    .build()
                    .create(DataPlanApiService::class.java)
            },
            retrier = get(),
        )
    }

    // Diagnostics and mock billing
    single<MockBillingToggle> { MockBillingToggleImpl(this) }
    single<MockPurchaseCoordinator> { RealMockPurchaseCoordinator() }
    single { DiagnosticLogAdapter(filter = DiagnosticLogAdapterFilter(diagnosticsRepository = get(), levelsEnabled = emptySet(), tagsEnabled = emptySet())) }
    factory { DeleteUpsxAccountUseCase(host = get(), keys = get(), upsxLib = get(), logger = get(), okHttpClientBuilder = get(), moshi = get()) }
    factory { ConsentConflictTestUseCase(appStateRepository = get(), localTestConsentConflicts = get(), logger = get()) }
    factory { TestAccountUseCase(upsxLib = get(), logger = get()) }
    factory { DiagnosticsDeepLinks(testAccount = get(), consentConflict = get()) }
    single<ExperimentBucketingRepository> { MainExperimentBucketingRepository(key = get<Keys>().experimentBucketing, okHttpClientBuilder = get(), moshi = get(), logger = get()) }

    // View models
    viewModel {
        CorgiViewModel(
            startupScreensRepository = { get() },
            appStartup = { get() },
            appStateRepository = { get() },
            navigation = { get() },
            deepLinkConverter = { get() },
            deepLinkViewedLocationGate = { get() },
            networkStateReader = { get() },
            analyticsNodesLogger = { get() },
            logger = get(),
            reopenResetPolicy = get(),
            onboardingCompletion = { get() },
        )
    }
    viewModel { SplashViewModel(repository = get(), dispatchers = get(), logger = get(), preloadAnimation = SplashAnimationPreloader) }
    viewModel {
        SplashErrorViewModel(appStartup = get(), appStateRepository = get(), networkStateReader = get(), nonFatalLogger = get(), monitor = get(), logger = get())
    }
    viewModel { RichTextViewModel(appStateRepository = get(), featuresRepository = get(), staticAssetsActionsRepo = get()) }
    viewModel { params ->
        SkeletonViewModel(
            initialLoader = params.get(),
            isRoot = params.get(),
            skeletonType = params.get(),
            logger = get(),
            resourceProvider = get(),
            appStateRepository = get(),
            skeletonsFeatureRepository = get(),
            staticAssetsRepository = get(),
        )
    }
    viewModel {
        LandingViewModel(
            navigationConfig = get(),
            resourceProvider = get(),
            analyticsLogger = get(),
            remoteUIConfigs = get(),
            routeSelections = get(),
            applicationLifeCycleFlow = get(),
            reopenResetPolicy = get(),
            appStateRepository = get(),
            filteredNavigations = get(),
            radarRequests = get(),
            navigation = get(),
            loginDrawerManager = get(),
            loginDrawer = get(),
            featureFlagsRepository = get(),
            purchasesLib = get(),
            purchaseAnalyticsHandler = get(),
            monitor = get(),
            dispatchers = get(),
            logger = get(),
        )
    }
    viewModel {
        LandingTooltipsViewModel(
            appStateRepository = get(),
            strings = get(),
            analytics = get(),
            popupCoordinator = get(),
            day0Tour = get(),
            isModalOpen = get<ApplicationModal>().isModalOpen,
        )
    }
    viewModel { params ->
        SduiPageViewModel(
            pageKey = params.get(),
            navigationParam = params.get(),
            repository = get(),
            strings = get(),
            logger = get(),
            refreshes = RootRefreshState.state,
            rebuild = { RootRefreshState.increment() },
            modulePositions = get(),
            foregroundRefreshes = emptyFlow(),
            dispatchers = get(),
        )
    }
    viewModel { params ->
        RegistrationViewModel(
            variant = params.get(),
            partner = params.getOrNull(),
            upsxLib = get(),
            emailCommunicationRepository = get(),
            logger = get(),
            appStateRepository = get(),
            scope = get(),
            applicationLifeCycleFlow = get(),
            loginDrawerManager = get(),
        )
    }
    viewModel { LoginViewModel(upsxLib = get(), logger = get(), appStateRepository = get(), applicationLifeCycleFlow = get(), loginDrawerManager = get()) }
    viewModel { ForgotPasswordViewModel(upsxLib = get(), logger = get()) }
    viewModel { AccountDetailsViewModel(upsxLib = get(), analyticsLogger = get(), logger = get()) }
    viewModel { SaveMarketingPreferenceViewModel(appStateRepository = get(), emailCommunicationRepository = get()) }
    viewModel { NavProfileViewModel(upsxLib = get(), appStateRepository = get(), data = get()) }
    viewModel { ProfileAccountViewModel(postSignUpActionQueue = get(), data = get()) }
    viewModel { SpotifyPromotionViewModel(data = get(), upsxLib = get(), contextDataRepository = get()) }
    viewModel { GoogleLoginButtonViewModel(repository = get(), logger = get(), keys = get(), upsxLib = get(), featuresRepository = get(), loginDrawerManager = get()) }
    viewModel { OnboardingInterestViewModel(featuresRepository = get(), appStateRepository = get(), logger = get(), upsxLib = get()) }
    viewModel { OnboardingAdsConsentViewModel(data = get(), appStateRepository = get(), upsxLib = get(), completeOnboardingUseCase = get()) }
    viewModel {
        OnboardingSequenceViewModel(
            navigation = get(),
            repository = get(),
            appStateRepository = get(),
            privacyScreenRepository = get(),
            featuresRepository = get(),
            sduiRepository = get(),
            contextDataRepository = get(),
            completeOnboardingUseCase = get(),
            experiments = get(),
        )
    }
    viewModel {
        OnboardingNotificationViewModel(
            upsxLib = get(),
            appStateRepository = get(),
            notificationUseCase = get(),
            featuresRepository = get(),
            marketingPushNotificationHandler = get(),
            availableAlertTypeProvider = get(),
            data = get(),
        )
    }
    viewModel {
        OnboardingV2ViewModel(
            data = get(),
            appStateRepository = get(),
            // The module's sign-up forms use a registration view model for the onboarding variant and
            // the partner it names; this one takes the sign-up completions the view model reports.
            registrationViewModel = get<RegistrationViewModel> { parametersOf(SignUpFormVariant.Onboarding, "spotify") },
            contextDataRepository = get(),
            currentLocationUseCase = get(),
            notificationUseCase = get(),
            adsPermissionReader = get(),
            locationPermissionReader = get(KoinNamed.PermissionLevelReader.location),
            notificationPermissionReader = get(KoinNamed.PermissionLevelReader.notification),
            upsxLib = get(),
            logger = get(),
            sduiRepository = get(),
            pageKeysFeatureRepository = get(),
            completeOnboardingUseCase = get(),
            bottomSheetModal = get(),
            purchaseAnalyticsHandler = get(),
            purchasesLib = get(),
            featureFlagsRepository = get(),
        )
    }
    viewModel { RevCatPaywallModalViewModel(purchasesLib = get(), purchaseAnalyticsHandler = get(), logger = get()) }
    viewModel { ModalViewModel(name = get(), modalStatus = get()) }
    single { PlacesUiStateViewModel() }
    viewModel {
        LocationCoplanarViewModel(
            backgroundLocationUseCase = get(),
            appSnackBar = get(),
            locationPermissionReader = get(),
            gpsEnabler = get(),
            placesUiStateViewModel = get(),
            landingPageResetGate = get(),
            analyticsLogger = get(),
            data = get(),
        )
    }
    viewModel { SmartRatingsPromptViewModel(appStateRepository = get(), featuresRepository = get(), contextDataRepository = get(), staticAssetsActions = get(), logger = get()) }
    viewModel { UnSeenNotificationsViewModel(getUnSeenNotificationAlertsUseCase = get(), data = get()) }
    viewModel {
        RoutinesNotificationDetailViewModel(routinesRepository = get(), appStateRepository = get(), logger = get(), analyticsLogger = get())
    }
    viewModel {
        RoutinesNotificationSummaryViewModel(routinesRepository = get(), notificationUseCase = get(), logger = get(), analyticsLogger = get())
    }
    viewModel { RoutineDetailViewModel(routinesRepository = get(), routineSummaryRepository = get(), logger = get(), analyticsLogger = get()) }
    viewModel {
        TravelDataEntryViewModel(
            appStateRepository = get(),
            saveTripDetailsUseCase = get(),
            saveAirportsUseCase = get(),
            updateAirportsUseCase = get(),
            updateTripDetailsUseCase = get(),
            travelRepository = get(),
            reserveAirportUseCase = get(),
            reserveTripUseCase = get(),
            contextParamsRepository = get(),
            logger = get(),
        )
    }
    single { FlightExtractionKeyProvider(keys = get()) }
    single<TravelFlightScanRepository> { PirateFlightsScanRepository(logger = get(), apiKeyProvider = FlightExtractionKeyBlock(get())) }
    single { TravelRecentAirlinesStore(prefs = get(), moshi = get()) }
    viewModel {
        TravelAddFlightViewModel(
            data = get(),
            airlineRepository = get(),
            recentAirlinesStore = get(),
            flightLookupRepository = get(),
            airportDetailsResolver = get(),
            tripRepository = get(),
            scanRepository = get(),
            appStateRepository = get(),
            featureProvider = get(),
            timeProvider = get(),
            logger = get(),
        )
    }
    viewModel { params -> TravelHubDriverViewModel(appStateRepository = get(), travelRepository = get(), dismissExpirationInDays = params.get()) }
    viewModel { EditLayoversViewModel(appStateRepository = get()) }
    viewModel {
        TravelFlightSummaryViewModel(
            tripRepository = get(),
            airportDetailsResolver = get(),
            flightStatusRefresher = get(),
            logger = get(),
            timeFormatProvider = get(),
            data = get(),
            punctualityPolicy = get<FeatureProvider>().flightPunctualityPolicy(),
            fetchAirportAlert = { latitude, longitude -> highestNwsAlert(latitude, longitude) },
        )
    }
    viewModel { RadarSettingsViewModel() }
    viewModel { (host: RadarHost) ->
        RadarPageViewModel(
            host = host,
            appStateRepository = get(),
            effects = get(),
            forecastRepository = get(),
            settingsRepository = get(),
            mapBinderFactory = get(),
            timelineFactory = get(),
            analytics = get(),
            formats = get(),
            adLogger = get(),
        )
    }
    single<RadarEffects> {
        MainRadarEffects(
            keys = get(), featureProvider = get(), application = get(), permissionLevelReader = get(),
            applicationModal = get(), tropicalTimesRepository = get(), staticAssetsActions = get(),
            heliosCoreService = get(), appStateRepository = get(), weatherIcons = get(), dispatchers = get(), logger = get(),
        )
    }
    single<RadarForecastRepository> {
        MainRadarForecastRepository(appState = get(), weather = AwaitSduiKitWeather(get(KoinNamed.Deferred.sduiKit)), dispatchers = get(), logger = get())
    }
    single<RadarSettingsRepository> {
        MainRadarSettingsRepository(
            radarConfiguration = get<FeatureProvider>().radarConfiguration(), appStateRepository = get(), upsxLib = get(),
            appDispatchers = get(), logger = get(),
        )
    }
    single<RadarPageAnalytics> { MainRadarPageAnalytics(analyticsLogger = get(), onNativePageViewed = NotifyNativePageView) }
    single<RadarFormats> { MainRadarFormats(weatherIcons = get()) }
    single<RadarMapBinderFactory> {
        MainRadarMapBinderFactory(
            layerProvider = get(), application = get(), appStateRepository = get(), featureProvider = get(),
            permissionLevelReader = get(), sensorKit = get(), logger = get(),
        )
    }
    single<RadarPageTimelineFactory> {
        object : RadarPageTimelineFactory {
            override fun create(scope: CoroutineScope, autoplay: Boolean): RadarPageTimeline = MainRadarPageTimeline(scope, autoplay)
        }
    }
    viewModel {
        RadarViewModel(
            keys = get(),
            layerProvider = get(),
            application = get(),
            timeProvider = get(),
            fullScreenState = get(),
            featuresRepository = get(),
            featureFlagsRepository = get(),
            featureProvider = get(),
            appStateRepository = get(),
            radarSettingsViewModel = get(),
            permissionLevelReader = get(),
            sensorKit = get(),
            radarViewDataFetcher = get(),
            logger = get(),
            appColors = get(),
            analyticsLogger = get(),
            tropicalTimesRepository = get(),
            data = get(),
        )
    }
    viewModel { RadarFifteenMinuteForecastViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { WellBeingViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { SunMoonGraphViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { SkinHealthViewModel(viewDataProvider = get(), featureFlagsRepository = get(), skinHealthInsightsProvider = get(), dispatchers = get(), logger = get(), data = get()) }
    viewModel { ProfileUserInterestsViewModel(featuresRepository = get(), appStateRepository = get(), interestsCache = get(), upsxLib = get(), logger = get(), data = get()) }
    single { InterestsCacheRepository(upsxLib = get(), appDispatchers = get()) }
    viewModel { EditorialListViewModel(viewDataProvider = get(), appStateRepository = get(), featureFlagsRepository = get(), logger = get(), data = get()) }
    viewModel { SevereWarningSuppressionViewModel(logger = get(), viewDataProvider = get(), featureFlags = get(), timeProvider = get(), data = get()) }
    viewModel { SubscriptionUpsellModuleViewModel(appState = get(), upsxLib = get(), data = get()) }
    single { VideoDriverDataTransformer() }
    viewModel { HorizontalVideoDriverViewModel(viewDataProvider = get(), appStateRepository = get(), transformer = get(), data = get()) }
    viewModel { ContentCardsViewModel(marketingCardsProvider = get(), navigation = get(), logger = get(), data = get()) }
    viewModel { RadarAccumulationViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { RadarDailyForecastViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { RoutineTrendingConditionsViewModel(sduiRepository = get(), appStateRepository = get(), upsxLib = get(), logger = get(), data = get()) }
    viewModel { GraphWithInsightViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { HealthAllergyTodayForecastViewModel(viewDataProvider = get(), logger = get(), resourceProvider = get(), data = get()) }
    single<PlacesAnalytics> { MainPlacesAnalytics(analyticsLogger = get()) }
    single { TimeCalculator(timeProvider = get(), remoteTranslationsProvider = get()) }
    viewModel { DateTimePickerViewModel(appStateRepository = get(), timeProvider = get(), timeCalculator = get()) }
    viewModel { FlightDelaysViewModel(viewDataProvider = get(), travelRepository = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { SummaryCardViewModel(viewDataProvider = get(), travelRepository = get(), appStateRepository = get(), data = get()) }
    viewModel { (effects: PlacesSearchEffects, viewCurrentLocationOnceGranted: Boolean) ->
        PlacesSearchViewModel(effects = effects, analytics = get(), viewCurrentLocationOnceGranted = viewCurrentLocationOnceGranted)
    }
    viewModel { ActivityHubViewModel(data = get(), viewDataProvider = get(), logger = get(), appStateRepository = get(), host = get(), resourceProvider = get(), appColors = get()) }
    viewModel { KeyFactorsViewModel(viewDataProvider = get(), resourceProvider = get(), travelRepository = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { RetroSettingsViewModel(appStateRepository = get(), upsxLib = get(), featureFlagsConfig = get<FeatureFlagsRepository>().config, analyticsLogger = get(), logger = get()) }
    viewModel { PromotionalPartnerOfferViewModel(bottomSheetModal = get(), upsxLib = get(), appState = get(), featureFlagsRepository = get(), contextDataRepository = get(), navigation = get(), logger = get()) }
    viewModel {
        HourlyListViewModel(
            logger = get(),
            resourceProvider = get(),
            weatherIconResourceProvider = get(),
            heliosCoreService = get(),
            appStateRepository = get(),
            sduiDataFlowSelector = get(),
            data = get(),
            taboolaPreloader = get(),
            featureFlagsRepository = get(),
        )
    }
    viewModel {
        PrecipitationChartViewModel(
            viewDataProvider = get(),
            resourceProvider = get(),
            logger = get(),
            analyticsLogger = get(),
            upsxLib = get(),
            getLocationAndNotificationPermission = get(),
            precipChartSessionConfig = get(),
            data = get(),
        )
    }
    viewModel {
        SnowfallProbabilityViewModel(
            viewDataProvider = get(),
            resourceProvider = get(),
            appStateRepository = get(),
            getLocationAndNotificationPermission = get(),
            upsxLib = get(),
            logger = get(),
            analyticsLogger = get(),
            data = get(),
        )
    }
    viewModel { SnowAccumulationViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { WinterStormViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { TropicalStormViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { NewsHeroGroupViewModel(viewDataProvider = get(), appStateRepository = get(), featureFlagsRepository = get(), logger = get(), data = get()) }
    viewModel {
        EditorialSegmentsCarouselViewModel(logger = get(), viewDataProvider = get(), appStateRepository = get(), featureFlagsRepository = get(), data = get())
    }
    viewModel {
        LocalOnlyErrorModuleViewModel(
            appStartup = get(),
            appStateRepository = get(),
            networkStateReader = get(),
            nonFatalLogger = get(),
            monitor = get(),
            logger = get(),
            data = get(),
        )
    }
    viewModel { ExpandableHeaderViewModel() }
    viewModel { NativeAdViewModel(logger = get(), heliosCoreService = get(), adParameters = get(), context = get()) }
    viewModel { (adParameters: AdParameters, premiumAdEvent: PremiumAdEvent, context: Context) -> AdViewModel(adParameters, premiumAdEvent, context, get(), get()) }
    viewModel { PipSettingsViewModel(diagnosticsRepo = get(), diagnosticsLogger = get()) }
    viewModel {
        FeatureFilterOverrideViewModel(
            staticAssetsRepository = get(),
            diagnosticsRepository = get(),
            featuresRepository = get(),
            rolloutRepository = get(),
            logger = get(),
            featureFlagsRepository = get(),
        )
    }
    viewModel { GrowthBookPageViewModel(experiments = get(), logger = get(), diagnosticsRepository = get()) }
    single { TravelRiskTagCalculator(resourceProvider = get()) } bind TravelRiskTagCalculatorInterface::class
    // travel v2's calculator (its risk lookups ask for v2's interface of the same name)
    single<com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelRiskTagCalculatorInterface> {
        com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelRiskTagCalculator()
    }
    single { TravelViewDataFetcher(appStateRepository = get(), sduiRepository = get()) }
    viewModel { TravelCarouselViewModel(appStateRepository = get(), travelRepository = get(), resourceProvider = get(), travelRiskTagCalculator = get(), travelViewDataFetcher = get(), travelContextParamsRepository = get(), data = get()) }
    viewModel { DynamicExperiencePageViewModel(viewDataProvider = get(), appStateRepository = get(), heliosCoreService = get(), logger = get(), upsxLib = get(), data = get(), remoteTranslationsProvider = get(), day0Tour = get()) }
    viewModel { NewDynamicExperienceViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), data = get(), analyticsLogger = get(), heliosCoreService = get(), reopenResetPolicy = get(), dispatchers = get(), popupCoordinator = get(), isModalOpen = get<ApplicationModal>().isModalOpen, day0Tour = get()) }
    viewModel { RiskMapWithInsightViewModel(appResourceProvider = get(), logger = get(), viewDataProvider = get(), data = get(), appColors = get()) }
    viewModel { ReorderListViewModel(appStateRepository = get(), upsxLib = get(), analyticsLogger = get(), logger = get(), data = get()) }
    viewModel { ConvectiveWatchViewModel(viewDataProvider = get(), spcDataCalculator = get(), data = get()) }
    viewModel { SubscriptionPurchaseViewModel(logger = get(), purchasesLib = get(), upsxLib = get(), contextDataRepository = get(), purchaseAnalyticsHandler = get(), appStateRepository = get(), featuresRepository = get(), staticAssetsActionsRepo = get(), data = get()) }
    viewModel { RoutinesDriverSectionViewModel(data = get(), routinesRepository = get(), routineSummaryRepository = get(), appStateRepository = get(), routineDriverItemMapper = get(), featureFlagsRepository = get(), timeProvider = get(), logger = get()) }
    viewModel { PremiumOverlayLockViewModel(appStateRepository = get(), upsxLib = get(), data = get()) }
    viewModel { PrecipitationCardViewModel(sduiRepository = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { HealthAndSafetyFactorsViewModel(analyticsLogger = get(), data = get()) }
    viewModel {
        SuggestedTimeViewModel(
            suitabilityProvider = get(),
            sduiRepository = get(),
            appStateRepository = get(),
            routineSummaryRepository = get(),
            sduiKit = get(KoinNamed.Deferred.sduiKit),
            logger = get(),
            data = get(),
            featureFlagsConfig = get<FeatureFlagsRepository>().config,
        )
    }
    viewModel { ConvectiveWarningViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { AllergyPollenBreakdownViewModel(viewDataProvider = get(), resourceProvider = get(), logger = get(), data = get(), appColors = get()) }
    viewModel { YouTabsModuleViewModel(data = get(), appStateRepository = get()) }
    viewModel { WeatherWindowConditionsViewModel(data = get()) }
    viewModel { VideoPlayerViewModel(callbacks = get(), logger = get(), player = get(), playlist = get(), showPlayerControls = get(), videoAnalyticsHandler = get(), appsflyerLogger = get(), perfMonitor = get(), appStateRepository = get(), heliosCoreService = get()) }
    viewModel { ArticlePageViewModel(viewDataProvider = get(), resourceProvider = get(), timeProvider = get(), analyticsLogger = get(), articleAnalyticsPersistenceHandler = get(), logger = get(), hosts = get(), contextRepository = get(), analyticsContentSharedHandler = get(), analyticsHyperLinksClickHandler = get(), featureProvider = get(), appColors = get(), appStateRepository = get(), upsxLib = get(), analyticsSessionDataStore = get(), appContext = get(), monitor = get(), data = get()) }
    viewModel { VideoContentViewModel(viewDataProvider = get(), appStateRepository = get(), videoAnalyticsHandler = get(), logger = get(), analyticsBackChevronEventHandler = get(), featureFlagsRepository = get(), data = get(), taboolaPreloader = get(), taboolaRepository = get(), monitor = get()) }
    viewModel { VerticalVideoPageViewModel(analyticsLogger = get(), contextRepository = get(), storiesRepository = get(), viewDataProvider = get(), appStateRepository = get(), heliosCoreService = get(), vvPreRollAdTagCache = get(), logger = get(), monitor = get(), data = get()) }
    viewModel { VerticalVideoCarouselViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { TropicalStormSevereAlertViewModel(logger = get(), viewDataProvider = get(), appStateRepository = get(), resourceProvider = get(), data = get()) }
    viewModel { TrendingConditionsGraphViewModel(appStateRepository = get(), upsxLib = get(), logger = get(), sduiDataRequester = get(), data = get()) }
    viewModel { TravelTripDatesViewModel(tripRepository = get(), flightLookupRepository = get(), timeProvider = get(), analyticsLogger = get(), logger = get(), data = get()) }
    viewModel { TravelDestinationForecastViewModel(sduiRepository = get(), appStateRepository = get(), weatherIconResourceProvider = get(), logger = get(), data = get()) }
    viewModel { TideBreakdownViewModel(viewDataProvider = get(), appStateRepository = get(), resourceProvider = get(), logger = get(), data = get()) }
    viewModel { TaboolaViewModel(taboolaRepository = get(), taboolaUnitFactory = get(), logger = get(), data = get()) }
    viewModel { SunMoonViewModel(data = get(), viewDataProvider = get(), timeProvider = get(), sduiDataRequester = get()) }
    viewModel { SunMoonTableViewModel(viewDataProvider = get(), appStateRepository = get(), appResourceProvider = get(), data = get()) }
    viewModel { StoriesViewModel(viewDataProvider = get(), logger = get(), storiesRepository = get(), data = get()) }
    viewModel { StargazingGraphViewModel(viewDataProvider = get(), resourceProvider = get(), appStateRepository = get(), logger = get(), data = get(), appColors = get()) }
    viewModel { SnapshotViewModel(snapshotter = get(), configuration = get(), logger = get()) }
    viewModel { SignificantWeatherAlertsViewModel(data = get(), stringsProvider = get(), upsxLib = get(), analyticsLogger = get(), appsflyerLogger = get(), logger = get(), appStateRepository = get()) }
    viewModel { RoutinesSetupViewModel(data = get(), logger = get(), analyticsLogger = get(), routinesRepository = get(), upsxLib = get(), timeProvider = get(), appStateRepository = get(), resourceProvider = get(), notificationPermissionReader = get(KoinNamed.PermissionLevelReader.notification), notificationUseCase = get(), locationStoreRepository = get()) }
    viewModel { RoutineNotificationCardViewModel(data = get(), routinesRepository = get(), logger = get()) }
    viewModel { PrivacyCardViewModel(data = get(), appStateRepository = get(), staticAssetsActionsRepo = get(), permissionLevelReader = get(), resourceProvider = get(), upsxLib = get()) }
    viewModel { PremiumPerksParentViewModel(data = get()) }
    viewModel { PrecipitationAndSnowfallCarouselViewModel(viewDataProvider = get(), appStateRepository = get(), strings = get(), analyticsLogger = get(), popupCoordinator = get(), isModalOpen = get<ApplicationModal>().isModalOpen, data = get()) }
    viewModel { PlayListViewModel(data = get()) }
    factory { OnboardingNotificationSelections(appStateRepository = get(), upsxLib = get(), marketingPushNotificationHandler = get(), logger = get()) }
    factory<OnboardingEffects> {
        MainOnboardingEffects(
            appStateRepository = get(),
            profileRules = get(),
            purchasesLib = get(),
            featureFlagsRepository = get(),
            currentLocationUseCase = get(),
            locationPermissionReader = get(KoinNamed.PermissionLevelReader.location),
            gpsEnabler = get(),
            notificationUseCase = get(),
            notificationSelections = get(),
            consentSyncHandler = get(),
            sduiRepository = get(),
            pageKeysFeatureRepository = get(),
            completeOnboardingUseCase = get(),
            onboardingCompletion = get(),
            safeActivityProvider = get(),
            scope = get(),
            logger = get(),
        )
    }
    viewModel {
        val experiments = get<Experiments>()
        val readiness = onboardingExperimentReadiness(experiments)
        OnboardingViewModel(
            effects = get(),
            analytics = get(),
            skipCarouselExperiment = MainSkipCarouselExperiment(experiments, readiness, get()),
            welcomeSignInHierarchy = MainWelcomeSignInHierarchyExperiment(experiments, readiness, get()),
            notificationPrimerExperiment = MainNotificationPrimerExperiment(experiments, readiness, get()),
        )
    }
    viewModel { NotificationManagementViewModel(logger = get(), upsxLib = get(), featuresRepository = get(), appStateRepository = get(), availableAlertTypeProvider = get(), getAllAlertSubscriptionsUseCase = get(), marketingPushNotificationHandler = get(), remoteTranslationsProvider = get(), analyticsLogger = get(), appsflyerLogger = get(), getLocationUseCase = get(), getLocationAndNotificationPermission = get(), notificationUseCase = get(), data = get()) }
    viewModel { NotificationLatestViewModel(markNotificationAlertAsSeenUseCase = get(), alertSubscriptionUseCase = get(), markAllNotificationsAlertsAsSeenUseCase = get(), deleteExpiredNotificationAlertsUseCase = get(), getNotificationsAlertsWithLocationNameUseCase = get(), appResourceProvider = get(), featuresRepository = get(), updateViewedLocationUseCase = get(), routinesRepository = get(), timeProvider = get(), notificationPermissionReader = get(KoinNamed.PermissionLevelReader.notification), notificationUseCase = get(), data = get()) }
    viewModel { NewsNearYouViewModel(data = get(), viewDataProvider = get(), transformer = get(), logger = get()) }
    viewModel { NavPillViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), gpsEnabler = get(), locationPermissionReader = get(), resourceProvider = get(), data = get()) }
    viewModel { ManageLocationAlertsViewModel(logger = get(), upsxLib = get(), featuresRepository = get(), appStateRepository = get(), availableAlertTypeProvider = get(), remoteTranslationsProvider = get(), analyticsLogger = get(), appsflyerLogger = get(), data = get()) }
    viewModel { LocationSelectionViewModel(data = get(), appStateRepository = get(), locationRepository = get(), addRecentLocationUseCase = get(), locationStoreRepository = get(), locationPermissionReader = get(), networkStateReader = get(), logger = get()) }
    viewModel { InsightViewModel(logger = get(), sduiDataFlowSelector = get(), appStateRepository = get(), viewDataProvider = get(), data = get()) }
    viewModel { HourlyDailyViewModel(data = get(), viewDataProvider = get(), weatherIconResourceProvider = get(), logger = get(), scope = get(), travelRepository = get(), appStateRepository = get(), viewDataFlowSelector = get()) }
    viewModel { HealthAllergyTodayPollenSpeciesViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { HealthAllergyHistoricalViewModel(viewDataProvider = get(), logger = get(), timeProvider = get(), featureFlagsRepository = get(), data = get()) }
    viewModel { HealthAllergyDailyViewModel(viewDataProvider = get(), logger = get(), weekDayFormatter = get(), data = get()) }
    viewModel { GolfDailyForecastViewModel(viewDataProvider = get(), resourceProvider = get(), weatherIconResourceProvider = get(), logger = get(), timeProvider = get(), data = get()) }
    viewModel { FullScreenStoryViewModel(analyticsLogger = get(), data = get()) }
    viewModel { EmailCommunicationsToggleViewModel(logger = get(), emailCommunicationRepository = get(), remoteTranslationsProvider = get(), scope = get(), data = get()) }
    viewModel { DynamicListViewModel(appStateRepository = get(), travelRepository = get(), resourceProvider = get(), travelRiskTagCalculator = get(), travelViewDataFetcher = get(), travelContextParamsRepository = get(), data = get()) }
    viewModel { DynamicDailyDetailViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel { DailyMosquitoViewModel(viewDataProvider = get(), appStateRepository = get(), logger = get(), data = get(), appColors = get()) }
    viewModel { DailyAdInsightViewModel(viewDataProvider = get(), heliosCoreService = get(), logger = get(), data = get(), appStateRepository = get(), viewDataSourceSelector = get()) }
    viewModel { CurrentConditionsHeaderViewModel(appStateRepository = get(), resourceProvider = get(), weatherIconResourceProvider = get(), staticAssetsRepository = get(), upsxLib = get(), logger = get(), heliosCoreService = get(), sduiDataRequester = get(), featureProvider = get(), data = get(), appColors = get()) }
    viewModel { CalendarImportViewModel(source = get(), scanner = get(), flightImporter = get(), tripRepository = get(), appStateRepository = get(), analyticsLogger = get(), logger = get(), data = get()) }
    viewModel { ArticleCarouselViewModel(viewDataProvider = get(), appStateRepository = get(), featureFlagsRepository = get(), logger = get(), data = get()) }
    viewModel { AlertsDeliveryTimeViewModel(logger = get(), upsxLib = get(), appStateRepository = get(), ongoingNotificationExecuter = get(), data = get()) }
    viewModel { OngoingNotificationSettingsItemViewModel(notificationUseCase = get(), notificationPermissionReader = get(KoinNamed.PermissionLevelReader.notification), locationPermissionReader = get(KoinNamed.PermissionLevelReader.location), appStateRepository = get(), backgroundLocationUseCase = get(), appSnackbar = get(), analyticsLogger = get(), resourceProvider = get(), gpsEnabler = get(), logger = get(), ongoingNotificationExecuter = get()) }
    viewModel { AlertDetailsViewModel(viewDataProvider = get(), data = get(), appColors = get()) }
    viewModel { AirportSearchViewModel(appStateRepository = get(), featuresRepository = get(), travelRepository = get(), locationRepository = get(), currentLocationUseCase = get(), saveAirportsUseCase = get(), data = get()) }
    viewModel { ActivityNotificationToggleViewModel(data = get(), routinesRepository = get(), notificationUseCase = get(), logger = get(), analyticsLogger = get()) }
    viewModel { ActivityHubUpsellCardViewModel(data = get(), logger = get(), featureFlagsRepository = get()) }
    viewModel { ActivitiesDriverViewModel(data = get(), resolveVariant = get(), routinesRepository = get(), debugOverride = get(), segmentStore = get(), logger = get()) }
    viewModel { AirQualityViewModel(viewDataProvider = get(), resourceProvider = get(), logger = get(), data = get()) }
    viewModel { LandingPageViewModel(viewDataProvider = get(), repository = get(), featuresRepository = get(), applicationLifeCycleFlow = get(), logger = get(), monitor = get(), experiments = get(), featureFlagsRepository = get(), purchasesLib = get(), purchaseAnalyticsHandler = get(), reopenResetPolicy = get(), appStateRepository = get(), contextDataRepository = get(), upsxLib = get(), touNoticeStatus = get(), dispatchers = get(), data = get()) }
    viewModel { MibeTraViewModel(data = get(), timeProvider = get()) }
    viewModel { PollenViewModel(viewDataProvider = get(), appResourceProvider = get(), logger = get(), featureFlagsRepository = get(), data = get()) }
    viewModel { RecommendationEngineViewModel(data = get(), sduiRepository = get(), paramsBuilder = get(), transformer = get(), pageReadiness = get()) }
    viewModel { SubscriptionDetailsViewModel(upsxLib = get(), logger = get(), purchasesLib = get(), featuresRepository = get(), data = get()) }
    viewModel { SubscriptionUpsellViewModel(data = get(), featureFlagsRepository = get(), upsxLib = get(), purchasesLib = get(), purchaseAnalyticsHandler = get(), analyticsLogger = get(), logger = get()) }
    viewModel { TopicMenuViewModel(viewDataProvider = get(), resourceProvider = get(), logger = get(), data = get()) }
    viewModel { TravelChicletsViewModel(tripRepository = get(), airportDetailsResolver = get(), flightStatusRefresher = get(), chicletViewDataFetcher = get(), stateStore = get(), timeProvider = get(), logger = get(), timeFormatProvider = get(), data = get(), punctualityPolicy = get<FeatureProvider>().flightPunctualityPolicy()) }
    viewModel { TravelLowHighForecastViewModel(sduiRepository = get(), appStateRepository = get(), logger = get(), data = get()) }
    viewModel { TravelTripNameEditorViewModel(tripRepository = get(), logger = get(), data = get()) }
    viewModel { TravelTripOptionsViewModel(tripRepository = get(), logger = get(), data = get()) }
    viewModel { TravelTripOutlookViewModel(tripRepository = get(), airportDetailsResolver = get(), sduiRepository = get(), appStateRepository = get(), weatherIconResourceProvider = get(), logger = get(), data = get()) }
    viewModel { TripDetailViewModel(tripRepository = get(), appStateRepository = get(), tripStateResolver = get(), destinationGeocodeResolver = get(), airportDetailsResolver = get(), flightStatusRefresher = get(), timeProvider = get(), logger = get(), data = get()) }
    viewModel { WeatherViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    single { AlertSubscriptionUseCase(getAllAlertSubscriptionsUseCase = get()) }
    single { CalendarImportScanner(parser = get(), windowPolicy = get(), timeProvider = get(), dispatchers = get()) }
    single { DeleteExpiredNotificationAlertsUseCase(notificationAlertRepository = get()) }
    single<TwcIdProvider> {
        MainTwcIdProvider(
            upsxLib = get(),
            analyticsIdentifierProvider = get(),
            featureFlagsRepository = get(),
            timeProvider = get(),
            networkStateReader = get(),
            nonFatalLogger = get(),
            dispatchers = get(),
        )
    }
    single<PrimaryUserIdProvider> {
        MainPrimaryUserIdProvider(featureProvider = get(), twcIdProvider = get(), analyticsIdentifierProvider = get(), logger = get())
    }
    single { ForYouRequestParamsBuilder(appStateRepository = get(), primaryUserIdProvider = get()) }
    single { GetAllAlertSubscriptionsUseCase(upsxLib = get()) }
    factory { UnsubscribeNotificationForLocationUseCase(upsxLib = get(), getAllAlertSubscriptionsUseCase = get()) }
    single { GetNotificationsAlertsWithLocationNameUseCase(locationUseCase = get(), appStateRepository = get(), notificationAlertRepository = get()) }
    single { MarkAllNotificationsAlertsAsSeenUseCase(notificationAlertRepository = get()) }
    single { MarkAllNotificationsReceivedEventsAsTriggerUseCase(notificationAlertRepository = get()) }
    single { MarkNotificationAlertAsSeenUseCase(notificationAlertRepository = get()) }
    single { SduiDataRequester(sduiKit = get(KoinNamed.Deferred.sduiKit)) }
    single { TravelChicletViewDataFetcher(appStateRepository = get(), sduiRepository = get(), logger = get()) }
    single { TravelDestinationGeocodeResolver(locationRepository = get(), logger = get()) }
    single { TripStateResolver(timeProvider = get()) }
    single { YourPlansEngagementStore() }
    single { ActivityHubDebugOverrideStore() }
    factory<ResolveActivityDriverVariantUseCase> { MainResolveActivityDriverVariantUseCase(debugOverride = get(), segmentStore = get()) }
    single<SpcDataCalculator> { MainSpcDataCalculator() }
    single<WeekDayFormatter> { MainWeekDayFormatter() }
    single { AvailableAlertTypeProvider() }
    single { NewsNearYouDataTransformer() }
    single { PersonalizedActivitySegmentStore() }
    single { RecommendationEngineDataTransformer() }
    single { TouNoticeStatus() }
    single { TravelChicletStateStore() }
    single { TravelRegistrationResumeStore() }
    viewModel { BreakdownViewModel(data = get(), appColors = get()) }
    viewModel { FluBreakdownViewModel(viewDataProvider = get(), logger = get(), data = get()) }
    viewModel {
        HealthAllergyHourlyViewModel(
            data = get(),
            viewDataProvider = get(),
            timeProvider = get(),
            appStateRepository = get(),
            dispatchers = get(),
            logger = get(),
            resourceProvider = get(),
        )
    }
    viewModel {
        RoutinesDriverListViewModel(
            data = get(),
            routinesRepository = get(),
            routineSummaryRepository = get(),
            appStateRepository = get(),
            routineDriverItemMapper = get(),
            analyticsLogger = get(),
            logger = get(),
        )
    }
    viewModel { DailyDetailViewModel(viewDataProvider = get(), logger = get(), weatherIconResourceProvider = get(), sduiDataFlowSelector = get(), data = get()) }
    viewModel {
        TravelDestinationSearchViewModel(
            data = get(),
            appStateRepository = get(),
            locationRepository = get(),
            addRecentLocationUseCase = get(),
            clearRecentLocationsUseCase = get(),
            addSavedLocationUseCase = get(),
            moveRecentToSavedLocationListUseCase = get(),
            pendingPlaceDeletions = get(),
            locationPermissionReader = get(),
            networkStateReader = get(),
            analyticsLogger = get(),
            logger = get(),
        )
    }
    viewModel {
        YourPlansViewModel(
            data = get(),
            routinesRepository = get(),
            routineSummaryRepository = get(),
            appStateRepository = get(),
            engagementStore = get(),
            routineDriverItemMapper = get(),
            tripRepository = get(),
            tripCardDetails = get<TravelTripCardDetailsLookup>()::forTrips,
            travelEnabled = get<FeatureProvider>().isOn(TravelRevampFeatureKey),
            timeProvider = get(),
            logger = get(),
        )
    }
    viewModel {
        YouHubAgendaViewModel(
            routinesRepository = get(),
            routineSummaryRepository = get(),
            tripRepository = get(),
            appStateRepository = get(),
            routineDriverItemMapper = get(),
            tripCardDetailsLookup = get(),
            featureProvider = get(),
            logger = get(),
            timeProvider = get(),
            data = get(),
        )
    }
    viewModel { RecommendedListViewModel(appStateRepository = get(), featuresRepository = get(), locationRepository = get(), travelRepository = get()) }
}
