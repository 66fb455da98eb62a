/*
 * Lets one class carry either of two composable calls, each taking six values, a boolean and two
 * int flags, plus the Composer and changed Integer. The constructor chosen decides the kind. The
 * first stores registration screen arguments for RegisterCommonKt.r; the second stores icon button
 * arguments for IconButtonKt.a. The two layouts share fields, so the field names match only the
 * registration layout.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RegistrationScreenComposable implements Function2 {
    public final int kind;
    /**
     * In kind 1 this field holds the onClick Function0. In that kind, viewModel holds the
     * Modifier, uiState the IconButtonColors, errorMessages the MutableInteractionSource and
     * scrollState the content Function2.
     */
    public final Object label;
    public final Object viewModel;
    public final Object uiState;
    public final Object errorMessages;
    /**
     * Used by both kinds, but in different positions: fifth argument for kind 0, third for kind 1.
     */
    public final boolean enabled;
    public final Object scrollState;
    /**
     * flags1 and flags2 follow the stored values in both kinds, ahead of the Composer and the
     * changed Integer given to invoke.
     */
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return RegisterCommonKt.r((String) this.label, (RegistrationViewModel) this.viewModel, (RegistrationUiState) this.uiState, (ErrorMessagesSignUp) this.errorMessages, this.enabled, (ScrollState) this.scrollState, this.flags1, this.flags2, (Composer) composer, (Integer) changed);
            default:
                // Casts fields to the icon button layout. Only instances from the second
                // constructor reach this branch, since the first always sets kind 0.
                return IconButtonKt.a((Function0) this.label, (Modifier) this.viewModel, this.enabled, (IconButtonColors) this.uiState, (MutableInteractionSource) this.errorMessages, (Function2) this.scrollState, this.flags1, this.flags2, (Composer) composer, (Integer) changed);
        }
    }

    public RegistrationScreenComposable(String label, RegistrationViewModel viewModel, RegistrationUiState uiState, ErrorMessagesSignUp errorMessages, boolean enabled, ScrollState scrollState, int flags1, int flags2) {
        this.kind = 0;
        this.label = label;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.errorMessages = errorMessages;
        this.enabled = enabled;
        this.scrollState = scrollState;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Sets kind to 1. The stored values are read back in IconButtonKt.a's parameter order, with
     * enabled third and colors fourth.
     */
    public RegistrationScreenComposable(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int flags1, int flags2) {
        this.kind = 1;
        this.label = onClick;
        this.viewModel = modifier;
        this.enabled = enabled;
        this.uiState = colors;
        this.errorMessages = interactionSource;
        this.scrollState = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
