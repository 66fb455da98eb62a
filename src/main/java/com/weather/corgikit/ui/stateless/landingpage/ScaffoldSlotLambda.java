/*
 * Packs the arguments of one scaffold or onboarding sheet call into a Function2, so the call can
 * run later with only a Composer and an int. Three constructors take the same six values in
 * different orders, and two of them fix the variant. invoke passes every captured field, in one
 * fixed order, to the body that the variant selects.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingSheetKt;

import kotlin.jvm.functions.Function2;

// Composable slot lambda for the app scaffolds and the onboarding sheet; the variant picks the body.
public final class ScaffoldSlotLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function2 content;
    public final Function2 actions;
    /**
     * Captured int passed unchanged as the fifth argument of every target; changed2 follows it as
     * the sixth.
     */
    public final int changed;
    public final int changed2;
    public final int variant;

    /**
     * This is the only constructor that lets the caller pick the variant, so variants 1 and 2 can
     * be reached only through it.
     */
    public ScaffoldSlotLambda(boolean enabled, Modifier modifier, Function2 content, Function2 actions, int changed, int changed2, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.actions = actions;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Fixes variant 0, so invoke always goes to invokeAppSplitScaffold.
     */
    public ScaffoldSlotLambda(Function2 content, boolean enabled, Modifier modifier, Function2 actions, int changed, int changed2) {
        this.variant = 0;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.actions = actions;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Fixes variant 3, which no case matches, so invoke falls to the default and draws the
     * onboarding sheet.
     */
    public ScaffoldSlotLambda(boolean enabled, Function2 content, Function2 actions, Modifier modifier, int changed, int changed2) {
        this.variant = 3;
        this.enabled = enabled;
        this.content = content;
        this.actions = actions;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws ClassCastException on a non-Integer and NullPointerException on null,
        // before any body runs.
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                return AppScaffoldKt.invokeAppSplitScaffold(this.content, this.enabled, this.modifier, this.actions, this.changed, this.changed2, composer, intValue);
            case 1:
                return AppScaffoldKt.invokeAppScaffoldFirst(this.content, this.enabled, this.modifier, this.actions, this.changed, this.changed2, composer, intValue);
            case 2:
                return AppScaffoldKt.invokeAppScaffoldSecond(this.content, this.enabled, this.modifier, this.actions, this.changed, this.changed2, composer, intValue);
            // Catches every variant other than 0, 1 and 2, negatives included, so variant 3 and
            // variant 7 both reach the onboarding sheet.
            default:
                return OnboardingSheetKt.invokeOnboardingSheet(this.content, this.enabled, this.modifier, this.actions, this.changed, this.changed2, composer, intValue);
        }
    }
}
