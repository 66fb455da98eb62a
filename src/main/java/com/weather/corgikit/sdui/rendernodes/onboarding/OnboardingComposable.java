/*
 * Lets one Function2 class serve as composable content for four renderers: login fields, a
 * routines screen module, onboarding login form fields and an ad view. It holds nine captured
 * values plus a selector. Invoke appends its Composer and Integer to the captured values and calls
 * the renderer picked by verticalAlignment. Because the fields are typed Object, each creator must
 * store the types its branch later casts to.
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

public final class OnboardingComposable implements Function2 {
    public final Object audioManager;
    public final Object builder;
    public final Object heliosViewModel;
    public final Object items;
    public final Object manager;
    public final Object nodeTree;
    public final Object repository;
    public final Object selector;
    public final Object state;
    /**
     * Chooses the branch in invoke. Values 0 to 2 come from the caller through the general
     * constructor, while the ad constructor always sets 3.
     */
    public final int verticalAlignment;

    /**
     * General constructor. It stores obj to obj9 into items, nodeTree, manager, selector,
     * repository, audioManager, state, builder and heliosViewModel in that order. A selector of 3
     * or more here reaches the ad-view branch and its casts.
     */
    public OnboardingComposable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i) {
        this.verticalAlignment = i;
        this.items = obj;
        this.nodeTree = obj2;
        this.manager = obj3;
        this.selector = obj4;
        this.repository = obj5;
        this.audioManager = obj6;
        this.state = obj7;
        this.builder = obj8;
        this.heliosViewModel = obj9;
    }

    /**
     * Ad-view constructor. The MutableState goes into selector and the first State into manager,
     * and the default branch reads them back the same way, so renderAdView receives them in this
     * constructor's parameter order.
     */
    public OnboardingComposable(AdUiState adUiState, Logger logger, MutableState mutableState, State state, State state2, State state3, AdParameters adParameters, Alignment alignment, AdViewModel adViewModel) {
        this.verticalAlignment = 3;
        this.items = adUiState;
        this.nodeTree = logger;
        this.selector = mutableState;
        this.manager = state;
        this.repository = state2;
        this.audioManager = state3;
        this.state = adParameters;
        this.builder = alignment;
        this.heliosViewModel = adViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.verticalAlignment) {
            case 0:
                // Cases 0 and 2 pass the same nine fields, but cast the third to a different
                // ErrorMessages type: the profile one here and the ui.impl.onboarding one in case
                // 2. Case 1 expects Strings everywhere except Function0 values in the sixth and
                // ninth slots.
                return LoginCommonKt.renderLoginFields((LoginUiState) this.items, (LoginViewModel) this.nodeTree, (ErrorMessages) this.manager, (MutableState) this.selector, (MutableState) this.repository, (MutableState) this.audioManager, (MutableState) this.state, (MutableState) this.builder, (MutableState) this.heliosViewModel, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RoutinesScreenModuleKt.renderScreenModule((String) this.items, (String) this.nodeTree, (String) this.manager, (String) this.selector, (String) this.repository, (Function0) this.audioManager, (String) this.state, (String) this.builder, (Function0) this.heliosViewModel, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return LoginFormFieldsKt.renderLoginFormFields((LoginUiState) this.items, (LoginViewModel) this.nodeTree, (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.manager, (MutableState) this.selector, (MutableState) this.repository, (MutableState) this.audioManager, (MutableState) this.state, (MutableState) this.builder, (MutableState) this.heliosViewModel, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AdViewComposeKt.renderAdView((AdUiState) this.items, (Logger) this.nodeTree, (MutableState) this.selector, (State) this.manager, (State) this.repository, (State) this.audioManager, (AdParameters) this.state, (Alignment) this.builder, (AdViewModel) this.heliosViewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
