/*
 * Captures the full argument list of the Onboarding and OnboardingContent composables: view model,
 * modifier, content and footer lambdas, wordmark image key, modal and two ints. caseId 0 forwards
 * to Onboarding and any other value to OnboardingContent. Each receives the captured values in
 * constructor order, followed by the Composer and the unboxed Integer.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnboardingScaffoldContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final OnboardingViewModel $viewModel;
    public final Modifier $modifier;
    public final Function2 $content;
    public final String $wordmarkImageKey;
    public final Function3 $customFooterContent;
    public final ApplicationModal $modal;
    public final int $$changed;
    public final int $defaultFlags;

    /**
     * The last three ints are positional: the first becomes $$changed, the second $defaultFlags,
     * and the third selects the branch. Mixing them up compiles without complaint and passes wrong
     * flags.
     */
    public OnboardingScaffoldContent(OnboardingViewModel onboardingViewModel, Modifier modifier, Function2 function2, String str, Function3 function3, ApplicationModal applicationModal, int i, int i2, int i3) {
        this.caseId = i3;
        this.$viewModel = onboardingViewModel;
        this.$modifier = modifier;
        this.$content = function2;
        this.$wordmarkImageKey = str;
        this.$customFooterContent = function3;
        this.$modal = applicationModal;
        this.$$changed = i;
        this.$defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Unboxing throws NullPointerException if the Integer argument is null.
                    int intValue = (Integer) o1;
                    return OnboardingKt.Onboarding(this.$viewModel, this.$modifier, this.$content, this.$wordmarkImageKey, this.$customFooterContent, this.$modal, this.$$changed, this.$defaultFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return OnboardingKt.OnboardingContent(this.$viewModel, this.$modifier, this.$content, this.$wordmarkImageKey, this.$customFooterContent, this.$modal, this.$$changed, this.$defaultFlags, composer, intValue);
                }
        }
    }
}
