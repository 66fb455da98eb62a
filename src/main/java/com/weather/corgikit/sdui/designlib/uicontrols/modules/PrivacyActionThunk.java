/*
 * A no-argument callback that captures one Action and hands it to a handler chosen by kind. Kind 0
 * goes to the privacy card setting action, 1 to the premium perk action, 2 to the settings section
 * action, and any other value to the additional resources click handler. It returns whatever that
 * handler returns.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.AdditionalResourcesKt;
import com.weather.corgikit.settings.SettingSectionKt;

import kotlin.jvm.functions.Function0;

public final class PrivacyActionThunk implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final Action action;

    /**
     * The action is stored as given, and the same instance is passed on every invoke.
     */
    public PrivacyActionThunk(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivacyCardKt.invokeSettingAction$lambda$8(this.action);
            case 1:
                return PremiumPerksCardModuleKt.onPerkAction(this.action);
            case 2:
                return SettingSectionKt.onSettingAction(this.action);
            default:
                return AdditionalResourcesKt.onResourceClick(this.action);
        }
    }
}
