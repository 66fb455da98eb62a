/*
 * Wraps a NavProfileViewModel in a no-argument Function0 whose invoke passes it to one of four
 * actions, two in NavItemsKt and two in LogoutModuleKt, selected by variant.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.sdui.rendernodes.profile.account.LogoutModuleKt;

import kotlin.jvm.functions.Function0;

public final class NavProfileActionLambda implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ NavProfileViewModel viewModel;

    public NavProfileActionLambda(NavProfileViewModel $viewModel, int variant) {
        this.variant = variant;
        this.viewModel = $viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NavItemsKt.onNavProfilePrimaryAction(this.viewModel);
            case 1:
                return NavItemsKt.onNavProfileSecondaryAction(this.viewModel);
            case 2:
                return LogoutModuleKt.onLogoutPrimaryAction(this.viewModel);
            // Variant 3 and every value outside 0 to 2 reach the second logout action.
            default:
                return LogoutModuleKt.onLogoutSecondaryAction(this.viewModel);
        }
    }
}
