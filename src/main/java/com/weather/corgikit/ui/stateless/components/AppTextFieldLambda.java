/*
 * Wraps one of two password-field content calls as a Function2 over a Composer and an Integer,
 * with the field state and text captured up front; which call runs is fixed by the constructor
 * used, not passed in.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/**
 * {@link Function2} for the text field content lambdas; the constructor used decides
 * which one runs.
 */
public final class AppTextFieldLambda implements Function2 {
    public final MutableState state;
    public final String text;
    public final int caseIndex;

    /**
     * Taking (state, text) in this order sets caseIndex 1, so invoke reaches the default branch,
     * passwordToggleContent.
     */
    public AppTextFieldLambda(MutableState state, String text) {
        this.caseIndex = 1;
        this.state = state;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: return AppTextFieldKt.passwordIconContent(this.state, this.text, (Composer) p1, (Integer) p2);
            default: return AppTextFieldKt.passwordToggleContent(this.state, this.text, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * The swapped order (text, state) sets caseIndex 0, routing invoke to passwordIconContent
     * instead.
     */
    public AppTextFieldLambda(String text, MutableState state) {
        this.caseIndex = 0;
        this.text = text;
        this.state = state;
    }
}
