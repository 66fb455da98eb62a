/*
 * Packs up to five captured values and two int flags into one immutable Function2 whose
 * invoke(Composer, Integer) forwards them to one of thirty composable calls, chosen by routeId. A
 * constructor fixes routeId and decides which slot each argument lands in. invoke then casts each
 * slot to the type its target expects, passes changed and defaults next, and appends the Composer
 * and the unboxed Integer as the last two arguments. All fields are final, so every invocation
 * repeats the same call with the same captured references. Slot names do not follow argument
 * order: several routes read fifth or fourth out of sequence, and the overloaded constructors
 * exist to store values to fit those orders.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.revenuecat.purchases.Offering;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.context.PremiumFeatureVisibility;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.navigation.RevCatPaywallModalKt;
import com.weather.corgikit.navigation.RevCatPaywallModalViewModel;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModuleKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle;
import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader;
import com.weather.corgikit.sdui.rendernodes.radar.RadarFifteenMinuteForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectionTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectorTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivityTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupKt;
import com.weather.corgikit.sdui.rendernodes.stories.NativeAdOverlayKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModalKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPerksCardConfig;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPerksCardContentKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsUiState;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SwitchAccountData;
import com.weather.corgikit.sdui.rendernodes.sunmoon.EmptyDataTexts;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphType;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuPageKt;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelCalendarMonthKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.viewdata.SubTab;
import com.weather.pangea.geography.GeoPoint;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

// Shared (Composer, Integer) lambda for several composables; routeId selects which one is re-invoked
// with the five captured values and the two captured int flags.
public final class HeaderForecastCallback implements Function2 {
    /**
     * Set to 26, 27 or 28 by the three fixed-route constructors, otherwise taken from the caller.
     * Values 0 to 28 pick an explicit case. Any other value, negative ones included, falls to the
     * default travel destination search call.
     */
    public final int routeId;
    /**
     * The five slots are typed Object because their runtime type depends on the route. For
     * example, third is a String for route 0, a GeoPoint for route 3 and an Integer for route 27.
     * A slot holding the wrong type is not caught at construction; it fails with
     * ClassCastException only when invoke runs that route.
     */
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object fifth;
    /**
     * Passed unchanged as the sixth argument of every target. Unlike the Integer handed to invoke
     * on each call, it is fixed when the object is built.
     */
    public final int changed;
    /**
     * Passed unchanged as the seventh argument of every target. This class never reads or alters
     * it.
     */
    public final int defaults;

    /**
     * Fixed-route constructor for route 27. Its parameter order (third, first, fourth, second,
     * fifth) is exactly the order in which case 27 passes arguments to recomposeTravelIconChiclet,
     * so a caller can follow the call order and ignore the slot names. A null Integer in third is
     * passed through as null, because casting null succeeds.
     */
    public HeaderForecastCallback(Integer third, String first, Modifier fourth, String second, Function0 fifth, int changed, int defaults) {
        this.routeId = 27;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the Composer and obj2 a non-null Integer. obj2 is unboxed while the
        // arguments are evaluated, so a null there throws NullPointerException in every branch
        // before the target is called.
        switch (this.routeId) {
            // Route 0 reads the slots in natural order: three Strings, KeyboardOptions in fourth
            // and a one-argument callback in fifth.
            case 0:
                return OverrideContextKt.recomposeOverrideTextField((String) this.first, (String) this.second, (String) this.third, (KeyboardOptions) this.fourth, (Function1) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 1 shares route 0's layout except that second and third hold Lists and fifth
            // holds a two-argument callback.
            case 1:
                return OverrideContextKt.recomposeOverrideOptionsField((String) this.first, (List) this.second, (List) this.third, (KeyboardOptions) this.fourth, (Function2) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Routes 2, 4, 19 and 20 pass second before first, and first is a String in all four.
            // The constructor taking (second, String first, ...) stores the values in that order.
            case 2:
                return RevCatPaywallModalKt.putMapRadarModule((Modal) this.second, (String) this.first, (Offering) this.third, (Modifier) this.fourth, (RevCatPaywallModalViewModel) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return TropicalCardModuleKt.recomposeTropicalCardMap((String) this.first, (MapConfig) this.second, (GeoPoint) this.third, (ImmutableList) this.fourth, (ImmutableList) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ModalKt.recomposeModalShelf((ModalShelfConfig) this.second, (String) this.first, (PaddingValues) this.third, (PaddingValues) this.fourth, (Function3) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Here fifth goes ahead of fourth, and both are one-argument callbacks. Swapping them
            // at construction would compile but wire each callback to the other's role.
            case 5:
                return SearchResultListsKt.recomposeSearchResultItem((String) this.first, (String) this.second, (String) this.third, (Function1) this.fifth, (Function1) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return OngoingNotificationListKt.recomposeOngoingNotificationList((ImmutableList) this.first, (OngoingNotificationLocation) this.second, (Function0) this.third, (Function0) this.fourth, (Function1) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return VerticalVideosKt.recomposeVerticalVideos((String) this.first, (String) this.second, (ImmutableList) this.third, (AnalyticsLogger) this.fourth, (Logger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 8 uses no String at all: first is a Modifier and fifth is a List. A value
            // built for a String-first route fails on the first cast.
            case 8:
                return ListsKt.TropicalCards((Modifier) this.first, (DividerStyle) this.second, (Arrangement.Vertical) this.third, (Alignment.Horizontal) this.fourth, (List) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return DailyHeaderModuleKt.recomposeDailyHeaderModule((String) this.first, (Modifier) this.second, (ImmutableList) this.third, (Logger) this.fourth, (AnalyticsLogger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 10 also passes fifth, a Function1, before fourth, which is a List here. That
            // fits the constructor whose fourth parameter is a Function1.
            case 10:
                return SnowfallProbabilityModuleKt.recomposeSnowfallProbabilityContent((Modifier) this.first, (SnowfallProbabilityViewModel.UiState) this.second, (ToggleConfig) this.third, (Function1) this.fifth, (List) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return SnowfallProbabilityModuleKt.recomposeSnowfallProbabilityModule((String) this.first, (Modifier) this.second, (SduiNodeNotificationConfig) this.third, (ImmutableList) this.fourth, (Logger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return NewDynamicExperienceModuleKt.NewSduiFloatingToggle((Modifier) this.first, (SubTab) this.second, (Function0) this.third, (Function0) this.fourth, (Logger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ManageLocationAlertsModuleKt.InAppAlertLocationSummary((String) this.first, (String) this.second, (Modifier) this.third, (Logger) this.fourth, (AppStateRepository) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return PremiumPerksCardModuleKt.createButton((String) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, (Modifier) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return CarouselModuleKt.recomposeCarouselModule((String) this.first, (String) this.second, (ImmutableList) this.third, (ScreenReader) this.fourth, (AnalyticsLogger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return RadarFifteenMinuteForecastModuleKt.recomposeRadarFifteenMinuteForecastModule((String) this.first, (Modifier) this.second, (WeatherIconResourceProvider) this.third, (ResourceProvider) this.fourth, (Logger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Routes 17 and 22 pass fifth in third position, matching the constructor whose third
            // parameter is a Function1.
            case 17:
                return RoutinesActivitySelectorModalKt.WidgetCard((RoutinesActivitySelectorTexts) this.first, (ImmutableList) this.second, (Function1) this.fifth, (Function0) this.third, (Modifier) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Same layout as route 10: fifth, a Function1, comes before fourth, a Modifier.
            case 18:
                return RoutinesSetupKt.recomposeRoutinesSetup((Navigation) this.first, (RoutinesActivityTexts) this.second, (RoutinesActivitySelectionTexts) this.third, (Function1) this.fifth, (Modifier) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return NativeAdOverlayKt.saveInterfaceExtensionMapping((Modifier) this.second, (String) this.first, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return StormCellThreatAnalysisModalKt.recomposeStormCellThreatAnalysisModal((StormCellCardInfo) this.second, (String) this.first, (PremiumFeatureVisibility) this.third, (ResourceProvider) this.fourth, (Modifier) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return PremiumPerksCardContentKt.recomposePremiumPerksCardContent((String) this.first, (String) this.second, (PremiumPerksCardConfig) this.third, (Function0) this.fourth, (Function0) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return SubscriptionDetailsViewKt.recomposeSubscriptionDetailsView((SubscriptionDetailsUiState) this.first, (Function0) this.second, (Function1) this.fifth, (SwitchAccountData) this.third, (Function0) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return SunMoonGraphModuleKt.recomposeSunMoonGraphModule((String) this.first, (Modifier) this.second, (SunMoonGraphType) this.third, (EmptyDataTexts) this.fourth, (Logger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return TopicMenuPageKt.recomposeTopicMenuPage((String) this.first, (Modal) this.second, (TopicMenuViewModel.UI) this.third, (Navigation) this.fourth, (AnalyticsLogger) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 25 reads (first List, second TravelDateRange, third LocalDate, fifth
            // Function1, fourth Modifier). That matches the constructor with a Function1 in its
            // fourth position.
            case 25:
                return TravelCalendarMonthKt.recomposeTravelCalendarMonth((List) this.first, (TravelDateRange) this.second, (LocalDate) this.third, (Function1) this.fifth, (Modifier) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 26 passes fourth in second position, mirroring the fixed-route constructor
            // that takes (first, fourth, second, third, fifth).
            case 26:
                return TravelChicletsKt.recomposeTravelChiclet((String) this.first, (Modifier) this.fourth, (String) this.second, (String) this.third, (Function2) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return TravelChicletsKt.recomposeTravelIconChiclet((Integer) this.third, (String) this.first, (Modifier) this.fourth, (String) this.second, (Function0) this.fifth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Route 28 passes fifth second and second third, mirroring its fixed-route
            // constructor.
            case 28:
                return TravelAirlinePickerKt.recomposeTravelAirlinePicker((ImmutableList) this.first, (Function1) this.fifth, (Function1) this.second, (Function0) this.third, (Modifier) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Reached for routeId 29 and for any other value outside 0 to 28. It uses the same
            // slot order as routes 5 and 25, so an out-of-range id renders destination search
            // content instead of throwing.
            default:
                return TravelDestinationSearchContentKt.recomposeTravelDestinationSearchContent((String) this.first, (String) this.second, (String) this.third, (Function1) this.fifth, (Modifier) this.fourth, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * General constructor that stores its arguments in slot order. Java picks the most specific
     * applicable overload, so a second argument statically typed String, or a Function1 in
     * position three or four, can route the call to another constructor with a different slot
     * mapping.
     */
    public HeaderForecastCallback(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int defaults, int routeId) {
        this.routeId = routeId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores its fourth parameter, a Function1, in fifth and its fifth parameter in fourth. This
     * matches the argument order of routes 5, 10, 18, 25 and the default branch.
     */
    public HeaderForecastCallback(Object first, Object second, Object third, Function1 fifth, Object fourth, int changed, int defaults, int routeId) {
        this.routeId = routeId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores its third parameter in fifth and moves the next two into third and fourth. This
     * matches routes 17 and 22, whose targets take the Function1 third.
     */
    public HeaderForecastCallback(Object first, Object second, Function1 fifth, Object third, Object fourth, int changed, int defaults, int routeId) {
        this.routeId = routeId;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes second before first, matching routes 2, 4, 19 and 20. The String type on the second
     * parameter makes Java prefer this overload over the all-Object one whenever that argument is
     * statically a String.
     */
    public HeaderForecastCallback(Object second, String first, Object third, Object fourth, Object fifth, int changed, int defaults, int routeId) {
        this.routeId = routeId;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to route 26. The parameter order equals the order in which recomposeTravelChiclet
     * receives its arguments, with the Function2 landing in fifth.
     */
    public HeaderForecastCallback(String first, Modifier fourth, String second, String third, Function2 fifth, int changed, int defaults) {
        this.routeId = 26;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to route 28. The parameter order equals the order in which
     * recomposeTravelAirlinePicker receives its arguments, so the first Function1 is stored in
     * fifth and the second in second.
     */
    public HeaderForecastCallback(ImmutableList first, Function1 fifth, Function1 second, Function0 third, Modifier fourth, int changed, int defaults) {
        this.routeId = 28;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

}
