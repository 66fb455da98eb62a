/*
 * Re-runs one of five composable calls with the exact arguments it was first given, while Compose
 * supplies only a Composer and a boxed int on each call. Each constructor sets a fixed kind and
 * stores its values in the shared untyped slots firstArg to fifthArg, plus intArg, changed and
 * defaults. invoke() casts the slots back according to kind. Kinds 0 and 1 restart a feature list
 * or a feature item in FeatureFilterOverrideKt, kind 2 a tide breakdown module, kind 3 a travel
 * flight confirmation, and kind 4 a daily forecast strip. Because each slot means something
 * different per kind, a constructor and its matching case must change together.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class DiagnosticsCardUpdate implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * The slot order does not follow the constructor parameter order. For kind 1, the FeatureData
     * goes into thirdArg and the FeatureFlagsData into secondArg. For kind 4, the Modifier goes
     * into secondArg and the Function1 into thirdArg.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int defaults;
    public final int intArg;
    public final Object fourthArg;
    /**
     * In every branch, changed and defaults are passed through unchanged as the last two ints
     * before the Composer and the int from p2.
     */
    public final int changed;
    public final Object fifthArg;

    /**
     * Kind 0 stores the list in firstArg, the flags in secondArg, the Function1 in thirdArg, and
     * the two lambdas in fourthArg and fifthArg, matching the casts in case 0.
     */
    public DiagnosticsCardUpdate(List list, FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData, int intArg, Function1 function1, kotlin.jvm.functions.Function2 firstLambda, kotlin.jvm.functions.Function2 secondLambda, int changed, int defaults) {
        this.kind = 0;
        this.firstArg = list;
        this.secondArg = featureFlagsData;
        this.intArg = intArg;
        this.thirdArg = function1;
        this.fourthArg = firstLambda;
        this.fifthArg = secondLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 stores the FeatureData in thirdArg rather than secondArg, and case 1 reads it back
     * from thirdArg.
     */
    public DiagnosticsCardUpdate(Modifier modifier, FeatureFilterOverrideViewModel.FeatureData featureData, FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData, int intArg, kotlin.jvm.functions.Function2 firstLambda, kotlin.jvm.functions.Function2 secondLambda, int changed, int defaults) {
        this.kind = 1;
        this.firstArg = modifier;
        this.thirdArg = featureData;
        this.secondArg = featureFlagsData;
        this.intArg = intArg;
        this.fourthArg = firstLambda;
        this.fifthArg = secondLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 2 stores the five strings in firstArg to fifthArg in order, with intArg kept
     * separately.
     */
    public DiagnosticsCardUpdate(int intArg, String firstText, String secondText, String thirdText, String fourthText, String fifthText, int changed, int defaults) {
        this.kind = 2;
        this.intArg = intArg;
        this.firstArg = firstText;
        this.secondArg = secondText;
        this.thirdArg = thirdText;
        this.fourthArg = fourthText;
        this.fifthArg = fifthText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 3 stores the Modifier in fifthArg after the four strings. Case 3 passes intArg between
     * the third and fourth string when calling rerunTravelFlightConfirm.
     */
    public DiagnosticsCardUpdate(int intArg, int changed, int defaults, Modifier modifier, String firstText, String secondText, String thirdText, String fourthText) {
        this.kind = 3;
        this.firstArg = firstText;
        this.secondArg = secondText;
        this.thirdArg = thirdText;
        this.intArg = intArg;
        this.fourthArg = fourthText;
        this.fifthArg = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 4 stores the ImmutableList in firstArg, the LazyListState in fourthArg and the
     * Function0 in fifthArg.
     */
    public DiagnosticsCardUpdate(ImmutableList immutableList, int intArg, Function1 function1, Modifier modifier, LazyListState lazyListState, Function0 function0, int changed, int defaults) {
        this.kind = 4;
        this.firstArg = immutableList;
        this.intArg = intArg;
        this.thirdArg = function1;
        this.secondArg = modifier;
        this.fourthArg = lazyListState;
        this.fifthArg = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(Object p1, Object p2) {
        // In every case p1 must be the Composer and p2 a boxed Integer. A null p2 throws on
        // unboxing, and a wrong slot type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                List list = (List) this.firstArg;
                FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData = (FeatureFilterOverrideViewModel.FeatureFlagsData) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                kotlin.jvm.functions.Function2 firstLambda = (kotlin.jvm.functions.Function2) this.fourthArg;
                kotlin.jvm.functions.Function2 secondLambda = (kotlin.jvm.functions.Function2) this.fifthArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return FeatureFilterOverrideKt.rerunFeatureList(list, featureFlagsData, this.intArg, function1, firstLambda, secondLambda, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Modifier modifier = (Modifier) this.firstArg;
                FeatureFilterOverrideViewModel.FeatureData featureData = (FeatureFilterOverrideViewModel.FeatureData) this.thirdArg;
                FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData = (FeatureFilterOverrideViewModel.FeatureFlagsData) this.secondArg;
                kotlin.jvm.functions.Function2 firstLambda = (kotlin.jvm.functions.Function2) this.fourthArg;
                kotlin.jvm.functions.Function2 secondLambda = (kotlin.jvm.functions.Function2) this.fifthArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return FeatureFilterOverrideKt.rerunFeatureItem(modifier, featureData, featureFlagsData, this.intArg, firstLambda, secondLambda, this.changed, this.defaults, composer, intValue);
            }
            case 2: {
                String firstText = (String) this.firstArg;
                String secondText = (String) this.secondArg;
                String thirdText = (String) this.thirdArg;
                String fourthText = (String) this.fourthArg;
                String fifthText = (String) this.fifthArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return TideBreakdownModuleKt.rerunTideBreakdownModule(this.intArg, firstText, secondText, thirdText, fourthText, fifthText, this.changed, this.defaults, composer, intValue);
            }
            case 3: {
                String firstText = (String) this.firstArg;
                String secondText = (String) this.secondArg;
                String thirdText = (String) this.thirdArg;
                String fourthText = (String) this.fourthArg;
                Modifier modifier = (Modifier) this.fifthArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return TravelFlightConfirmKt.rerunTravelFlightConfirm(firstText, secondText, thirdText, this.intArg, fourthText, modifier, this.changed, this.defaults, composer, intValue);
            }
            // Each constructor fixes kind to a value from 0 to 4, so only instances built by the
            // kind 4 constructor reach this branch with the types these casts expect.
            default: {
                ImmutableList immutableList = (ImmutableList) this.firstArg;
                Function1 function1 = (Function1) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                LazyListState lazyListState = (LazyListState) this.fourthArg;
                Function0 function0 = (Function0) this.fifthArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return DailyForecastStripKt.rerunDailyForecastStrip(immutableList, this.intArg, function1, modifier, lazyListState, function0, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
