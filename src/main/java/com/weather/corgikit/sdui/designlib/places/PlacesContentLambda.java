/*
 * Stores the arguments for a later call to one of fourteen composable recompose functions, and
 * makes that call when Compose reruns it with a fresh Composer. Each constructor fills the shared
 * Object slots first through eleventh and the three int slots. Each one also fixes variant, except
 * the constructor that takes Object slots, which receives variant as an argument. invoke switches
 * on variant, casts each slot back to the type the chosen function expects, appends the Composer
 * and the unboxed changed value, and returns that function's result. One slot holds different
 * types in different variants, so its meaning is only fixed once variant is known.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateInputValidator;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.DateInputFormat;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.MississippiModuleKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchModalKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchType;
import com.weather.corgikit.sdui.rendernodes.carousel.ArticleCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListModuleKt;
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubCta;
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDelayShares;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelEmptyStateKt;
import com.weather.corgikit.sdui.viewdata.StormInfo;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.pangea.geography.GeoPoint;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

/**
 * Every field is final and is set once in each constructor, so an instance replays the same
 * arguments and takes the same branch on every invoke.
 */
public final class PlacesContentLambda implements Function2 {

    // Selects which composable the captured values are handed to on invoke.
    public final int variant;

    /**
     * Holds a Modifier for all variants except 2 (an SduiNodeDefinition), 3 (a Navigation) and 12
     * (a String), so changing its type for one variant does not change it for the others.
     */
    public final Object eighth;

    /**
     * The most varied slot: a NodeInfo in variant 0, an AnalyticsLogger in 1, 3 and 4, a
     * Navigation in 5, an ImmutableMap in 6, a PaddingValues in 11 and a DateInputFormat in the
     * default branch, among others.
     */
    public final Object seventh;

    /**
     * A String for variants 0 through 12; only the default branch reads it as a Long, passed
     * straight after the Modifier.
     */
    public final Object first;

    /**
     * This slot and third through sixth are Strings in most variants. The exceptions are variant 8
     * (StormInfo, GeoPoint, ImmutableList, MapConfig, ImmutableList), variant 5 and variant 7 in
     * fifth and sixth, variant 2 and variant 9 in sixth, and the default branch (Function1,
     * CalendarModel, two Function2 values, DateInputValidator).
     */
    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    /**
     * An ImmutableList in variants 0, 2, 4 to 9. Otherwise it is a Navigation in 1, an
     * ApplicationModal in 3, a ChicletDelayShares in 10, a Function0 in 11, a String in 12 and a
     * Locale in the default branch.
     */
    public final Object ninth;

    /**
     * No type dominates here: for example a Modal in variant 0, a ResourceProvider in 1 and 8, an
     * AnalyticsLogger in 2, 5 and 9, a Function1 in 6 and a DatePickerColors in the default
     * branch.
     */
    public final Object tenth;

    /**
     * A Logger in variants 0 to 5, 7, 9 and 12, an AnalyticsLogger in 8, a Function0 in 6, 10 and
     * 11, and a FocusRequester in the default branch.
     */
    public final Object eleventh;

    /**
     * In variants 0 to 12 this is the first of the three ints passed just before the Composer. The
     * default branch instead passes it between fifth and the DateInputValidator in sixth.
     */
    public final int firstInt;

    /**
     * In every branch this and thirdInt are the last two ints passed before the Composer, in that
     * order.
     */
    public final int secondInt;

    public final int thirdInt;

    /**
     * Function2 entry point: composer is cast to Composer and changed is unboxed with intValue. A
     * null changed throws NullPointerException, and a non-Integer throws ClassCastException before
     * any composable runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The switch only routes and casts. Any cast that does not match the slot's stored type
        // throws ClassCastException here rather than in the constructor. A null slot passes any
        // cast.
        switch (this.variant) {
            case 0:
                // seventh is passed as the second argument and eighth after sixth, matching the
                // order in which the variant 0 constructor takes them.
                return EditPlacesKt.recomposeEditPlaces((String) this.first, (NodeInfo) this.seventh, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (Modifier) this.eighth, (ImmutableList) this.ninth, (Modal) this.tenth, (Logger) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // Here seventh is read as an AnalyticsLogger and placed after the Logger in
                // eleventh, while ninth and tenth carry Navigation and ResourceProvider.
                return MississippiModuleKt.recomposeMississippiModule((String) this.first, (Modifier) this.eighth, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (Logger) this.eleventh, (AnalyticsLogger) this.seventh, (Navigation) this.ninth, (ResourceProvider) this.tenth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // No typed constructor sets variant 2, so this branch is only reached through the
                // Object-slot constructor. That constructor must be given an AirportSearchType in
                // sixth and SduiNodeDefinition values in seventh and eighth.
                return AirportSearchModalKt.recomposeAirportSearchModal((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (AirportSearchType) this.sixth, (SduiNodeDefinition) this.seventh, (SduiNodeDefinition) this.eighth, (ImmutableList) this.ninth, (AnalyticsLogger) this.tenth, (Logger) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Here eighth is read as a Navigation rather than a Modifier, and no Modifier is
                // passed at all.
                return ArticleCarouselModuleKt.recomposeArticleCarouselModule((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (Logger) this.eleventh, (AnalyticsLogger) this.seventh, (Navigation) this.eighth, (ApplicationModal) this.ninth, (StaticAssetsActionsRepo) this.tenth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return EditorialListModuleKt.recomposeEditorialListModule((String) this.first, (Modifier) this.eighth, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (ImmutableList) this.ninth, (Logger) this.eleventh, (AnalyticsLogger) this.seventh, (Navigation) this.tenth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // fifth and sixth are cast to Integer and passed boxed, not unboxed, so a null in
                // either reaches the callee as null instead of throwing.
                return NewsNearYouModuleKt.recomposeNewsNearYouModule((String) this.first, (String) this.second, (String) this.third, (Modifier) this.eighth, (String) this.fourth, (Integer) this.fifth, (Integer) this.sixth, (ImmutableList) this.ninth, (Navigation) this.seventh, (Logger) this.eleventh, (AnalyticsLogger) this.tenth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                // The Modifier in eighth is passed last among the Object arguments, after the
                // Function1 in tenth and the Function0 in eleventh.
                return PremiumPerksParentPageKt.recomposePremiumPerksParentPage((String) this.first, (String) this.second, (String) this.third, (ImmutableList) this.ninth, (String) this.fourth, (String) this.fifth, (String) this.sixth, (ImmutableMap) this.seventh, (Function1) this.tenth, (Function0) this.eleventh, (Modifier) this.eighth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                // Five slots carry ImmutableList values, passed in the order ninth, fifth, sixth,
                // seventh, tenth. Swapping any two assignments in the variant 7 constructor would
                // silently swap lists of the same static type.
                return RecommendedListModuleKt.recomposeRecommendedListModule((String) this.first, (Modifier) this.eighth, (String) this.second, (String) this.third, (String) this.fourth, (ImmutableList) this.ninth, (ImmutableList) this.fifth, (ImmutableList) this.sixth, (ImmutableList) this.seventh, (ImmutableList) this.tenth, (Logger) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // The only branch where second and third are not Strings. It reads a StormInfo and
                // a GeoPoint, and passes an AnalyticsLogger rather than a Logger in eleventh.
                return TropicalStormModuleKt.recomposeTropicalStormModule((String) this.first, (StormInfo) this.second, (GeoPoint) this.third, (ImmutableList) this.ninth, (ImmutableList) this.fourth, (MapConfig) this.fifth, (ImmutableList) this.sixth, (SduiNodeNotificationConfig) this.seventh, (Modifier) this.eighth, (ResourceProvider) this.tenth, (AnalyticsLogger) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                // sixth (a TravelHubCta) is passed before fifth (a String), matching the parameter
                // order of the variant 9 constructor.
                return TravelHubDriverModuleKt.recomposeTravelHubDriverModule((String) this.first, (Modifier) this.eighth, (String) this.second, (String) this.third, (String) this.fourth, (ImmutableList) this.ninth, (TravelHubCta) this.sixth, (String) this.fifth, (SduiNodeDefinition) this.seventh, (Logger) this.eleventh, (AnalyticsLogger) this.tenth, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                // seventh is a boxed Integer passed second, and ninth a ChicletDelayShares passed
                // fourth. Both sit between String slots, so their positions must stay aligned with
                // the constructor.
                return ChicletDetailSheetsKt.recomposeChicletDetailSheet((String) this.first, (Integer) this.seventh, (String) this.second, (ChicletDelayShares) this.ninth, (String) this.third, (Modifier) this.eighth, (String) this.fourth, (String) this.fifth, (String) this.sixth, (String) this.tenth, (Function0) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                // The Modifier and the PaddingValues come first, then six Strings, then three
                // Function0 values from ninth, tenth and eleventh.
                return TravelEmptyStateKt.recomposeTravelEmptyState((Modifier) this.eighth, (PaddingValues) this.seventh, (String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (Function0) this.ninth, (Function0) this.tenth, (Function0) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                // Every Object slot from first to tenth is read as a String. This variant is only
                // reachable through the Object-slot constructor, which therefore must receive
                // Strings in sixth through tenth.
                return PremiumUpsellsModuleKt.recomposePremiumUpsellsModule((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (String) this.seventh, (String) this.eighth, (String) this.ninth, (String) this.tenth, (Logger) this.eleventh, this.firstInt, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
            // Reached for variant 13, set by the constructor taking a CalendarModel, and for any
            // value outside 0 to 12 passed to the Object-slot constructor.
            default:
                return DateInputKt.d((Modifier) this.eighth, (Long) this.first, (Function1) this.second, (CalendarModel) this.third, (Function2) this.fourth, (Function2) this.fifth, this.firstInt, (DateInputValidator) this.sixth, (DateInputFormat) this.seventh, (Locale) this.ninth, (DatePickerColors) this.tenth, (FocusRequester) this.eleventh, this.secondInt, this.thirdInt, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Builds variant 13, which has no case label and so runs the default branch. Parameters come
     * in the exact order that branch passes them, including firstInt between fifth and sixth.
     */
    public PlacesContentLambda(Modifier eighth, Long first, Function1 second, CalendarModel third, Function2 fourth, Function2 fifth, int firstInt, DateInputValidator sixth, DateInputFormat seventh, Locale ninth, DatePickerColors tenth, FocusRequester eleventh, int secondInt, int thirdInt) {
        this.variant = 13;
        this.eighth = eighth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstInt = firstInt;
        this.sixth = sixth;
        this.seventh = seventh;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 11. The three trailing Function0 arguments land in ninth, tenth and eleventh
     * and are forwarded in that same order.
     */
    public PlacesContentLambda(Modifier eighth, PaddingValues seventh, String first, String second, String third, String fourth, String fifth, String sixth, Function0 ninth, Function0 tenth, Function0 eleventh, int firstInt, int secondInt, int thirdInt) {
        this.variant = 11;
        this.eighth = eighth;
        this.seventh = seventh;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 1. Parameter order mirrors the call in invoke, so eleventh (Logger) precedes
     * seventh (AnalyticsLogger) here as well.
     */
    public PlacesContentLambda(String first, Modifier eighth, String second, String third, String fourth, String fifth, String sixth, Logger eleventh, AnalyticsLogger seventh, Navigation ninth, ResourceProvider tenth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 1;
        this.first = first;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eleventh = eleventh;
        this.seventh = seventh;
        this.ninth = ninth;
        this.tenth = tenth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 4, storing a Navigation in tenth rather than ninth, which holds the
     * ImmutableList.
     */
    public PlacesContentLambda(String first, Modifier eighth, String second, String third, String fourth, String fifth, String sixth, ImmutableList ninth, Logger eleventh, AnalyticsLogger seventh, Navigation tenth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 4;
        this.first = first;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.ninth = ninth;
        this.eleventh = eleventh;
        this.seventh = seventh;
        this.tenth = tenth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 9. The TravelHubCta is taken before the String fifth because the target call
     * expects it in that position.
     */
    public PlacesContentLambda(String first, Modifier eighth, String second, String third, String fourth, ImmutableList ninth, TravelHubCta sixth, String fifth, SduiNodeDefinition seventh, Logger eleventh, AnalyticsLogger tenth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 9;
        this.first = first;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.ninth = ninth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eleventh = eleventh;
        this.tenth = tenth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 7. The five ImmutableList parameters differ only by position, so call sites
     * must pass them in this order.
     */
    public PlacesContentLambda(String first, Modifier eighth, String second, String third, String fourth, ImmutableList ninth, ImmutableList fifth, ImmutableList sixth, ImmutableList seventh, ImmutableList tenth, Logger eleventh, int firstInt, int secondInt, int thirdInt) {
        this.variant = 7;
        this.first = first;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.ninth = ninth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 0. Apart from the NodeInfo in second position, the order matches the slot
     * numbering up to eleventh.
     */
    public PlacesContentLambda(String first, NodeInfo seventh, String second, String third, String fourth, String fifth, String sixth, Modifier eighth, ImmutableList ninth, Modal tenth, Logger eleventh, int firstInt, int secondInt, int thirdInt) {
        this.variant = 0;
        this.first = first;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 8. ninth (an ImmutableList) is taken before fourth, mirroring the argument
     * order of the tropical storm call.
     */
    public PlacesContentLambda(String first, StormInfo second, GeoPoint third, ImmutableList ninth, ImmutableList fourth, MapConfig fifth, ImmutableList sixth, SduiNodeNotificationConfig seventh, Modifier eighth, ResourceProvider tenth, AnalyticsLogger eleventh, int firstInt, int secondInt, int thirdInt) {
        this.variant = 8;
        this.first = first;
        this.second = second;
        this.third = third;
        this.ninth = ninth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 10. Its Integer, ChicletDelayShares and Modifier parameters are interleaved
     * with the Strings in the same order the chiclet sheet call uses.
     */
    public PlacesContentLambda(String first, Integer seventh, String second, ChicletDelayShares ninth, String third, Modifier eighth, String fourth, String fifth, String sixth, String tenth, Function0 eleventh, int firstInt, int secondInt, int thirdInt) {
        this.variant = 10;
        this.first = first;
        this.seventh = seventh;
        this.second = second;
        this.ninth = ninth;
        this.third = third;
        this.eighth = eighth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 5. The two Integer parameters go to fifth and sixth, and Navigation to
     * seventh.
     */
    public PlacesContentLambda(String first, String second, String third, Modifier eighth, String fourth, Integer fifth, Integer sixth, ImmutableList ninth, Navigation seventh, Logger eleventh, AnalyticsLogger tenth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.eighth = eighth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.ninth = ninth;
        this.seventh = seventh;
        this.eleventh = eleventh;
        this.tenth = tenth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * The only constructor that takes variant as a parameter. It is needed for variants 2 and 12,
     * which no typed constructor covers. It also accepts any other value without checking, so
     * sixth through tenth must hold whatever types the chosen branch casts to.
     */
    public PlacesContentLambda(String first, String second, String third, String fourth, String fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, Logger eleventh, int firstInt, int secondInt, int thirdInt, int variant) {
        // Unlike the other constructors, variant is not fixed here, so a wrong value is only
        // detected in invoke, through a cast failure or by falling into the default branch.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 3, storing Navigation in eighth, ApplicationModal in ninth and
     * StaticAssetsActionsRepo in tenth.
     */
    public PlacesContentLambda(String first, String second, String third, String fourth, String fifth, String sixth, Logger eleventh, AnalyticsLogger seventh, Navigation eighth, ApplicationModal ninth, StaticAssetsActionsRepo tenth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eleventh = eleventh;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * Builds variant 6. The Modifier is the last object parameter, matching its position after the
     * Function0 in the premium perks call.
     */
    public PlacesContentLambda(String first, String second, String third, ImmutableList ninth, String fourth, String fifth, String sixth, ImmutableMap seventh, Function1 tenth, Function0 eleventh, Modifier eighth, int firstInt, int secondInt, int thirdInt) {
        this.variant = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.ninth = ninth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.eighth = eighth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }
}
