/*
 * Adapts a stored two-argument content function into another two-argument function of Composer and
 * boxed Integer. On each call it hands the stored function, the composer and the unboxed int to
 * one of three wrapper entry points. Selector 0 and selector 1 each pick their own entry point,
 * and any other value picks the third.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeWrapperDispatcher implements Function2 {
    public final Function2 $content;
    public final int switching_field;

    /**
     * The content function is the first parameter and the selector the second. This is the reverse
     * of the field declaration order.
     */
    public ComposeWrapperDispatcher(Function2 function2, int i) {
        this.switching_field = i;
        this.$content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (this.switching_field) {
            case 0:
                return OnboardingPreviewScaffoldKt.scaffoldPreviewContent(this.$content, composer, intValue);
            case 1:
                return OnboardingShellKt.boxScreenContent(this.$content, composer, intValue);
            // Selector 2, and any value other than 0 or 1, ends up here.
            default:
                return WelcomeSignInButtonKt.invokeOnPhotoContent(this.$content, composer, intValue);
        }
    }
}
