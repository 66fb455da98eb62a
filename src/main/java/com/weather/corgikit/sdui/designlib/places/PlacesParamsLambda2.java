/*
 * Acts as a two-argument composable lambda that renders a label from a captured String, boolean
 * and int. The selector routes it to the places card, a dynamic-sections page, a home-screen
 * preview or an onboarding upsell screen. Every branch receives the same captured triple, followed
 * by the Composer and an unboxed Integer flags argument.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

public final class PlacesParamsLambda2 implements Function2 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final boolean flag;
    public final String text;
    public final int number;

    /**
     * Both constructors fill the same fields and differ only in whether the String or the boolean
     * comes first. In each, the third parameter is the number and the fourth is the selector.
     */
    public PlacesParamsLambda2(String str, boolean z, int i, int i2) {
        this.selector = i2;
        this.text = str;
        this.flag = z;
        this.number = i;
    }

    public PlacesParamsLambda2(boolean z, String str, int i, int i2) {
        this.selector = i2;
        this.flag = z;
        this.text = str;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return PlacesCardKt.placesCardLabel(this.text, this.flag, this.number, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DynamicSectionsLayoutPageModuleKt.sectionLabelContent(this.text, this.flag, this.number, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return HomeScreenPreviewFakesKt.previewLabelContent(this.text, this.flag, this.number, (Composer) obj, ((Integer) obj2).intValue());
            // Selector 3 and any other unmatched value render the onboarding upsell label.
            default:
                return OnboardingPremiumUpsellScreenKt.upsellLabelContent(this.text, this.flag, this.number, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
