/*
 * Packages the arguments of one composable call so that invoke, given a Composer and an Integer,
 * can call that composable again with the same arguments. Two calls share this class: the data
 * filter pill, filled by the first constructor, and the premium onboarding signup form, which
 * exists in two packages and is filled by the second constructor. Because the fields are shared, a
 * field can hold a different type in each variant, and invoke casts each one back according to
 * variant.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final /* synthetic */ class FilterPillLambda implements Function2 {
    // Selects which composable invoke() restarts
    public final /* synthetic */ int variant;
    /**
     * Holds a Modifier under variant 0. Under variant 1 it holds the sdui onboarding
     * PostPurchaseRegistrationConfig, and under any other variant the ui.impl onboarding one. The
     * second constructor takes it as Object, so a wrong type surfaces only when invoke casts it.
     */
    public final /* synthetic */ Object receiver;
    /**
     * Holds the MutableState for the filter pill and the Throwable for the signup form.
     */
    public final /* synthetic */ Object value1;
    public final /* synthetic */ Object value2;
    public final /* synthetic */ Object value3;
    public final /* synthetic */ Object value4;
    public final /* synthetic */ Object value5;
    public final /* synthetic */ Object value6;
    public final /* synthetic */ Object value7;
    public final /* synthetic */ Object value8;
    public final /* synthetic */ Function0 onAction;
    public final /* synthetic */ Function0 onCancel;
    public final /* synthetic */ boolean flag1;
    /**
     * Holds the FilterPillStyles for variant 0, but a Function0 for the signup variants, where
     * invoke passes it right after onCancel.
     */
    public final /* synthetic */ Object style;
    public final /* synthetic */ boolean flag2;
    public final /* synthetic */ boolean flag3;
    public final /* synthetic */ boolean flag4;
    public final /* synthetic */ boolean flag5;
    public final /* synthetic */ int intArg1;
    public final /* synthetic */ int intArg2;
    public final /* synthetic */ int intArg3;

    /**
     * Fixes variant at 0, so invoke always routes to redrawDataFilterPill. Each argument is stored
     * in the field that invoke reads back at the same position.
     */
    public FilterPillLambda(Modifier modifier, MutableState state, Integer value2, String value3, Integer value4, String value5, String value6, String value7, String value8, Function0 onAction, Function0 onCancel, boolean flag1, FilterPillStyles style, boolean flag2, boolean flag3, boolean flag4, boolean flag5, int intArg1, int intArg2, int intArg3) {
        this.variant = 0;
        this.receiver = modifier;
        this.value1 = state;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.flag1 = flag1;
        this.style = style;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.intArg3 = intArg3;
    }

    @Override
    public final /* synthetic */ Object invoke(Object obj, Object obj2) {
        // Every variant other than 0 and 1 falls to default. The second constructor given 2
        // therefore builds the ui.impl form, while given 0 it would make invoke cast a ScrollState
        // to Integer and throw ClassCastException.
        switch (this.variant) {
            case 0:
                // The Composer and Integer that invoke receives are appended, unchanged, after the
                // three stored int values.
                return DataFilterPillKt.redrawDataFilterPill((Modifier) this.receiver, (MutableState) this.value1, (Integer) this.value2, (String) this.value3, (Integer) this.value4, (String) this.value5, (String) this.value6, (String) this.value7, (String) this.value8, this.onAction, this.onCancel, this.flag1, (FilterPillStyles) this.style, this.flag2, this.flag3, this.flag4, this.flag5, this.intArg1, this.intArg2, this.intArg3, (Composer) obj, (Integer) obj2);
            case 1:
                // value4 goes where a Function2 is expected and value3 where a Function4 is, which
                // matches how the second constructor stores content and formContent.
                return PremiumOnboardingSignupFormKt.recomposePremiumOnboardingSignupForm((PostPurchaseRegistrationConfig) this.receiver, (Throwable) this.value1, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5, (ScrollState) this.value2, (Function2) this.value4, (Function4) this.value3, this.onAction, (Function1) this.value5, (Function1) this.value6, (Function1) this.value7, (Function1) this.value8, this.onCancel, (Function0) this.style, this.intArg1, this.intArg2, this.intArg3, (Composer) obj, (Integer) obj2);
            default:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.recomposePremiumOnboardingSignupForm((com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig) this.receiver, (Throwable) this.value1, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5, (ScrollState) this.value2, (Function2) this.value4, (Function4) this.value3, this.onAction, (Function1) this.value5, (Function1) this.value6, (Function1) this.value7, (Function1) this.value8, this.onCancel, (Function0) this.style, this.intArg1, this.intArg2, this.intArg3, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Stores content in value4 and formContent in value3, the reverse of their parameter order,
     * and reuses style for a Function0. The variant must be nonzero for the casts in invoke to
     * hold.
     */
    public FilterPillLambda(Object receiver, Throwable error, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, ScrollState scrollState, Function2 content, Function4 formContent, Function0 onAction, Function1 value5, Function1 value6, Function1 value7, Function1 value8, Function0 onCancel, Function0 style, int intArg1, int intArg2, int intArg3, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.value1 = error;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.value2 = scrollState;
        this.value4 = content;
        this.value3 = formContent;
        this.onAction = onAction;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.onCancel = onCancel;
        this.style = style;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.intArg3 = intArg3;
    }
}
