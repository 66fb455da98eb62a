/*
 * Bundles two strings, two callbacks, a modifier and two ints into a two-argument composable
 * function. On invoke with a Composer and an int, it forwards them to one of four rendering
 * functions in the interest, routines and travel packages. All four targets take the same argument
 * order, so one class serves them all by switching on kind. Two constructors exist because callers
 * supply the values in different orders.
 */
package com.weather.corgikit.sdui.rendernodes.interest;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.RoutinesInputScreenKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelScanSourceSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileInterestsComposable implements Function2 {
    public final String title;

    public final String subtitle;

    public final Function0 onClick;

    public final int variantB;

    public final Modifier modifier;

    public final int variantA;

    public final Function0 onDismiss;

    public final int kind;

    /**
     * This constructor fixes kind at 3, so invoke always takes the default branch and renders the
     * scan-source option; note that i goes to variantB and i2 to variantA.
     */
    public ProfileInterestsComposable(Function0 function0, Function0 function02, Modifier modifier, String str, String str2, int i, int i2) {
        this.kind = 3;
        this.onClick = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.variantB = i;
        this.variantA = i2;
    }

    /**
     * Here kind is the last parameter; for example, kind 2 routes to the routines input header,
     * and any value above 2 behaves like the first constructor.
     */
    public ProfileInterestsComposable(String str, String str2, Function0 function0, Function0 function02, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.variantB = i;
        this.variantA = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and unboxes obj2, so a null or non-Integer second
        // argument throws before anything is rendered.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ProfileUserInterestsModuleKt.renderStandaloneInterestsAuthButtons(this.title, this.subtitle, this.onClick, this.onDismiss, this.modifier, this.variantB, this.variantA, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ProfileUserInterestsModuleKt.renderInterestsAuthButtonStack(this.title, this.subtitle, this.onClick, this.onDismiss, this.modifier, this.variantB, this.variantA, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return RoutinesInputScreenKt.routinesInputHeaderContent(this.title, this.subtitle, this.onClick, this.onDismiss, this.modifier, this.variantB, this.variantA, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return TravelScanSourceSheetKt.renderScanSourceOption(this.title, this.subtitle, this.onClick, this.onDismiss, this.modifier, this.variantB, this.variantA, composer4, intValue4);
        }
    }
}
