/*
 * Holds up to nine captured values, a Modifier slot and two ints, acting as the recomposition
 * callback for ten different composables. Each of the ten constructors pins caseIndex to its own
 * constant and stores its arguments in slots whose names do not fix their types; only firstString
 * and secondString are always Strings. invoke reads its arguments as the Composer and a boxed
 * changed Integer and casts each slot back to its constructor's type. It calls the target with the
 * slots in that constructor's parameter order, then intA, intB, the Composer and the changed
 * value.
 */
package app.compose.wrappers;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.rendernodes.AppSettingsModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.YourWeatherWindowCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSummaryState;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeViewModel;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellCardData;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableSet;

// Recomposition lambda; caseIndex selects the composable that receives the captured values.
public final class ComposableBindingLambda implements Function2 {

    /**
     * Pinned by each constructor to a value from 0 through 9; no constructor takes it as a
     * parameter, so only these ten constants occur, and 9 is served by the default branch.
     */
    public final int caseIndex;

    /**
     * Typed String in every constructor, which is why invoke reads it before the switch with no
     * cast; its call position still varies, such as fourth in cases 4 and 9 and second in case 5.
     */
    public final String firstString;

    /**
     * Also always a String; it is passed second in most cases but fifth in cases 4 and 9 and
     * eighth in case 7.
     */
    public final String secondString;

    /**
     * Despite the name it holds whatever type the case needs: a String in cases 0 to 5, 7 and 8, a
     * SuggestedTimeViewModel.UiState in case 6 and an ImmutableSet in case 9.
     */
    public final Object thirdString;

    /**
     * Ranges from a List (cases 0 and 5) or NodeInfo (case 1) to a Function1 (cases 8 and 9), so
     * check the constructor for a case before changing its cast.
     */
    public final Object fourthString;

    public final Object fifthString;

    public final Object sixthString;

    public final Object seventhString;

    public final Object eighthValue;

    /**
     * An Integer in cases 0 and 5, a Logger in 1, 2 and 7, a ResourceProvider in 3, a String in 4,
     * a Function1 in 6 and 8 and an ImmutableMap in 9.
     */
    public final Object ninthValue;

    /**
     * intA and intB are stored as given and passed unchanged to every target right before the
     * Composer; invoke never reads or changes them.
     */
    public final int intA;

    public final int intB;

    /**
     * Usually a Modifier, but case 2 stores an Action here and case 7 an ImmutableMap.
     */
    public final Object modifier;

    /**
     * Case 5: the only constructor taking the Modifier first, matching invokeCard, which also
     * receives it first.
     */
    public ComposableBindingLambda(Modifier modifier, String firstString, String secondString, String thirdString, List fourthString, String fifthString, String sixthString, List seventhString, String eighthValue, Integer ninthValue, int intA, int intB) {
        this.caseIndex = 5;
        this.modifier = modifier;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 1: the NodeInfo stored in fourthString is passed second, right after firstString.
     */
    public ComposableBindingLambda(String firstString, NodeInfo fourthString, String secondString, String thirdString, String fifthString, String sixthString, String seventhString, Modifier modifier, Modal eighthValue, Logger ninthValue, int intA, int intB) {
        this.caseIndex = 1;
        this.firstString = firstString;
        this.fourthString = fourthString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.modifier = modifier;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 2: the two Action values go to modifier and sixthString; swapping them at a call site
     * compiles, since they share a type, but sends each action to the other parameter.
     */
    public ComposableBindingLambda(String firstString, String secondString, String thirdString, String fourthString, Action modifier, String fifthString, Action sixthString, String seventhString, String eighthValue, Logger ninthValue, int intA, int intB) {
        this.caseIndex = 2;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.modifier = modifier;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 3: seven Strings fill firstString through seventhString in order, so only the call
     * site's argument order keeps them apart.
     */
    public ComposableBindingLambda(String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString, String seventhString, Modifier modifier, Modal eighthValue, ResourceProvider ninthValue, int intA, int intB) {
        this.caseIndex = 3;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.modifier = modifier;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 4: both Function0 callbacks come first and are passed first; ninthValue holds a String
     * here.
     */
    public ComposableBindingLambda(Function0 seventhString, Function0 eighthValue, Modifier modifier, String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString, String ninthValue, int intA, int intB) {
        this.caseIndex = 4;
        this.seventhString = seventhString;
        this.eighthValue = eighthValue;
        this.modifier = modifier;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 0: ninthValue (Integer) is passed before eighthValue (Function0), the same order as
     * these parameters, so slot numbers say nothing about call position.
     */
    public ComposableBindingLambda(String firstString, String secondString, List fourthString, Modifier modifier, String thirdString, ImmutableList fifthString, Legend sixthString, Function0 seventhString, Integer ninthValue, Function0 eighthValue, int intA, int intB) {
        this.caseIndex = 0;
        this.firstString = firstString;
        this.secondString = secondString;
        this.fourthString = fourthString;
        this.modifier = modifier;
        this.thirdString = thirdString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.ninthValue = ninthValue;
        this.eighthValue = eighthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 6: the Function0 in seventhString is passed before the Function1 in sixthString, again
     * following this parameter list.
     */
    public ComposableBindingLambda(String firstString, String secondString, SuggestedTimeViewModel.UiState thirdString, SuggestedTimeSummaryState fourthString, ImmutableMap fifthString, Modifier modifier, Function0 seventhString, Function1 sixthString, Function1 eighthValue, Function1 ninthValue, int intA, int intB) {
        this.caseIndex = 6;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.modifier = modifier;
        this.seventhString = seventhString;
        this.sixthString = sixthString;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 8: two ImmutableList and three Function1 parameters share types, so a swapped pair
     * compiles yet reaches the wrong parameter of invokeAirlinePicker.
     */
    public ComposableBindingLambda(String firstString, ImmutableList fifthString, Function1 fourthString, Function1 sixthString, Modifier modifier, String secondString, String thirdString, ImmutableList eighthValue, Function1 ninthValue, Function0 seventhString, int intA, int intB) {
        this.caseIndex = 8;
        this.firstString = firstString;
        this.fifthString = fifthString;
        this.fourthString = fourthString;
        this.sixthString = sixthString;
        this.modifier = modifier;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.seventhString = seventhString;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 7: five ImmutableMap parameters, including the one stored in modifier; keep this list
     * and the case 7 call in the same order when editing either.
     */
    public ComposableBindingLambda(String firstString, ImmutableMap fourthString, ImmutableList fifthString, ImmutableMap modifier, ImmutableMap sixthString, ImmutableMap seventhString, ImmutableMap eighthValue, String secondString, String thirdString, Logger ninthValue, int intA, int intB) {
        this.caseIndex = 7;
        this.firstString = firstString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.modifier = modifier;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.eighthValue = eighthValue;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Case 9: starts with the ImmutableList and ImmutableSet; the two Strings become the target's
     * fourth and fifth arguments.
     */
    public ComposableBindingLambda(ImmutableList fifthString, ImmutableSet thirdString, Function1 fourthString, String firstString, String secondString, Modifier modifier, LazyListState sixthString, HourlyUpsellCardData seventhString, Function2 eighthValue, ImmutableMap ninthValue, int intA, int intB) {
        this.caseIndex = 9;
        this.fifthString = fifthString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.firstString = firstString;
        this.secondString = secondString;
        this.modifier = modifier;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.intA = intA;
        this.intB = intB;
    }

    /**
     * Every branch reads p0 as the Composer and p1 as a boxed Integer: a null p1 throws
     * NullPointerException on intValue, and a p0 of another type throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The two String slots need no cast, so they are read once here for all branches.
        int index = this.caseIndex;
        String str = this.firstString;
        String other = this.secondString;
        // Each branch casts slots to the types its own constructor stored. This holds because only
        // the constructors set caseIndex, but a new constructor reusing a number with other slot
        // types would fail here at invoke time rather than at compile time.
        switch (index) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                // Example: a lambda built by the case 0 constructor with intA 0 and intB 1 calls
                // turbulenceDetailSheetRecompose with its ten slots, then 0, 1, the Composer and
                // the unboxed changed value.
                return ChicletDetailSheetsKt.turbulenceDetailSheetRecompose(str, other, (List) this.fourthString, (Modifier) this.modifier, (String) this.thirdString, (ImmutableList) this.fifthString, (Legend) this.sixthString, (Function0) this.seventhString, (Integer) this.ninthValue, (Function0) this.eighthValue, this.intA, this.intB, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return EditPlacesKt.premiumOverlayModalContent(str, (NodeInfo) this.fourthString, other, (String) this.thirdString, (String) this.fifthString, (String) this.sixthString, (String) this.seventhString, (Modifier) this.modifier, (Modal) this.eighthValue, (Logger) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return AppSettingsModalKt.recomposeAppSettingsModal(str, other, (String) this.thirdString, (String) this.fourthString, (Action) this.modifier, (String) this.fifthString, (Action) this.sixthString, (String) this.seventhString, (String) this.eighthValue, (Logger) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 3: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return AboutThisAppModuleKt.updateSecondPartyResourcesSection(str, other, (String) this.thirdString, (String) this.fourthString, (String) this.fifthString, (String) this.sixthString, (String) this.seventhString, (Modifier) this.modifier, (Modal) this.eighthValue, (ResourceProvider) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 4: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return RoutinesScreenModuleKt.renderDeleteDialog((Function0) this.seventhString, (Function0) this.eighthValue, (Modifier) this.modifier, str, other, (String) this.thirdString, (String) this.fourthString, (String) this.fifthString, (String) this.sixthString, (String) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 5: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return YourWeatherWindowCardKt.invokeCard((Modifier) this.modifier, str, other, (String) this.thirdString, (List) this.fourthString, (String) this.fifthString, (String) this.sixthString, (List) this.seventhString, (String) this.eighthValue, (Integer) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 6: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return SuggestedTimeSectionKt.recomposeSuggestedTimeSection(str, other, (SuggestedTimeViewModel.UiState) this.thirdString, (SuggestedTimeSummaryState) this.fourthString, (ImmutableMap) this.fifthString, (Modifier) this.modifier, (Function0) this.seventhString, (Function1) this.sixthString, (Function1) this.eighthValue, (Function1) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 7: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return TopicMenuPageKt.recomposeTopicMenuPage(str, (ImmutableMap) this.fourthString, (ImmutableList) this.fifthString, (ImmutableMap) this.modifier, (ImmutableMap) this.sixthString, (ImmutableMap) this.seventhString, (ImmutableMap) this.eighthValue, other, (String) this.thirdString, (Logger) this.ninthValue, this.intA, this.intB, composer, changed);
            }
            case 8: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return TravelAirlinePickerKt.invokeAirlinePicker(str, (ImmutableList) this.fifthString, (Function1) this.fourthString, (Function1) this.sixthString, (Modifier) this.modifier, other, (String) this.thirdString, (ImmutableList) this.eighthValue, (Function1) this.ninthValue, (Function0) this.seventhString, this.intA, this.intB, composer, changed);
            }
            // Reached only by caseIndex 9, set by the HourlyUpsellCardData constructor.
            default: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return HourlyForecastListKt.recomposeHourlyForecastList((ImmutableList) this.fifthString, (ImmutableSet) this.thirdString, (Function1) this.fourthString, str, other, (Modifier) this.modifier, (LazyListState) this.sixthString, (HourlyUpsellCardData) this.seventhString, (Function2) this.eighthValue, (ImmutableMap) this.ninthValue, this.intA, this.intB, composer, changed);
            }
        }
    }
}
