/*
 * Captures up to seven values plus two int flags and a case number, then replays one of thirty
 * composable calls when invoked with a Composer and an Integer. Each constructor either fixes
 * caseIndex itself or takes it from the caller, and routes its parameters into the seven Object
 * slots; the slot a value lands in does not follow its parameter position. invoke switches on
 * caseIndex, casts every slot back to the type the chosen target expects, unboxes the changed
 * Integer, and returns that target's result unchanged. The fields are final and never change after
 * construction, so one instance can be invoked any number of times.
 */
package app.compose.wrappers;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z_2;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphType;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.lists.modules.ResultsListType;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionTexts;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionUiState;
import com.weather.corgikit.sdui.rendernodes.ArticleAdModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentWithFooterKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyPollenModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.SnowfallCarouselTooltipModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.VerticalVideoPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailActions;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailContent;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaEmptyStateFooterKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab;
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModuleKt;
import com.weather.helios.Iab;
import com.weather.util.datetime.TimeProvider;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

/**
 * Shared recompose callback for several composables; caseIndex selects which one is re-invoked
 * with the captured arguments.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Slot whose type depends on caseIndex: an ImmutableList in case 0, an Activity in case 1, a
     * Function1 in case 5, a Modal in case 27 and a String in several others.
     */
    public final Object firstArg;
    /**
     * Slot holding a String in most cases; the exceptions are a WebView in case 1, a Function3 in
     * case 3, a LocationSelectionUiState in case 4 and a String read first in case 17 only after
     * the PremiumPerkModel.
     */
    public final Object secondArg;
    /**
     * Slot that is often a String but otherwise holds ChartData (case 2), a Function4 (case 3), a
     * Function1 (case 1 and case 4), TripDetailActions (case 25) or an AgendaTab (default branch).
     */
    public final Object thirdArg;
    /**
     * Slot with the widest mix of types: lists, a SunMoonGraphType, MapConfig, ImmutableMap, a
     * Boolean, Logger or AnalyticsLogger, chosen by caseIndex.
     */
    public final Object fourthArg;
    /**
     * Slot holding the Modifier in almost every case; the exceptions are a Function10 in case 1, a
     * Boolean in case 15, a String in case 23 and a Navigation in case 27.
     */
    public final Object fifthArg;
    /**
     * Slot whose type varies widely, for example a Legend in case 0, an Iab in case 6, a second
     * Modifier in case 18 and a Color in case 28.
     */
    public final Object sixthArg;
    /**
     * Last value slot; an Integer in cases 0 and 23, a FocusRequester in case 5, a Dp in case 28
     * and an ImmutableList in case 20 and the default branch.
     */
    public final Object seventhArg;
    /**
     * Forwarded untouched to every target; in all cases it comes right after the seven values,
     * except case 1 where it is the third argument, between the WebView and the Function1.
     */
    public final int changedFlags;
    /**
     * Forwarded untouched; in every case it is the argument immediately before the Composer,
     * including case 1 where it follows the last Function0.
     */
    public final int defaultFlags;
    /**
     * Picks the branch in invoke; 0 through 28 each have their own case, and any other value, for
     * example 29 or -1, falls into the default branch.
     */
    public final int caseIndex;

    /**
     * Fixes caseIndex at 0 and stores each parameter in the slot of the same name, so invoke
     * passes them back in declared order. Example: built with changedFlags 5 and defaultFlags 0,
     * invoke(composer, 1) ends in turbulenceCarouselRecompose(list, str, str2, list, modifier,
     * legend, num, 5, 0, composer, 1).
     */
    public ComposeContentLambda(ImmutableList firstArg, String secondArg, String thirdArg, List fourthArg, Modifier fifthArg, Legend sixthArg, Integer seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 1; changedFlags is the third parameter here because case 1 passes it
     * third in its call, and defaultFlags comes last for the same reason.
     */
    public ComposeContentLambda(Activity firstArg, WebView secondArg, int changedFlags, Function1 thirdArg, Function0 fourthArg, Function10 fifthArg, z_2 sixthArg, Function0 seventhArg, int defaultFlags) {
        this.caseIndex = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 2; parameters arrive in the target's argument order (String, Modifier,
     * ChartData, SunMoonGraphType, ImmutableList, Logger, Function1), but the Modifier is kept in
     * fifthArg and the list in firstArg, and case 2 reads them back from exactly those slots.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, ChartData thirdArg, SunMoonGraphType fourthArg, ImmutableList firstArg, Logger sixthArg, Function1 seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 2;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 3; the Function3 goes into secondArg and the Function4 into thirdArg,
     * while the list goes into fourthArg, so any change to this mapping must be mirrored in case 3
     * of invoke or the casts there will fail.
     */
    public ComposeContentLambda(Modifier fifthArg, ResultsListType firstArg, Function3 secondArg, List fourthArg, Function4 thirdArg, Function1 sixthArg, Function1 seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 3;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 5; the parameter order equals renderLocationSearchField's order, which
     * case 5 rebuilds by reading secondArg, thirdArg, firstArg, fourthArg, sixthArg, seventhArg
     * and then fifthArg.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, Function1 firstArg, Function0 fourthArg, Function0 sixthArg, FocusRequester seventhArg, Modifier fifthArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 5;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 8; three Strings go into secondArg, thirdArg and firstArg, and the two
     * SduiNodeDefinition values into fourthArg and sixthArg, the order in which case 8 passes them
     * on.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, String firstArg, SduiNodeDefinition fourthArg, SduiNodeDefinition sixthArg, Modifier fifthArg, Logger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 8;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 9; the UiState goes into firstArg and the two Function0 callbacks into
     * fourthArg and sixthArg, keeping their relative order for recomposeHourlyPollenModule.
     */
    public ComposeContentLambda(HealthAllergyHourlyViewModel.UiState firstArg, String secondArg, Function0 fourthArg, Function0 sixthArg, Modifier fifthArg, String thirdArg, AnalyticsLogger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 9;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 10; four Strings fill secondArg, thirdArg, fourthArg and sixthArg, with
     * the ImmutableList between the third and fourth String in firstArg.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, String fourthArg, ImmutableList firstArg, String sixthArg, Modifier fifthArg, Logger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 10;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 11; here the Logger is stored in fourthArg and the two ImmutableLists in
     * firstArg then sixthArg, matching renderSunMoonModule's order.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, Logger fourthArg, String thirdArg, ImmutableList firstArg, ImmutableList sixthArg, Navigation seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 11;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Caller chooses caseIndex and most slots are plain Object, so the compiler cannot match the
     * values to the case; a mismatch only shows up as a ClassCastException inside invoke. Its
     * typed slots line up with what case 7 reads: Strings in secondArg and thirdArg, a Modifier in
     * fifthArg.
     */
    public ComposeContentLambda(String secondArg, Object thirdArg, Object firstArg, Modifier fifthArg, Object fourthArg, Object sixthArg, Object seventhArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Caller chooses caseIndex; sixthArg is typed as the general Function and seventhArg as
     * Function0, which lines up with case 4 (Function1, Function0) and case 17 (Function0,
     * Function0), both of which read the Modifier from fifthArg.
     */
    public ComposeContentLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Function sixthArg, Function0 seventhArg, Modifier fifthArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 21; the Action goes into sixthArg and the ImmutableList into firstArg,
     * and recomposeConvectiveWarningCard receives the MapConfig, Action and list in that order.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, MapConfig fourthArg, Action sixthArg, ImmutableList firstArg, String thirdArg, Logger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 21;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 22; same slot layout as case 21 except sixthArg holds a second
     * ImmutableList instead of an Action.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, MapConfig fourthArg, ImmutableList firstArg, ImmutableList sixthArg, String thirdArg, Logger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 22;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.thirdArg = thirdArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Caller chooses caseIndex; the typed AnalyticsLogger in sixthArg lines up with cases 14 and
     * 16, which both read an AnalyticsLogger from that slot.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, Object firstArg, Object thirdArg, Object fourthArg, AnalyticsLogger sixthArg, Object seventhArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Caller chooses caseIndex; typed Strings in secondArg, thirdArg and fourthArg and a Logger in
     * seventhArg line up with cases 6, 12 and 13, whose firstArg is a Map, a String or an
     * ImmutableList.
     */
    public ComposeContentLambda(String secondArg, Modifier fifthArg, String thirdArg, Object firstArg, String fourthArg, Object sixthArg, Logger seventhArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 25; the TripDetailContent goes into firstArg and the TripDetailActions
     * into thirdArg, while the Logger sits in fourthArg ahead of the TimeProvider in sixthArg.
     */
    public ComposeContentLambda(String secondArg, TripDetailContent firstArg, TripDetailActions thirdArg, Modifier fifthArg, Logger fourthArg, TimeProvider sixthArg, AnalyticsLogger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 25;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 23; the Integer is the second parameter and the second call argument but
     * is stored in seventhArg, and fifthArg holds a String, one of the few cases where it is not a
     * Modifier.
     */
    public ComposeContentLambda(String secondArg, Integer seventhArg, String thirdArg, String firstArg, String fourthArg, String fifthArg, String sixthArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 23;
        this.secondArg = secondArg;
        this.seventhArg = seventhArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 19; the three SduiNodeDefinition values go into firstArg, fourthArg and
     * sixthArg, which case 19 passes in that order after the Modifier.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, Modifier fifthArg, SduiNodeDefinition firstArg, SduiNodeDefinition fourthArg, SduiNodeDefinition sixthArg, Logger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 19;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 24; the two Integers go into seventhArg then firstArg and are passed to
     * updateVerticalVideoPage in that order, followed by the Modifier, AnalyticsLogger and Logger.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, Integer seventhArg, Integer firstArg, Modifier fifthArg, AnalyticsLogger fourthArg, Logger sixthArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 24;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.seventhArg = seventhArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Most general constructor: only secondArg and thirdArg are typed (String), so it can carry
     * the layouts of cases 15, 18, 26, 28 and the default branch, all of which read Strings from
     * those two slots.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, Object firstArg, Object fourthArg, Object fifthArg, Object sixthArg, Object seventhArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 20; parameter order matches renderPlanCardModule, which takes the second
     * ImmutableList from seventhArg before the Modifier from fifthArg.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, String fourthArg, ImmutableList firstArg, String sixthArg, ImmutableList seventhArg, Modifier fifthArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 20;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 27; the Modal goes into firstArg and the Navigation into fifthArg, so
     * this case has no Modifier slot at all.
     */
    public ComposeContentLambda(String secondArg, String thirdArg, List fourthArg, Modal firstArg, Navigation fifthArg, Logger sixthArg, AnalyticsLogger seventhArg, int changedFlags, int defaultFlags) {
        this.caseIndex = 27;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * composerArg must be a Composer and changedArg a non-null Integer; anything else throws from
     * the cast or the unboxing before any target runs, and the target's return value is handed
     * back as is.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch follows the same shape: cast the seven slots, cast the Composer, unbox the
        // Integer, then call one target with the seven values, the two stored flags, the Composer
        // and the unboxed int.
        switch (this.caseIndex) {
            // Slots are read in name order here because the case 0 constructor stores each
            // parameter in the slot of the same name.
            case 0:
                ImmutableList immutableList = (ImmutableList) this.firstArg;
                String str = (String) this.secondArg;
                String str2 = (String) this.thirdArg;
                List list = (List) this.fourthArg;
                Modifier modifier = (Modifier) this.fifthArg;
                Legend legend = (Legend) this.sixthArg;
                Integer num = (Integer) this.seventhArg;
                Composer composer = (Composer) composerArg;
                // Unboxing an Integer that is null here throws a NullPointerException; the same
                // holds in every case.
                int intValue = ((Integer) changedArg).intValue();
                return ChicletDetailSheetsKt.turbulenceCarouselRecompose(immutableList, str, str2, list, modifier, legend, num, this.changedFlags, this.defaultFlags, composer, intValue);
            // Only case whose call does not end with changedFlags, defaultFlags, Composer, int;
            // changedFlags is third and defaultFlags ninth, mirroring the case 1 constructor's
            // parameter order.
            case 1:
                Activity activity = (Activity) this.firstArg;
                WebView webView = (WebView) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                Function0 function0 = (Function0) this.fourthArg;
                Function10 function10 = (Function10) this.fifthArg;
                z_2 adRendererContext = (z_2) this.sixthArg;
                Function0 function02 = (Function0) this.seventhArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // Passes changedFlags third and defaultFlags ninth, so swapping this call to the
                // common order would shift every argument after the WebView.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b.a(activity, webView, this.changedFlags, function1, function0, function10, adRendererContext, function02, this.defaultFlags, composer2, intValue2);
            // Reads the Modifier from fifthArg and the ImmutableList from firstArg, undoing the
            // case 2 constructor's slot mapping.
            case 2:
                String str3 = (String) this.secondArg;
                Modifier modifier2 = (Modifier) this.fifthArg;
                ChartData chartData = (ChartData) this.thirdArg;
                SunMoonGraphType sunMoonGraphType = (SunMoonGraphType) this.fourthArg;
                ImmutableList immutableList2 = (ImmutableList) this.firstArg;
                Logger logger = (Logger) this.sixthArg;
                Function1 function12 = (Function1) this.seventhArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return SunMoonGraphInsetKt.invokeSunMoonGraphInset(str3, modifier2, chartData, sunMoonGraphType, immutableList2, logger, function12, this.changedFlags, this.defaultFlags, composer3, intValue3);
            // Reads fifthArg first because renderSearchResultList takes the Modifier as its first
            // argument.
            case 3:
                Modifier modifier3 = (Modifier) this.fifthArg;
                ResultsListType resultsListType = (ResultsListType) this.firstArg;
                Function3 function3 = (Function3) this.secondArg;
                List list2 = (List) this.fourthArg;
                Function4 function4 = (Function4) this.thirdArg;
                Function1 function13 = (Function1) this.sixthArg;
                Function1 function14 = (Function1) this.seventhArg;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return SearchResultListsKt.renderSearchResultList(modifier3, resultsListType, function3, list2, function4, function13, function14, this.changedFlags, this.defaultFlags, composer4, intValue4);
            // No constructor fixes caseIndex at 4, so this branch is reached only through a
            // constructor that takes caseIndex as a parameter; the Modifier is passed seventh,
            // after the four callbacks.
            case 4:
                LocationSelectionTexts locationSelectionTexts = (LocationSelectionTexts) this.firstArg;
                LocationSelectionUiState locationSelectionUiState = (LocationSelectionUiState) this.secondArg;
                Function1 function15 = (Function1) this.thirdArg;
                Function0 function03 = (Function0) this.fourthArg;
                Function1 function16 = (Function1) this.sixthArg;
                Function0 function04 = (Function0) this.seventhArg;
                Modifier modifier4 = (Modifier) this.fifthArg;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return LocationSelectionModalKt.renderLocationSelectionModal(locationSelectionTexts, locationSelectionUiState, function15, function03, function16, function04, modifier4, this.changedFlags, this.defaultFlags, composer5, intValue5);
            // Passes the Function1 from firstArg third, after both Strings, mirroring the case 5
            // constructor.
            case 5:
                String str4 = (String) this.secondArg;
                String str5 = (String) this.thirdArg;
                Function1 function17 = (Function1) this.firstArg;
                Function0 function05 = (Function0) this.fourthArg;
                Function0 function06 = (Function0) this.sixthArg;
                FocusRequester focusRequester = (FocusRequester) this.seventhArg;
                Modifier modifier5 = (Modifier) this.fifthArg;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return LocationSelectionModalKt.renderLocationSearchField(str4, str5, function17, function05, function06, focusRequester, modifier5, this.changedFlags, this.defaultFlags, composer6, intValue6);
            // Reached only via a caller-supplied caseIndex; firstArg must hold a Map and sixthArg
            // an Iab, or the casts below throw.
            case 6:
                String str6 = (String) this.secondArg;
                Modifier modifier6 = (Modifier) this.fifthArg;
                String str7 = (String) this.thirdArg;
                Map map = (Map) this.firstArg;
                String str8 = (String) this.fourthArg;
                Iab iab = (Iab) this.sixthArg;
                Logger logger2 = (Logger) this.seventhArg;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                return ArticleAdModuleKt.recomposeArticleAdModule(str6, modifier6, str7, map, str8, iab, logger2, this.changedFlags, this.defaultFlags, composer7, intValue7);
            // Reached only via a caller-supplied caseIndex; three Strings come from secondArg,
            // thirdArg and firstArg, and the Logger from fourthArg precedes the AnalyticsLogger
            // from sixthArg.
            case 7:
                String str9 = (String) this.secondArg;
                String str10 = (String) this.thirdArg;
                String str11 = (String) this.firstArg;
                Modifier modifier7 = (Modifier) this.fifthArg;
                Logger logger3 = (Logger) this.fourthArg;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.sixthArg;
                ResourceProvider resourceProvider = (ResourceProvider) this.seventhArg;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                return ContentCardModuleKt.invokeContentCardModule(str9, str10, str11, modifier7, logger3, analyticsLogger, resourceProvider, this.changedFlags, this.defaultFlags, composer8, intValue8);
            // Passes the two SduiNodeDefinition values before the Modifier, as
            // recomposeContentWithFooter expects.
            case 8:
                String str12 = (String) this.secondArg;
                String str13 = (String) this.thirdArg;
                String str14 = (String) this.firstArg;
                SduiNodeDefinition sduiNodeDefinition = (SduiNodeDefinition) this.fourthArg;
                SduiNodeDefinition sduiNodeDefinition2 = (SduiNodeDefinition) this.sixthArg;
                Modifier modifier8 = (Modifier) this.fifthArg;
                Logger logger4 = (Logger) this.seventhArg;
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                return ContentWithFooterKt.recomposeContentWithFooter(str12, str13, str14, sduiNodeDefinition, sduiNodeDefinition2, modifier8, logger4, this.changedFlags, this.defaultFlags, composer9, intValue9);
            // The second String is taken from thirdArg and passed after the Modifier, so it is the
            // sixth call argument.
            case 9:
                HealthAllergyHourlyViewModel.UiState uiState = (HealthAllergyHourlyViewModel.UiState) this.firstArg;
                String str15 = (String) this.secondArg;
                Function0 function07 = (Function0) this.fourthArg;
                Function0 function08 = (Function0) this.sixthArg;
                Modifier modifier9 = (Modifier) this.fifthArg;
                String str16 = (String) this.thirdArg;
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) this.seventhArg;
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                return HealthAllergyHourlyPollenModuleKt.recomposeHourlyPollenModule(uiState, str15, function07, function08, modifier9, str16, analyticsLogger2, this.changedFlags, this.defaultFlags, composer10, intValue10);
            // The ImmutableList from firstArg is passed between the third and fourth Strings.
            case 10:
                String str17 = (String) this.secondArg;
                String str18 = (String) this.thirdArg;
                String str19 = (String) this.fourthArg;
                ImmutableList immutableList3 = (ImmutableList) this.firstArg;
                String str20 = (String) this.sixthArg;
                Modifier modifier10 = (Modifier) this.fifthArg;
                Logger logger5 = (Logger) this.seventhArg;
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                return DynamicDailyDetailModuleKt.recomposeDailyDetailModule(str17, str18, str19, immutableList3, str20, modifier10, logger5, this.changedFlags, this.defaultFlags, composer11, intValue11);
            // The Logger from fourthArg is passed third, ahead of the String from thirdArg.
            case 11:
                String str21 = (String) this.secondArg;
                Modifier modifier11 = (Modifier) this.fifthArg;
                Logger logger6 = (Logger) this.fourthArg;
                String str22 = (String) this.thirdArg;
                ImmutableList immutableList4 = (ImmutableList) this.firstArg;
                ImmutableList immutableList5 = (ImmutableList) this.sixthArg;
                Navigation navigation = (Navigation) this.seventhArg;
                Composer composer12 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                return SunMoonModuleKt.renderSunMoonModule(str21, modifier11, logger6, str22, immutableList4, immutableList5, navigation, this.changedFlags, this.defaultFlags, composer12, intValue12);
            // Reached only via a caller-supplied caseIndex; firstArg must be a String here, where
            // case 13 expects an ImmutableList in the same slot.
            case 12:
                String str23 = (String) this.secondArg;
                Modifier modifier12 = (Modifier) this.fifthArg;
                String str24 = (String) this.thirdArg;
                String str25 = (String) this.firstArg;
                String str26 = (String) this.fourthArg;
                ResourceProvider resourceProvider2 = (ResourceProvider) this.sixthArg;
                Logger logger7 = (Logger) this.seventhArg;
                Composer composer13 = (Composer) composerArg;
                int intValue13 = ((Integer) changedArg).intValue();
                return NavItemsKt.invokeLabelElement(str23, modifier12, str24, str25, str26, resourceProvider2, logger7, this.changedFlags, this.defaultFlags, composer13, intValue13);
            // Same slot layout as case 12 except firstArg holds an ImmutableList.
            case 13:
                String str27 = (String) this.secondArg;
                Modifier modifier13 = (Modifier) this.fifthArg;
                String str28 = (String) this.thirdArg;
                ImmutableList immutableList6 = (ImmutableList) this.firstArg;
                String str29 = (String) this.fourthArg;
                ResourceProvider resourceProvider3 = (ResourceProvider) this.sixthArg;
                Logger logger8 = (Logger) this.seventhArg;
                Composer composer14 = (Composer) composerArg;
                int intValue14 = ((Integer) changedArg).intValue();
                return NavItemsKt.invokeGenericNavbarButton(str27, modifier13, str28, immutableList6, str29, resourceProvider3, logger8, this.changedFlags, this.defaultFlags, composer14, intValue14);
            // Reached only via a caller-supplied caseIndex; firstArg is read before thirdArg, but
            // the call passes the String from thirdArg before the ImmutableList.
            case 14:
                String str30 = (String) this.secondArg;
                Modifier modifier14 = (Modifier) this.fifthArg;
                ImmutableList immutableList7 = (ImmutableList) this.firstArg;
                String str31 = (String) this.thirdArg;
                ResourceProvider resourceProvider4 = (ResourceProvider) this.fourthArg;
                AnalyticsLogger analyticsLogger3 = (AnalyticsLogger) this.sixthArg;
                Logger logger9 = (Logger) this.seventhArg;
                Composer composer15 = (Composer) composerArg;
                int intValue15 = ((Integer) changedArg).intValue();
                // Call order differs from read order: String, Modifier, String, ImmutableList,
                // then the ResourceProvider from fourthArg.
                return NavItemsKt.invokeNavMeatballMenuButton(str30, modifier14, str31, immutableList7, resourceProvider4, analyticsLogger3, logger9, this.changedFlags, this.defaultFlags, composer15, intValue15);
            // Reached only via a caller-supplied caseIndex; no Modifier is passed, and fifthArg
            // must hold a Boolean here.
            case 15:
                String str32 = (String) this.secondArg;
                String str33 = (String) this.thirdArg;
                SduiNodeDefinition sduiNodeDefinition3 = (SduiNodeDefinition) this.firstArg;
                List list3 = (List) this.fourthArg;
                // A Boolean read from fifthArg; a caller passing a Modifier for this case would
                // fail the cast.
                Boolean bool = (Boolean) this.fifthArg;
                Modal modal = (Modal) this.sixthArg;
                Logger logger10 = (Logger) this.seventhArg;
                Composer composer16 = (Composer) composerArg;
                int intValue16 = ((Integer) changedArg).intValue();
                return NewDynamicExperienceModuleKt.recomposeModule(str32, str33, sduiNodeDefinition3, list3, bool, modal, logger10, this.changedFlags, this.defaultFlags, composer16, intValue16);
            // Reached only via a caller-supplied caseIndex; firstArg holds a Boolean and thirdArg
            // the tooltip model.
            case 16:
                String str34 = (String) this.secondArg;
                Modifier modifier15 = (Modifier) this.fifthArg;
                Boolean bool2 = (Boolean) this.firstArg;
                SnowfallCarouselTooltipModel snowfallCarouselTooltipModel = (SnowfallCarouselTooltipModel) this.thirdArg;
                List list4 = (List) this.fourthArg;
                AnalyticsLogger analyticsLogger4 = (AnalyticsLogger) this.sixthArg;
                Function0 function09 = (Function0) this.seventhArg;
                Composer composer17 = (Composer) composerArg;
                int intValue17 = ((Integer) changedArg).intValue();
                return PrecipitationAndSnowfallCarouselModuleKt.recomposeCarousel(str34, modifier15, bool2, snowfallCarouselTooltipModel, list4, analyticsLogger4, function09, this.changedFlags, this.defaultFlags, composer17, intValue17);
            // Reached only via a caller-supplied caseIndex; fourthArg must be an ImmutableMap and
            // both sixthArg and seventhArg Function0 callbacks.
            case 17:
                PremiumPerkModel premiumPerkModel = (PremiumPerkModel) this.firstArg;
                String str35 = (String) this.secondArg;
                String str36 = (String) this.thirdArg;
                ImmutableMap immutableMap = (ImmutableMap) this.fourthArg;
                Function0 function010 = (Function0) this.sixthArg;
                Function0 function011 = (Function0) this.seventhArg;
                Modifier modifier16 = (Modifier) this.fifthArg;
                Composer composer18 = (Composer) composerArg;
                int intValue18 = ((Integer) changedArg).intValue();
                return PremiumPerksParentPageKt.recomposePremiumPerksParentPage(premiumPerkModel, str35, str36, immutableMap, function010, function011, modifier16, this.changedFlags, this.defaultFlags, composer18, intValue18);
            // Reached only via a caller-supplied caseIndex; four Strings and two Modifiers, one
            // from fifthArg and one from sixthArg, passed in that order.
            case 18:
                String str37 = (String) this.secondArg;
                String str38 = (String) this.thirdArg;
                String str39 = (String) this.firstArg;
                String str40 = (String) this.fourthArg;
                Modifier modifier17 = (Modifier) this.fifthArg;
                Modifier modifier18 = (Modifier) this.sixthArg;
                ResourceProvider resourceProvider5 = (ResourceProvider) this.seventhArg;
                Composer composer19 = (Composer) composerArg;
                int intValue19 = ((Integer) changedArg).intValue();
                return CarouselModuleKt.recomposeCarouselModule(str37, str38, str39, str40, modifier17, modifier18, resourceProvider5, this.changedFlags, this.defaultFlags, composer19, intValue19);
            // The Modifier is passed third, before the three SduiNodeDefinition values.
            case 19:
                String str41 = (String) this.secondArg;
                String str42 = (String) this.thirdArg;
                Modifier modifier19 = (Modifier) this.fifthArg;
                SduiNodeDefinition sduiNodeDefinition4 = (SduiNodeDefinition) this.firstArg;
                SduiNodeDefinition sduiNodeDefinition5 = (SduiNodeDefinition) this.fourthArg;
                SduiNodeDefinition sduiNodeDefinition6 = (SduiNodeDefinition) this.sixthArg;
                Logger logger11 = (Logger) this.seventhArg;
                Composer composer20 = (Composer) composerArg;
                int intValue20 = ((Integer) changedArg).intValue();
                return ProfileDisplaySettingsKt.recomposeContainerScope(str41, str42, modifier19, sduiNodeDefinition4, sduiNodeDefinition5, sduiNodeDefinition6, logger11, this.changedFlags, this.defaultFlags, composer20, intValue20);
            // The ImmutableList from seventhArg is passed before the Modifier from fifthArg.
            case 20:
                String str43 = (String) this.secondArg;
                String str44 = (String) this.thirdArg;
                String str45 = (String) this.fourthArg;
                ImmutableList immutableList8 = (ImmutableList) this.firstArg;
                String str46 = (String) this.sixthArg;
                Modifier modifier20 = (Modifier) this.fifthArg;
                ImmutableList immutableList9 = (ImmutableList) this.seventhArg;
                Composer composer21 = (Composer) composerArg;
                int intValue21 = ((Integer) changedArg).intValue();
                return SubscriptionPlanCardModuleKt.renderPlanCardModule(str43, str44, str45, immutableList8, str46, immutableList9, modifier20, this.changedFlags, this.defaultFlags, composer21, intValue21);
            // MapConfig, Action and ImmutableList follow the Modifier in that order.
            case 21:
                String str47 = (String) this.secondArg;
                Modifier modifier21 = (Modifier) this.fifthArg;
                MapConfig mapConfig = (MapConfig) this.fourthArg;
                Action action = (Action) this.sixthArg;
                ImmutableList immutableList10 = (ImmutableList) this.firstArg;
                String str48 = (String) this.thirdArg;
                Logger logger12 = (Logger) this.seventhArg;
                Composer composer22 = (Composer) composerArg;
                int intValue22 = ((Integer) changedArg).intValue();
                return ConvectiveWarningCardModuleKt.recomposeConvectiveWarningCard(str47, modifier21, mapConfig, action, immutableList10, str48, logger12, this.changedFlags, this.defaultFlags, composer22, intValue22);
            // Same reads as case 21 except sixthArg is an ImmutableList, passed after the one from
            // firstArg.
            case 22:
                String str49 = (String) this.secondArg;
                Modifier modifier22 = (Modifier) this.fifthArg;
                MapConfig mapConfig2 = (MapConfig) this.fourthArg;
                ImmutableList immutableList11 = (ImmutableList) this.firstArg;
                ImmutableList immutableList12 = (ImmutableList) this.sixthArg;
                String str50 = (String) this.thirdArg;
                Logger logger13 = (Logger) this.seventhArg;
                Composer composer23 = (Composer) composerArg;
                int intValue23 = ((Integer) changedArg).intValue();
                return WinterStormModuleKt.rerunWinterStormModule(str49, modifier22, mapConfig2, immutableList11, immutableList12, str50, logger13, this.changedFlags, this.defaultFlags, composer23, intValue23);
            // No Modifier is passed; all seven slots besides seventhArg hold Strings, and the
            // Integer is the second argument.
            case 23:
                String str51 = (String) this.secondArg;
                Integer num2 = (Integer) this.seventhArg;
                String str52 = (String) this.thirdArg;
                String str53 = (String) this.firstArg;
                String str54 = (String) this.fourthArg;
                String str55 = (String) this.fifthArg;
                String str56 = (String) this.sixthArg;
                Composer composer24 = (Composer) composerArg;
                int intValue24 = ((Integer) changedArg).intValue();
                return SkinHealthModuleKt.callSkinHealthCardRow(str51, num2, str52, str53, str54, str55, str56, this.changedFlags, this.defaultFlags, composer24, intValue24);
            // Both Integers follow the two Strings: seventhArg first, then firstArg.
            case 24:
                String str57 = (String) this.secondArg;
                String str58 = (String) this.thirdArg;
                Integer num3 = (Integer) this.seventhArg;
                Integer num4 = (Integer) this.firstArg;
                Modifier modifier23 = (Modifier) this.fifthArg;
                AnalyticsLogger analyticsLogger5 = (AnalyticsLogger) this.fourthArg;
                Logger logger14 = (Logger) this.sixthArg;
                Composer composer25 = (Composer) composerArg;
                int intValue25 = ((Integer) changedArg).intValue();
                return VerticalVideoPageKt.updateVerticalVideoPage(str57, str58, num3, num4, modifier23, analyticsLogger5, logger14, this.changedFlags, this.defaultFlags, composer25, intValue25);
            // The String from secondArg leads, followed by content and actions before the
            // Modifier.
            case 25:
                String str59 = (String) this.secondArg;
                TripDetailContent tripDetailContent = (TripDetailContent) this.firstArg;
                TripDetailActions tripDetailActions = (TripDetailActions) this.thirdArg;
                Modifier modifier24 = (Modifier) this.fifthArg;
                Logger logger15 = (Logger) this.fourthArg;
                TimeProvider timeProvider = (TimeProvider) this.sixthArg;
                AnalyticsLogger analyticsLogger6 = (AnalyticsLogger) this.seventhArg;
                Composer composer26 = (Composer) composerArg;
                int intValue26 = ((Integer) changedArg).intValue();
                return TripDetailPageKt.recomposeTripDetailPage(str59, tripDetailContent, tripDetailActions, modifier24, logger15, timeProvider, analyticsLogger6, this.changedFlags, this.defaultFlags, composer26, intValue26);
            // Reached only via a caller-supplied caseIndex; fourthArg holds a Boolean and sixthArg
            // a Modal.
            case 26:
                String str60 = (String) this.secondArg;
                String str61 = (String) this.thirdArg;
                String str62 = (String) this.firstArg;
                Boolean bool3 = (Boolean) this.fourthArg;
                Modifier modifier25 = (Modifier) this.fifthArg;
                Modal modal2 = (Modal) this.sixthArg;
                Logger logger16 = (Logger) this.seventhArg;
                Composer composer27 = (Composer) composerArg;
                int intValue27 = ((Integer) changedArg).intValue();
                return TravelTripDatesModalKt.recomposeTravelTripDatesModal(str60, str61, str62, bool3, modifier25, modal2, logger16, this.changedFlags, this.defaultFlags, composer27, intValue27);
            // No Modifier is passed; the Navigation comes from fifthArg.
            case 27:
                String str63 = (String) this.secondArg;
                String str64 = (String) this.thirdArg;
                List list5 = (List) this.fourthArg;
                Modal modal3 = (Modal) this.firstArg;
                Navigation navigation2 = (Navigation) this.fifthArg;
                Logger logger17 = (Logger) this.sixthArg;
                AnalyticsLogger analyticsLogger7 = (AnalyticsLogger) this.seventhArg;
                Composer composer28 = (Composer) composerArg;
                int intValue28 = ((Integer) changedArg).intValue();
                return TravelTripOptionsModalKt.recomposeTravelTripOptionsModal(str63, str64, list5, modal3, navigation2, logger17, analyticsLogger7, this.changedFlags, this.defaultFlags, composer28, intValue28);
            // Reached only via a caller-supplied caseIndex; sixthArg must be a Color and
            // seventhArg a Dp.
            case 28:
                String str65 = (String) this.secondArg;
                String str66 = (String) this.thirdArg;
                String str67 = (String) this.firstArg;
                String str68 = (String) this.fourthArg;
                Modifier modifier26 = (Modifier) this.fifthArg;
                Color color = (Color) this.sixthArg;
                Dp dp = (Dp) this.seventhArg;
                Composer composer29 = (Composer) composerArg;
                int intValue29 = ((Integer) changedArg).intValue();
                return AgendaEmptyStateFooterKt.recomposeAgendaEmptyStateFooter(str65, str66, str67, str68, modifier26, color, dp, this.changedFlags, this.defaultFlags, composer29, intValue29);
            // Runs for every caseIndex not listed above, so a caseIndex of 29 or any unmatched
            // value lands here; the slots must then hold the agenda layout or the casts throw.
            default:
                String str69 = (String) this.secondArg;
                AgendaTab agendaTab = (AgendaTab) this.thirdArg;
                ImmutableList immutableList13 = (ImmutableList) this.firstArg;
                Modifier modifier27 = (Modifier) this.fifthArg;
                AnalyticsLogger analyticsLogger8 = (AnalyticsLogger) this.fourthArg;
                Logger logger18 = (Logger) this.sixthArg;
                ImmutableList immutableList14 = (ImmutableList) this.seventhArg;
                Composer composer30 = (Composer) composerArg;
                int intValue30 = ((Integer) changedArg).intValue();
                return ModuleActivitiesFlightModuleKt.invokeYouHubAgendaContent(str69, agendaTab, immutableList13, modifier27, analyticsLogger8, logger18, immutableList14, this.changedFlags, this.defaultFlags, composer30, intValue30);
        }
    }
}
