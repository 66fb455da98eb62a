/*
 * Holds a prompt outcome and its Modal so a button can run a no-argument Function0. Kind 0 calls
 * cancelAndDismiss and every other kind calls goToSettingsAndDismiss, each with the outcome first
 * and then the modal.
 */
package com.weather.corgikit.context.usecases.location;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

// One class standing in for the settings prompt button lambdas; kind selects the body that runs.
public final class SettingsPromptOutcomeDispatcher implements Function0 {
    public final int kind;
    public final GoToSettingsPromptOutcome outcome;
    public final Modal modal;

    public SettingsPromptOutcomeDispatcher(GoToSettingsPromptOutcome outcome, Modal modal, int kind) {
        this.kind = kind;
        this.outcome = outcome;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        // Takes no input, so the result depends only on the three fields fixed at construction.
        switch (kind) {
            case 0: return LocationUseCasesKt.cancelAndDismiss(outcome, modal);
            default: return LocationUseCasesKt.goToSettingsAndDismiss(outcome, modal);
        }
    }
}
