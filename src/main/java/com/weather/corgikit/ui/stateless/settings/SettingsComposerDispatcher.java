/*
 * Turns one captured int plus a case number into a Function2 that takes a Composer and an Int. It
 * forwards both, along with the stored int, to one of thirty argument-free recompose functions
 * across the settings, simple-screen and native splash screens. No object state is held, so the
 * whole callback is defined by two ints. Every target shares the same (int, Composer, int)
 * signature, so the index alone picks the screen and the stored int is never interpreted here.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;
import com.weather.corgikit.ui.stateless.splash.NativeSplashScreenKt;

import kotlin.jvm.functions.Function2;

public final class SettingsComposerDispatcher implements Function2 {
    /**
     * Values 0 to 28 map to named cases. 29 and every other value, including negatives, fall
     * through to splashNoArgRecomposeThird.
     */
    public final int switchIndex;
    /**
     * Sent unchanged as the first argument to whichever target runs.
     */
    public final int value;

    /**
     * The first parameter becomes value and the second becomes the index, the reverse of the field
     * order. For example, new SettingsComposerDispatcher(1, 12) makes invoke(composer, 0) call
     * screenNoArgRecomposeFirst(1, composer, 0).
     */
    public SettingsComposerDispatcher(int i, int i2) {
        this.switchIndex = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases are grouped by target file: 0 is the detail screen, 1 to 6 the promo cards, 7 to
        // 11 the rows, 12 to 19 the settings screen, 20 to 26 the simple screen, and 27 onward the
        // splash screen.
        switch (this.switchIndex) {
            case 0:
                // Like every case, this casts obj to Composer and unboxes obj2 with intValue, so a
                // null second argument throws NullPointerException.
                return SettingsDetailScreenKt.detailScreenNoArgRecompose(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeFirst(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeSecond(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeThird(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeFourth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeFifth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return SettingsPromoCardsKt.promoCardsNoArgRecomposeSixth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return SettingsRowsKt.rowsNoArgRecomposeFirst(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return SettingsRowsKt.rowsNoArgRecomposeSecond(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return SettingsRowsKt.rowsNoArgRecomposeThird(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return SettingsRowsKt.rowsNoArgRecomposeFourth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return SettingsRowsKt.rowsNoArgRecomposeFifth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SettingsScreenKt.screenNoArgRecomposeFirst(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return SettingsScreenKt.screenNoArgRecomposeSecond(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return SettingsScreenKt.screenNoArgRecomposeThird(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return SettingsScreenKt.screenNoArgRecomposeFourth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return SettingsScreenKt.screenNoArgRecomposeFifth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SettingsScreenKt.screenNoArgRecomposeSixth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SettingsScreenKt.screenNoArgRecomposeSeventh(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SettingsScreenKt.screenNoArgRecomposeEighth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return SimpleScreenKt.simpleScreenNoArgRecomposeFirst(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return SimpleScreenKt.simpleScreenNoArgRecomposeSecond(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return SimpleScreenKt.simpleScreenNoArgRecomposeThird(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return SimpleScreenKt.simpleScreenNoArgRecomposeFourth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return SimpleScreenKt.simpleScreenNoArgRecomposeFifth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return SimpleScreenKt.simpleScreenNoArgRecomposeSixth(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return SimpleScreenKt.simpleScreenNoArgRecomposeSeventh(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return NativeSplashScreenKt.splashNoArgRecomposeFirst(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return NativeSplashScreenKt.splashNoArgRecomposeSecond(this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Default branch. Any index above 28 lands here, so a mistyped index calls the
                // third splash target rather than failing.
                return NativeSplashScreenKt.splashNoArgRecomposeThird(this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
