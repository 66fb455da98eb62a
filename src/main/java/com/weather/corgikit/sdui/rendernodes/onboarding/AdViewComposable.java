/*
 * Packs up to nine captured values and an integer selector into one two-argument callable, so that
 * one class can stand in for four different calls that each take those values plus a Composer and
 * a changed-flags Integer. A caller builds an instance through one of the two constructors. Later,
 * invoke forwards the stored values, cast to the types each target expects, along with the two
 * arguments it receives. Nothing is computed or cached here: the fields are final, and every call
 * reads the same values.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;

import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenModuleKt;
import com.weather.corgikit.ui.impl.onboarding.LoginFormFieldsKt;
import com.weather.helios.AdParameters;
import com.weather.helios.AdUiState;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.AdViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdViewComposable implements Function2 {
    /**
     * Selects the target in invoke: 0, 1 and 2 each pick one call, and every other value,
     * including the 3 set by the typed constructor, falls to the default branch.
     */
    public final int kind;
    /**
     * The nine value fields are typed Object because what they hold depends on kind. For kinds 0
     * to 2 they carry strings, functions, view models or states, so the field names fit only the
     * kind 3 layout.
     */
    public final Object adUiState;
    public final Object logger;
    public final Object messageState;
    public final Object uiState;
    public final Object loginState;
    public final Object formState;
    public final Object adParameters;
    public final Object alignment;
    public final Object adViewModel;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch casts fields to its target's parameter types, so a field of the wrong type
        // for its kind throws ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0:
                // Kind 0 reads uiState as the rendernodes.profile ErrorMessages and the six fields
                // after it as MutableState, passing them in constructor order.
                return LoginCommonKt.a((LoginUiState) this.adUiState, (LoginViewModel) this.logger, (ErrorMessages) this.uiState, (MutableState) this.messageState, (MutableState) this.loginState, (MutableState) this.formState, (MutableState) this.adParameters, (MutableState) this.alignment, (MutableState) this.adViewModel, (Composer) composer, (Integer) changed);
            case 1:
                // Kind 1 reads seven fields as String and two, formState and adViewModel, as
                // Function0, in the same order the generic constructor received them.
                return RoutinesScreenModuleKt.b((String) this.adUiState, (String) this.logger, (String) this.uiState, (String) this.messageState, (String) this.loginState, (Function0) this.formState, (String) this.adParameters, (String) this.alignment, (Function0) this.adViewModel, (Composer) composer, (Integer) changed);
            case 2:
                // Same field layout as kind 0, but the third value must be the ErrorMessages type
                // from ui.impl.onboarding, not the one from rendernodes.profile.
                return LoginFormFieldsKt.c((LoginUiState) this.adUiState, (LoginViewModel) this.logger, (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.uiState, (MutableState) this.messageState, (MutableState) this.loginState, (MutableState) this.formState, (MutableState) this.adParameters, (MutableState) this.alignment, (MutableState) this.adViewModel, (Composer) composer, (Integer) changed);
            default:
                // Kind 3 passes messageState third and uiState fourth, matching the order of the
                // typed constructor's parameters.
                return AdViewComposeKt.s((AdUiState) this.adUiState, (Logger) this.logger, (MutableState) this.messageState, (State) this.uiState, (State) this.loginState, (State) this.formState, (AdParameters) this.adParameters, (Alignment) this.alignment, (AdViewModel) this.adViewModel, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Stores its third argument in uiState and its fourth in messageState. The branches for kinds
     * 0 to 2 read them back in that same order, so arguments reach the target in the order they
     * were passed here.
     */
    public AdViewComposable(Object adUiState, Object logger, Object uiState, Object messageState, Object loginState, Object formState, Object adParameters, Object alignment, Object adViewModel, int kind) {
        this.kind = kind;
        this.adUiState = adUiState;
        this.logger = logger;
        this.uiState = uiState;
        this.messageState = messageState;
        this.loginState = loginState;
        this.formState = formState;
        this.adParameters = adParameters;
        this.alignment = alignment;
        this.adViewModel = adViewModel;
    }

    /**
     * Fixes kind to 3 and takes typed parameters, so a type mismatch for the default branch is
     * caught at compile time instead of by a cast in invoke.
     */
    public AdViewComposable(AdUiState adUiState, Logger logger, MutableState messageState, State uiState, State loginState, State formState, AdParameters adParameters, Alignment alignment, AdViewModel adViewModel) {
        this.kind = 3;
        this.adUiState = adUiState;
        this.logger = logger;
        this.messageState = messageState;
        this.uiState = uiState;
        this.loginState = loginState;
        this.formState = formState;
        this.adParameters = adParameters;
        this.alignment = alignment;
        this.adViewModel = adViewModel;
    }
}
