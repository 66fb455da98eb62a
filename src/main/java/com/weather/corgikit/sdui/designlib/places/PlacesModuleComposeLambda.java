/*
 * Captures eighteen arguments for one of seven composables and re-invokes that composable when
 * called with a Composer and an int. Each of the seven constructors hardcodes its own
 * switchingField from 0 to 6 and spreads its parameters over the shared fields. invoke casts those
 * fields back to the types that case expects, so the constructor used and the branch taken must
 * agree; a mismatch surfaces only at invoke time as a ClassCastException. Every field is final, so
 * an instance re-runs the same call with the same values each time.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.AmazonModuleKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.NileModuleKt;
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellModuleKt;
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellUiState;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.staticassets.features.FeaturesRepository;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/*
 * Shared restart lambda; switchingField selects which composable is re-invoked.
 * The Object fields hold differently typed arguments depending on the selected case.
 */
public final class PlacesModuleComposeLambda implements Function2 {
    /**
     * Set only by the constructors, never by callers. Value 6 has no explicit case and is served
     * by the default branch, which would also take any other value.
     */
    public final int switchingField;
    /**
     * Holds a Modifier in every case except 4, where it holds an SduiNodeDefinition.
     */
    public final Object modifierOrNode;
    /**
     * The six text fields are always Strings, but their place in the forwarded call varies. Cases
     * 0 and 3 pass the Modifier first, while the other cases pass firstText first.
     */
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    /**
     * Changes type more than any other field. It holds a SubscriptionUpsellUiState in case 3, a
     * ResourceProvider in cases 0 to 2, a String in cases 4 and 5, and a Modal in case 6.
     */
    public final Object sixthValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object secondValue;
    /**
     * Holds a Function2 in cases 0 and 3, a Map in case 5, and a String in cases 1, 2, 4 and 6.
     */
    public final Object firstValue;
    public final Object fifthValue;
    public final Object seventhValue;
    public final Object eighthValue;
    /**
     * The three ints are stored as given. They are forwarded in this order after all object
     * arguments and ahead of the Composer and the unboxed int.
     */
    public final int firstFlags;
    public final int secondFlags;
    public final int thirdFlags;

    /**
     * Builds the case 3 instance. It shares its Modifier-then-six-Strings start with the case 0
     * constructor, but the SubscriptionUpsellUiState that follows lets overload resolution tell
     * the two apart.
     */
    public PlacesModuleComposeLambda(Modifier modifierOrNode, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, SubscriptionUpsellUiState sixthValue,
            Function0 thirdValue, Function0 fourthValue, Function1 secondValue, Function2 firstValue, Function0 fifthValue, Function1 seventhValue, Function0 eighthValue, int firstFlags, int secondFlags,
            int thirdFlags) {
        this.switchingField = 3;
        this.modifierOrNode = modifierOrNode;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.sixthValue = sixthValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.secondValue = secondValue;
        this.firstValue = firstValue;
        this.fifthValue = fifthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to Composer and unboxes the second. A null or
        // non-Integer second argument therefore throws before the target runs.
        switch (this.switchingField) {
            case 0:
                // Forwards the object fields as firstValue, secondValue, thirdValue, fourthValue,
                // sixthValue, seventhValue, fifthValue, eighthValue. This is not field order but
                // matches the case 0 constructor's parameter list.
                return EditPlacesKt.recomposeEditPlaces((Modifier) this.modifierOrNode, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (Function2) this.firstValue, (Function1) this.secondValue, (Function0) this.thirdValue, (Function0) this.fourthValue, (ResourceProvider) this.sixthValue, (PlacesViewModel) this.seventhValue, (Function0) this.fifthValue, (Logger) this.eighthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Here fifthValue is an ImmutableList and seventhValue an AnalyticsLogger. The
                // Logger in eighthValue is forwarded before the AnalyticsLogger.
                return AmazonModuleKt.recomposeAmazonModule(this.firstText, (Modifier) this.modifierOrNode, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (ImmutableList) this.fifthValue, (Logger) this.eighthValue, (AnalyticsLogger) this.seventhValue, (ResourceProvider) this.sixthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Same shape as case 1, except that fifthValue holds the AnalyticsLogger and
                // seventhValue a Navigation. That trailing-parameter difference is also what
                // separates the case 1 and case 2 constructors.
                return NileModuleKt.recomposeNileModule(this.firstText, (Modifier) this.modifierOrNode, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (Logger) this.eighthValue, (AnalyticsLogger) this.fifthValue, (Navigation) this.seventhValue, (ResourceProvider) this.sixthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Callbacks go out as thirdValue and fourthValue (Function0), secondValue
                // (Function1), firstValue (Function2), then fifthValue, seventhValue and
                // eighthValue. This is the order the case 3 constructor declares them.
                return SubscriptionUpsellModuleKt.recomposeSubscriptionUpsellModule((Modifier) this.modifierOrNode, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (SubscriptionUpsellUiState) this.sixthValue, (Function0) this.thirdValue, (Function0) this.fourthValue, (Function1) this.secondValue, (Function2) this.firstValue, (Function0) this.fifthValue, (Function1) this.seventhValue, (Function0) this.eighthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Casts modifierOrNode to SduiNodeDefinition. The six texts and the six String
                // values give twelve Strings in all before the view model and Logger.
                return ProfileSignUpContentModuleKt.recomposeProfileSignUpContentModule(this.firstText, (SduiNodeDefinition) this.modifierOrNode, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (String) this.sixthValue, (PromotionalPartnerOfferViewModel) this.seventhValue, (Logger) this.eighthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // The order is firstText, the Modifier, secondText, thirdText, then the Map and
                // List, then fourthText to sixthText and four String values. The Map and List
                // therefore sit fifth and sixth, not after the texts.
                return RiskMapWithInsightModuleKt.renderRiskMapWithInsightModule(this.firstText, (Modifier) this.modifierOrNode, this.secondText, this.thirdText, (Map) this.firstValue, (List) this.secondValue, this.fourthText, this.fifthText, this.sixthText, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (String) this.sixthValue, (MapConfig) this.seventhValue, (FeaturesRepository) this.eighthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for switchingField 6, which the last constructor sets. Here the Modifier
                // comes after all eleven Strings and is followed by the Modal, Navigation and
                // Logger.
                return TravelAddFlightModalKt.recomposeTravelAddFlightModal(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (Modifier) this.modifierOrNode, (Modal) this.sixthValue, (Navigation) this.seventhValue, (Logger) this.eighthValue, this.firstFlags, this.secondFlags, this.thirdFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Builds the case 0 instance. It is the only one taking a PlacesViewModel, which is stored in
     * seventhValue.
     */
    public PlacesModuleComposeLambda(Modifier modifierOrNode, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, Function2 firstValue, Function1 secondValue,
            Function0 thirdValue, Function0 fourthValue, ResourceProvider sixthValue, PlacesViewModel seventhValue, Function0 fifthValue, Logger eighthValue, int firstFlags, int secondFlags,
            int thirdFlags) {
        this.switchingField = 0;
        this.modifierOrNode = modifierOrNode;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.fifthValue = fifthValue;
        this.eighthValue = eighthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Builds the case 2 instance. After four String values it takes Logger, AnalyticsLogger,
     * Navigation and ResourceProvider, storing the AnalyticsLogger in fifthValue.
     */
    public PlacesModuleComposeLambda(String firstText, Modifier modifierOrNode, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String firstValue, String secondValue, String thirdValue,
            String fourthValue, Logger eighthValue, AnalyticsLogger fifthValue, Navigation seventhValue, ResourceProvider sixthValue, int firstFlags, int secondFlags, int thirdFlags) {
        this.switchingField = 2;
        this.firstText = firstText;
        this.modifierOrNode = modifierOrNode;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.eighthValue = eighthValue;
        this.fifthValue = fifthValue;
        this.seventhValue = seventhValue;
        this.sixthValue = sixthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Builds the case 1 instance. An ImmutableList in the object position after the fourth String
     * value is what separates it from the case 2 constructor.
     */
    public PlacesModuleComposeLambda(String firstText, Modifier modifierOrNode, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String firstValue, String secondValue, String thirdValue,
            String fourthValue, ImmutableList fifthValue, Logger eighthValue, AnalyticsLogger seventhValue, ResourceProvider sixthValue, int firstFlags, int secondFlags, int thirdFlags) {
        this.switchingField = 1;
        this.firstText = firstText;
        this.modifierOrNode = modifierOrNode;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.eighthValue = eighthValue;
        this.seventhValue = seventhValue;
        this.sixthValue = sixthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Builds the case 5 instance. It takes the Map and List right after thirdText, the same
     * position they are forwarded in.
     */
    public PlacesModuleComposeLambda(String firstText, Modifier modifierOrNode, String secondText, String thirdText, Map firstValue, List secondValue, String fourthText, String fifthText, String sixthText, String thirdValue,
            String fourthValue, String fifthValue, String sixthValue, MapConfig seventhValue, FeaturesRepository eighthValue, int firstFlags, int secondFlags, int thirdFlags) {
        this.switchingField = 5;
        this.firstText = firstText;
        this.modifierOrNode = modifierOrNode;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Builds the case 4 instance, the only one with an SduiNodeDefinition instead of a Modifier in
     * second position.
     */
    public PlacesModuleComposeLambda(String firstText, SduiNodeDefinition modifierOrNode, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String firstValue, String secondValue,
            String thirdValue, String fourthValue, String fifthValue, String sixthValue, PromotionalPartnerOfferViewModel seventhValue, Logger eighthValue, int firstFlags, int secondFlags, int thirdFlags) {
        this.switchingField = 4;
        this.firstText = firstText;
        this.modifierOrNode = modifierOrNode;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Builds the case 6 instance, the only one whose Modifier follows eleven Strings. Its Modal is
     * stored in sixthValue.
     */
    public PlacesModuleComposeLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String firstValue, String secondValue, String thirdValue, String fourthValue,
            String fifthValue, Modifier modifierOrNode, Modal sixthValue, Navigation seventhValue, Logger eighthValue, int firstFlags, int secondFlags, int thirdFlags) {
        this.switchingField = 6;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.modifierOrNode = modifierOrNode;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }
}
