/*
 * Holds a NavProfileViewModel and, when invoked with no arguments, passes it to firstLogoutAction
 * for variant 0 or to secondLogoutAction for any other value. Both paths return whatever the
 * chosen function returns.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;

import kotlin.jvm.functions.Function0;

public final class LogoutAction implements Function0 {
    // Selects which logout action is invoked.
    public final int variant;
    public final NavProfileViewModel viewModel;

    public LogoutAction(NavProfileViewModel navProfileViewModel, int variant) {
        this.variant = variant;
        this.viewModel = navProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return LogoutModuleKt.firstLogoutAction(viewModel);
            default:
                return LogoutModuleKt.secondLogoutAction(viewModel);
        }
    }
}
