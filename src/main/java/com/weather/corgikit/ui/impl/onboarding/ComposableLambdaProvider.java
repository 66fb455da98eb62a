/*
 * Zero-argument callback that forwards a captured Modal and OnboardingViewModel to either
 * dismissSubscriptionModal or showSubscriptionModal. The constructor used fixes which one.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback capturing a modal and the onboarding view model.
 */
public final class ComposableLambdaProvider implements Function0 {
    public final Modal modal;
    public final OnboardingViewModel onboardingModel;
    public final int kind;
    /**
     * Passing the modal first sets kind 0, the dismiss path.
     */
    public ComposableLambdaProvider(Modal modal,
            OnboardingViewModel onboardingModel) {
        this.modal = modal;
        this.onboardingModel = onboardingModel;
        this.kind = 0;
    }
    /**
     * Passing the view model first sets kind 1, the show path. The overloads differ only in
     * parameter order, so swapping the arguments changes the behaviour.
     */
    public ComposableLambdaProvider(OnboardingViewModel onboardingModel,
            Modal modal) {
        this.onboardingModel = onboardingModel;
        this.modal = modal;
        this.kind = 1;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Modal modal = this.modal;
                OnboardingViewModel onboardingModel = this.onboardingModel;
                return OnboardingOverlayHostKt.dismissSubscriptionModal(modal, onboardingModel);
            }
            default: {
                // Both helpers take the modal first whatever the constructor order was, so the
                // order of these local reads does not matter.
                OnboardingViewModel onboardingModel = this.onboardingModel;
                Modal modal = this.modal;
                return OnboardingOverlayHostKt.showSubscriptionModal(modal, onboardingModel);
            }
        }
    }
}
