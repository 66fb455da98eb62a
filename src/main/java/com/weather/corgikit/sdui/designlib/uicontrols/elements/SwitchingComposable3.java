/*
 * A three-argument function object that holds one of two fixed sets of captured values. When
 * invoked, it passes those values plus the call's three arguments to one of two static composable
 * functions. The constructor that is called sets kind. Kind decides which target runs and how the
 * shared Object fields are cast back: kind 0 reads them as Function2 slots and a MutableState, and
 * kind 1 reads them as Strings and Function0 callbacks. No field changes after construction.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPromotionModuleKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchingComposable3 implements Function3 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    /**
     * Holds a MutableState when kind is 0 and a String when kind is 1; invoke casts it according
     * to kind.
     */
    public final Object content;
    public final boolean enabled;
    public final String label;
    public final Function onFirstClick;
    public final Function onSecondClick;
    /**
     * primaryText, secondaryText and tertiaryText follow the same rule as content: each is a
     * Function2 for kind 0 and a String for kind 1.
     */
    public final Object primaryText;
    public final Object secondaryText;
    public final Object tertiaryText;

    /**
     * Fixes kind to 0, so invoke routes to InputFieldsKt.inputFieldLayout$lambda$5; the Function2
     * arguments are stored in Object and Function fields and cast back there.
     */
    public SwitchingComposable3(Function2 primaryText, boolean enabled, String label, MutableState content, Function2 secondaryText, Function2 tertiaryText, Function2 onFirstClick, Function2 onSecondClick) {
        this.kind = 0;
        this.primaryText = primaryText;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
    }

    /**
     * Fixes kind to 1, so invoke routes to
     * PremiumPromotionModuleKt.renderPremiumPromotionBoxContent.
     */
    public SwitchingComposable3(String label, String primaryText, String secondaryText, String tertiaryText, boolean enabled, Function0 onFirstClick, Function0 onSecondClick, String content) {
        this.kind = 1;
        this.label = label;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.enabled = enabled;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.content = content;
    }

    @Override
    public Object invoke(Object contentOrScope, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // Here the first invoke argument is cast to Function2, but the other branch casts
                // it to BoxWithConstraintsScope, so the caller must pass the type that matches
                // kind. A mismatch, or a third argument that is not an Integer, throws
                // ClassCastException.
                return InputFieldsKt.inputFieldLayout$lambda$5((Function2) this.primaryText, this.enabled, this.label, (MutableState) this.content, (Function2) this.secondaryText, (Function2) this.tertiaryText, (Function2) this.onFirstClick, (Function2) this.onSecondClick, (Function2) contentOrScope, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Every kind other than 0 lands here; the constructors only ever set 0 or 1.
            default:
                return PremiumPromotionModuleKt.renderPremiumPromotionBoxContent(this.label, (String) this.primaryText, (String) this.secondaryText, (String) this.tertiaryText, this.enabled, (Function0) this.onFirstClick, (Function0) this.onSecondClick, (String) this.content, (BoxWithConstraintsScope) contentOrScope, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
