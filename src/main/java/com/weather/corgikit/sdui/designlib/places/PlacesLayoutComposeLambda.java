/*
 * Packages a String, a boolean and an int flags value with a selector so one Function2 class can
 * re-run any of four composables when called with a Composer and an int. invoke unboxes the second
 * argument and forwards the three captured values to the selected function, always in the same
 * order: String, boolean, flags.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

/* Shared restart lambda; switchingField selects which composable is re-invoked. */
public final class PlacesLayoutComposeLambda implements Function2 {
    /**
     * Read on every call. 0, 1 and 2 each pick their own target, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int switchingField;
    public final String s;
    public final boolean isExpanded;
    public final int flags;

    /**
     * Takes the selector last. The sibling constructor stores the same four values but takes the
     * boolean before the String, so callers pick a constructor by argument order only; behavior is
     * identical.
     */
    public PlacesLayoutComposeLambda(String string, boolean z, int i, int i2) {
        this.switchingField = i2;
        this.s = string;
        this.isExpanded = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchingField;
        Composer composer = (Composer) obj;
        // Throws if the second argument is not an Integer, and throws NullPointerException on
        // null, before any target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return PlacesCardKt.recomposePlacesCardLabel(this.s, this.isExpanded, this.flags, composer, intValue);
            case 1:
                return DynamicSectionsLayoutPageModuleKt.recomposeDynamicSectionsLayoutPage(this.s, this.isExpanded, this.flags, composer, intValue);
            case 2:
                return HomeScreenPreviewFakesKt.pagerPillLambda(this.s, this.isExpanded, this.flags, composer, intValue);
            default:
                return OnboardingPremiumUpsellScreenKt.invokeComparisonIcon(this.s, this.isExpanded, this.flags, composer, intValue);
        }
    }

    public PlacesLayoutComposeLambda(boolean z, String str, int i, int i2) {
        this.switchingField = i2;
        this.isExpanded = z;
        this.s = str;
        this.flags = i;
    }
}
