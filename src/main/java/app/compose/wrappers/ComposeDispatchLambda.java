/*
 * Packs the arguments of one of thirty composable calls into one object that can be invoked later
 * with a Composer and an integer. A constructor stores a selector, up to five Object values in
 * named slots and two int values. invoke switches on the selector, casts each slot to the type its
 * target expects, and forwards both ints unchanged along with the Composer and the unboxed
 * integer. Nothing changes after construction, so each invoke repeats the same call with the same
 * captured values. Because the slots are untyped, where a constructor puts each value must match
 * the casts in the case its selector picks.
 */
package app.compose.wrappers;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.revenuecat.purchases.Offering;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.navigation.RevCatPaywallModalKt;
import com.weather.corgikit.navigation.RevCatPaywallModalViewModel;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModuleKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle;
import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectionTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivitySelectorTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivityTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupKt;
import com.weather.corgikit.sdui.rendernodes.stories.NativeAdOverlayKt;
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
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VerticalVideosCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.widgets.Widget1x1PreviewKt;
import com.weather.corgikit.sdui.rendernodes.widgets.Widget1x1Size;
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.viewdata.SubTab;
import com.weather.pangea.geography.GeoPoint;
import com.weather.util.logging.Logger;

import java.time.LocalDate;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Implements the raw Function2 interface, so invoke takes and returns plain Objects and all typing
 * happens through the casts inside it; every field is final, so an instance never changes once
 * built.
 */
public final class ComposeDispatchLambda implements Function2 {
    // Picks which composable call invoke() forwards to.
    public final int selector;
    /**
     * Despite its name, this is a general slot. Cases 2, 3, 5, 6, 7, 8, 16, 20, 21, 23 and 27 cast
     * it to KeyboardOptions, ImmutableList, PaddingValues, Function0, AnalyticsLogger,
     * ScreenReader, SwitchAccountData, Navigation or Logger rather than Modifier.
     */
    public final Object modifier;
    /**
     * first through fourth are untyped slots whose meaning depends on selector. The slot number
     * does not always match the argument position: case 1 passes third before first, and cases 4
     * and 6 pass second before first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed unchanged as the first of the two trailing int arguments to every target; invoke
     * never reads or alters it.
     */
    public final int changed;
    /**
     * Passed unchanged as the second trailing int to every target.
     */
    public final int changed2;

    /**
     * Unlike the other general constructors, this one takes the selector as its third int, after
     * changed and changed2, and types only the modifier slot. Cases 9, 11, 13, 19 and 28 read
     * modifier and then first through fourth, the same order this constructor stores them.
     */
    public ComposeDispatchLambda(int i, int i2, int i3, Modifier modifier, Object obj, Object obj2, Object obj3, Object obj4) {
        this.selector = i3;
        this.modifier = modifier;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException; a null
     * obj2 throws NullPointerException when unboxed. Returns whatever the selected target returns.
     * Example: selector 9 passes modifier, first, second, third and fourth in that order to
     * invokeColumnWithDividerLambda.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cast once before the switch; every branch passes this same Composer.
        Composer composer = (Composer) obj;
        // Slots are cast, not checked ahead of time. A slot holding the wrong type fails only when
        // its case runs, while a null slot passes any reference cast and reaches the target as is.
        switch (this.selector) {
            case 0:
                return TravelChicletsKt.recomposeTravelChicletUnavailable((String) this.first, (Modifier) this.modifier, (String) this.second, (String) this.third, (Function2) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            // Reads third first because the Integer constructor stores its first argument there.
            // Example: new ComposeDispatchLambda(7, "a", m, "b", f, 1, 0) leads to
            // recomposeAverageFlightDelayChiclet(7, "a", m, "b", f, 1, 0, composer, flag).
            case 1:
                return TravelChicletsKt.recomposeAverageFlightDelayChiclet((Integer) this.third, (String) this.first, (Modifier) this.modifier, (String) this.second, (Function0) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 2:
                // The modifier slot carries KeyboardOptions here and in case 3. The fourth slot is
                // a Function1 here but a Function2 in case 3.
                return OverrideContextKt.recomposeOverrideTextField((String) this.first, (String) this.second, (String) this.third, (KeyboardOptions) this.modifier, (Function1) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 3:
                return OverrideContextKt.recomposeOverrideListField((String) this.first, (List) this.second, (List) this.third, (KeyboardOptions) this.modifier, (Function2) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 4:
                return RevCatPaywallModalKt.recomposeRevCatPaywallModalContent((Modal) this.second, (String) this.first, (Offering) this.third, (Modifier) this.modifier, (RevCatPaywallModalViewModel) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 5:
                // modifier and fourth are both cast to ImmutableList. Storing them in the wrong
                // order passes both casts and hands each list to the other parameter.
                return TropicalCardModuleKt.recomposeTropicalCardMap((String) this.first, (MapConfig) this.second, (GeoPoint) this.third, (ImmutableList) this.modifier, (ImmutableList) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 6:
                return ModalKt.updateModalScaffoldWithShelf((ModalShelfConfig) this.second, (String) this.first, (PaddingValues) this.third, (PaddingValues) this.modifier, (Function3) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 7:
                // third and modifier are both cast to Function0, so storing them in the wrong
                // order passes every cast and swaps the two callbacks without any error.
                return OngoingNotificationListKt.invokeOngoingNotificationList((ImmutableList) this.first, (OngoingNotificationLocation) this.second, (Function0) this.third, (Function0) this.modifier, (Function1) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 8:
                return VerticalVideosKt.recomposeVerticalVideos((String) this.first, (String) this.second, (ImmutableList) this.third, (AnalyticsLogger) this.modifier, (Logger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 9:
                return ListsKt.invokeColumnWithDividerLambda((Modifier) this.modifier, (DividerStyle) this.first, (Arrangement.Vertical) this.second, (Alignment.Horizontal) this.third, (List) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 10:
                return DailyForecastInsightModuleKt.recomposeDailyForecastInsight((String) this.first, (String) this.second, (Modifier) this.modifier, (Logger) this.third, (AnalyticsLogger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 11:
                return SnowfallProbabilityModuleKt.recomposeSnowfallCard((Modifier) this.modifier, (SnowfallProbabilityViewModel.UiState) this.first, (ToggleConfig) this.second, (Function1) this.third, (List) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 12:
                return SnowfallProbabilityModuleKt.recomposeSnowfallModule((String) this.first, (Modifier) this.modifier, (SduiNodeNotificationConfig) this.second, (ImmutableList) this.third, (Logger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 13:
                return NewDynamicExperienceModuleKt.recomposeStickyAd((Modifier) this.modifier, (SubTab) this.first, (Function0) this.second, (Function0) this.third, (Logger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 14:
                return ManageLocationAlertsModuleKt.renderManageLocationAlertsModule((String) this.first, (String) this.second, (Modifier) this.modifier, (Logger) this.third, (AppStateRepository) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 15:
                return PremiumPerksCardModuleKt.recomposePremiumPerksCard((String) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 16:
                return CarouselModuleKt.recomposeCarouselModule((String) this.first, (String) this.second, (ImmutableList) this.third, (ScreenReader) this.modifier, (AnalyticsLogger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 17:
                return RoutinesActivitySelectorModalKt.recomposeRoutinesActivitySelector((RoutinesActivitySelectorTexts) this.first, (ImmutableList) this.second, (Function1) this.third, (Function0) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 18:
                return RoutinesSetupKt.renderActivitySelectionScreen((Navigation) this.first, (RoutinesActivityTexts) this.second, (RoutinesActivitySelectionTexts) this.third, (Function1) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 19:
                // second, third and fourth are all Function0, so their order at construction alone
                // decides which callback reaches which parameter.
                return NativeAdOverlayKt.updateVerticalVideoNativeAdView((Modifier) this.modifier, (String) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 20:
                return PremiumPerksCardContentKt.invokePremiumPerksCardContent((String) this.first, (String) this.second, (PremiumPerksCardConfig) this.third, (Function0) this.modifier, (Function0) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 21:
                return SubscriptionDetailsViewKt.subscriptionDetailsStateViewRestart((SubscriptionDetailsUiState) this.first, (Function0) this.second, (Function1) this.third, (SwitchAccountData) this.modifier, (Function0) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 22:
                return SunMoonGraphModuleKt.recomposeSunMoonGraph((String) this.first, (Modifier) this.modifier, (SunMoonGraphType) this.second, (EmptyDataTexts) this.third, (Logger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 23:
                return TopicMenuPageKt.recomposeBottomSheetExploreTopics((String) this.first, (Modal) this.second, (TopicMenuViewModel.UI) this.third, (Navigation) this.modifier, (AnalyticsLogger) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 24:
                return TravelCalendarMonthKt.updateTravelCalendarWeekRow((List) this.first, (TravelDateRange) this.second, (LocalDate) this.third, (Function1) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 25:
                return TravelAirlinePickerKt.invokeRecentAirlines((ImmutableList) this.first, (Function1) this.second, (Function1) this.third, (Function0) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 26:
                return TravelDestinationSearchContentKt.travelSearchFieldContent((String) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 27:
                return VerticalVideosCarouselModuleKt.recomposeVerticalVideosCarousel((String) this.first, (String) this.second, (String) this.third, (Logger) this.modifier, (Integer) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            case 28:
                return Widget1x1PreviewKt.recomposeWidget1x1Preview((Modifier) this.modifier, (String) this.first, (Integer) this.second, (Widget1x1Size) this.third, (WeatherIconResourceProvider) this.fourth, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
            // Any selector outside 0 to 28, including negative values, ends up here.
            default:
                return YouHubAgendaListKt.recomposeTripAgendaList((TripAgendaData) this.first, (Function1) this.second, (Function1) this.third, (Function2) this.fourth, (Modifier) this.modifier, this.changed, this.changed2, composer, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes selector at 1, so instances built here can only reach case 1. The Integer goes into
     * third because that case passes third as its first argument.
     */
    public ComposeDispatchLambda(Integer num, String str, Modifier modifier, String str2, Function0 function0, int i, int i2) {
        this.selector = 1;
        this.third = num;
        this.first = str;
        this.modifier = modifier;
        this.second = str2;
        this.fourth = function0;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Stores its fourth argument in modifier and its fifth in fourth. This matches cases 2, 3, 5,
     * 7, 8, 16, 20, 21, 23 and 27, which pass first, second, third, modifier and fourth in that
     * order. The selector is stored as given, so a layout that does not fit the chosen case
     * surfaces as a ClassCastException in invoke.
     */
    public ComposeDispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2, int i3) {
        this.selector = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.modifier = obj4;
        this.fourth = obj5;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Puts the Function into fourth and the Modifier into modifier. This is the layout read by
     * cases 15, 17, 18, 24, 25, 26 and the default branch, which all pass the Modifier last.
     */
    public ComposeDispatchLambda(Object obj, Object obj2, Object obj3, Function function, Modifier modifier, int i, int i2, int i3) {
        this.selector = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = function;
        this.modifier = modifier;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Swaps the first two values: the Object goes into second and the String into first. Cases 4
     * and 6 pass second before first, so they receive the values in the order given here.
     */
    public ComposeDispatchLambda(Object obj, String str, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.selector = i3;
        this.second = obj;
        this.first = str;
        this.third = obj2;
        this.modifier = obj3;
        this.fourth = obj4;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Matches cases 0, 12 and 22, which pass first, then modifier, then second through fourth.
     */
    public ComposeDispatchLambda(String str, Modifier modifier, Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.selector = i3;
        this.first = str;
        this.modifier = modifier;
        this.second = obj;
        this.third = obj2;
        this.fourth = obj3;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Matches cases 10 and 14, which pass first, second and modifier, then the Logger from third
     * and the last value from fourth.
     */
    public ComposeDispatchLambda(String str, String str2, Modifier modifier, Logger logger, Object obj, int i, int i2, int i3) {
        this.selector = i3;
        this.first = str;
        this.second = str2;
        this.modifier = modifier;
        this.third = logger;
        this.fourth = obj;
        this.changed = i;
        this.changed2 = i2;
    }
}
