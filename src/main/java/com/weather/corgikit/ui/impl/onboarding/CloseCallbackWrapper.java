/*
 * Generic one-argument callback holding two untyped captures and a kind. The kind decides the
 * target handler and also how first, second and the argument are cast. Its cases cover disposable
 * effects, link actions, loader cleanup, focus handling and error reporting across three helper
 * classes. Because the fields are plain Object, a kind paired with the wrong captures shows up
 * only as a ClassCastException when invoke runs.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Single-argument callback that dispatches on kind to the onboarding handlers.
 */
public final class CloseCallbackWrapper implements Function1 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * This overload stores its arguments in declared order, so outer becomes first. For kind 0,
     * inner must then be the ApplicationModal, because that case reads second as one.
     */
    public CloseCallbackWrapper(Modal outer, Object inner, int kind) {
        this.first = outer;
        this.second = inner;
        this.kind = kind;
    }
    // Note the order: the first argument is stored as "second".
    public CloseCallbackWrapper(Object second, Object first, int kind) {
        // Both overloads take three arguments, so the static type of the first argument picks the
        // constructor. A first argument typed as Modal binds to the other overload and is stored
        // as first, not second.
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        // For kinds 1 to 4, 6 and 7, second holds the owning object (view model, loader or
        // coroutine scope) and first the collaborator. Kind 5 and the default read first as the
        // Modal and second as a state or a function.
        switch (kind) {
            case 0: return OnboardingKt.modalHostDisposableEffect(
                    (ApplicationModal) second, (Modal) first, (DisposableEffectScope) p1);
            case 1: return OnboardingOverlayHostKt.subscriptionHelpAction(
                    (OnboardingViewModel) second, (Modal) first, (String) p1);
            case 2: return OnboardingOverlayHostKt.hideLoaderAndReportError(
                    (SocialLoginLoader) second, (Function1) first, (SocialLoginError) p1);
            // Kind 3 also receives a Function0 as its argument, so both the captured value and the
            // passed value are zero-argument functions.
            case 3: return OnboardingOverlayHostKt.hideLoaderAndCleanUp(
                    (SocialLoginLoader) second, (Function0) first, (Function0) p1);
            case 4: return OnboardingOverlayHostKt.signInLinkAction(
                    (RegistrationViewModel) second, (OnboardingViewModel) first, (String) p1);
            case 5: return OnboardingOverlayHostKt.postPurchaseModalEffect(
                    (Modal) first, (MutableState) second, (DisposableEffectScope) p1);
            case 6: return PremiumOnboardingSignupFormKt.requestBringIntoView(
                    (CoroutineScope) second, (BringIntoViewRequester) first, (FocusState) p1);
            case 7: return PremiumOnboardingSignupFormKt.handleSocialLoginError(
                    (RegistrationViewModel) second, (MutableState) first, (SocialLoginError) p1);
            // Any kind outside 0 to 7 reaches this case, and the argument must then be a
            // Function0.
            default: return SignInFormKt.dismissAndRun(
                    (Modal) first, (Function0) second, (Function0) p1);
        }
    }
}
