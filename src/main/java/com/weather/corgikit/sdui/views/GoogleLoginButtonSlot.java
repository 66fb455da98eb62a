/*
 * Holds a modifier, a long value and a StaticAssetsRepository, so that a later call with a
 * Composer and an int can be forwarded to one of two GoogleLoginButtonKt functions: the icon
 * function for index 0 and the label function otherwise.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.staticassets.StaticAssetsRepository;

import kotlin.jvm.functions.Function2;

public final class GoogleLoginButtonSlot implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int switchIndex;
    public final Modifier $modifier;
    public final StaticAssetsRepository $staticAssetsRepository;
    /**
     * Stored as a raw long and passed straight through; this class never interprets it.
     */
    public final long $viewState;

    /**
     * The argument order is modifier, the long, the repository, the two changed values, and
     * finally the selector i3.
     */
    public GoogleLoginButtonSlot(Modifier modifier, long j, StaticAssetsRepository staticAssetsRepository, int i, int i2, int i3) {
        this.switchIndex = i3;
        this.$modifier = modifier;
        this.$viewState = j;
        this.$staticAssetsRepository = staticAssetsRepository;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return GoogleLoginButtonKt.recomposeGoogleButtonIcon(this.$modifier, this.$viewState, this.$staticAssetsRepository, this.$$changed, this.$$changed1, composer, intValue);
            // Any index other than 0, including negatives, reaches recomposeGoogleButtonLabel.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return GoogleLoginButtonKt.recomposeGoogleButtonLabel(this.$modifier, this.$viewState, this.$staticAssetsRepository, this.$$changed, this.$$changed1, composer2, intValue2);
        }
    }
}
