/*
 * Stores the arguments of one of six composable module functions in shared fields and replays them
 * when Compose invokes it with a Composer and an int. Each constructor sets variant to a value
 * from 0 to 5 and spreads its parameters over three String fields, a modifier slot and ten Object
 * slots. The matching branch in invoke casts them back into that function's parameter order and
 * forwards changed, changed1 and defaults unchanged ahead of the Composer. Editing a constructor's
 * assignments without its branch, or the reverse, sends values to the wrong parameters.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellModuleKt;
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ModuleContentLambda implements Function2 {
    // Selects the function that invoke delegates to.
    public final int variant;
    // Holds a String instead in the gender edit variant.
    public final Object modifier;
    /**
     * Every constructor puts its first three String parameters into firstText, secondText and
     * thirdText; any further strings go into the Object slots.
     */
    public final String firstText;
    /**
     * The ten Object slots hold a different mix in each variant; firstValue, for example, is a
     * Function0 in the location search variant but a String in the other five.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    public final Object seventhValue;
    public final Object eighthValue;
    public final String secondText;
    public final String thirdText;
    public final Object ninthValue;
    public final Object tenthValue;
    /**
     * These three captured ints reach every target unchanged, in the order changed, changed1,
     * defaults, just before the Composer, and are separate from the int invoke receives as p2.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Builds variant 0; its fourteen non-int arguments fill the fields in declaration order, so
     * invoke passes them back to locationSearchContent without reordering.
     */
    public ModuleContentLambda(Modifier modifier, String text, Function0 function0, Function1 function1, Function2 function2, Function0 secondFunction0, Function2 secondFunction2, Function0 thirdFunction0, Function0 fourthFunction0, Function0 fifthFunction0, String secondText, String thirdText, SearchContext searchContext, LocationSearchViewModel locationSearchViewModel, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.firstText = text;
        this.firstValue = function0;
        this.secondValue = function1;
        this.thirdValue = function2;
        this.fourthValue = secondFunction0;
        this.fifthValue = secondFunction2;
        this.sixthValue = thirdFunction0;
        this.seventhValue = fourthFunction0;
        this.eighthValue = fifthFunction0;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.ninthValue = searchContext;
        this.tenthValue = locationSearchViewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the six constructors set variant, to 0 through 5, so the default branch serves
        // variant 5.
        switch (this.variant) {
            case 0:
                // A null p2 throws NullPointerException at intValue, and a slot of the wrong type
                // throws ClassCastException here rather than when the object was built.
                return LocationSearchKt.locationSearchContent((Modifier) this.modifier, this.firstText, (Function0) this.firstValue, (Function1) this.secondValue, (Function2) this.thirdValue, (Function0) this.fourthValue, (Function2) this.fifthValue, (Function0) this.sixthValue, (Function0) this.seventhValue, (Function0) this.eighthValue, this.secondText, this.thirdText, (SearchContext) this.ninthValue, (LocationSearchViewModel) this.tenthValue, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // The Modifier moves to ninth position, after the SduiNodeDefinition; the strings
                // in firstValue to fourthValue would pass the String casts even if reordered, so a
                // swap would silently send the wrong text.
                return EditPlacesKt.editPlacesContent(this.firstText, this.secondText, this.thirdText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (SduiNodeDefinition) this.fifthValue, (Modifier) this.modifier, (ImmutableList) this.sixthValue, (Modal) this.seventhValue, (PlacesUiStateViewModel) this.eighthValue, (ResourceProvider) this.ninthValue, (Logger) this.tenthValue, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // The Modifier goes second, between the first and second strings, following the
                // constructor's parameter order rather than the field order.
                return SubscriptionUpsellModuleKt.subscriptionUpsellContent(this.firstText, (Modifier) this.modifier, this.secondText, this.thirdText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (Logger) this.sixthValue, (AnalyticsLogger) this.seventhValue, (Action) this.eighthValue, (Navigation) this.ninthValue, (PromotionalPartnerOfferViewModel) this.tenthValue, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // The Modifier goes third, and seven more strings come from firstValue to
                // seventhValue before the ToastConfiguration.
                return ProfileUserInterestsModuleKt.profileUserInterestsContent(this.firstText, this.secondText, (Modifier) this.modifier, this.thirdText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (String) this.sixthValue, (String) this.seventhValue, (ToastConfiguration) this.eighthValue, (AnalyticsLogger) this.ninthValue, (StaticAssetsActionsRepo) this.tenthValue, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                // Twelve strings reach genderEditContent, the fourth drawn from the modifier
                // field, ahead of the Logger and ResourceProvider.
                return GenderEditModuleKt.genderEditContent(this.firstText, this.secondText, this.thirdText, (String) this.modifier, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (String) this.sixthValue, (String) this.seventhValue, (String) this.eighthValue, (Logger) this.ninthValue, (ResourceProvider) this.tenthValue, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Thirteen strings are passed, the last ten from the Object slots, with the
                // Modifier after all of them.
                return SpotifyPromotionModuleKt.spotifyPromotionContent(this.firstText, this.secondText, this.thirdText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fourthValue, (String) this.fifthValue, (String) this.sixthValue, (String) this.seventhValue, (String) this.eighthValue, (String) this.ninthValue, (String) this.tenthValue, (Modifier) this.modifier, this.changed, this.changed1, this.defaults, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Builds variant 1; the SduiNodeDefinition takes fifthValue and the Modifier its own field,
     * and the trailing list, modal, view model, ResourceProvider and Logger fill sixthValue to
     * tenthValue in the order invoke reads them.
     */
    public ModuleContentLambda(String text, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, SduiNodeDefinition sduiNodeDefinition, Modifier modifier, ImmutableList immutableList, Modal modal, PlacesUiStateViewModel placesUiStateViewModel, ResourceProvider resourceProvider, Logger logger, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.firstText = text;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstValue = fourthText;
        this.secondValue = fifthText;
        this.thirdValue = sixthText;
        this.fourthValue = seventhText;
        this.fifthValue = sduiNodeDefinition;
        this.modifier = modifier;
        this.sixthValue = immutableList;
        this.seventhValue = modal;
        this.eighthValue = placesUiStateViewModel;
        this.ninthValue = resourceProvider;
        this.tenthValue = logger;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Builds variant 2; sixthValue to tenthValue take the Logger, AnalyticsLogger, Action,
     * Navigation and view model, which invoke casts back in that order.
     */
    public ModuleContentLambda(String text, Modifier modifier, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, Logger logger, AnalyticsLogger analyticsLogger, Action action, Navigation navigation, PromotionalPartnerOfferViewModel promotionalPartnerOfferViewModel, int changed, int changed1, int defaults) {
        this.variant = 2;
        this.firstText = text;
        this.modifier = modifier;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstValue = fourthText;
        this.secondValue = fifthText;
        this.thirdValue = sixthText;
        this.fourthValue = seventhText;
        this.fifthValue = eighthText;
        this.sixthValue = logger;
        this.seventhValue = analyticsLogger;
        this.eighthValue = action;
        this.ninthValue = navigation;
        this.tenthValue = promotionalPartnerOfferViewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Builds variant 3; ten strings fill the three String fields and firstValue to seventhValue,
     * leaving eighthValue to tenthValue for the ToastConfiguration, AnalyticsLogger and
     * StaticAssetsActionsRepo.
     */
    public ModuleContentLambda(String text, String secondText, Modifier modifier, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, String ninthText, String tenthText, ToastConfiguration toastConfiguration, AnalyticsLogger analyticsLogger, StaticAssetsActionsRepo staticAssetsActionsRepo, int changed, int changed1, int defaults) {
        this.variant = 3;
        this.firstText = text;
        this.secondText = secondText;
        this.modifier = modifier;
        this.thirdText = thirdText;
        this.firstValue = fourthText;
        this.secondValue = fifthText;
        this.thirdValue = sixthText;
        this.fourthValue = seventhText;
        this.fifthValue = eighthText;
        this.sixthValue = ninthText;
        this.seventhValue = tenthText;
        this.eighthValue = toastConfiguration;
        this.ninthValue = analyticsLogger;
        this.tenthValue = staticAssetsActionsRepo;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Builds variant 4; twelve strings, a Logger and a ResourceProvider make fourteen values for
     * the thirteen fields besides modifier, so the fourth string is stored in modifier.
     */
    public ModuleContentLambda(String text, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, String ninthText, String tenthText, String eleventhText, String twelfthText, Logger logger, ResourceProvider resourceProvider, int changed, int changed1, int defaults) {
        this.variant = 4;
        this.firstText = text;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.modifier = fourthText;
        this.firstValue = fifthText;
        this.secondValue = sixthText;
        this.thirdValue = seventhText;
        this.fourthValue = eighthText;
        this.fifthValue = ninthText;
        this.sixthValue = tenthText;
        this.seventhValue = eleventhText;
        this.eighthValue = twelfthText;
        this.ninthValue = logger;
        this.tenthValue = resourceProvider;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Builds variant 5, the only constructor that puts a String in every Object slot; thirteen
     * strings and the Modifier use all fourteen value fields.
     */
    public ModuleContentLambda(String text, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, String ninthText, String tenthText, String eleventhText, String twelfthText, String thirteenthText, Modifier modifier, int changed, int changed1, int defaults) {
        this.variant = 5;
        this.firstText = text;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstValue = fourthText;
        this.secondValue = fifthText;
        this.thirdValue = sixthText;
        this.fourthValue = seventhText;
        this.fifthValue = eighthText;
        this.sixthValue = ninthText;
        this.seventhValue = tenthText;
        this.eighthValue = eleventhText;
        this.ninthValue = twelfthText;
        this.tenthValue = thirteenthText;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
