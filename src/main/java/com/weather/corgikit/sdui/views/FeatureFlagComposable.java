/*
 * Bundles five feature-flag variants, a content lambda and two int values into one two-argument
 * Kotlin function that a caller later invokes with a Composer and an int. The constructor's last
 * argument fixes which of six FeatureFlagUtilsKt functions invoke forwards to. Every branch passes
 * the stored values in the same order, followed by the cast call arguments. All fields are final,
 * so the same instance can be invoked any number of times and each call reaches the same target
 * with the same values.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FeatureFlagComposable implements Function2 {
    public final FFVariant $flagVariantA;
    public final FFVariant $flagVariantB;
    public final FFVariant $flagVariantC;
    public final FFVariant $flagVariantD;
    public final FFVariant $flagVariantE;
    /**
     * Set once at construction. Values 0 through 4 each have their own target, and any other
     * value, negative or above 4, falls to the default branch; for example, 7 reaches
     * recomposeVariantBlock.
     */
    public final int switchIndex;
    public final Function2 $this_FeatureFlagComposable;
    /**
     * Forwarded unchanged to the target together with $$changed1; this class never reads or alters
     * either value.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * The parameter order differs from the field order: i3 becomes switchIndex, while i and i2
     * become the two changed values, so callers must put the selector last.
     */
    public FeatureFlagComposable(FFVariant variant, FFVariant variant2, FFVariant variant3, FFVariant variant4, FFVariant variant5, Function2 content, int i, int i2, int i3) {
        this.switchIndex = i3;
        this.$flagVariantA = variant;
        this.$flagVariantB = variant2;
        this.$flagVariantC = variant3;
        this.$flagVariantD = variant4;
        this.$flagVariantE = variant5;
        this.$this_FeatureFlagComposable = content;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and obj2 to Integer before calling. A wrong type
        // throws ClassCastException, and a null obj2 throws NullPointerException when it is
        // unboxed.
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantContent(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantSwitch(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantBranch(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantGroup(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantSelector(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer5, intValue5);
            // Out-of-range selectors also land here, so a bad index quietly reaches
            // recomposeVariantBlock instead of failing.
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return FeatureFlagUtilsKt.recomposeVariantBlock(this.$flagVariantA, this.$flagVariantB, this.$flagVariantC, this.$flagVariantD, this.$flagVariantE, this.$this_FeatureFlagComposable, this.$$changed, this.$$changed1, composer6, intValue6);
        }
    }
}
