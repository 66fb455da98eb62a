/*
 * Captures all arguments of a Google login button call in one Function2 that is invoked later with
 * a Composer and an int. These are the modifier, variant, label text, enabled flag, logger, modal,
 * four callbacks, a five-argument content lambda and three int values. On invoke, the Composer is
 * cast once up front, and the stored switchIndex then routes the call to one of three
 * GoogleLoginButtonKt functions. Each target receives the stored values in the same order,
 * followed by the Composer and the unboxed int. Because every field is final, repeated invocations
 * reach the same target with the same captured values.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class GoogleLoginButtonComposable implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    /**
     * Values 0 and 1 have their own targets; every other value goes to
     * recomposeGoogleLoginContent.
     */
    public final int switchIndex;
    public final Modifier $modifier;
    public final Function5 $this_GoogleLoginButtonComposable;
    public final boolean $enabled;
    public final Logger $logger;
    public final Modal $modal;
    public final Function0 $onSuccess;
    /**
     * Holds the onFailure constructor argument. It is forwarded between onSuccess and onResult,
     * which matches the order of the target parameters.
     */
    public final Function0 mfOnFailure;
    public final Function1 $onResult;
    public final Function1 $onCancel;
    public final GoogleSignVariant $variant;
    public final String text;

    /**
     * The selector is the last parameter, i4; i, i2 and i3 become $$changed, $$changed1 and
     * $$default, in that order.
     */
    public GoogleLoginButtonComposable(Modifier modifier, GoogleSignVariant googleSignVariant, String str, boolean enabled, Logger logger, Modal modal, Function0 onSuccess, Function0 onFailure, Function1 onResult, Function1 onCancel, Function5 content, int i, int i2, int i3, int i4) {
        this.switchIndex = i4;
        this.$modifier = modifier;
        this.$variant = googleSignVariant;
        this.text = str;
        this.$enabled = enabled;
        this.$logger = logger;
        this.$modal = modal;
        this.$onSuccess = onSuccess;
        this.mfOnFailure = onFailure;
        this.$onResult = onResult;
        this.$onCancel = onCancel;
        this.$this_GoogleLoginButtonComposable = content;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast runs before the switch, so a non-Composer obj throws ClassCastException
        // whichever branch would have run.
        Composer composer = (Composer) obj;
        switch (this.switchIndex) {
            case 0:
                int intValue = ((Integer) obj2).intValue();
                return GoogleLoginButtonKt.recomposeGoogleLoginButton(this.$modifier, this.$variant, this.text, this.$enabled, this.$logger, this.$modal, this.$onSuccess, this.mfOnFailure, this.$onResult, this.$onCancel, this.$this_GoogleLoginButtonComposable, this.$$changed, this.$$changed1, this.$$default, composer, intValue);
            case 1:
                int intValue2 = ((Integer) obj2).intValue();
                return GoogleLoginButtonKt.recomposeGoogleSignInButton(this.$modifier, this.$variant, this.text, this.$enabled, this.$logger, this.$modal, this.$onSuccess, this.mfOnFailure, this.$onResult, this.$onCancel, this.$this_GoogleLoginButtonComposable, this.$$changed, this.$$changed1, this.$$default, composer, intValue2);
            default:
                int intValue3 = ((Integer) obj2).intValue();
                return GoogleLoginButtonKt.recomposeGoogleLoginContent(this.$modifier, this.$variant, this.text, this.$enabled, this.$logger, this.$modal, this.$onSuccess, this.mfOnFailure, this.$onResult, this.$onCancel, this.$this_GoogleLoginButtonComposable, this.$$changed, this.$$changed1, this.$$default, composer, intValue3);
        }
    }
}
