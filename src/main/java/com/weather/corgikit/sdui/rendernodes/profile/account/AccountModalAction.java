/*
 * Defers a modal action until invoke, then passes a captured Modal and title to one of four
 * functions. Variant 0 calls showAccountModal, 1 calls showLogoutModal, 2 calls
 * openFirstAboutModal, and any other value calls openSecondAboutModal. The fields are final, so
 * every call reuses the same Modal and title.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;

import kotlin.jvm.functions.Function0;

public final class AccountModalAction implements Function0 {
    // Selects which modal action is invoked.
    public final int variant;
    public final Modal modal;
    public final String title;

    public AccountModalAction(Modal modal, String str, int variant) {
        this.variant = variant;
        this.modal = modal;
        this.title = str;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AccountDetailsModuleKt.showAccountModal(modal, title);
            case 1:
                return LogoutModuleKt.showLogoutModal(modal, title);
            case 2:
                return AboutThisAppModuleKt.openFirstAboutModal(modal, title);
            default:
                return AboutThisAppModuleKt.openSecondAboutModal(modal, title);
        }
    }
}
