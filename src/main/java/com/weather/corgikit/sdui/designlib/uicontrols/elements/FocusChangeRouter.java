/*
 * Routes a single-argument callback to one of thirty handlers for input field focus, value and
 * semantics changes, pagination page changes, search field text and checkbox toggles. The only
 * state is an int chosen at construction. invoke() casts its argument to the type the chosen
 * handler needs, so the caller must pass a FocusState, String, Integer, Boolean or
 * SemanticsPropertyReceiver that matches the selector, or a ClassCastException follows.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ComposableSingletons$CheckBoxButtonKt;

import kotlin.jvm.functions.Function1;

public final class FocusChangeRouter implements Function1 {
    // Chooses which handler invoke() forwards to.
    public final int selector;

    /**
     * There is no range check; selectors 0 to 28 hit their own case and every other value reaches
     * the default.
     */
    public FocusChangeRouter(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Argument types by selector: focus handlers take a FocusState, value handlers a String, 4
        // and 5 a boxed Integer, 17 a semantics receiver, 18 to 20 an unboxed int, and 22 onward
        // an unboxed boolean.
        switch (this.selector) {
            case 0:
                return InputFieldsKt.emailFocusChanged((FocusState) obj);
            case 1:
                return InputFieldsKt.passwordFocusChanged((FocusState) obj);
            case 2:
                return InputFieldsKt.emailValueChanged((String) obj);
            case 3:
                return InputFieldsKt.nameFocusChanged((FocusState) obj);
            case 4:
                // The Integer is passed as is, so a null argument reaches the handler here, while
                // cases 18 to 20 would throw on unboxing.
                return InputFieldsKt.pinDigitChanged((Integer) obj);
            case 5:
                return InputFieldsKt.codeDigitChanged((Integer) obj);
            case 6:
                return InputFieldsKt.searchFocusChanged((FocusState) obj);
            case 7:
                return InputFieldsKt.zipCodeFocusChanged((FocusState) obj);
            case 8:
                return InputFieldsKt.passwordValueChanged((String) obj);
            case 9:
                return InputFieldsKt.phoneFocusChanged((FocusState) obj);
            case 10:
                return InputFieldsKt.usernameFocusChanged((FocusState) obj);
            case 11:
                return InputFieldsKt.codeFocusChanged((FocusState) obj);
            case 12:
                return InputFieldsKt.nameValueChanged((String) obj);
            case 13:
                return InputFieldsKt.birthdayFocusChanged((FocusState) obj);
            case 14:
                return InputFieldsKt.confirmPasswordFocusChanged((FocusState) obj);
            case 15:
                return InputFieldsKt.zipCodeValueChanged((String) obj);
            case 16:
                return InputFieldsKt.phoneValueChanged((String) obj);
            case 17:
                return InputFieldsKt.inputFieldSemantics((SemanticsPropertyReceiver) obj);
            case 18:
                // The argument is unboxed, so it must be a non-null Integer, or a
                // NullPointerException follows.
                return PaginationBarsKt.paginationBarsPageSelected(((Integer) obj).intValue());
            case 19:
                return PaginationCountKt.paginationCountPageSelected(((Integer) obj).intValue());
            case 20:
                return PaginationCountKt.paginationCountPageChanged(((Integer) obj).intValue());
            case 21:
                return SearchFieldsKt.searchFieldValueChanged((String) obj);
            case 22:
                // Cases 22 to 28 and the default each give the unboxed Boolean to a different
                // checkbox toggle handler; a null Boolean throws on unboxing.
                return ComposableSingletons$CheckBoxButtonKt.ignoreCheckedToggle(((Boolean) obj).booleanValue());
            case 23:
                return ComposableSingletons$CheckBoxButtonKt.ignoreUncheckedToggle(((Boolean) obj).booleanValue());
            case 24:
                return ComposableSingletons$CheckBoxButtonKt.ignoreDisabledToggle(((Boolean) obj).booleanValue());
            case 25:
                return ComposableSingletons$CheckBoxButtonKt.ignoreDisabledCheckedToggle(((Boolean) obj).booleanValue());
            case 26:
                return ComposableSingletons$CheckBoxButtonKt.ignoreErrorToggle(((Boolean) obj).booleanValue());
            case 27:
                return ComposableSingletons$CheckBoxButtonKt.ignoreErrorCheckedToggle(((Boolean) obj).booleanValue());
            case 28:
                return ComposableSingletons$CheckBoxButtonKt.ignoreLabeledToggle(((Boolean) obj).booleanValue());
            // Selector 29 and every value outside 0 to 28 land here.
            default:
                return ComposableSingletons$CheckBoxButtonKt.ignoreDefaultToggle(((Boolean) obj).booleanValue());
        }
    }
}
