/*
 * Pairs a software keyboard controller with a click callback, so a button press can be forwarded
 * to one of three helpers that take both. kind chooses the helper.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.ui.stateless.components.AppButtonKt;

import kotlin.jvm.functions.Function0;

public final class CtaButtonAction implements Function0 {
    // Selects which click handler invoke() forwards to.
    public final int kind;

    /**
     * Passed to the helper as supplied, with no null check in this class.
     */
    public final SoftwareKeyboardController controller;

    public final Function0 action;

    public CtaButtonAction(SoftwareKeyboardController softwareKeyboardController, Function0 function0, int i) {
        this.kind = i;
        this.controller = softwareKeyboardController;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 go to two CtaButtonKt helpers; 2 and any other value go to AppButtonKt.
        switch (this.kind) {
            case 0:
                return CtaButtonKt.hideKeyboardThenInvokeFirst(this.controller, this.action);
            case 1:
                return CtaButtonKt.hideKeyboardThenInvokeSecond(this.controller, this.action);
            default:
                return AppButtonKt.hideKeyboardThenInvoke(this.controller, this.action);
        }
    }
}
