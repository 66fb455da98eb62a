/*
 * Binds a Modal and a String to one of four modal actions so that they can run later as a
 * no-argument Function0. Variant 0 targets the account details action and 1 the logout action.
 * Variant 2 and any other value target the two About This App actions.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;

import kotlin.jvm.functions.Function0;

public final class ModalStringAction implements Function0 {
    public final int variant;
    public final Modal modal;
    public final String text;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both stored values are passed unchanged, and in the same order, to every target.
        switch (this.variant) {
            case 0:
                return AccountDetailsModuleKt.accountDetailsModalAction(this.modal, this.text);
            case 1:
                return LogoutModuleKt.logoutModalAction(this.modal, this.text);
            case 2:
                return AboutThisAppModuleKt.aboutThisAppModalActionFirst(this.modal, this.text);
            default:
                return AboutThisAppModuleKt.aboutThisAppModalActionSecond(this.modal, this.text);
        }
    }

    public ModalStringAction(Modal modal, String str, int i) {
        this.variant = i;
        this.modal = modal;
        this.text = str;
    }
}
