/*
 * Packages a composable call and its captured arguments as a two-argument function that takes a
 * Composer and an int. kind 0 renders the dynamic experience content from a Modifier, a SubTab,
 * two callbacks and a Logger. Any other kind renders the registration first-name field from a text
 * value, a view model, UI state, error messages and a scroll state. The five Object fields hold
 * whichever set the caller passed, so their runtime types must match kind.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.sdui.rendernodes.onboarding.RegisterCommonKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.viewdata.SubTab;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DynamicExperienceContentLambda implements Function2 {
    // Selects which wrapped composable invoke() calls; the captured values are cast to match it.
    public final int kind;
    /**
     * Handed unchanged to either target as its first trailing int; changed1 is handed on as the
     * second.
     */
    public final int changed;
    public final int changed1;
    public final Object modifierOrText;
    public final Object subTabOrViewModel;
    public final Object firstCallbackOrUiState;
    public final Object secondCallbackOrErrors;
    public final Object loggerOrScrollState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The captured values are cast at call time, so a kind that does not match the stored
        // types fails here with ClassCastException. obj2 must be a non-null Integer, or unboxing
        // throws NullPointerException.
        return i != 0 ? RegisterCommonKt.FirstNameField$lambda$13$lambda$12((String) this.modifierOrText, (RegistrationViewModel) this.subTabOrViewModel, (RegistrationUiState) this.firstCallbackOrUiState, (ErrorMessagesSignUp) this.secondCallbackOrErrors, (ScrollState) this.loggerOrScrollState, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue()) : DynamicExperienceModuleKt.DynamicExperienceContent$lambda$11((Modifier) this.modifierOrText, (SubTab) this.subTabOrViewModel, (Function0) this.firstCallbackOrUiState, (Function0) this.secondCallbackOrErrors, (Logger) this.loggerOrScrollState, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
    }

    /**
     * The objects are stored by position and kind comes last. The same argument order therefore
     * serves both targets: for example, the first argument is the Modifier for kind 0 and the text
     * for the field.
     */
    public DynamicExperienceContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2, int i3) {
        this.kind = i3;
        this.modifierOrText = obj;
        this.subTabOrViewModel = obj2;
        this.firstCallbackOrUiState = obj3;
        this.secondCallbackOrErrors = obj4;
        this.loggerOrScrollState = obj5;
        this.changed = i;
        this.changed1 = i2;
    }
}
