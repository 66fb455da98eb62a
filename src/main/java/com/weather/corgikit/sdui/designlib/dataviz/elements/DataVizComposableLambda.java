/*
 * Packages one composable call so it can run later: it stores two objects, two integers and a
 * mode. When invoked with a Composer and an integer, it forwards all six values to one of thirty
 * module helpers across the design library and render nodes. Callers build it with one of three
 * constructors and pass it on as a two-argument function, and nothing runs until invoke. The mode
 * alone decides the cast applied to each stored object and the target helper. If a stored object
 * does not match its branch, the failure surfaces only at invoke time, not at construction.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.airbnb.lottie.LottieComposition;
import com.weather.corgikit.account.email.EmailCommunicationRepository;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.maps.TropicalTrackPointTime;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationData;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationKt;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfIconKt;
import com.weather.corgikit.sdui.designlib.newsnearby.ContentBadge;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityWeatherCardData;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityWeatherCardKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.StoryBriefContent;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.RegistrationModalLandingPageKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingWelcomePageKt;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.risk.Risk;
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.TimeWindow;
import com.weather.corgikit.sdui.rendernodes.routines.YourWeatherWindowCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsCompactCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormPopUpKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModalKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PerkEntry;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPerksCardContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelPageHandBackKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceRouteMapKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripEntityLayoutKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripRisk;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleKt;
import com.weather.corgikit.staticassets.StaticAssetsRepository;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final /* synthetic */ class DataVizComposableLambda implements Function2 {
    /**
     * Second object handed to the helper, most often a Modifier; its real type depends on mode and
     * is checked only by the cast in invoke.
     */
    public final /* synthetic */ Object arg;
    /**
     * Forwarded unchanged as the third helper argument in most branches, but as the second in case
     * 12 and the default branch.
     */
    public final /* synthetic */ int changed;
    /**
     * Passed as the fourth helper argument in every branch, right before the Composer.
     */
    public final /* synthetic */ int changedAux;
    /**
     * Main object for the helper, such as a card's data model; it goes first in every branch
     * except 17, where arg goes first.
     */
    public final /* synthetic */ Object data;
    /**
     * Values 0 to 28 each have their own case; any other value, negative ones included, falls
     * through to the default YouTabsModuleKt branch.
     */
    public final /* synthetic */ int mode;

    /**
     * Stores the same five fields as the next constructor, only in a different parameter order.
     * Example: (3, item, modifier, 0, 0) stores changed=3, data=item, arg=modifier, changedAux=0
     * and mode=0.
     */
    public /* synthetic */ DataVizComposableLambda(int changed, Object data, Object arg, int changedAux, int mode) {
        this.mode = mode;
        this.data = data;
        this.arg = arg;
        this.changed = changed;
        this.changedAux = changedAux;
    }

    /**
     * Here arg is declared as a Kotlin Function but stored as a plain Object. The selected branch
     * later casts it back to Function0, Function1 or Function2, so the declared type does not
     * guarantee the arity that branch expects.
     */
    public /* synthetic */ DataVizComposableLambda(Object data, int changed, Function function, int changedAux, int mode) {
        this.mode = mode;
        this.data = data;
        this.changed = changed;
        this.arg = function;
        this.changedAux = changedAux;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        // Every branch casts composerObj to Composer and unboxes flagsObj, so a null flags value
        // throws NullPointerException before any helper runs; invoke returns whatever the chosen
        // helper returns.
        switch (this.mode) {
            case 0:
                GolfDailyForecastItemData golfDailyForecastItemData = (GolfDailyForecastItemData) this.data;
                Modifier modifier = (Modifier) this.arg;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // Continuing the constructor example, invoke(composer, 5) becomes
                // GolfDailyForecastCellKt.d(item, modifier, 3, 0, composer, 5): data, arg,
                // changed, changedAux, Composer, then flags.
                return GolfDailyForecastCellKt.d(golfDailyForecastItemData, modifier, this.changed, this.changedAux, composer, intValue);
            case 1:
                // This is the dataviz SnowfallAccumulationData; case 21 uses a different class
                // with the same simple name from the winter render-node package, so data built for
                // one mode fails the other mode's cast.
                SnowfallAccumulationData snowfallAccumulationData = (SnowfallAccumulationData) this.data;
                Modifier modifier2 = (Modifier) this.arg;
                Composer composer2 = (Composer) composerObj;
                int intValue2 = (Integer) flagsObj;
                return SnowfallAccumulationKt.f(snowfallAccumulationData, modifier2, this.changed, this.changedAux, composer2, intValue2);
            case 2:
                ModalViewModel modalViewModel = (ModalViewModel) this.data;
                Modifier modifier3 = (Modifier) this.arg;
                Composer composer3 = (Composer) composerObj;
                int intValue3 = (Integer) flagsObj;
                return ModalKt.Q(modalViewModel, modifier3, this.changed, this.changedAux, composer3, intValue3);
            case 3:
                SubtabShelfData currentShelfData = (SubtabShelfData) this.data;
                // arg is a Function0 here, not a Modifier, and it keeps the second-argument slot.
                Function0 onMenuPress = (Function0) this.arg;
                Composer composer4 = (Composer) composerObj;
                int intValue4 = (Integer) flagsObj;
                return SubtabShelfIconKt.a(currentShelfData, onMenuPress, this.changed, this.changedAux, composer4, intValue4);
            case 4:
                ContentBadge contentBadge = (ContentBadge) this.data;
                Modifier modifier4 = (Modifier) this.arg;
                Composer composer5 = (Composer) composerObj;
                int intValue5 = (Integer) flagsObj;
                return NewsNearYouCardKt.b(contentBadge, modifier4, this.changed, this.changedAux, composer5, intValue5);
            case 5:
                ContentCard contentCard = (ContentCard) this.data;
                // arg is a String; casting a null reference to String succeeds, so a null string
                // reaches the helper unchanged.
                String str = (String) this.arg;
                Composer composer6 = (Composer) composerObj;
                int intValue6 = (Integer) flagsObj;
                return ContentCardModuleKt.h(contentCard, str, this.changed, this.changedAux, composer6, intValue6);
            case 6:
                ActivityWeatherCardData data = (ActivityWeatherCardData) this.data;
                Modifier modifier5 = (Modifier) this.arg;
                Composer composer7 = (Composer) composerObj;
                int intValue7 = (Integer) flagsObj;
                return ActivityWeatherCardKt.b(data, modifier5, this.changed, this.changedAux, composer7, intValue7);
            case 7:
                // data is only cast to Integer here, not unboxed, so this line alone does not
                // reject null.
                Integer num = (Integer) this.data;
                Modifier modifier6 = (Modifier) this.arg;
                Composer composer8 = (Composer) composerObj;
                int intValue8 = (Integer) flagsObj;
                return HealthAllergyDailyModuleKt.g(num, modifier6, this.changed, this.changedAux, composer8, intValue8);
            case 8:
                Risk risk = (Risk) this.data;
                Modifier modifier7 = (Modifier) this.arg;
                Composer composer9 = (Composer) composerObj;
                int intValue9 = (Integer) flagsObj;
                return HealthAllergyDailyModuleKt.j(risk, modifier7, this.changed, this.changedAux, composer9, intValue9);
            case 9:
                // Cases 9 and 10 follow the usual data, Modifier, changed, changedAux order; only
                // the type of data differs.
                StoryBriefContent storyBriefContent = (StoryBriefContent) this.data;
                Modifier modifier8 = (Modifier) this.arg;
                Composer composer10 = (Composer) composerObj;
                int intValue10 = (Integer) flagsObj;
                return ArticlePageModuleKt.d(storyBriefContent, modifier8, this.changed, this.changedAux, composer10, intValue10);
            case 10:
                SduiNodeDefinition content = (SduiNodeDefinition) this.data;
                Modifier modifier9 = (Modifier) this.arg;
                Composer composer11 = (Composer) composerObj;
                int intValue11 = (Integer) flagsObj;
                return LandingPageModuleKt.H(content, modifier9, this.changed, this.changedAux, composer11, intValue11);
            case 11:
                // Neither stored object is a Modifier in this branch: data holds a Function0 and
                // arg a StaticAssetsActionsRepo.
                Function0 function0 = (Function0) this.data;
                StaticAssetsActionsRepo staticAssetsActionsRepo = (StaticAssetsActionsRepo) this.arg;
                Composer composer12 = (Composer) composerObj;
                int intValue12 = (Integer) flagsObj;
                return RegistrationModalLandingPageKt.b(function0, staticAssetsActionsRepo, this.changed, this.changedAux, composer12, intValue12);
            case 12:
                NotificationAlert notificationAlert = (NotificationAlert) this.data;
                Function2 function2 = (Function2) this.arg;
                Composer composer13 = (Composer) composerObj;
                int intValue13 = (Integer) flagsObj;
                // changed comes before arg in this call, so the helper gets the integer second and
                // the Function2 third.
                return NotificationLatestModuleKt.c(notificationAlert, this.changed, function2, this.changedAux, composer13, intValue13);
            case 13:
                SduiNodeDefinition sduiNodeDefinition = (SduiNodeDefinition) this.data;
                // arg must be an ApplicationModal, so this mode cannot reuse objects built for the
                // Modifier-based branches.
                ApplicationModal applicationModal = (ApplicationModal) this.arg;
                Composer composer14 = (Composer) composerObj;
                int intValue14 = (Integer) flagsObj;
                return OnboardingWelcomePageKt.h(sduiNodeDefinition, applicationModal, this.changed, this.changedAux, composer14, intValue14);
            case 14:
                AppStateRepository appStateRepository = (AppStateRepository) this.data;
                // Two repositories travel through data and arg; this branch does nothing to them
                // beyond the casts.
                EmailCommunicationRepository emailCommunicationRepository = (EmailCommunicationRepository) this.arg;
                Composer composer15 = (Composer) composerObj;
                int intValue15 = (Integer) flagsObj;
                return SaveMarketingPreferenceModuleKt.e(appStateRepository, emailCommunicationRepository, this.changed, this.changedAux, composer15, intValue15);
            case 15:
                // Generic types are erased at run time, so this cast checks only that data is an
                // ImmutableList, not what its elements are.
                ImmutableList immutableList = (ImmutableList) this.data;
                StaticAssetsRepository staticAssetsRepository = (StaticAssetsRepository) this.arg;
                Composer composer16 = (Composer) composerObj;
                int intValue16 = (Integer) flagsObj;
                return TwcLicensesModuleKt.c(immutableList, staticAssetsRepository, this.changed, this.changedAux, composer16, intValue16);
            case 16:
                ImpactLevel impactLevel = (ImpactLevel) this.data;
                Modifier modifier10 = (Modifier) this.arg;
                Composer composer17 = (Composer) composerObj;
                int intValue17 = (Integer) flagsObj;
                return RoutinesDriverCardKt.j(impactLevel, modifier10, this.changed, this.changedAux, composer17, intValue17);
            case 17:
                // The only branch that passes arg before data. The four-argument constructor at
                // the end of the class always builds this mode, with the fields already placed in
                // this order.
                Modifier modifier11 = (Modifier) this.arg;
                LottieComposition lottieComposition = (LottieComposition) this.data;
                Composer composer18 = (Composer) composerObj;
                int intValue18 = (Integer) flagsObj;
                return RoutinesDriverCardKt.u(modifier11, lottieComposition, this.changed, this.changedAux, composer18, intValue18);
            case 18:
                TimeWindow timeWindow = (TimeWindow) this.data;
                Modifier modifier12 = (Modifier) this.arg;
                Composer composer19 = (Composer) composerObj;
                int intValue19 = (Integer) flagsObj;
                return YourWeatherWindowCardKt.e(timeWindow, modifier12, this.changed, this.changedAux, composer19, intValue19);
            case 19:
                HealthFactorItem healthFactorItem = (HealthFactorItem) this.data;
                Modifier modifier13 = (Modifier) this.arg;
                Composer composer20 = (Composer) composerObj;
                int intValue20 = (Integer) flagsObj;
                return HealthAndSafetyFactorsCompactCardKt.c(healthFactorItem, modifier13, this.changed, this.changedAux, composer20, intValue20);
            case 20:
                TropicalTrackPointTime tropicalTrackPointTime = (TropicalTrackPointTime) this.data;
                String str2 = (String) this.arg;
                Composer composer21 = (Composer) composerObj;
                int intValue21 = (Integer) flagsObj;
                return TropicalStormPopUpKt.k(tropicalTrackPointTime, str2, this.changed, this.changedAux, composer21, intValue21);
            case 21:
                // Written fully qualified because the simple name SnowfallAccumulationData is
                // already imported from the dataviz modules package for case 1.
                com.weather.corgikit.sdui.rendernodes.severe.winter.SnowfallAccumulationData snowfallAccumulationData2 = (com.weather.corgikit.sdui.rendernodes.severe.winter.SnowfallAccumulationData) this.data;
                Modifier modifier19 = (Modifier) this.arg;
                Composer composer30 = (Composer) composerObj;
                int intValue30 = (Integer) flagsObj;
                return SnowAccumulationModuleKt.b(snowfallAccumulationData2, modifier19, this.changed, this.changedAux, composer30, intValue30);
            case 22:
                // data is a boxed Double; a null reference passes this cast.
                Double d = (Double) this.data;
                Modifier modifier14 = (Modifier) this.arg;
                Composer composer22 = (Composer) composerObj;
                int intValue22 = (Integer) flagsObj;
                return StormCellThreatAnalysisModalKt.k(d, modifier14, this.changed, this.changedAux, composer22, intValue22);
            case 23:
                PerkEntry perkEntry = (PerkEntry) this.data;
                Modifier modifier15 = (Modifier) this.arg;
                Composer composer23 = (Composer) composerObj;
                int intValue23 = (Integer) flagsObj;
                return PremiumPerksCardContentKt.b(perkEntry, modifier15, this.changed, this.changedAux, composer23, intValue23);
            case 24:
                // data is a String used as a flow id and arg an AnalyticsLogger, so neither object
                // here is a visual input.
                String mapViewFlowId = (String) this.data;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.arg;
                Composer composer24 = (Composer) composerObj;
                int intValue24 = (Integer) flagsObj;
                return TravelPageHandBackKt.a(mapViewFlowId, analyticsLogger, this.changed, this.changedAux, composer24, intValue24);
            case 25:
                ImportRowUi importRowUi = (ImportRowUi) this.data;
                Modifier modifier16 = (Modifier) this.arg;
                Composer composer25 = (Composer) composerObj;
                int intValue25 = (Integer) flagsObj;
                return CalendarImportReviewSheetKt.m(importRowUi, modifier16, this.changed, this.changedAux, composer25, intValue25);
            case 26:
                Legend legend = (Legend) this.data;
                Modifier modifier17 = (Modifier) this.arg;
                Composer composer26 = (Composer) composerObj;
                int intValue26 = (Integer) flagsObj;
                return TurbulenceRouteMapKt.c(legend, modifier17, this.changed, this.changedAux, composer26, intValue26);
            case 27:
                // data must be the nested TripDetailViewModel.UiState type, and arg an
                // ImmutableList whose element type is not checked.
                TripDetailViewModel.UiState uiState = (TripDetailViewModel.UiState) this.data;
                ImmutableList immutableList2 = (ImmutableList) this.arg;
                Composer composer27 = (Composer) composerObj;
                int intValue27 = (Integer) flagsObj;
                return TripEntityLayoutKt.f(uiState, immutableList2, this.changed, this.changedAux, composer27, intValue27);
            case 28:
                TravelTripRisk travelTripRisk = (TravelTripRisk) this.data;
                Modifier modifier18 = (Modifier) this.arg;
                Composer composer28 = (Composer) composerObj;
                int intValue28 = (Integer) flagsObj;
                // Last numbered case; any mode above 28 goes to the default branch below.
                return TravelTripCardKt.t(travelTripRisk, modifier18, this.changed, this.changedAux, composer28, intValue28);
            default:
                // Catches every unlisted mode. Like case 12, it passes changed before arg. It
                // expects data to be an ImmutableList and arg a Function1, so an unexpected mode
                // carrying other objects throws ClassCastException here.
                ImmutableList youTab = (ImmutableList) this.data;
                Function1 function1 = (Function1) this.arg;
                Composer composer29 = (Composer) composerObj;
                int intValue29 = (Integer) flagsObj;
                return YouTabsModuleKt.d(youTab, this.changed, function1, this.changedAux, composer29, intValue29);
        }
    }

    /**
     * Always sets mode 17 and puts the Modifier in arg and the LottieComposition in data. Case 17
     * passes them in that same order to RoutinesDriverCardKt.u, so callers need no mode argument.
     */
    public /* synthetic */ DataVizComposableLambda(Modifier modifier, LottieComposition lottieComposition, int changed, int changedAux) {
        this.mode = 17;
        this.arg = modifier;
        this.data = lottieComposition;
        this.changed = changed;
        this.changedAux = changedAux;
    }
}
