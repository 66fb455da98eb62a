/*
 * Adapts a two-argument Kotlin function to one of four color-content calls in
 * AccountDetailsModuleKt, chosen by an integer fixed at construction. Each call gets the stored
 * AppColors, the Composer passed as the first argument and the second argument unboxed to an int.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.runtime.Composer;

import com.weather.resources.AppColors;

import kotlin.jvm.functions.Function2;

public final class AccountDetailsColorLambda implements Function2 {
    /**
     * Selects the target: 0, 1 and 2 map to the first three calls, and any other value, including
     * a negative one, falls through to the fourth.
     */
    public final int variant;
    public final AppColors colors;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return AccountDetailsModuleKt.accountColorsContentFirst(this.colors, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return AccountDetailsModuleKt.accountColorsContentSecond(this.colors, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return AccountDetailsModuleKt.accountColorsContentThird(this.colors, (Composer) obj, ((Number) obj2).intValue());
            default:
                return AccountDetailsModuleKt.accountColorsContentFourth(this.colors, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    public AccountDetailsColorLambda(AppColors appColors, int i) {
        this.variant = i;
        this.colors = appColors;
    }
}
