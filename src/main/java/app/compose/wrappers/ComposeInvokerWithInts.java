/*
 * Stores two object slots, two ints and a variant number. On invoke() it forwards them, with the
 * Composer and int it receives, to one of thirty functions that take a Composer, chosen by
 * variant. firstArg and secondArg are untyped, so each case casts them to the types its callee
 * expects, and a wrong type fails with ClassCastException only when invoke() runs, never at
 * construction. Four constructors differ in parameter order and declared types: one fixes variant
 * 20 and the others take the variant from the caller. Fields are final, so each instance always
 * makes the same call with the same captured values.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.airbnb.lottie.LottieComposition;
import com.weather.corgikit.account.email.EmailCommunicationRepository;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastCellKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastItemData;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationData;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationKt;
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
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.risk.Risk;
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.TimeWindow;
import com.weather.corgikit.sdui.rendernodes.routines.YourWeatherWindowCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsCompactCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PerkEntry;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPerksCardContentKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelPageHandBackKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceRouteMapKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripEntityLayoutKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripRisk;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleKt;
import com.weather.corgikit.sdui.utils.PreviewGroupKt;
import com.weather.corgikit.staticassets.StaticAssetsRepository;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastField;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeInvokerWithInts implements Function2 {
    // Selects which composable invoke() dispatches to.
    public final int variant;
    /**
     * Holds the callee's main value, whose type depends on variant, for example a ModalViewModel
     * in case 3 or a LottieComposition in case 14.
     */
    public final Object firstArg;
    /**
     * Usually a Modifier. Cases 4, 6, 11, 12, 13, 21, 23, 25 and 26 store another type here, such
     * as a Function0, a String, a repository or a list.
     */
    public final Object secondArg;
    public final int changed;
    public final int changedDefault;

    /**
     * Declares secondArg as Modifier, so it only suits variants whose second slot is a Modifier.
     * firstArg stays Object and must match the chosen case.
     */
    public ComposeInvokerWithInts(int changed, int changedDefault, int variant, Modifier secondArg, Object firstArg) {
        this.variant = variant;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Fixes variant 20, whose callee takes both Strings. firstArg is passed before secondArg, so
     * swapping the two arguments here swaps them at the call.
     */
    public ComposeInvokerWithInts(int changed, int changedDefault, String firstArg, String secondArg) {
        this.variant = 20;
        this.changed = changed;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedDefault = changedDefault;
    }

    /**
     * Fully untyped, so any variant can be built; correct behaviour rests entirely on the caller
     * pairing the values with the right variant.
     */
    public ComposeInvokerWithInts(int changed, Object firstArg, Object secondArg, int changedDefault, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * secondArg is typed as kotlin.Function, the common supertype of Kotlin's function interfaces.
     * This fits cases 4 (Function0), 11 (Function2), 25 (Function1) and 26 (Function2), and the
     * cast to the exact arity happens in invoke().
     */
    public ComposeInvokerWithInts(Object firstArg, int changed, Function secondArg, int changedDefault, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (this.variant) {
            case 0:
                // Case 0 follows the common layout: firstArg, secondArg, changed, changedDefault,
                // then the Composer and the unboxed p2.
                result = TurbulenceRouteMapKt.c((Legend) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 1:
                result = GolfDailyForecastCellKt.d((GolfDailyForecastItemData) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 2:
                result = SnowfallAccumulationKt.f((SnowfallAccumulationData) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 3:
                result = ModalKt.Q((ModalViewModel) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 4:
                // Case 4 is the only one whose second slot holds a Function0. The cast has no null
                // check, so a stored null is forwarded as null.
                result = SubtabShelfIconKt.a((SubtabShelfData) this.firstArg, (Function0) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 5:
                result = NewsNearYouCardKt.b((ContentBadge) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 6:
                result = ContentCardModuleKt.h((ContentCard) this.firstArg, (String) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 7:
                result = ActivityWeatherCardKt.b((ActivityWeatherCardData) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 8:
                // Cases 8 and 9 call two different functions of the same class, told apart only by
                // variant. A Risk stored under variant 8 fails the Integer cast.
                result = HealthAllergyDailyModuleKt.g((Integer) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 9:
                result = HealthAllergyDailyModuleKt.j((Risk) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 10:
                result = ArticlePageModuleKt.d((StoryBriefContent) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 11:
                // Here changed is passed second and the Function2 third, unlike the common order
                // of value, second slot, changed, changedDefault.
                NotificationAlert notificationAlert = (NotificationAlert) this.firstArg;
                Function2 function2 = (Function2) this.secondArg;
                result = NotificationLatestModuleKt.c(notificationAlert, this.changed, function2, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 12:
                result = SaveMarketingPreferenceModuleKt.e((AppStateRepository) this.firstArg, (EmailCommunicationRepository) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 13:
                // Cases 12, 13, 21 and 23 carry non-Modifier values, such as repositories, a
                // logger or a list, in both slots.
                result = TwcLicensesModuleKt.c((ImmutableList) this.firstArg, (StaticAssetsRepository) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 14:
                // Cases 14 and 28 pass secondArg first and firstArg second, so the constructor
                // slots do not follow the callee's parameter order.
                result = RoutinesDriverCardKt.t((Modifier) this.secondArg, (LottieComposition) this.firstArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 15:
                result = RoutinesDriverCardKt.i((ImpactLevel) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 16:
                result = YourWeatherWindowCardKt.e((TimeWindow) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 17:
                result = HealthAndSafetyFactorsCompactCardKt.c((HealthFactorItem) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 18:
                // Uses the SnowfallAccumulationData class from the severe.winter package, not the
                // one case 2 uses; the two are not interchangeable.
                result = SnowAccumulationModuleKt.b((com.weather.corgikit.sdui.rendernodes.severe.winter.SnowfallAccumulationData) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 19:
                result = PremiumPerksCardContentKt.b((PerkEntry) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 20:
                // The only case where changed leads the argument list. It pairs with the
                // constructor that fixes variant 20.
                result = SubscriptionPurchaseModuleKt.c(this.changed, (String) this.firstArg, (String) this.secondArg, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 21:
                result = TravelPageHandBackKt.a((String) this.firstArg, (AnalyticsLogger) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 22:
                result = CalendarImportReviewSheetKt.m((ImportRowUi) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 23:
                // firstArg must be the nested TripDetailViewModel.UiState type or a subtype of it,
                // and secondArg an ImmutableList.
                result = TripEntityLayoutKt.f((TripDetailViewModel.UiState) this.firstArg, (ImmutableList) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 24:
                result = TravelTripCardKt.t((TravelTripRisk) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 25:
                // changed goes between the list and the Function1, as it does in case 11.
                result = YouTabsModuleKt.d((ImmutableList) this.firstArg, this.changed, (Function1) this.secondArg, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 26:
                // Both slots hold Function2 values here, so swapping them at construction compiles
                // and casts without error but reverses them at the call.
                result = PreviewGroupKt.a((Function2) this.firstArg, (Function2) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 27:
                // Calls a static method on RadarSideCardState and passes the stored
                // RadarSideCardState instance as its first argument.
                result = RadarSideCardState.a((RadarSideCardState) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 28:
                result = TooltipHostKt.r((Modifier) this.secondArg, (Function3) this.firstArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            // Reached by 29 and by any other value not listed above, including negative ones. An
            // out-of-range variant therefore calls HourlyForecastListKt.o and fails the
            // HourlyForecastField cast unless firstArg happens to be one.
            default:
                result = HourlyForecastListKt.o((HourlyForecastField) this.firstArg, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
        }
        return result;
    }
}
