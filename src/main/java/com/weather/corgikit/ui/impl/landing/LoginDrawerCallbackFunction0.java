/*
 * Exposes two no-argument actions on a MainLoginDrawerPresenter as one Function0. The selector
 * fixed at construction chooses between dismissing the modal and showing the profile login page.
 */
package com.weather.corgikit.ui.impl.landing;

import kotlin.jvm.functions.Function0;

public final class LoginDrawerCallbackFunction0 implements Function0 {
    // Chooses which lambda body invoke() runs
    public final int selector;
    public final MainLoginDrawerPresenter presenter;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MainLoginDrawerPresenter.dismissModal(this.presenter);
            // Every selector except 0 shows the profile login page.
            default:
                return MainLoginDrawerPresenter.showProfileLoginPage(this.presenter);
        }
    }

    public LoginDrawerCallbackFunction0(MainLoginDrawerPresenter mainLoginDrawerPresenter, int i) {
        this.selector = i;
        this.presenter = mainLoginDrawerPresenter;
    }
}
